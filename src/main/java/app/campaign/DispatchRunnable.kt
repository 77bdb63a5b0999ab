/*
 * Packs one of three deferred actions into a Runnable. Each public constructor stores its two
 * arguments as b and c and fixes kind; run then casts them back by kind and acts: updating the
 * alert badge, or starting a crop on one of two profile fragments.
 */
package app.campaign

import android.net.Uri

import com.solravik.me.R
import com.solravik.me.home.HomeActivity
import com.solravik.me.profile.fragments.BankDetailsFragment
import com.solravik.me.profile.fragments.UserProfileFragment

import app.prefs.UserSessionPrefs

/**
 * Runs one of several small actions on a captured pair of values, chosen by [kind].
 */
class DispatchRunnable private constructor(
    val kind: Int,
    val b: Any?,
    val c: Any?,
) : Runnable {

    constructor(prefs: UserSessionPrefs?, activity: HomeActivity?) : this(0, prefs, activity)

    constructor(prefs: BankDetailsFragment?, data: Uri?) : this(1, prefs, data)
    constructor(prefs: UserProfileFragment?, data: Uri?) : this(2, prefs, data)

    override fun run() {
        when (kind) {
            0 -> {
                val prefs = b as UserSessionPrefs
                val activity = c as HomeActivity
                // A null or non-positive count removes the alert badge, while a count of 3 shows a
                // badge reading 3.
                val count = prefs.notificationCount?.toInt()
                if (count != null && count > 0) {
                    activity.bottomNav
                        .getOrCreateBadge(R.id.alertFragment)
                        .setNumber(count)
                } else {
                    activity.bottomNav.removeBadge(R.id.alertFragment)
                }
            }
            // The Uri is forced non-null, so a null one throws when the runnable runs, not when it
            // is built.
            1 -> {
                (b as BankDetailsFragment).startCrop((c as Uri?)!!)
            }
            2 -> {
                (b as UserProfileFragment).startCrop((c as Uri?)!!)
            }

        }

    }
}
