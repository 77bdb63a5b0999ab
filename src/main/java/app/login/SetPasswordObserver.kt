/*
 * Two observers for a SetPasswordFragment: SetPasswordObserver renders each form validation state
 * onto the submit button and the two password fields, and SetPasswordResultObserver handles the
 * outcome of setting the password. A non-null result with an Int success marks the user logged in
 * and finishes the activity. It opens HomeActivity first unless LoginActivity was started for a
 * result.
 */
package app.login

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.home.state.ServiceResult
import app.login.state.PasswordFormState as FormState
import app.prefs.UserSessionPrefs
import com.solravik.me.R
import com.solravik.me.home.HomeActivity
import com.solravik.me.login.LoginActivity
import com.solravik.me.login.fragment.SetPasswordFragment

class SetPasswordObserver(val fragment: SetPasswordFragment, id:Int) : Observer<Any?> {
    override fun onChanged(r: Any?) {
        fragment.apply {
            val dataRes = r as FormState?
            dataRes?.apply {
                // The button is enabled and coloured white only for a valid form; otherwise it is
                // greyed with the disabled text colour.
                viewBinding.submitButton.isEnabled = isValid
                if(isValid){
                    viewBinding.submitButton.setTextColor(ContextCompat.getColor(context!!, R.color.whiteColor))
                }else{
                    viewBinding.submitButton.setTextColor(ContextCompat.getColor(context!!,R.color.disableBtnTextColor))
                }
                if (isValid) {
                    viewBinding.passwordLayout.error = null
                    viewBinding.confirmPasswordLayout.error = null
                } else {
                    // Each error is a string resource id. A null id clears that field, so a
                    // corrected field loses its message even while the other field stays invalid.
                    passwordError?.let { it -> viewBinding.passwordLayout.error = getString(it) } ?: run {
                        viewBinding.passwordLayout.error = null
                    }

                    confirmPasswordError?.let { it ->  viewBinding.confirmPasswordLayout.error = getString(it) } ?: run {
                        viewBinding.confirmPasswordLayout.error = null
                    }

                }
            }

        }
    }
}

class SetPasswordResultObserver(val fragment: SetPasswordFragment, id:Int) : Observer<Any?> {
    override fun onChanged(r: Any?) {
        fragment.apply {
            val setPasswordResult = r as ServiceResult?
            setPasswordResult?.apply {
                hideLoading()
                if(error!=null){
                    // An Int error is shown as a string resource; other errors are shown as their
                    // toString text.
                    val errorString = this.error as? Int
                    errorString?.let {
                        Toast.makeText(context, errorString, Toast.LENGTH_SHORT).show()
                    } ?: run {
                        Toast.makeText(context, this.error.toString(), Toast.LENGTH_SHORT).show()
                    }
                }

                // Only an Int success completes the flow; a null or other success leaves the
                // screen open for another try.
                val ob = this.success as? Int
                    ob?.let {
                        UserSessionPrefs.getInstance(context!!).isUserLoggedIn = true
                        Toast.makeText(context, "Your password was set successfully.", Toast.LENGTH_LONG).show()
                        // When the activity was started for a result, the caller receives
                        // RESULT_OK instead of a new HomeActivity.
                        if(!LoginActivity.startedForResult){
                            startActivity(Intent(context!!, HomeActivity::class.java))
                        }
                        activity?.setResult(Activity.RESULT_OK)
                        activity?.finish()
                    }
                hideLoading()

            }

        }
    }
}
