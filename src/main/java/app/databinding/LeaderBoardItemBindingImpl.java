/*
 * Binds a LeaderBoardItem to a leaderboard row: a profile image, an earnings line and texts for
 * the initial, category, city and name. setLeaderBoardItem stores the item, sets dirty bit 0x1 and
 * requests a rebind. executeBindings then takes and clears the flags under the lock, reads six
 * values from the item and writes them into the views, loading the picture through ProfileImageKt.
 * Bit 0x2 from the constructor makes the first pass run before any item is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.campaign.ProfileImageKt;
import com.solravik.me.R;
import com.solravik.me.home.data.LeaderBoardItem;
import com.mikhaellopez.circularimageview.CircularImageView;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class LeaderBoardItemBindingImpl extends LeaderBoardItemBinding2 {
  /**
   * Only the card is found by id, at slot 7; mapBindings locates the other slots without an entry
   * here.
   */
  public static final SparseIntArray viewIds;

  public long dirtyFlags = -1;

  /**
   * Declared in this class rather than the base, so it can be reached only through this type.
   */
  public final TextView earningText;

  public LeaderBoardItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 8 slots: the outer LinearLayout at 0, six bound views at 1–6 and the card at 7.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, viewIds));
  }

  // views holds the layout's views, indexed by binding position
  private LeaderBoardItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] views) {
    // Slots map as card 7, image 3, initial 2, category 5, city 6 and name 4; slot 1, the earnings
    // text, is kept below.
    super(bindingComponent, root, 0, (ConstraintLayout) views[7], (CircularImageView) views[3], (TextView) views[2], (TextView) views[5], (TextView) views[6], (TextView) views[4]);
    this.profileImage.setTag(null);
    ((LinearLayout) views[0]).setTag(null);
    this.earningText = (TextView) views[1];
    this.earningText.setTag(null);
    this.initialText.setTag(null);
    this.categoryText.setTag(null);
    this.cityText.setTag(null);
    this.nameText.setTag(null);
    // Bit 0x2 makes the first pass update every view even with no item set.
    root.setTag(R.id.dataBinding, this); synchronized(this) {
      dirtyFlags=0x2;
    }requestRebind();;
  }

  static {
    viewIds = new SparseIntArray();
    viewIds.put(R.id.cvItem, 7);
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Flags are read and zeroed inside the lock so a concurrent set sets a new bit rather than
      // being lost.
      dirtyFlags = this.dirtyFlags; this.dirtyFlags = 0; };

    LeaderBoardItem leaderBoardItem=this.leaderBoardItem;
    java.lang.String leaderBoardItemNameInitial = null;
    java.lang.String leaderBoardItemEarningString = null;
    java.lang.String leaderBoardItemProfilePic = null;
    java.lang.String leaderBoardItemCategory = null;
    java.lang.String leaderBoardItemCityName = null;
    java.lang.String leaderBoardItemName = null;

    // With a null item the six locals stay null, yet the next block still runs, clearing each text
    // and passing null to loadProfileImage.
    if ((dirtyFlags & 0x3L) != 0 && leaderBoardItem !=null) {
      leaderBoardItemNameInitial=leaderBoardItem.nameInitial();
      leaderBoardItemEarningString=leaderBoardItem.displayEarningString();
      leaderBoardItemProfilePic=leaderBoardItem.getProfilePic();
      leaderBoardItemCategory=leaderBoardItem.getCategory();
      leaderBoardItemCityName=leaderBoardItem.getCityName();
      leaderBoardItemName=leaderBoardItem.getName();
    }

    if ((dirtyFlags & 0x3L) != 0) {
      ProfileImageKt.loadProfileImage(this.profileImage, leaderBoardItemProfilePic);
      TextViewBindingAdapter.setText(this.earningText, leaderBoardItemEarningString);
      TextViewBindingAdapter.setText(this.initialText, leaderBoardItemNameInitial);
      TextViewBindingAdapter.setText(this.categoryText, leaderBoardItemCategory);
      TextViewBindingAdapter.setText(this.cityText, leaderBoardItemCityName);
      TextViewBindingAdapter.setText(this.nameText, leaderBoardItemName);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if(dirtyFlags!=0)       {
        return true;
      }

      return false;
    }
  }

  @Override
  public void setLeaderBoardItem(LeaderBoardItem leaderBoardItem) {
    // The item is stored before the bit is set so the next pass sees it; 10 is the property id
    // passed to notifyPropertyChanged.
    this.leaderBoardItem=leaderBoardItem;

    synchronized(this) {
      dirtyFlags|=0x1;
    }notifyPropertyChanged(10);
    requestRebind(); }
}
