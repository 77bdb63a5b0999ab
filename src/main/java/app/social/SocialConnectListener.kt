package app.social

import timber.log.Timber

import com.solravik.me.home.socialconnect.SocialConnectFragment
import h4.l_2
import h4.n_2

class SocialConnectListener(private val fragment: SocialConnectFragment) : l_2 {
    /**
     * Any result, including null, reloads the login state.
     */
    override fun d(result: Any?) {
        fragment.loadLoginState()
    }

    override fun a() {
        Timber.e("")
    }

    override fun e(exception: n_2) {
        Timber.e(exception)
    }
}
