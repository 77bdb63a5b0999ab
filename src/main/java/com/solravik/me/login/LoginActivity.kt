/*
 * Hosts the login navigation graph and completes the login flow. Callers that want a result use
 * launch, which sets the shared startedForResult flag and an optional register extra. onCreate
 * reads the saved session and that extra to pick the first screen. onLoginResult saves the
 * returned account in UserSessionPrefs, opens HomeActivity only when startedForResult is false,
 * and finishes with RESULT_OK; onDestroy clears the flag. onStart and onStop switch the status bar
 * colour while the screen is visible.
 */
package com.solravik.me.login

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.navigation.NavController
import app.base.OfflineAwareActivity
import com.solravik.me.R
import com.solravik.me.custom.CircleProgressBar
import com.solravik.me.home.HomeActivity
import androidx.core.content.ContextCompat as ThemeColors
import app.auth.PayoutResponse
import androidx.navigation.findNavController
import app.prefs.UserSessionPrefs

class LoginActivity : OfflineAwareActivity() {

    /**
     * Progress view found in onCreate; because the property is lateinit, reading it before then
     * throws.
     */
    lateinit var loading: CircleProgressBar

    companion object {
        // Set while the activity was started for a result; then no HomeActivity is opened after login.
        var startedForResult = false

        /**
         * The flag is set before the start, so onLoginResult in the new instance skips
         * HomeActivity; the result goes to the caller's onActivityResult under requestCode.
         */
        fun launch(context: Activity, isSignUp: Boolean, requestCode: Int) {
            startedForResult = true
            val intent = Intent(context, LoginActivity::class.java)
            if (isSignUp) {
                intent.putExtra("register", true)
            }

            context.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Every field of data is written before isUserLoggedIn becomes true. RESULT_OK then replaces
     * the RESULT_CANCELED that onCreate set.
     */
    fun onLoginResult(data: PayoutResponse.PayoutItem) {
        val prefs = UserSessionPrefs.get(this)
        prefs.accessToken = data.accessToken
        prefs.userId = data.id
        prefs.userName = data.name
        prefs.userProfilePic = data.profilePic
        prefs.userBio = data.bio
        prefs.isUserLoggedIn = true
        if (!startedForResult) {
            startActivity(Intent(this, HomeActivity::class.java))
        }

        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        loading = findViewById(R.id.loading)
        // Default result, so leaving with back before onLoginResult runs reports a cancel to a
        // launch caller.
        setResult(Activity.RESULT_CANCELED)

        val prefs = UserSessionPrefs.get(this)
        val navController: NavController
        // A stored session goes on to password setup; otherwise sign-up opens only when requested.
        if (prefs.accessToken != null && prefs.userId != null) {
            navController = findNavController(R.id.nav_host_fragment)
            navController.navigate(R.id.setPasswordFragment, null, null, null)
        } else if (intent != null && intent.hasExtra("register")) {
            navController = findNavController(R.id.nav_host_fragment)
            navController.navigate(R.id.signUpFragment, null, null, null)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // A rotation's destroy keeps it: the same caller still waits for the result.
        if (isChangingConfigurations) return
        startedForResult = false
    }

    override fun onStart() {
        super.onStart()

        // statusBarColor exists only from API 21; onStop sets colorPrimaryDark back on this
        // window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window?.statusBarColor = ThemeColors.getColor(this, R.color.offWhiteColor)
        }
    }

    override fun onStop() {
        super.onStop()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window?.statusBarColor = ThemeColors.getColor(this, R.color.colorPrimaryDark)
        }
    }
}
