package callbacks

import androidx.lifecycle.Observer
import app.callbacks.SplashRouter
import app.home.state.ServiceResult
import com.solravik.me.SplashActivity

/**
 * Goes on from the splash once the session check has answered, whatever the answer.
 */
class SplashStateObserver(private val activity: SplashActivity) : Observer<ServiceResult> {
    override fun onChanged(value: ServiceResult) {
        SplashRouter(activity, SplashActivity.initialState).run()
    }
}
