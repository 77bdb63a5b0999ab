/*
 * Concrete binding for the main screen. It locates the views by id, casts them to their widget
 * types for MainActivityBinding, and tracks pending work in dirtyFlags. No data is bound, so a
 * binding pass only resets the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public class MainActivityBindingImpl extends MainActivityBinding  {

public static final SparseIntArray VIEW_ID_MAP;
static {
// The six ids take slots 1 to 6 and the root DrawerLayout takes slot 0, so the array has 7 slots.
// For example, the view with id nav_view lands in slot 6 and is passed as navView.
VIEW_ID_MAP = new SparseIntArray();
VIEW_ID_MAP.put(com.solravik.me.R.id.rlContentView, 1);
VIEW_ID_MAP.put(com.solravik.me.R.id.toolbar, 2);
VIEW_ID_MAP.put(com.solravik.me.R.id.bottomNav, 3);
VIEW_ID_MAP.put(com.solravik.me.R.id.centerLoading, 4);
VIEW_ID_MAP.put(com.solravik.me.R.id.ivToggle, 5);
VIEW_ID_MAP.put(com.solravik.me.R.id.nav_view, 6);
}

public MainActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, VIEW_ID_MAP));
}
private MainActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
super(bindingComponent, root, 0
, (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[3]
, (com.solravik.me.custom.CircleProgressBar) bindings[4]
, (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
, (android.widget.ImageView) bindings[5]
, (com.google.android.material.navigation.NavigationView) bindings[6]
, (android.widget.RelativeLayout) bindings[1]
, (androidx.appcompat.widget.Toolbar) bindings[2]
);
// The drawer is the root, so clearing its tag removes the layout tag that mapBindings read.
this.drawerLayout.setTag(null);
root.setTag(com.solravik.me.R.id.dataBinding, this);
synchronized(this) {
// Marks one pending pass, so hasPendingBindings is true until executeBindings resets the flags.
this.dirtyFlags = 0x1L;
}
invalidateAll();
}
@Override
public boolean hasPendingBindings() {
synchronized(this) {
if (dirtyFlags != 0) {
return true;
}
}
return false;
}
@Override
protected void executeBindings() {
synchronized(this) {
dirtyFlags = 0;
}
}

public long dirtyFlags = -1L;
}
