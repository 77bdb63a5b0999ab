/*
 * Drives the OTP sign-in screen from two LiveData streams, with the reverse mode mapping of the
 * password sign-in observer: mode 0 handles request results and any other mode renders form state.
 * A non-null success navigates to the OTP screen carrying the typed mobile number. Form rendering
 * enables the login button and shows an error only on the mobile field.
 */
package app.login

import android.widget.Toast
import androidx.lifecycle.Observer
import com.solravik.me.R
import com.solravik.me.login.fragment.SignInOTPFragment
import androidx.core.content.ContextCompat as ColorUtils
import androidx.navigation.fragment.findNavController
import app.home.state.ServiceResult
import app.login.state.LoginUiState

/**
 * Observer for [SignInOTPFragment]. Mode 0 handles the request result,
 * any other mode renders the form state.
 */
class SignInOtpObserver(private val fragment: SignInOTPFragment, private val mode: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (mode) {
            0 -> {
                // A value of the wrong type for this mode throws ClassCastException; a null result
                // does nothing, including leaving the loading indicator visible.
                val serviceResult = value as ServiceResult?
                serviceResult?.apply {
                    error?.let {
                        if (it is Int) Toast.makeText(fragment.context, it, Toast.LENGTH_SHORT).show()
                        else Toast.makeText(fragment.context, it.toString(), Toast.LENGTH_SHORT).show()
                    }
                    if (success != null) {
                        // The success payload itself is unused; the OTP screen receives the mobile
                        // text and a null user name, since this form collects no name.
                        val signInOtpToOtpAction = SignInOtpToOtpAction(fragment.userMobile.text.toString(), null)
                        fragment.navigate(fragment.findNavController(), signInOtpToOtpAction)
                    }
                    fragment.hideLoading()
                }
            }
            else -> {
                val loginUiState = value as LoginUiState?
                loginUiState?.apply {
                    fragment.apply {
                        login.isEnabled = isValid
                        login.setTextColor(
                            ColorUtils.getColor(
                                context!!,
                                if (isValid) R.color.whiteColor else R.color.disableBtnTextColor
                            )
                        )
                        if (!isValid) {
                            loginUiState.run {
                                // The let block returns Unit, which is non-null, so the run branch
                                // clears the error only when mobileError is null.
                                mobileError?.let { fragment.mobileInputLayout.error = getString(it) }
                                    ?: kotlin.run { fragment.mobileInputLayout.error = null }
                            }
                        } else fragment.mobileInputLayout.error = null
                    }
                }
            }
        }
    }
}
