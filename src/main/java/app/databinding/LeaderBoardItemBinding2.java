/*
 * Declares the same set of leaderboard-row views as a bound item: a root layout, profile image and
 * four texts. The abstract setLeaderBoardItem is how implementations receive the item to show.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.solravik.me.home.data.LeaderBoardItem;
import com.mikhaellopez.circularimageview.CircularImageView;

public abstract class LeaderBoardItemBinding2 extends ViewDataBinding {
  public static final int defaultFlags = 0;

  public final ConstraintLayout rootLayout;

  public final CircularImageView profileImage;

  public final TextView initialText;

  public final TextView categoryText;

  public final TextView cityText;

  public final TextView nameText;

  /**
   * Public and writable; assigning it directly skips whatever bookkeeping an implementation's
   * setLeaderBoardItem performs.
   */
  public LeaderBoardItem leaderBoardItem;

  /**
   * Four TextView parameters share one type, so the caller must keep this exact order or the text
   * fields are bound to the wrong views.
   */
  public LeaderBoardItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, CircularImageView profileImage, TextView initialText,
      TextView categoryText, TextView cityText, TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.profileImage = profileImage;
    this.initialText = initialText;
    this.categoryText = categoryText;
    this.cityText = cityText;
    this.nameText = nameText;
  }

  public abstract void setLeaderBoardItem(LeaderBoardItem leaderBoardItem);
}
