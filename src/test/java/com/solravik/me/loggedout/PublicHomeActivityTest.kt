/*
 * Runs the logged-out home activity under Robolectric against a BackendServer started fresh for
 * each test, whose URL goes into a system property before the activity is built. Content arrives
 * asynchronously, so each test waits by idling the main looper in a loop until the expected text
 * appears in the window's view tree, giving up after ten seconds. The tests cover the feed, the
 * leaderboard tab with the privacy-policy link, and the login sheet.
 */
package com.solravik.me.loggedout

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import backend.BackendServer
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.solravik.me.R
import com.solravik.me.data.remote.BackendUrl
import com.solravik.me.login.LoginActivity
import com.solravik.me.player.ActivityView
import org.robolectric.shadows.ShadowToast
import xyz.doikki.videoplayer.player.VideoView
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The logged-out home's feed, leaderboard tab, drawer links and login sheet. */
@RunWith(RobolectricTestRunner::class)
class PublicHomeActivityTest {
    private lateinit var backend: BackendServer
    private lateinit var activity: PublicHomeActivity

    @Before
    fun setUp() {
        // Seeded with the default data; its output goes to a buffer that nothing reads.
        backend = BackendServer(BackendServer.defaultSeed(), PrintStream(ByteArrayOutputStream()))
        // Set before buildActivity, so anything the activity reads during setup already points at
        // this test's server.
        System.setProperty(BackendUrl.PROPERTY, backend.start())
        activity = Robolectric.buildActivity(PublicHomeActivity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        backend.stop()
        System.clearProperty(BackendUrl.PROPERTY)
    }

    /**
     * Depth-first: a TextView (buttons and edit fields included) gives its text, a group gives the
     * texts of all its children, and any other view gives nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun awaitText(text: String) {
        val deadline = System.currentTimeMillis() + 10_000
        // Idling runs callbacks posted to the main thread; the short sleep gives the backend's
        // thread time to answer before the next check.
        while (text !in texts(activity.window.decorView) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Checked once more after the loop, so a timeout fails with the missing text in the
        // message.
        assertTrue("'$text' not shown", text in texts(activity.window.decorView))
    }

    @Test
    fun feedShowsTheBackendsPublicPosts() {
        awaitText("Street food trail, sponsored by the spice brand")
        // A player that buffers has not failed: nothing is said of it.
        ShadowToast.reset()
        activity.findViewById<ActivityView>(R.id.activityView).onPlayStateChanged(VideoView.STATE_BUFFERING)
        assertEquals(0, ShadowToast.shownToastCount())
    }

    @Test
    fun leaderboardTabListsCreatorsAndDrawerOpensPolicyLink() {
        activity.findViewById<View>(R.id.leaderFragment).performClick()
        awaitText("Earning 179")

        // Calls the selection handler directly with the menu item, without opening the drawer.
        activity.onNavigationItemSelected(activity.viewBinding.navView.menu.findItem(R.id.nav_privacy_policy))
        val link = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals("https://www.vodhost.example/privacy-policy/", link.dataString)
    }

    @Test
    fun loginControlOpensSheetWhoseLoginChoiceOpensLoginActivity() {
        activity.findViewById<View>(R.id.campaignFragment).performClick()
        // Lets the fragment transaction run, so the sheet can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("LoginBottomSheetDialog") as BottomSheetDialogFragment
        sheet.dialog!!.findViewById<View>(R.id.btnLogin).performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
