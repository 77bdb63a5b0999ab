/*
 * Hosts the main signed-in screen: a drawer, a toolbar and a bottom bar, all driven by one
 * NavController, plus a drawer header showing the stored user's name, ID and photo. onCreate wires
 * the views and keeps the header in step with the session store through a listener that onDestroy
 * removes. If the store says the messaging token has not been sent, onCreate asks for it to be
 * sent. It then either routes the launch intent through onNewIntent or, for a user not marked as
 * logged in, clears the session and cookies and opens the login screen.
 */
package com.solravik.me.home

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.webkit.CookieManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.solravik.me.R
import com.solravik.me.custom.CircleProgressBar
import com.solravik.me.fcm.MyFirebaseMessagingService
import com.solravik.me.login.LoginActivity
import com.google.android.material.navigation.NavigationView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx
import com.mikhaellopez.circularimageview.CircularImageView
import app.base.ClickDispatcher
import app.base.OfflineAwareActivity
import app.home.mapper.MultiCallback
import app.campaign.DestinationChangedListener
import app.campaign.DispatchRunnable
import app.campaign.NavMenuAdapter
import logging.Logger
import app.prefs.PreferenceStore
import app.prefs.UserSessionPrefs
import kotlin.reflect.KProperty

class HomeActivity : OfflineAwareActivity() {
    lateinit var drawerLayout: DrawerLayout
    private lateinit var appBarConfiguration: AppBarConfiguration
    /**
     * Covering loader. hideCenterLoading hides it and also clears the window's not-touchable flag.
     */
    lateinit var centerLoading: CircleProgressBar
    lateinit var bottomNav: BottomNavigationViewEx
    lateinit var navController: NavController
    lateinit var rlContentView: View
    /** False while the screens restored with this activity are created, before its own views are found. */
    val isLoadingReady get() = this::centerLoading.isInitialized
    /** The drawer header's listener on the session store, taken off again when this activity goes. */
    private var prefListener: PreferenceStore.PrefListener? = null


    /**
     * Loads the stored profile photo into the given view at 100 dp square, for example 300×300 px
     * at density 3, center-cropped. With a null or blank URL it does nothing, so the view keeps
     * whatever it showed before.
     */
    fun loadProfileImage(view: ImageView) {
        val userPreferences = UserSessionPrefs.getInstance(this)
        val profileImageUrl = userPreferences.userProfilePic

        if (!profileImageUrl.isNullOrBlank()) {
            userPreferences.userProfilePic?.let { imageUrl ->
                Logger.d("Image Url $imageUrl")
                val progressBar = CircularProgressDrawable(this)
                progressBar.strokeWidth = 5f
                progressBar.centerRadius = 30f
                progressBar.start()
                Glide.with(applicationContext)
                    .load(imageUrl)
                    .override(
                        (100 * resources.displayMetrics.density).toInt(),
                        (100 * resources.displayMetrics.density).toInt()
                    )
                    .apply(
                        RequestOptions()
                            .placeholder(progressBar)
                            .error(R.drawable.ic_broken_image)
                            .centerCrop()
                    )
                    .into(view)
            }
        }


    }

