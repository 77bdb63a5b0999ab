/*
 * Declares the views of a leaderboard entry (profile image, initial, category, city and name texts
 * and root layout) along with the item they show. Subclasses supply setLeaderBoardItem.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.solravik.me.home.data.LeaderBoardItem;
import com.mikhaellopez.circularimageview.CircularImageView;

public abstract class LeaderBoardEntryBinding extends ViewDataBinding {
  public static final int defaultFlags = 0;

  public final CircularImageView profileImage;

  public final TextView initialText;

  public final ConstraintLayout rootLayout;

  public final TextView categoryText;

  public final TextView cityText;

  public final TextView nameText;

  /**
   * Public and not final, so code can write it directly; a direct write bypasses
   * setLeaderBoardItem and so marks nothing dirty.
   */
  public LeaderBoardItem leaderBoardItem;

  /**
   * The parameter order differs from the field order; four TextView arguments share a type, so
   * swapping them compiles and binds the wrong fields.
   */
  public LeaderBoardEntryBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
