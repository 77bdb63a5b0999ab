/*
 * After an animation ends, makes the given view invisible without freeing its layout space and
 * sets the big player activity's isActive flag.
 */
package app.campaign

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

import com.solravik.me.home.BigPlayerActivity

class HideViewOnAnimationEnd(
    val view: View,
    val activity: BigPlayerActivity,
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        view.visibility = View.INVISIBLE
        activity.isActive = true
    }
}