    override fun onBackPressed() {
        // Back first closes an open drawer and only otherwise falls through to the default
        // handling.
        when {
            drawerLayout.isDrawerOpen(GravityCompat.START) -> drawerLayout.closeDrawer(GravityCompat.START)
            else -> {
                super.onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)

        drawerLayout = findViewById(R.id.drawer_layout)
        drawerLayout.setStatusBarBackground(R.color.colorPrimaryDark)
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)

        val loading: ProgressBar = findViewById(R.id.loading)
        centerLoading = findViewById(R.id.centerLoading)
        bottomNav = findViewById(R.id.bottomNav)
        rlContentView = findViewById(R.id.rlContentView)

        navController = findNavController(R.id.nav_host_fragment)

        // These five destinations count as top level. On them the toolbar shows the drawer toggle
        // instead of an up arrow, and navigateUp opens the drawer.
        appBarConfiguration = AppBarConfiguration.Builder(
            R.id.myPostsFragment,
            R.id.campaignFragment,
            R.id.activityFragment,
            R.id.leaderFragment,
            R.id.alertFragment
        )
            .setOpenableLayout(drawerLayout)
            .build()

        setupActionBarWithNavController(navController, appBarConfiguration)

        val navView: NavigationView = findViewById(R.id.nav_view)

        navView.setupWithNavController(navController)

        val navHeader = navView.findViewById<View>(R.id.navHeader)

        navHeader.setOnClickListener(ClickDispatcher(this))

        bottomNav.removeBadge(R.id.alertFragment)

        val userPreferences = UserSessionPrefs.getInstance(this)
        val userName = navView.findViewById<TextView>(R.id.tvUserName)
        userName.text = userPreferences.userName
        navView.findViewById<TextView>(R.id.tvUserId).text =
            "User ID: ${userPreferences.userId}"
        val userImage = navView.findViewById<CircularImageView>(R.id.ivProfile)
        loadProfileImage(userImage)
        // Reacts to session-store changes by property name. A new photo or name refreshes the
        // header, and a new notification count runs a DispatchRunnable on the UI thread. Other
        // names are ignored.
        val listener: PreferenceStore.PrefListener = object : PreferenceStore.PrefListener {
            override fun onChanged(property: KProperty<*>) {
                when (property.name) {
                    "userProfilePic" -> loadProfileImage(userImage)

                    "userName" -> userName.text = userPreferences.userName
                    "notificationCount" -> {
                        // runOnUiThread runs the task at once when already on the main thread and
                        // otherwise posts it there.
                        runOnUiThread(DispatchRunnable(userPreferences, this@HomeActivity))
                    }
                }
            }
        }
        // Also kept in prefListener so onDestroy can remove this exact instance. Otherwise the
        // store would keep holding this activity's header views after it is gone.
        userPreferences.listeners.add(listener)
        prefListener = listener


        val rvMenu = navView.findViewById<RecyclerView>(R.id.rvMenu)
        rvMenu.adapter = NavMenuAdapter(object : NavMenuAdapter.OnNavItemClickListener {
            override fun onItemClick(position: Int) {
                // Drawer rows map by position: 0 to 2 go to in-app destinations, and 3 to 5 open
                // web pages through an ACTION_VIEW intent. Any other position only closes the
                // drawer.
                when (position) {
                    0 -> navigateSafely(navController, R.id.socialConnectFragment)
                    1 -> navigateSafely(navController, R.id.earningFragment)
                    2 -> navigateSafely(navController, R.id.settingsFragment)
                    3 -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.site.example/privacy-policy/")))
                    4 -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.site.example/terms-condition/")))
                    5 -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.site.example/Contact.html")))
                }
                drawerLayout.closeDrawers()
            }
        })

        // A null tint list keeps the menu icons' own colours instead of tinting them.
        bottomNav.setItemIconTintList(null)

        navController.addOnDestinationChangedListener(DestinationChangedListener(this))

        bottomNav.setLabelVisibilityMode(1)
        bottomNav.setupWithNavController(navController)


        // The token is resent only when the store holds an explicit false; null skips both
        // branches. With a cached device token it registers at once. Otherwise it asks Firebase
        // for a token and hands the result to MultiCallback.tokenListener.
        if (MyFirebaseMessagingService.userPreferences.tokenSent != null && !MyFirebaseMessagingService.userPreferences.tokenSent!!) {
            if (MyFirebaseMessagingService.deviceToken != null)
                MyFirebaseMessagingService.registerDeviceToken()
            else
                FirebaseMessaging.getInstance().token.addOnCompleteListener(MultiCallback.tokenListener)
        }

        // Same explicit-true check, so null counts as logged out. For a logged-in user, the launch
        // intent goes through onNewIntent so its extras can choose the first screen. Crashlytics
        // then gets the user's ID and name as custom keys on later reports.
        if (userPreferences.isUserLoggedIn != null && userPreferences.isUserLoggedIn!!) {
            onNewIntent(intent)
            FirebaseCrashlytics.getInstance().setCustomKey(
                "userId", "${userPreferences.userId}"
            )// string value
            FirebaseCrashlytics.getInstance().setCustomKey(
                "userName", "${userPreferences.userName}"
            )// string value
        } else {
            // The logged-out path wipes the session and web cookies before opening login. finish
            // removes this activity so Back does not return to it.
            userPreferences.clear()
            // removeAllCookies exists only from API 21; on older versions cookies are left as they
            // are.
            if (Build.VERSION.SDK_INT >= 21) {
                val cookies =
                    CookieManager.getInstance()
                cookies.removeAllCookies(null)
            }
            val intent = Intent(this, LoginActivity::class.java)
            startActivity(intent)
            finish()
        }


    }

    /**
     * Ends the loading state: hides the overlay and lets touches reach the window again.
     */
    fun hideCenterLoading() {
        centerLoading.visibility = View.GONE
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    companion object {
        private const val DEFAULT_ARG = 0
    }


    // Navigates according to the "type" extra of the intent
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Type 1 or 2 opens userProfileFragment, and 3 opens campaignFragment. Types 4 to 6 open
        // addWorkFragmentNew with campaign_id passed as campaignId, but only when that extra
        // exists. Type 7 opens earningFragment. Any other or missing type navigates nowhere.
        if (intent?.extras != null) {

            val bundle = intent.extras!!
            val args = bundleOf()
            when (bundle.getString("type")) {
                "1", "2" -> navigateSafely(navController, R.id.userProfileFragment)
                "3" -> navigateSafely(navController, R.id.campaignFragment)
                "4", "5", "6" -> {
                    bundle.getString("campaign_id")?.let {
                        args.putString("campaignId", bundle.getString("campaign_id"))
                        navigateSafely(
                            navController,
                            R.id.addWorkFragmentNew,
                            args
                        )
                    }

                }

                "7" -> navigateSafely(navController, R.id.earningFragment)

            }


            // Logs every extra's key and value for any intent that has extras, whether or not its
            // type matched.
            for (key in intent.extras!!.keySet()) {
                val value = intent.extras!!.get(key)
                Logger.d("Key: $key Value: $value")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the listener added in onCreate. If onCreate never reached that step, the field
        // is still null and nothing happens.
        prefListener?.let { UserSessionPrefs.getInstance(this).listeners.remove(it) }
    }

    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.nav_host_fragment)
        // Up first tries navigateUp with the top-level set, which opens the drawer on those
        // destinations, and falls back to the default only when that did nothing.
        return navController.navigateUp(appBarConfiguration) || super.onSupportNavigateUp()
    }

}
