package app.activity.ui

import android.view.Gravity
import android.view.View
import com.solravik.me.loggedout.PublicHomeActivity

/** The logged-out home's controls: action 0 opens the drawer, 1 (the drawer header) the login sheet. */
class ActivityClickListener(private val activity: PublicHomeActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> activity.viewBinding.drawerLayout.openDrawer(Gravity.START)
            else -> {
                activity.viewBinding.drawerLayout.closeDrawer(Gravity.START)
                activity.showLoginSheet()
            }
        }
    }
}
