/*
 * Splash screen that decides where the app starts. It keeps the launch intent's data URI and
 * extras and hides the system bars. For a logged-in user it starts a session in HomeViewModel and
 * registers a CallbackDispatcher on its state; for anyone else it waits two seconds and calls
 * openNextScreen. openNextScreen starts the home or public home activity and then relays the kept
 * URI as a view intent. At start it also logs the digest of each app signing certificate.
 */
package com.solravik.me

import analytics.Analytics
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Base64
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import app.base.ViewModelFactory
import app.callbacks.CallbackDispatcher
import app.callbacks.CountUtils
import app.campaign.HomeViewModel
import com.solravik.me.home.HomeActivity
import com.solravik.me.loggedout.PublicHomeActivity
import logging.Logger
import app.prefs.UserSessionPrefs
import java.security.MessageDigest

class SplashActivity : AppCompatActivity() {
    lateinit var userPref: UserSessionPrefs
    private lateinit var homeViewModel: HomeViewModel

    companion object {
        const val initialState: Int = 0
    }

    /**
     * Read from the launch intent in onCreate; when non-null, openNextScreen opens it with
     * ACTION_VIEW once the next screen has started.
     */
    internal var dataUri: Uri? = null

    /**
     * Stays null when the intent has no extras; only HomeActivity receives them.
     */
    private var extras: Bundle? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        dataUri = intent.data
        Logger.d("dataFromIntent" + dataUri)

        this.intent.extras?.let {
            this.extras = it
        }
        supportActionBar?.hide()
        // Together these flags lay the content out full screen and hide both the status and
        // navigation bars; with sticky immersive mode, a swipe shows the bars only briefly.
        findViewById<ConstraintLayout>(R.id.fullscreen_content).setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)

        userPref = UserSessionPrefs.getInstance(this)
        // Only a true result takes the view-model path; any other result falls through to the
        // two-second delayed launch.
        if (userPref.isUserLoggedIn2() == true) {
            homeViewModel = ViewModelProvider(this, ViewModelFactory()).get(HomeViewModel::class.java)
            homeViewModel.initUserSession(CountUtils.unwrapCount(userPref), userPref.accessToken!!)
            // detach a previous registration of the same observer before observing
            val observer = CallbackDispatcher(this)
            homeViewModel.state.removeObserver(observer)
            homeViewModel.state.observe(this, observer)
        } else {
            // Handler() binds to the looper of the calling main thread, so openNextScreen runs on
            // the UI thread after 2000 ms.
            Handler().postDelayed({
                openNextScreen()
            }, 2000)
        }

        printHashKey(applicationContext)
    }


    private fun printHashKey(pContext: Context) {
        try {
            val info = pContext.packageManager.getPackageInfo(pContext.packageName,
                    PackageManager.GET_SIGNATURES)
            // One digest is logged for each signing certificate returned.
            for (signature in info.signatures) {
                // "SHA" selects SHA-1, and flag 0 is Base64.DEFAULT, which ends the encoded text
                // with a newline.
                val md = MessageDigest.getInstance("SHA")
                md.update(signature.toByteArray())
                val hashKey = String(Base64.encode(md.digest(), 0))
                Log.i("TAG", "printHashKey() Hash Key: $hashKey")
            }
        } catch (e: Exception) {
            Log.e("TAG", "printHashKey()", e)
        }
    }

    /* Opens the home screen for a logged-in user, otherwise the public home screen */
    fun openNextScreen() {
        val userPref = UserSessionPrefs.getInstance(this)
        var intent: Intent
        if (userPref.isUserLoggedIn2() == true) {
            Analytics.instance()
                    .setUserProperty("userId", "${userPref.getUserId2()}")
            Analytics.instance()
                    .setUserProperty("userName", "${userPref.getUserName2()}")
            intent = Intent(this, HomeActivity::class.java)
            // Extras from the splash intent are forwarded only to the logged-in home screen.
            this.extras?.let { it1 -> intent.putExtras(it1) }
        } else {
            intent = Intent(this, PublicHomeActivity::class.java)
        }
        startActivity(intent)
        // Posting the view intent 100 ms later on a view lets the home screen start first, so the
        // link opens above it.
        if (dataUri != null) {
            findViewById<ImageView>(R.id.ivCenter).postDelayed({
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, dataUri))
                    finish()
                } catch (e: java.lang.Exception) {
                    // ignore links that no activity can open
                }
            }, 100)
        } else {
            finish()
        }
    }
}
