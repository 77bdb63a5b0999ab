/*
 * Shows the deep-link layout and asks Firebase Dynamic Links to resolve the link carried by the
 * launching intent. The outcome goes to a DeepLinkResultHandler built for this activity, one for
 * success and one for failure, both registered with the activity so they are removed when it
 * stops.
 */
package com.solravik.me

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.callbacks.DeepLinkResultHandler
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import app.prefs.UserSessionPrefs

class DeepLinkActivity : AppCompatActivity() {

    companion object {
        const val defaultIndex: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_deep_link)

        val userPref = UserSessionPrefs.getInstance(this)

        FirebaseAnalytics.getInstance(this)
        // the handler's index selects the success (0) or the failure (1) branch
        FirebaseDynamicLinks.getInstance().getDynamicLink(intent)
                .addOnSuccessListener(this, DeepLinkResultHandler(this, 0))
                .addOnFailureListener(this, DeepLinkResultHandler(this, 1))
    }
}
