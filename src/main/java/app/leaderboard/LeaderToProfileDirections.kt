/*
 * Describes the navigation action from the leaderboard screen to the profile screen. It carries
 * one LeaderBoardItem under the key "userItem", which NativeProfileFragmentArgs.fromBundle reads
 * back. Two instances are equal exactly when their items are equal, and hashCode is taken from the
 * same item.
 */
package app.leaderboard

import android.os.Bundle
import android.os.Parcelable
import com.solravik.me.R
import com.solravik.me.home.data.LeaderBoardItem
import androidx.navigation.NavDirections
import java.io.Serializable

class LeaderToProfileDirections(
  public val userItem: LeaderBoardItem,
) : NavDirections {
  public override fun getActionId(): Int = R.id.action_leaderFragment_to_nativeProfileFragment

  public override fun getArguments(): Bundle {
    val result = Bundle()
    // The branch is picked from the item's class at runtime. Parcelable wins if the class is both,
    // and a class that is neither throws instead of building the bundle.
    if (Parcelable::class.java.isAssignableFrom(LeaderBoardItem::class.java)) {
      result.putParcelable("userItem", this.userItem as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(LeaderBoardItem::class.java)) {
      result.putSerializable("userItem", this.userItem as Serializable)
    } else {
      throw UnsupportedOperationException(LeaderBoardItem::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || javaClass != other.javaClass) return false

    other as LeaderToProfileDirections

    if (userItem != other.userItem) return false

    return true
  }

  public override fun hashCode(): Int {
    var result = userItem.hashCode()
    return result
  }

  public override fun toString(): String =
      "ActionLeaderFragmentToNativeProfileFragment(userItem=$userItem)"
}
