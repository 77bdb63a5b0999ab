/*
 * Adjusts the host activity's chrome each time the navigation controller moves to a new
 * destination. Which activity is served is fixed by the constructor used: the home activity or the
 * public home activity, with the other field left null, so onDestinationChanged takes exactly one
 * branch. For the home activity it toggles the bottom navigation, the content's bottom margin, the
 * central loading indicator and the app bar. For the public activity it switches toolbar
 * visibility and the bottom navigation's colours.
 */
package app.campaign

import android.os.Bundle
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.navigation.NavController
import androidx.navigation.NavDestination

import com.solravik.me.R
import com.solravik.me.home.HomeActivity
import com.solravik.me.loggedout.PublicHomeActivity
import com.google.android.material.appbar.AppBarLayout

import androidx.core.content.ContextCompat as ColorUtils
import logging.Logger

class DestinationChangedListener : NavController.OnDestinationChangedListener {
    /**
     * Set only by the home-activity constructor and null when the public activity is served, which
     * is what selects the branch below.
     */
    val b: HomeActivity?
    val bb: PublicHomeActivity?

    constructor(b: HomeActivity) : super() {
        this.b = b
        this.bb = null
    }

    constructor(b: PublicHomeActivity) : super() {
        this.b = null
        this.bb = b
    }

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, bundle: Bundle?) {
        if (b != null) {
            when (destination.id) {
                // These five destinations show the bottom navigation, and the content gets a
                // bottom margin of the bar's height so the bar does not cover it.
                R.id.activityFragment,
                R.id.alertFragment,
                R.id.campaignFragment,
                R.id.leaderFragment,
                R.id.myPostsFragment -> {
                    b.bottomNav.visibility = View.VISIBLE
                    val params = b.rlContentView.layoutParams as CoordinatorLayout.LayoutParams
                    // getDimension returns pixels as a float and toInt truncates, so 56.9 px
                    // becomes a 56 px margin.
                    val i = b.resources.getDimension(R.dimen.bottom_nav_height).toInt()
                    Logger.instance.d("setContentMargin $i")
                    params.setMargins(0, 0, 0, i)
                    // Assigning the params back is what makes the view apply the changed margin.
                    b.rlContentView.layoutParams = params
                }

                else -> {
                    // Any other destination hides the bar and drops the margin to zero so the
                    // content reaches the bottom.
                    b.bottomNav.visibility = View.GONE
                    val params = b.rlContentView.layoutParams as CoordinatorLayout.LayoutParams
                    params.setMargins(0, 0, 0, 0)
                    b.rlContentView.layoutParams = params
                }
            }
            val id = destination.id
            // The loading indicator is left alone on the campaign, activity and leader
            // destinations and hidden on every other one, including alert and my-posts.
            if (id != R.id.campaignFragment && id != R.id.activityFragment && id != R.id.leaderFragment) {
                b.hideCenterLoading()
            }

            val appBarLayout = b.findViewById<AppBarLayout>(R.id.appBar)
            // Only the native activity destination hides the app bar, and any other shows it
            // again, so leaving that destination restores the bar.
            if (id == R.id.activityNativeFragment) {
                appBarLayout.visibility = View.GONE
            } else {
                appBarLayout.visibility = View.VISIBLE
            }

        } else {
            if (bb != null) {
                val itemColor: Int
                // Only the leader destination shows the toolbar over a white bottom navigation;
                // every other destination hides the toolbar and makes the navigation transparent.
                if (destination.id == R.id.leaderFragment) {
                    bb.setToolbarVisible(true)
                    bb.viewBinding.bottomNav.setBackgroundColor(
                        ColorUtils.getColor(
                            bb.applicationContext,
                            R.color.whiteColor
                        )
                    )
                    itemColor = R.color.drawer_item_color
                    bb.viewBinding.bottomNav.setItemIconTintList(
                        ColorUtils.getColorStateList(
                            bb.applicationContext,
                            itemColor
                        )
                    )
                } else {
                    bb.setToolbarVisible(false)
                    bb.viewBinding.bottomNav.setBackgroundColor(
                        ColorUtils.getColor(
                            bb.applicationContext,
                            R.color.transparentColor
                        )
                    )
                    itemColor = R.color.bottom_menu_item_color
                    bb.viewBinding.bottomNav.setItemIconTintList(
                        ColorUtils.getColorStateList(
                            bb.applicationContext,
                            itemColor
                        )
                    )
                }
                // The colour chosen in either branch also tints the item labels, so icons and text
                // always match.
                bb.viewBinding.bottomNav.setItemTextColor(
                    ColorUtils.getColorStateList(
                        bb.applicationContext,
                        itemColor
                    )
                )
            }
        }
    }
}
