/*
 * Wraps Firebase Analytics user properties behind one shared instance; each setUserProperty call
 * fetches the analytics object for MainApplication.instance and sets name to value.
 */
package analytics

import com.google.firebase.analytics.FirebaseAnalytics
import com.solravik.me.MainApplication

/**
 * Sets user properties on the app's analytics.
 */
class Analytics private constructor() {

    fun setUserProperty(name: String, value: String?) {
        FirebaseAnalytics.getInstance(MainApplication.instance).setUserProperty(name, value)
    }

    companion object {
        private val analytics = Analytics()

        fun instance(): Analytics = analytics
    }
}
