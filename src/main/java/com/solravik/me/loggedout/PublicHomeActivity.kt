/*
 * The signed-out home screen: it sets up the bound layout, a process-wide cookie handler, a hidden
 * toolbar, the navigation drawer and a bottom bar tied to the nav host's controller. Drawer items
 * open web pages in an external viewer. The hosted PublicActivityFragment calls showLoginSheet
 * when a feed item is clicked. When a started activity returns RESULT_OK, this screen hands over
 * to HomeActivity and closes itself.
 */
package com.solravik.me.loggedout

import timber.log.Timber

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import app.base.OfflineAwareActivity
import app.campaign.DestinationChangedListener
import com.solravik.me.R
import com.solravik.me.home.HomeActivity
import com.google.android.material.navigation.NavigationView
import app.databinding.MainActivityBinding
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.navigation.Navigation
import androidx.navigation.ui.NavigationUI
import app.prefs.UserSessionPrefs
import app.activity.ui.ActivityClickListener
import app.activity.ui.BottomNavigationListener
import app.activity.ui.HomeBottomSheet
import java.lang.ref.WeakReference
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy

class PublicHomeActivity : OfflineAwareActivity(),
    NavigationView.OnNavigationItemSelectedListener {

    lateinit var viewBinding: MainActivityBinding
    lateinit var navController: NavController

    /**
     * The tag lets the fragment manager find the dialog later; each call adds a new instance.
     */
    fun showLoginSheet() {
        HomeBottomSheet().show(supportFragmentManager, "LoginBottomSheetDialog")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = DataBindingUtil.setContentView(this, R.layout.activity_logged_out_mode)
        val cookieManager = CookieManager()
        // Cookies are accepted only from the server that set them, and HttpURLConnection-based
        // requests in the process use this default handler.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER)
        // cookieManager was just created, so it is never the current default, and every onCreate
        // installs a new handler.
        if (CookieHandler.getDefault() !== cookieManager) {
            CookieHandler.setDefault(cookieManager)
        }
        setSupportActionBar(viewBinding.toolbar)
        // This runs after setSupportActionBar, so supportActionBar is already set when hiding.
        setToolbarVisible(false)
        val userSessionPrefs = UserSessionPrefs.getInstance(applicationContext)
        navController = Navigation.findNavController(this, R.id.nav_host_fragment)
        viewBinding.ivToggle.setOnClickListener(ActivityClickListener(this, 0))
        viewBinding.navView.inflateHeaderView(R.layout.nav_header_logout)
            .setOnClickListener(ActivityClickListener(this, 1))

        val toggle = ActionBarDrawerToggle(
            this,
            viewBinding.drawerLayout,
            R.string.drawer_open,
            R.string.drawer_close
        )
        // Register the toggle as drawer listener
        val drawerLayout = viewBinding.drawerLayout
        drawerLayout.addDrawerListener(toggle)
        // Sync the toggle indicator with the current drawer state
        toggle.syncState()
        viewBinding.navView.setNavigationItemSelectedListener(this)
        // The tab is selected before the bar is bound to navController.
        viewBinding.bottomNav.setSelectedItemId(R.id.activityFragment)
        viewBinding.bottomNav.setLabelVisibilityMode(1)
        val bottomNav = viewBinding.bottomNav
        NavigationUI.setupWithNavController(bottomNav, navController)
        // This call comes after setupWithNavController, so it replaces the listener NavigationUI
        // installed, and tab selection is handled by BottomNavigationListener.
        viewBinding.bottomNav.setOnNavigationItemSelectedListener(BottomNavigationListener(this))
        navController.addOnDestinationChangedListener(DestinationChangedListener(this))
    }

    fun setToolbarVisible(show: Boolean) {
        if (show) {
            supportActionBar?.show()
            if (viewBinding.toolbar != null) viewBinding.toolbar.visibility = View.VISIBLE
        } else {
            supportActionBar?.hide()
            if (viewBinding.toolbar != null) viewBinding.toolbar.visibility = View.GONE
        }
    }

    // Handle navigation view item clicks here.
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Ids not listed here open nothing, but the drawer still closes and the selection is still
        // reported as handled.
        when (item.itemId) {
            R.id.nav_contact_us -> {
                val browserIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://www.vodhost.example/Contact.html")
                )
                startActivity(browserIntent)
            }
            R.id.nav_privacy_policy -> {
                val browserIntent2 = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://www.vodhost.example/privacy-policy/")
                )
                startActivity(browserIntent2)
            }
            R.id.nav_termsnc -> {
                val browserIntent3 = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://www.vodhost.example/terms-condition/")
                )
                startActivity(browserIntent3)
            }
        }
        viewBinding.drawerLayout.closeDrawer(Gravity.START)
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request code is not checked, so a RESULT_OK from any activity started for a result
        // switches to HomeActivity. finish removes this screen from the back stack.
        if (resultCode == RESULT_OK) {
            startActivity(Intent(this, HomeActivity::class.java))
            finish()
        }
    }

    override fun onPause() {
        super.onPause()
        Timber.d("onPause")
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation is left to the nav host's controller. It returns false when there is no
        // earlier destination.
        return navController.navigateUp()
    }

    companion object {
        const val INITIAL_VALUE = 0
    }

}
