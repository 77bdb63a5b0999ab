/*
 * Concrete binding for a video post. It maps eleven view ids to slots, casts each slot for
 * VideoPostBinding, and keeps a dirty flag. No data is bound, so a binding pass only resets the
 * flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public class VideoPostBindingImpl extends VideoPostBinding  {

public static final SparseIntArray VIEW_ID_MAP;
static {
// Ids fill slots 1 to 11 and the root frame takes slot 0, giving a 12-slot array. For instance,
// tvName in slot 8 is passed as the name view and videoContainer in slot 1 is passed last.
VIEW_ID_MAP = new SparseIntArray();
VIEW_ID_MAP.put(com.solravik.me.R.id.videoContainer, 1);
VIEW_ID_MAP.put(com.solravik.me.R.id.rlReveal, 2);
VIEW_ID_MAP.put(com.solravik.me.R.id.topMenu, 3);
VIEW_ID_MAP.put(com.solravik.me.R.id.tvLinks, 4);
VIEW_ID_MAP.put(com.solravik.me.R.id.tvDesc, 5);
VIEW_ID_MAP.put(com.solravik.me.R.id.llImage, 6);
VIEW_ID_MAP.put(com.solravik.me.R.id.icProfilePhoto, 7);
VIEW_ID_MAP.put(com.solravik.me.R.id.tvName, 8);
VIEW_ID_MAP.put(com.solravik.me.R.id.tvLike, 9);
VIEW_ID_MAP.put(com.solravik.me.R.id.tvComment, 10);
VIEW_ID_MAP.put(com.solravik.me.R.id.ivInfo, 11);
}

public VideoPostBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, VIEW_ID_MAP));
}
private VideoPostBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
// The cast order must follow the parent constructor's parameter order. A mismatch compiles when
// the types agree but puts the wrong view in a field.
super(bindingComponent, root, 0
, (com.mikhaellopez.circularimageview.CircularImageView) bindings[7]
, (android.widget.ImageView) bindings[11]
, (android.widget.LinearLayout) bindings[6]
, (io.codetail.widget.RevealFrameLayout) bindings[2]
, (android.widget.FrameLayout) bindings[0]
, (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
, (android.widget.TextView) bindings[10]
, (android.widget.TextView) bindings[5]
, (android.widget.TextView) bindings[9]
, (android.widget.TextView) bindings[4]
, (android.widget.TextView) bindings[8]
, (android.widget.FrameLayout) bindings[1]
);
// Clears the root frame's layout tag after mapBindings has used it.
this.rootFrame.setTag(null);
root.setTag(com.solravik.me.R.id.dataBinding, this);
synchronized(this) {
// Starts with one pending pass, so hasPendingBindings is true after construction.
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
// Clearing the flags is the whole pass, since no data reaches these views.
synchronized(this) {
dirtyFlags = 0;
}
}

public long dirtyFlags = -1L;
}
