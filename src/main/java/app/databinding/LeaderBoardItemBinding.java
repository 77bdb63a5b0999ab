/*
 * Binds a LeaderBoardItem to one leaderboard row. setLeaderBoardItem stores the item and sets bit
 * 0x1. executeBindings then reads the picture, initial, category, city and name and pushes them
 * into the views through the shared adapters. The constructor sets bit 0x2, so the first pass runs
 * before any item arrives.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.solravik.me.home.data.LeaderBoardItem;

public class LeaderBoardItemBinding extends LeaderBoardEntryBinding  {

public LeaderBoardItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
// No id map is given, so all six views are found by their binding tags in slots 0 to 5.
this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null));
}
private LeaderBoardItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
super(bindingComponent, root, 0
, (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
, (com.mikhaellopez.circularimageview.CircularImageView) bindings[2]
, (android.widget.TextView) bindings[1]
, (android.widget.TextView) bindings[4]
, (android.widget.TextView) bindings[5]
, (android.widget.TextView) bindings[3]
);
// Clears the tags that mapBindings used to find each view, which frees them for other code.
this.rootLayout.setTag(null);
this.profileImage.setTag(null);
this.initialText.setTag(null);
this.categoryText.setTag(null);
this.cityText.setTag(null);
this.nameText.setTag(null);
root.setTag(com.solravik.me.R.id.dataBinding, this);
synchronized(this) {
this.dirtyFlags = 0x2L;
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
// Copies the flags and resets them under the lock. If a setter runs during this pass, its new bits
// survive and cause another pass.
long dirtyFlags = 0;
synchronized(this) {
dirtyFlags = this.dirtyFlags;
this.dirtyFlags = 0;
}
com.solravik.me.home.data.LeaderBoardItem item =this.leaderBoardItem;
java.lang.String categoryItem = null;
java.lang.String imageUrl = null;
java.lang.String cityName = null;
java.lang.String name = null;
java.lang.String initialChar = null;

// Either bit starts a read. Right after construction the flags are 0x2, and 0x2 & 0x3 is 2. With a
// null item every value stays null, so each view is given null.
if ((dirtyFlags & 0x3L) != 0) {


if (item != null) {
// read item.getCategory()
categoryItem = item.getCategory();
// read item.getProfilePic()
imageUrl = item.getProfilePic();
// read item.nameInitial()
initialChar = item.nameInitial();
// read item.getName()
name = item.getName();
// read item.getCityName()
cityName = item.getCityName();
}
}
if ((dirtyFlags & 0x3L) != 0) {

app.campaign.ProfileImageKt.loadProfileImage(this.profileImage, imageUrl);
adapters.TextBindingAdapters.setText(this.initialText, initialChar);
adapters.TextBindingAdapters.setText(this.categoryText, categoryItem);
adapters.TextBindingAdapters.setText(this.cityText, cityName);
adapters.TextBindingAdapters.setText(this.nameText, name);
}
}

public long dirtyFlags = -1L;

@Override
public void setLeaderBoardItem(@Nullable LeaderBoardItem LeaderBoardItem) {
this.leaderBoardItem = LeaderBoardItem;
// Sets bit 0x1 under the same lock that executeBindings uses, then notifies property callbacks and
// calls invalidateAll().
synchronized(this) {
dirtyFlags |= 0x1L;
}
notifyPropertyChanged(10);
invalidateAll();
}
}
