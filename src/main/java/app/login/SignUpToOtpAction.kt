/*
 * Describes the navigation step from sign-up to the OTP screen, carrying the mobile number and
 * user name as Bundle arguments. Equality and hashing depend only on these two values.
 */
package app.login

import android.os.Bundle
import androidx.navigation.NavDirections
import com.solravik.me.R

class SignUpToOtpAction(val userMobile: String, val userName : String?) : NavDirections {

    override fun getActionId(): Int = R.id.action_signUpFragment_to_OTPFragment

    /**
     * Uses the same argument keys as the OTP sign-in action, so the OTP screen can read either
     * one.
     */
    override fun getArguments(): Bundle {
        return Bundle().apply {
            putString("userMobile", this@SignUpToOtpAction.userMobile)
            putString("userName", this@SignUpToOtpAction.userName)
        }
    }

    /**
     * @return True if the Object passed is "equal to" this; false otherwise
     */
    override fun equals(`object`: Any?): Boolean {
        if (this === `object`) return true
        if (`object` !is SignUpToOtpAction) return false
        if (userMobile != `object`.userMobile) return false
        // Two null user names compare equal here, because Kotlin's != on nullable strings handles
        // null.
        if (userName != `object`.userName) return false

        return true
    }

    override fun hashCode(): Int {
        var result = userMobile.hashCode()
        // Mixes the name into the mobile hash with multiplier 31, using 0 for a null name so equal
        // actions hash equally.
        result = 31 * result + (userName?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ActionSignUpFragmentToOTPFragment(userMobile=$userMobile, userName=$userName)"
    }
}
