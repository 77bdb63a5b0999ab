/*
 * Drives the sign-up screen from two LiveData streams, with mode 0 handling sign-up results and
 * any other mode rendering the form. On a non-null success it navigates to the OTP screen with the
 * typed mobile number and name. The form branch enables the login button and sets or clears errors
 * on the name and mobile inputs.
 */
package app.login

import android.widget.Toast
import androidx.lifecycle.Observer
import com.solravik.me.R
import com.solravik.me.login.fragment.SignUpFragment
import androidx.core.content.ContextCompat as ColorUtils
import androidx.navigation.fragment.findNavController
import app.home.state.ServiceResult
import app.login.state.LoginUiState

/**
 * Observer for [SignUpFragment]. Mode 0 handles the sign-up result,
 * any other mode renders the form state.
 */
class SignUpObserver(private val fragment: SignUpFragment, private val mode: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (mode) {
            0 -> {
                // Casting to the wrong type throws ClassCastException; a null result skips the
                // toast, the navigation and hideLoading.
                val serviceResult = value as ServiceResult?
                serviceResult?.apply {
                    error?.let {
                        if (it is Int) Toast.makeText(fragment.context, it, Toast.LENGTH_SHORT).show()
                        else Toast.makeText(fragment.context, it.toString(), Toast.LENGTH_SHORT).show()
                    }
                    if (success != null) {
                        // Both values come from the visible inputs when the result arrives, not
                        // from the success payload, which is only checked for null.
                        val signUpToOtpAction = SignUpToOtpAction(
                            fragment.viewBinding.userMobile.text.toString(),
                            fragment.viewBinding.userName.text.toString()
                        )
                        fragment.navigate(fragment.findNavController(), signUpToOtpAction)
                    }
                    // Called after error and success handling alike, so a failed request also ends
                    // the loading state.
                    fragment.hideLoading()
                }
            }
            else -> {
                val loginUiState = value as LoginUiState?
                loginUiState?.apply {
                    fragment.viewBinding.login.isEnabled = isValid
                    fragment.viewBinding.login.setTextColor(
                        ColorUtils.getColor(
                            fragment.context!!,
                            if (isValid) R.color.whiteColor else R.color.disableBtnTextColor
                        )
                    )
                    if (isValid) {
                        fragment.viewBinding.inputName.error = null
                        fragment.viewBinding.inputMobile.error = null
                    } else {
                        // Each error resource id is resolved to text only when present; a null id
                        // clears that input's error.
                        fragment.viewBinding.inputName.error = usernameError?.let { fragment.getString(it) }
                        fragment.viewBinding.inputMobile.error = mobileError?.let { fragment.getString(it) }
                    }
                }
            }
        }
    }
}
