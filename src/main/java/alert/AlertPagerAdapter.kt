/*
 * Supplies a two-page pager: position 0 is a new NotificationFragment titled Notifications, and
 * every other position is a FeedbackFragment titled Feedback.
 */
package alert

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.solravik.me.notification.FeedbackFragment
import com.solravik.me.notification.NotificationFragment

/** The alert screen's two tabs: the user's notifications, then the brands' feedback. */
class AlertPagerAdapter(fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Fixed at two, so the positions asked for are 0 and 1.
     */
    override fun getCount(): Int = 2

    /**
     * Because the constructor passes BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on
     * screen reaches the resumed state.
     */
    override fun getItem(position: Int): Fragment =
        if (position == 0) NotificationFragment() else FeedbackFragment()

    override fun getPageTitle(position: Int): CharSequence =
        if (position == 0) "Notifications" else "Feedback"
}
