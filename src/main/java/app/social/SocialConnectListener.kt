/*
 * Handles the Facebook login result. Success reloads the fragment's login state, cancel logs an
 * empty error line, and failure logs the exception. Only success touches the fragment.
 */
package app.social

import timber.log.Timber

import com.solravik.me.home.socialconnect.SocialConnectFragment
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult

class SocialConnectListener(private val fragment: SocialConnectFragment) : FacebookCallback<LoginResult> {
    override fun onSuccess(result: LoginResult) {
        fragment.loadLoginState()
    }

    override fun onCancel() {
        Timber.e("")
    }

    override fun onError(exception: FacebookException) {
        Timber.e(exception)
    }
}
