/*
 * Rebuilds the profile screen's arguments from a navigation Bundle by reading the item stored
 * under "userItem". fromBundle throws IllegalArgumentException when the key is absent or holds
 * null. It throws UnsupportedOperationException when LeaderBoardItem is neither Parcelable nor
 * Serializable.
 */
package app.leaderboard

import android.os.Bundle
import android.os.Parcelable
import com.solravik.me.home.data.LeaderBoardItem
import androidx.navigation.NavArgs
import java.io.Serializable
import kotlin.jvm.JvmStatic

public data class NativeProfileFragmentArgs(
  public val userItem: LeaderBoardItem,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): NativeProfileFragmentArgs {
      // Sets the class loader first, so the bundle can unmarshal the app's LeaderBoardItem class
      // and not only framework types.
      bundle.setClassLoader(NativeProfileFragmentArgs::class.java.classLoader)
      val __userItem : LeaderBoardItem?
      if (bundle.containsKey("userItem")) {
        if (Parcelable::class.java.isAssignableFrom(LeaderBoardItem::class.java) ||
            Serializable::class.java.isAssignableFrom(LeaderBoardItem::class.java)) {
          __userItem = bundle.get("userItem") as LeaderBoardItem?
        } else {
          throw UnsupportedOperationException(LeaderBoardItem::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__userItem == null) {
          throw IllegalArgumentException("Argument \"userItem\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"userItem\" is missing and does not have an android:defaultValue")
      }
      return NativeProfileFragmentArgs(__userItem)
    }
  }
}
