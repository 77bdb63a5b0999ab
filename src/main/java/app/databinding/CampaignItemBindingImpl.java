/*
 * Concrete binding for a campaign item. It finds the two views by id, passes them up, and keeps a
 * dirty flag. There is no bound data, so a binding pass only resets that flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public class CampaignItemBindingImpl extends CampaignItemBinding  {

public static final SparseIntArray VIEW_ID_MAP;
static {
// Slot 2 holds the view with id ivCampaign, and the constructor passes that slot as the icon. So
// the icon field refers to ivCampaign, not to a view named icon.
VIEW_ID_MAP = new SparseIntArray();
VIEW_ID_MAP.put(com.solravik.me.R.id.tvCampaignName, 1);
VIEW_ID_MAP.put(com.solravik.me.R.id.ivCampaign, 2);
}

public CampaignItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, VIEW_ID_MAP));
}
private CampaignItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
super(bindingComponent, root, 0
, (android.widget.ImageView) bindings[2]
, (androidx.appcompat.widget.AppCompatTextView) bindings[1]
);
((android.widget.FrameLayout) bindings[0]).setTag(null);
root.setTag(com.solravik.me.R.id.dataBinding, this);
synchronized(this) {
// The nonzero start makes the first pending-bindings check return true.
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
