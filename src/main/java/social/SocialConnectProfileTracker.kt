package social

import com.facebook.Profile
import com.facebook.ProfileTracker
import com.solravik.me.home.socialconnect.SocialConnectFragment

/**
 * Reloads the social-connect screen when the Facebook profile goes away, on logout. A login's result
 * already reloads it through SocialConnectListener.
 */
class SocialConnectProfileTracker(private val fragment: SocialConnectFragment) : ProfileTracker() {
    override fun onCurrentProfileChanged(oldProfile: Profile?, currentProfile: Profile?) {
        if (currentProfile == null) fragment.loadLoginState()
    }
}
