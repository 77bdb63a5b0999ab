/*
 * Binds one EarningItem to a row layout of four text views and an icon. setEarningItem stores the
 * item, sets dirty bit 0x1 and requests a rebind. The base class then calls executeBindings, which
 * takes and clears the flags under the lock, reads the item's fields and writes them into the
 * views. The constructor sets bit 0x2, so the first pass runs before any item is given; with a
 * null item every text is set to null and the title is hidden.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solravik.me.R;
import com.solravik.me.home.data.EarningItem;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class EarningItemBindingImpl extends EarningItemBindingBase {
  /**
   * Maps view ids that mapBindings must find by id to their slot in the views array; here only the
   * icon, at slot 5.
   */
  public static final SparseIntArray viewIds;

  /**
   * Pending-change bits: 0x1 means the item changed and 0x2 forces the first full pass; the
   * constructor replaces the -1 with 0x2.
   */
  public long dirtyFlags = -1;

  public EarningItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 6 is the slot count: the root at 0, four text views at 1–4 and the icon at 5.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, viewIds));
  }

  // views holds the layout's views, indexed by binding position
  private EarningItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] views) {
    // Each index must equal the slot that view was mapped to, or a cast fails or the wrong view is
    // exposed.
    super(bindingComponent, root, 0, (ImageView) views[5], (TextView) views[3], (TextView) views[2], (TextView) views[4], (TextView) views[1]);
    ((ConstraintLayout) views[0]).setTag(null);
    this.tvEarningTitle.setTag(null);
    this.tvEarningAmount.setTag(null);
    this.tvEarningDate.setTag(null);
    this.tvEarningStatus.setTag(null);
    // Registering the binding on the root ties the view to this object; bit 0x2 then makes the
    // first rebind update every view.
    root.setTag(R.id.dataBinding, this); synchronized(this) {
      dirtyFlags=0x2;
    }requestRebind();;
  }

  static {
    viewIds = new SparseIntArray();
    viewIds.put(R.id.ivIcon, 5);
  }

  @Override
  public void executeBindings() {
    // Flags are copied and reset inside the lock, so a setEarningItem call during the pass sets a
    // fresh bit instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags; this.dirtyFlags = 0; };

    EarningItem earningItem=this.earningItem;
    String tvEarningAmountEarningItemEarningString = null;
    String tvEarningStatusEarningItemPaymentStatus = null;
    int tvEarningTitleAndroidVisibility = 0;
    String tvEarningDateEarningItemDate = null;
    java.lang.String earningItemComment = null;

    // Either bit runs the full read; for example, flags 0x2 with no item yet still binds nulls.
    if ((dirtyFlags & 0x3L) != 0) {
      if (earningItem != null) {
        tvEarningAmountEarningItemEarningString=earningItem.getEarningString();
        tvEarningStatusEarningItemPaymentStatus=earningItem.getPaymentStatus();
        tvEarningDateEarningItemDate=earningItem.getDate();
        earningItemComment=earningItem.getComment();
      }

      final boolean androidCommentNull=earningItemComment == null;

      if((dirtyFlags&0x3L)!=0)         {
        // records which visibility branch was taken
        if (androidCommentNull ) {
            dirtyFlags|=0x8L;
        }        else {
            dirtyFlags|=0x4L;
        }
      }
        // 8 is View.GONE and 0 is View.VISIBLE, so a null comment hides the title while an empty
        // comment leaves it shown.
        tvEarningTitleAndroidVisibility=androidCommentNull?8:0;
    }

    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.tvEarningTitle, earningItemComment);
      this.tvEarningTitle.setVisibility(tvEarningTitleAndroidVisibility);
      TextViewBindingAdapter.setText(this.tvEarningAmount, tvEarningAmountEarningItemEarningString);
      TextViewBindingAdapter.setText(this.tvEarningDate, tvEarningDateEarningItemDate);
      TextViewBindingAdapter.setText(this.tvEarningStatus, tvEarningStatusEarningItemPaymentStatus);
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
  public void setEarningItem(EarningItem earningItem) {
    // The item is stored before the bit is set so the next pass reads it; 5 is the property id
    // sent to listeners.
    this.earningItem=earningItem;

    synchronized(this) {
      dirtyFlags|=0x1L;
    }notifyPropertyChanged(5);
    requestRebind(); }
}
