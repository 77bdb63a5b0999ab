/*
 * Concrete binding for the add-work layout. It finds the views by id, passes them to
 * AddWorkBinding, and tracks pending work in dirtyFlags. No data is bound, so a binding pass only
 * resets the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public class AddWorkBindingImpl extends AddWorkBinding  {

public static final SparseIntArray VIEW_ID_MAP;
static {
// Gives each view id its slot in the array that mapBindings fills. Slot 0 holds the root, so the
// ids use slots 1 to 3 and the array is sized 4.
VIEW_ID_MAP = new SparseIntArray();
VIEW_ID_MAP.put(com.solravik.me.R.id.player_container, 1);
VIEW_ID_MAP.put(com.solravik.me.R.id.llEmptyList, 2);
VIEW_ID_MAP.put(com.solravik.me.R.id.btnAddWork, 3);
}

public AddWorkBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, VIEW_ID_MAP));
}
private AddWorkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
super(bindingComponent, root, 0
, (android.widget.Button) bindings[3]
, (android.widget.TextView) bindings[2]
, (im.ene.toro.widget.Container) bindings[1]
);
((android.widget.FrameLayout) bindings[0]).setTag(null);
// Stores this binding on the root so DataBindingUtil can find it from the view later.
root.setTag(com.solravik.me.R.id.dataBinding, this);
synchronized(this) {
// Starts with bit 0x1 set, so hasPendingBindings reports true until the first pass clears it.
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
