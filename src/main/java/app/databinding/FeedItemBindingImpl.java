/*
 * Holds references to the views of a feed card, among them a video player, image, text and action
 * views, without binding any data to them. The constructor finds seventeen view slots, passes them
 * to the base class and schedules one rebind. executeBindings only clears the dirty flag, so
 * callers must set text, images and playback on the exposed views themselves.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solravik.me.R;
import com.google.android.exoplayer2.ui.PlayerView;
import com.mikhaellopez.circularimageview.CircularImageView;

public class FeedItemBindingImpl extends FeedItemBinding {
  /**
   * Maps each of the sixteen non-root view ids to its slot; slot 0 is the card root itself.
   */
  public static final SparseIntArray viewIds;

  public long dirtyFlags = -1;

  public FeedItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 17 slots: the root card at 0 plus the sixteen ids in viewIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, viewIds));
  }

  // views holds the layout's views, indexed by binding position
  private FeedItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] views) {
    // Each index must equal the slot viewIds gives that view, or a cast fails or the wrong view
    // lands in a field.
    super(bindingComponent, root, 0, (View) views[14], (ConstraintLayout) views[1], (CardView) views[0], (CircularImageView) views[9], (FrameLayout) views[2], (ImageView) views[15], (LinearLayout) views[8], (ImageView) views[5], (View) views[6], (AppCompatImageButton) views[16], (TextView) views[4], (TextView) views[12], (TextView) views[7], (TextView) views[11], (TextView) views[10], (TextView) views[13], (PlayerView) views[3]);
    this.rootCard.setTag(null);
    // Bit 0x1 makes hasPendingBindings report true until the first executeBindings.
    root.setTag(R.id.dataBinding, this); synchronized(this) {
      dirtyFlags=0x1;
    }requestRebind();;
  }

  static {
    viewIds = new SparseIntArray();
    viewIds.put(R.id.fb_item_base, 1);
    viewIds.put(R.id.itemMiddle, 2);
    viewIds.put(R.id.videoPlayer, 3);
    viewIds.put(R.id.playerState, 4);
    viewIds.put(R.id.mediaCover, 5);
    viewIds.put(R.id.overLay, 6);
    viewIds.put(R.id.tvDesc, 7);
    viewIds.put(R.id.llImage, 8);
    viewIds.put(R.id.icProfilePhoto, 9);
    viewIds.put(R.id.tvName, 10);
    viewIds.put(R.id.tvLike, 11);
    viewIds.put(R.id.tvComment, 12);
    viewIds.put(R.id.tvShare, 13);
    viewIds.put(R.id.actionView, 14);
    viewIds.put(R.id.ivShareUrl, 15);
    viewIds.put(R.id.playButton, 16);
  }

  @Override
  public void executeBindings() {
    // There are no variables to bind, so a pass only clears the pending flag.
    synchronized(this) {
      dirtyFlags = 0; };

  }

  @Override
  public boolean hasPendingBindings() {
    // Within this class the flag is set only by the constructor, so this is true only until the
    // first pass.
    synchronized(this) {
      if(dirtyFlags!=0)       {
        return true;
      }

      return false;
    }
  }
}
