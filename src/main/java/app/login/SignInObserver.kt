/*
 * Turns two LiveData streams of the sign-in screen into view updates, with one instance per stream
 * picked by the integer mode. Each value arrives as Any? and is cast to the type its mode expects,
 * so pairing an instance with the wrong stream throws ClassCastException. The form branch toggles
 * the login button and the field errors. The result branch shows errors as toasts and, on a
 * PayoutItem success, stores the typed credentials in UserSessionPrefs before passing the item to
 * LoginActivity.
 */
package app.login

import android.widget.Toast
import androidx.lifecycle.Observer
import com.solravik.me.R
import com.solravik.me.login.LoginActivity
import com.solravik.me.login.fragment.SignInFragment
import androidx.core.content.ContextCompat as ColorUtils
import app.prefs.UserSessionPrefs
import app.home.state.ServiceResult
import app.login.state.LoginUiState
import app.auth.PayoutResponse

/**
 * Observer for [SignInFragment]. Mode 0 renders the form state,
 * any other mode handles the sign-in result.
 */
class SignInObserver(private val fragment: SignInFragment, private val mode: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (mode) {
            0 -> {
                // A null state is skipped entirely, so the button and errors keep whatever they
                // last showed.
                val loginUiState = value as LoginUiState?
                loginUiState?.apply {
                    fragment.viewBinding.loginButton.isEnabled = isValid
                    fragment.viewBinding.loginButton.setTextColor(
                        ColorUtils.getColor(
                            fragment.context!!,
                            if (isValid) R.color.whiteColor else R.color.disableBtnTextColor
                        )
                    )
                    // Errors are cleared only when the whole form is valid; otherwise each field
                    // gets its own message, and a null id clears just that field.
                    if (isValid) {
                        fragment.viewBinding.mobileLayout.error = null
                        fragment.viewBinding.passwordLayout.error = null
                    } else {
                        fragment.viewBinding.mobileLayout.error = mobileError?.let { fragment.getString(it) }
                        fragment.viewBinding.passwordLayout.error = passwordError?.let { fragment.getString(it) }
                    }
                }
            }
            else -> {
                val serviceResult = value as ServiceResult?
                serviceResult?.apply {
                    error?.let {
                        // An Int error is treated as a string resource id; any other type is shown
                        // through toString.
                        if (it is Int) Toast.makeText(fragment.context, it, Toast.LENGTH_SHORT).show()
                        else Toast.makeText(fragment.context, it.toString(), Toast.LENGTH_SHORT).show()
                    }
                    (success as? PayoutResponse.PayoutItem)?.let { item ->
                        UserSessionPrefs.getInstance(fragment.context!!).also {
                            // Credentials are read from the fields when the result arrives, so
                            // they reflect the field contents at that moment.
                            it.userMobile = fragment.viewBinding.userMobile.text.toString()
                            it.userPass = fragment.viewBinding.passwordEdit.text.toString()
                        }.also {
                            (fragment.activity as LoginActivity).onLoginResult(item)
                        }
                    }
                    // Runs for every non-null result, whether it carried an error, a success or
                    // neither.
                    fragment.hideLoading()
                }
            }
        }
    }
}
