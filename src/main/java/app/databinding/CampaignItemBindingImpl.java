package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.c_2;

public class CampaignItemBindingImpl extends CampaignItemBinding  {

public static final SparseIntArray VIEW_ID_MAP;
static {
VIEW_ID_MAP = new SparseIntArray();
VIEW_ID_MAP.put(com.solravik.me.R.Id.tvCampaignName, 1);
// The icon field is filled from slot 2, the ivCampaign id. The field name differs from the view
// id.
VIEW_ID_MAP.put(com.solravik.me.R.Id.ivCampaign, 2);
}

public CampaignItemBindingImpl(@Nullable c_2 bindingComponent, @NonNull View root) {
// The count 3 covers slots 0 to 2. Slot 0 is the root FrameLayout.
this(bindingComponent, root, ViewDataBinding.i(bindingComponent, root, 3, VIEW_ID_MAP));
}
private CampaignItemBindingImpl(c_2 bindingComponent, View root, Object[] bindings) {
super(bindingComponent, root, 0
, (android.widget.ImageView) bindings[2]
, (androidx.appcompat.widget.AppCompatTextView) bindings[1]
);
((android.widget.FrameLayout) bindings[0]).setTag(null);
// Stores this binding on the root so code holding only the root view can get it back with getTag.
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
