package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.c_2;

public class MainActivityBindingImpl extends MainActivityBinding  {

public static final SparseIntArray VIEW_ID_MAP;
static {
VIEW_ID_MAP = new SparseIntArray();
VIEW_ID_MAP.put(com.solravik.me.R.Id.rlContentView, 1);
VIEW_ID_MAP.put(com.solravik.me.R.Id.toolbar, 2);
VIEW_ID_MAP.put(com.solravik.me.R.Id.bottomNav, 3);
VIEW_ID_MAP.put(com.solravik.me.R.Id.centerLoading, 4);
VIEW_ID_MAP.put(com.solravik.me.R.Id.ivToggle, 5);
// The navView field comes from the nav_view id at slot 6. The field name differs from the id.
VIEW_ID_MAP.put(com.solravik.me.R.Id.nav_view, 6);
}

public MainActivityBindingImpl(@Nullable c_2 bindingComponent, @NonNull View root) {
// The count 7 covers slots 0 to 6.
this(bindingComponent, root, ViewDataBinding.i(bindingComponent, root, 7, VIEW_ID_MAP));
}
private MainActivityBindingImpl(c_2 bindingComponent, View root, Object[] bindings) {
// drawerLayout is slot 0, the root, so it has no map entry.
super(bindingComponent, root, 0
, (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[3]
, (com.solravik.me.custom.CircleProgressBar) bindings[4]
, (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
, (android.widget.ImageView) bindings[5]
, (com.google.android.material.navigation.NavigationView) bindings[6]
, (android.widget.RelativeLayout) bindings[1]
, (androidx.appcompat.widget.Toolbar) bindings[2]
);
// The tag is cleared only after the root has been captured as drawerLayout.
this.drawerLayout.setTag(null);
root.setTag(com.solravik.me.R.Id.dataBinding, this);
synchronized(this) {
this.dirtyFlags = 0x1L;
}
k();
}
@Override
public boolean e() {
synchronized(this) {
if (dirtyFlags != 0) {
return true;
}
}
return false;
}
@Override
public void c() {
synchronized(this) {
dirtyFlags = 0;
}
}

public long dirtyFlags = -1L;
}
