/*
 * Routes on from the splash screen: action 0 calls openNextScreen, and any other value opens
 * DeepLinkActivity with the splash's dataUri, then finishes the splash.
 */
package app.callbacks

import android.content.Intent
import com.solravik.me.DeepLinkActivity
import com.solravik.me.SplashActivity

class SplashRouter(private val activity: SplashActivity, private val expectedAction: Int) : Runnable {
    override fun run() {
        when (expectedAction) {
            0 -> activity.openNextScreen()
            else -> {
                val intent = Intent(activity, DeepLinkActivity::class.java).apply {
                    data = activity.dataUri
                }
                activity.startActivity(intent)
                activity.finish()
            }
        }
    }
}
