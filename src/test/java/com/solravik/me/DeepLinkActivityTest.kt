/*
 * Drives ShareUrlActivity, DeepLinkActivity and BigPlayerActivity directly under Robolectric,
 * checking that a post's fields survive the round trip from shared text back to the player. The
 * first test waits for the chooser the share screen starts. The second feeds a view intent to the
 * deep-link screen, then builds the player from the exact intent it started. The third builds the
 * player under a landscape qualifier and drives its orientation listener by hand. No backend is
 * started here.
 */
package com.solravik.me

import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.solravik.me.home.data.ActivityItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A post's share offers its link, and a shared link opens the big player with that post. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkActivityTest {
    @Test
    fun sharingAPostOffersALinkThatLeadsBackToIt() {
        val post = ActivityItem().apply { workId = "3"; name = "Asha Verma"; videoUrl = "https://media.example/work/asha-travel-1.mp4" }
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), com.solravik.me.home.ShareUrlActivity::class.java).putExtra("activityItem", post)
        val share = Robolectric.buildActivity(com.solravik.me.home.ShareUrlActivity::class.java, intent).setup().get()

        // The short link is built off the main thread.
        var chooser: Intent? = null
        // Polls for up to ten seconds. Sleeping before idling gives the background work time to
        // post back before queued looper tasks run. If the deadline passes, chooser stays null and
        // the `!!` below fails.
        val deadline = System.currentTimeMillis() + 10_000
        while (chooser == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            chooser = shadowOf(share).nextStartedActivity
        }
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // The link sits after the shared text's first line break. Its "link" query parameter is
        // itself a URL, and that inner URL's workId must be the post's "3".
        assertEquals("3", Uri.parse(Uri.parse(text.substringAfter("\n").trim()).getQueryParameter("link")).getQueryParameter("workId"))
    }

    @Test
    fun aSharedLinkOpensTheBigPlayerWithThePost() {
        // The query carries the post's fields: %20 decodes to the space in "Ravi Kumar", and the
        // nested videoUrl's value runs from "videoUrl=" to the next "&".
        val link = Uri.parse("https://sample.example/video?workId=2&videoUrl=https://media.example/work/ravi-food-1.mp4&name=Ravi%20Kumar&totalLikes=210")
        val deepLink = Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup().get()
        // Runs tasks the deep-link screen posted during setup, so a start it made from them is
        // recorded too.
        shadowOf(Looper.getMainLooper()).idle()

        val next = shadowOf(deepLink).nextStartedActivity
        assertEquals("com.solravik.me.home.BigPlayerActivity", next.component?.className)
        val post = next.getParcelableExtra<ActivityItem>("activityItem")!!
        assertEquals("Ravi Kumar", post.name)
        assertEquals("https://media.example/work/ravi-food-1.mp4", post.videoUrl)
        // Building the player from the started intent checks that the parcelled post reaches its
        // name view.
        val player = Robolectric.buildActivity(com.solravik.me.home.BigPlayerActivity::class.java, next).setup().get()
        assertEquals("Ravi Kumar", player.findViewById<android.widget.TextView>(R.id.tvName).text.toString())
    }

    @Test
    @Config(qualifiers = "land")
    fun theBigPlayerShowsGroupedCountsAsTheyCameAndTurnsBackUprightFromLandscape() {
        // The counts are given already grouped, and the assertion below expects them shown exactly
        // as stored.
        val post = ActivityItem().apply { workId = "2"; name = "Ravi Kumar"; videoUrl = "https://media.example/work/ravi-food-1.mp4"; totalLikes = "1,234"; totalComments = "1,020" }
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), com.solravik.me.home.BigPlayerActivity::class.java).putExtra("activityItem", post)
        val player = Robolectric.buildActivity(com.solravik.me.home.BigPlayerActivity::class.java, intent).setup().get()
        assertEquals(listOf("1,234", "1,020"), listOf(R.id.tvLike, R.id.tvComment).map { player.findViewById<android.widget.TextView>(it).text.toString() })

        // With auto-rotate on, a device held upright (5 degrees) turns the player back to portrait.
        android.provider.Settings.System.putInt(player.contentResolver, android.provider.Settings.System.ACCELEROMETER_ROTATION, 1)
        // The listener is a private field reached by reflection; renaming that field breaks this
        // test with NoSuchFieldException.
        val sensor = player.javaClass.getDeclaredField("orientationListener").apply { isAccessible = true }.get(player) as android.view.OrientationEventListener
        // Five degrees counts as upright, so the player, started in landscape, asks for sensor
        // portrait.
        sensor.onOrientationChanged(5)
        assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, player.requestedOrientation)
    }
}
