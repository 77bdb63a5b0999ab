/*
 * Turns a click on a control of HomeBottomSheet into the action picked by the integer code fixed
 * at construction. The action is one of: dismissing the sheet, opening the privacy or terms page
 * in a browser, or launching LoginActivity and then dismissing.
 */
package app.activity.ui

import android.content.Intent
import android.net.Uri
import android.view.View
import com.solravik.me.login.LoginActivity

class ActionClickListener(val host: HomeBottomSheet, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            CLOSE_CLICK -> host.dismiss()
            // An ACTION_VIEW intent with an https Uri goes to whichever app handles web links. If
            // none exists, startActivity throws ActivityNotFoundException.
            PRIVACY_CLICK -> host.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.app.example/privacy-policy/")))
            TERMS_CLICK -> host.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.app.example/terms-condition/")))
            FACEBOOK_CLICK -> {
                // Requires host.activity to be non-null here, or the !! throws before host.dismiss()
                // runs.
                LoginActivity.launch(host.activity!!, true, 11)
                host.dismiss()
            }
            else -> {
                // Any code not matched above reaches here, GOOGLE_CLICK among them, and launches
                // login with false and 12.
                LoginActivity.launch(host.activity!!, false, 12)
                host.dismiss()
            }
        }
    }

    companion object {
        const val CLOSE_CLICK = 0
        const val TERMS_CLICK = 1
        const val PRIVACY_CLICK = 2
        const val FACEBOOK_CLICK = 3
        const val GOOGLE_CLICK = 4
    }

}
