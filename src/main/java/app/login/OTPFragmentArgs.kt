/*
 * Reads the OTP screen's navigation arguments from a Bundle. Both keys must be present; userMobile
 * must also be non-null, while userName may hold null.
 */
package app.login

import android.os.Bundle
import androidx.navigation.NavArgs

data class OTPFragmentArgs(
  val userMobile: String,
  val userName: String?
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): OTPFragmentArgs {
      // The class loader is set before any get, so the bundle can unparcel its contents.
      bundle.classLoader = OTPFragmentArgs::class.java.classLoader
      val __userMobile : String?
      if (bundle.containsKey("userMobile")) {
        __userMobile = bundle.getString("userMobile")
        if (__userMobile == null) {
          throw IllegalArgumentException("Argument \"userMobile\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"userMobile\" is missing and does not have an android:defaultValue")
      }
      // Unlike userMobile, a stored null is accepted here; only a missing key throws.
      val __userName : String?
      if (bundle.containsKey("userName")) {
        __userName = bundle.getString("userName")
      } else {
        throw IllegalArgumentException("Required argument \"userName\" is missing and does not have an android:defaultValue")
      }
      return OTPFragmentArgs(__userMobile, __userName)
    }
  }
}
