/*
 * When the animation ends, hides the big player's top menu while keeping its layout space, then
 * sets the activity's isActive flag to true.
 */
package app.campaign

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

import com.solravik.me.home.BigPlayerActivity

class HideMiniPlayerOnAnimationEnd(
    val activity: BigPlayerActivity,
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        activity.viewBinding.topMenu.visibility = View.INVISIBLE
        activity.isActive = true
    }
}
