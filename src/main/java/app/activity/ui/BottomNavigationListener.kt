package app.activity.ui

import android.view.MenuItem
import androidx.navigation.ui.NavigationUI
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.solravik.me.loggedout.PublicHomeActivity

/**
 * Tabs of the logged-out graph are opened there; a tab that needs an account (not in that graph)
 * shows the login sheet instead and stays unselected.
 */
class BottomNavigationListener(private val activity: PublicHomeActivity) :
    BottomNavigationView.OnNavigationItemSelectedListener {
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        if (activity.navController.graph.findNode(item.itemId) == null) {
            activity.showLoginSheet()
            return false
        }
        return NavigationUI.onNavDestinationSelected(item, activity.navController)
    }
}
