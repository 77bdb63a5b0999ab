/*
 * Binds a user's profile data to the profile screen. setUser stores the user and sets bit 0x1, and
 * the constructor sets bit 0x2. executeBindings reads the user's name, picture, initial,
 * categories, location, follower count, engagement rate and campaign setting. It sets the text of
 * the matching views and shows or hides four text views and the campaigns heading depending on
 * whether each value is present.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.solravik.me.home.data.UserResponse;

public class ProfileBindingImpl extends FragmentNativeProfileBinding  {

public static final SparseIntArray VIEW_ID_MAP;
static {
// Only these three views are found by id, in slots 9 to 11. The rest come from binding tags, and
// slot 0 is the root NestedScrollView, which gives a 12-slot array.
VIEW_ID_MAP = new SparseIntArray();
VIEW_ID_MAP.put(com.solravik.me.R.id.flProfile, 9);
VIEW_ID_MAP.put(com.solravik.me.R.id.tvRank, 10);
VIEW_ID_MAP.put(com.solravik.me.R.id.rvMyCampaign, 11);
}

public ProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, VIEW_ID_MAP));
}
private ProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
super(bindingComponent, root, 0
, (android.widget.FrameLayout) bindings[9]
, (com.mikhaellopez.circularimageview.CircularImageView) bindings[2]
, (androidx.recyclerview.widget.RecyclerView) bindings[11]
, (android.widget.TextView) bindings[5]
, (android.widget.TextView) bindings[1]
, (android.widget.TextView) bindings[7]
, (android.widget.TextView) bindings[8]
, (android.widget.TextView) bindings[6]
, (android.widget.TextView) bindings[4]
, (android.widget.TextView) bindings[10]
, (android.widget.TextView) bindings[3]
);
((androidx.core.widget.NestedScrollView) bindings[0]).setTag(null);
this.profilePhoto.setTag(null);
this.tvCategories.setTag(null);
this.tvInitialText.setTag(null);
this.tvLevel.setTag(null);
this.tvLocation.setTag(null);
this.tvMyCampaigns.setTag(null);
this.tvTotalFollowers.setTag(null);
this.tvUserName.setTag(null);
// Lets DataBindingUtil recover this binding from the root view.
root.setTag(com.solravik.me.R.id.dataBinding, this);
synchronized(this) {
// Bit 0x2 forces a first pass before any user is set.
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
// Takes a snapshot of the flags and resets them under the lock, so a setUser call during the pass
// starts another pass instead of being lost.
long dirtyFlags = 0;
synchronized(this) {
dirtyFlags = this.dirtyFlags;
this.dirtyFlags = 0;
}
// These defaults are what a null user produces. The strings stay null and userDontshowCampaigns
// stays false, so followers, categories, location and level end up GONE while the campaigns
// heading stays VISIBLE.
boolean userDontshowCampaigns = false;
java.lang.String userLocation = null;
java.lang.String familyCategory = null;
java.lang.String imageUrl = null;
java.lang.String initialChar = null;
java.lang.String name = null;
com.solravik.me.home.data.UserResponse.Data user =this.muser;
boolean userTotalFollowersTag = false;
java.lang.String userEngagementRate = null;
boolean categoryFlag = false;
boolean locationFlag = false;
int tvMyCampaignsVisibility = 0;
boolean engagementFlag = false;
int categoryFlagViewGONEViewVISIBLE = 0;
java.lang.String familyCityState = null;
java.lang.String userTotalFollowersString = null;
int engagementFlagViewGONEViewVISIBLE = 0;
int locationFlagViewGONEViewVISIBLE = 0;
int tvTotalFollowersVisibility = 0;

// Runs when the user changed (0x1) or on the first pass (0x2). The nested checks below repeat the
// same test, which always holds inside this block.
if ((dirtyFlags & 0x3L) != 0) {


if (user != null) {
// read user.getTotalFollowersString()
userTotalFollowersString = user.getTotalFollowersString();
// read user.getProfilePic()
imageUrl = user.getProfilePic();
// read user.dontShowCampaigns()
userDontshowCampaigns = user.dontShowCampaigns();
// read user.nameInitial()
initialChar = user.nameInitial();
// read user.getName()
name = user.getName();
// read user.getCategories()
familyCategory = user.getCategories();
// read user.cityState()
familyCityState = user.cityState();
// read user.cityState() again for the location visibility
userLocation = user.cityState();
// read user.getEngagementRateString()
userEngagementRate = user.getEngagementRateString();
}


// Records the branch taken in the local flag copy: 0x800 when campaigns are hidden, 0x400
// otherwise. The copy is discarded when the method ends.
if ((dirtyFlags & 0x3L) != 0) {
if(userDontshowCampaigns) {
dirtyFlags |= 0x800L;
}
else {
dirtyFlags |= 0x400L;
}
}
// Each presence flag only tests for null, so an empty string still counts as present and its view
// stays VISIBLE.
if((userTotalFollowersString) != (null)) {
userTotalFollowersTag = true;
}
// The campaigns heading uses the inverse rule: it is GONE when the user chose not to show
// campaigns.
if (userDontshowCampaigns) {
tvMyCampaignsVisibility = android.view.View.GONE;
} else {
tvMyCampaignsVisibility = android.view.View.VISIBLE;
}
if((familyCategory) != (null)) {
categoryFlag = true;
}
if((userLocation) != (null)) {
locationFlag = true;
}
if((userEngagementRate) != (null)) {
engagementFlag = true;
}
if ((dirtyFlags & 0x3L) != 0) {
if(userTotalFollowersTag) {
dirtyFlags |= 0x80L;
}
else {
dirtyFlags |= 0x40L;
}
}
if ((dirtyFlags & 0x3L) != 0) {
if(categoryFlag) {
dirtyFlags |= 0x20L;
}
else {
dirtyFlags |= 0x10L;
}
}
if ((dirtyFlags & 0x3L) != 0) {
if(locationFlag) {
dirtyFlags |= 0x8L;
}
else {
dirtyFlags |= 0x4L;
}
}
if ((dirtyFlags & 0x3L) != 0) {
if(engagementFlag) {
dirtyFlags |= 0x200L;
}
else {
dirtyFlags |= 0x100L;
}
}
// For example, a user with a non-null followers string and null categories gets tvTotalFollowers
// VISIBLE and tvCategories GONE.
if ((dirtyFlags & 0x3L) != 0) {

if (userTotalFollowersTag) {
tvTotalFollowersVisibility = android.view.View.VISIBLE;
} else {
tvTotalFollowersVisibility = android.view.View.GONE;
}
}
if ((dirtyFlags & 0x3L) != 0) {

if (categoryFlag) {
categoryFlagViewGONEViewVISIBLE = android.view.View.VISIBLE;
} else {
categoryFlagViewGONEViewVISIBLE = android.view.View.GONE;
}
}
if ((dirtyFlags & 0x3L) != 0) {

if (locationFlag) {
locationFlagViewGONEViewVISIBLE = android.view.View.VISIBLE;
} else {
locationFlagViewGONEViewVISIBLE = android.view.View.GONE;
}
}
if ((dirtyFlags & 0x3L) != 0) {

if (engagementFlag) {
engagementFlagViewGONEViewVISIBLE = android.view.View.VISIBLE;
} else {
engagementFlagViewGONEViewVISIBLE = android.view.View.GONE;
}
}
}
// Applies text and visibility together, so a view never shows stale text in a state the new data
// would hide.
if ((dirtyFlags & 0x3L) != 0) {

app.campaign.ProfileImageKt.loadProfileImage(this.profilePhoto, imageUrl);
adapters.TextBindingAdapters.setText(this.tvCategories, familyCategory);
this.tvCategories.setVisibility(categoryFlagViewGONEViewVISIBLE);
adapters.TextBindingAdapters.setText(this.tvInitialText, initialChar);
adapters.TextBindingAdapters.setText(this.tvLevel, userEngagementRate);
this.tvLevel.setVisibility(engagementFlagViewGONEViewVISIBLE);
this.tvMyCampaigns.setVisibility(tvMyCampaignsVisibility);
adapters.TextBindingAdapters.setText(this.tvTotalFollowers, userTotalFollowersString);
this.tvTotalFollowers.setVisibility(tvTotalFollowersVisibility);
adapters.TextBindingAdapters.setText(this.tvLocation, familyCityState);
this.tvLocation.setVisibility(locationFlagViewGONEViewVISIBLE);
adapters.TextBindingAdapters.setText(this.tvUserName, name);
}
}

public long dirtyFlags = -1L;

@Override
public void setUser(@Nullable UserResponse.Data User) {
this.muser = User;
synchronized(this) {
// Sets bit 0x1 under the lock shared with executeBindings, then notifies property callbacks and
// calls invalidateAll().
dirtyFlags |= 0x1L;
}
notifyPropertyChanged(9);
invalidateAll();
}
}
