/*
 * Shows a video full screen in VideoDetailFragment, optionally with a header built from an
 * ActivityItem extra. onCreate first makes this instance's CookieManager the JVM-wide default. It
 * takes the URL from the "videoUrl" extra, or from the item when one is present, fills the header
 * views, and adds the player fragment. Orientation is driven from three places. toggleFullscreen,
 * the FullscreenListener callback, requests the opposite sensor orientation and records it in
 * lockedOrientation. The OrientationEventListener follows the device only while auto-rotate is on,
 * and it holds off until the device matches the locked orientation. onBackPressed returns from
 * landscape to portrait before it finishes. System-bar flags follow the orientation, and the
 * status bar colour is swapped in onStart and onStop.
 */
package com.solravik.me.home

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.hardware.SensorManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Html
import android.view.OrientationEventListener
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.github.mikephil.charting.formatter.LargeValueFormatter
import com.solravik.me.R
import com.solravik.me.home.data.ActivityItem
import app.base.ClickDispatcher
import app.campaign.FullscreenListener
import app.campaign.VideoDetailFragment
import app.databinding.VideoPostBinding
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy

class BigPlayerActivity: AppCompatActivity(),FullscreenListener {

    private lateinit var binding: VideoPostBinding
    /**
     * Read-only view of binding; reading it before onCreate sets binding throws
     * UninitializedPropertyAccessException.
     */
    val viewBinding: VideoPostBinding get() = binding
    var isActive: Boolean = true
    private var videoUrl: String? = null
    /**
     * ACCEPT_ORIGINAL_SERVER accepts only cookies whose domain matches the server that sent them.
     */
    private var cookieManager = CookieManager().apply {
        setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER)
    }
    /**
     * IMMERSIVE_STICKY lets a swipe reveal the bars for a moment before they hide again; the
     * LAYOUT flags keep the content laid out behind them.
     */
    private fun hideSystemUI() {
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_FULLSCREEN)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        when (resources.configuration.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                hideSystemUI()
            }
            Configuration.ORIENTATION_PORTRAIT -> {
                // Setting only LAYOUT_STABLE clears the hide and fullscreen flags, so the bars
                // show again in portrait.
                window.decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
            }
        }
    }
    /**
     * Null until onCreate builds it, so the onPause and onResume calls use safe calls.
     */
    private var orientationListener: OrientationEventListener? = null
    // Orientation chosen by the fullscreen toggle; unspecified once the sensor takes over again
    private var lockedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // CookieManager does not override equals, so this compares identity; each activity
        // instance builds its own manager, so a new instance replaces the process-wide default.
        if (CookieHandler.getDefault() != cookieManager) {
            CookieHandler.setDefault(cookieManager)
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_big_player)
        videoUrl = intent.extras?.getString("videoUrl")

        // When an item is present, its videoUrl replaces the one read from the extras.
        val activityItem = intent.getParcelableExtra<ActivityItem>("activityItem")
        if (activityItem != null){
            val countFormatter = LargeValueFormatter()
            videoUrl = activityItem.videoUrl

            binding.topMenu.visibility = View.VISIBLE
            binding.ivInfo.visibility = View.VISIBLE
            // INVISIBLE keeps the view's space in the layout, whereas GONE would not.
            binding.rlReveal.visibility = View.INVISIBLE

            var linkString = StringBuilder()

            // Each link becomes an anchor followed by a line break; a null list leaves the text
            // empty.
            activityItem.bitlyUrl?.forEach {
                linkString.append("<a href='${it}'>${it}</a>")
                linkString.append("<br />")
            }
            binding.tvLinks.text = Html.fromHtml(linkString.toString())

            // Null, blank and the literal text "null" all count as no picture and get the
            // placeholder.
            if (activityItem.profilePic != null && !activityItem.profilePic!!.isBlank() && activityItem.profilePic != "null") {
                val context = applicationContext
                // 40 dp converted to pixels: at a density of 2.75 this is 110 px, used for both
                // width and height.
                val sizePx = (40 * context.resources.displayMetrics.density).toInt()
                Glide.with(context)
                    .load(activityItem.profilePic)
                    .apply(
                        RequestOptions()
                            .placeholder(R.drawable.ic_profile_background)
                            .centerCrop()
                    )
                    .override(sizePx, sizePx)
                    .into(binding.icProfilePhoto)
            } else {
                binding.icProfilePhoto.setImageResource(R.drawable.ic_profile_background)
            }

            with(binding.tvDesc){
                if (activityItem.videoDescription != null && !activityItem.videoDescription!!.isBlank() && activityItem.videoDescription != "null") {
                    text = activityItem.videoDescription
                    visibility = View.VISIBLE
                } else {
                    visibility = View.INVISIBLE
                }
            }

            binding.tvName.text = activityItem.name

            with(binding.tvLike){
                if (activityItem.totalLikes != null && !activityItem.totalLikes!!.isBlank() && activityItem.totalLikes != "null") {
                    // toFloat() throws NumberFormatException for text that is not numeric.
                    // Such text is shown as it came.
                    try {
                        // LargeValueFormatter shortens large numbers with a magnitude suffix
                        // before they are shown.
                        var dec_ = countFormatter.getFormattedValue(activityItem.totalLikes!!.toFloat())
                        text = dec_
                    } catch (e: NumberFormatException) {
                        text = activityItem.totalLikes
                    }
                    visibility = View.VISIBLE
                } else {
                    visibility = View.INVISIBLE
                }
            }

            with(binding.tvComment){
                if (activityItem.totalComments != null && !activityItem.totalComments!!.isBlank() && activityItem.totalComments != "null") {
                    try {
                        var dec_ = countFormatter.getFormattedValue(activityItem.totalComments!!.toFloat())
                        text = dec_
                    } catch (e: NumberFormatException) {
                        text = activityItem.totalComments
                    }
                    visibility = View.VISIBLE
                } else {
                    visibility = View.INVISIBLE
                }
            }
        }

        // The URL can still be null here if neither the extra nor the item supplied one.
        val playerFragment = VideoDetailFragment()
        val videoUrlBundle = Bundle().apply {
            putSerializable("videoUrl", videoUrl)
        }
        playerFragment.arguments = videoUrlBundle

        // commit() throws IllegalStateException once the activity state has been saved; the
        // exception is swallowed, and the screen then has no player.
        try {
            supportFragmentManager.beginTransaction().apply {
                add(R.id.videoContainer, playerFragment)
            }.commit()
        } catch (e: IllegalStateException) {
        }

        // Angles are in degrees, from 0 to 359, or -1 when the device lies flat. Only narrow bands
        // around 90/270 (landscape) and around 0/180 (portrait) act, and every other angle falls
        // through to return. For example, after toggling to landscape while held upright, the
        // portrait bands return early, and turning the device to 92 requests landscape and clears
        // the lock.
        orientationListener = object : OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {
            override fun onOrientationChanged(orientation: Int) {
                val contentResolver = contentResolver
                // With auto-rotate off, the listener does nothing, and only toggleFullscreen and
                // back change the orientation.
                val isAutoRotateOn = Settings.System.getInt(contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0) == 1

                if (isAutoRotateOn) {
                    if (orientation in 86..94 || orientation in 266..274) {
                        if (lockedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                            return
                        }
                        if (resources.configuration.orientation != Configuration.ORIENTATION_UNDEFINED) {
                            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                        }
                    } else if (orientation in 351..360 || orientation in 0..9 || orientation in 171..189) {
                        if (lockedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                            return
                        }
                        if (resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT) {
                            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                        }
                    } else {
                        return
                    }
                    lockedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                }
            }
        }

        binding.ivInfo.setOnClickListener(ClickDispatcher(this))
    }

    /**
     * The choice follows the current configuration: in landscape this requests portrait and locks
     * it; otherwise it requests landscape and locks that. The lock stops the sensor listener from
     * undoing the toggle straight away.
     */
    override fun toggleFullscreen() {
        lockedOrientation = if (Configuration.ORIENTATION_LANDSCAPE == resources.configuration.orientation) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
    }

    /**
     * In landscape, back only turns the screen to portrait; a second back press in portrait closes
     * the activity.
     */
    override fun onBackPressed() {
        if (Configuration.ORIENTATION_LANDSCAPE == resources.configuration.orientation) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        } else {
            finish()
        }
    }

    /**
     * The sensor listener runs only while the activity is resumed.
     */
    override fun onPause() {
        super.onPause()
        orientationListener?.disable()
    }

    override fun onResume() {
        super.onResume()
        orientationListener?.enable()
    }

    override fun onStart() {
        super.onStart()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // statusBarColor only takes effect when the window draws the system bar backgrounds,
            // so the flag is added first.
            window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window?.statusBarColor = ContextCompat.getColor(this, R.color.colorOffBlack)
        }
    }

    override fun onStop() {
        super.onStop()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // Restores the primary dark status bar colour when the player is no longer visible.
            window?.statusBarColor = ContextCompat.getColor(this, R.color.colorPrimaryDark)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
