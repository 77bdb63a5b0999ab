package social

import com.facebook.Profile
import com.facebook.ProfileTracker
import com.solravik.me.home.socialconnect.SocialConnectFragment

/** Reloads the social-connect screen when the Facebook profile changes, as on login or logout. */
class SocialConnectProfileTracker(private val fragment: SocialConnectFragment) : ProfileTracker() {
    override fun onCurrentProfileChanged(oldProfile: Profile?, currentProfile: Profile?) {
        fragment.loadLoginState()
    }
}
