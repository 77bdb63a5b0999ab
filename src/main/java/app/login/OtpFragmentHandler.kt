/*
 * Connects an OTPFragment to its PIN input and to its login results. The PIN listener enables and
 * recolours the submit button as the PIN fills. The observer turns each ServiceResult into toasts,
 * a hand-off to LoginActivity, or, for an ItemEnvelope, saved session values and navigation to the
 * set-password screen.
 */
package app.login

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.home.state.ServiceResult
import app.auth.ItemEnvelope
import app.auth.PayoutResponse
import app.prefs.UserSessionPrefs
import com.solravik.me.R
import com.solravik.me.login.LoginActivity
import com.solravik.me.login.fragment.OTPFragment
import com.solravik.me.pinview.PinGroup

class OtpFragmentHandler(val fragment: OTPFragment, id: Int) :
    Observer<Any?>, PinGroup.OnStateChangedListener {
    override fun onStateChanged(group: PinGroup, isFilled: Boolean) {
        fragment.apply {
            viewBinding.otpSubmit.isEnabled = isFilled
            if (isFilled) {
                // Filling the PIN hides the keyboard, which needs a focused view in the activity;
                // a null currentFocus throws here.
                val inputMethodManager = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(activity!!.currentFocus!!.windowToken, 0)
                viewBinding.otpSubmit.setTextColor(ContextCompat.getColor(context!!, R.color.whiteColor))
            } else {
                viewBinding.otpSubmit.setTextColor(ContextCompat.getColor(context!!, R.color.disableBtnTextColor))
            }
        }
    }

    override fun onChanged(result: Any?) {
        fragment.apply {
            val loginResult = result as ServiceResult?
            loginResult?.apply {
                if (this.error != null) {
                    // An Int error is treated as a string resource id; any other error is shown
                    // through toString.
                    val errorString = this.error as? Int
                    errorString?.let {
                        Toast.makeText(context, errorString, Toast.LENGTH_SHORT).show()
                    } ?: run {
                        Toast.makeText(context, this.error.toString(), Toast.LENGTH_SHORT).show()
                    }
                }

                // Any other success type, or null, falls through without action, and hideLoading
                // still runs.
                when (val ob = this.success) {
                    is PayoutResponse.PayoutItem -> {
                        (activity as LoginActivity).onLoginResult(ob)
                    }

                    is ItemEnvelope -> {
                        val activity = (activity as LoginActivity)
                        val data = ob.data!!
                        // userName is nullable in OTPFragmentArgs, so this branch needs a non-null
                        // name to have been passed to the screen.
                        val userName = args.userName!!
                        // The token, user id and user name are stored before
                        // navigating to the set-password screen.
                        UserSessionPrefs.getInstance(activity).apply {
                            accessToken = data.accessToken
                            userId = data.id
                            this.userName = userName
                        }

                        navigate(findNavController(), R.id.setPasswordFragment)
                    }
                }
                // Runs for every non-null result, after the error toast and any navigation.
                hideLoading()
            }

        }
    }
}
