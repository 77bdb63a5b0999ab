/*
 * Drives the signed-in HomeActivity end to end under Robolectric against a local BackendServer,
 * asserting on views, navigation destinations, started intents, toasts, notifications and the
 * server's log. Each test first signs in through LoginViewModel and stores the session in
 * UserSessionPrefs, then builds the activity and steps through it with a few helpers: laidOut
 * forces a RecyclerView layout to reach a row, destination runs the main looper and reads the nav
 * controller, await polls a condition while running the looper, and outside skips in-app screens
 * to reach the first external intent. The server writes its log into backendLog, and tests search
 * that text for what a request carried. setUp clears process-wide caches, starts the server and
 * clears the session in that order; tearDown stops the server and removes its address property.
 */
package com.solravik.me.home

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.auth.PayoutResponse
import app.base.ViewModelFactory
import app.login.viewmodel.LoginViewModel
import app.prefs.UserSessionPrefs
import backend.BackendServer
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.facebook.FacebookActivity
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.messaging.RemoteMessage
import com.solravik.me.fcm.MyFirebaseMessagingService
import com.solravik.me.R
import com.solravik.me.data.remote.BackendUrl
import com.solravik.me.data.remote.RetrofitFactory
import com.solravik.me.custom.MaterialSpinner
import com.solravik.me.home.service.UploadService
import java.io.File
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import com.solravik.me.loggedout.PublicHomeActivity
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The signed-in home's drawer and tabs, social connect's hand-over to Facebook's login, its feed and sharing a post's video, its campaigns, their detail and applying, adding work (an uploaded video, work URLs), my posts and their delete, performance, the profile (photo, personal and professional details, social links, bank details), earnings, alerts, a leader's profile, a push's notification, an expired session's logout, a password reset. */
@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    /**
     * The running server; setUp creates it from the default seed and restartBackendWith replaces
     * it, each time publishing the address its start() returns in the BackendUrl.PROPERTY system
     * property.
     */
    private lateinit var backend: BackendServer
    /**
     * Every server this test instance starts prints into this one buffer, so text logged before a
     * restart stays searchable; JUnit 4 makes a fresh instance per test, so each test starts with
     * an empty log.
     */
    private val backendLog = ByteArrayOutputStream()
    /**
     * A getter, so getInstance is called on every use instead of holding an instance across tests.
     */
    private val prefs get() = UserSessionPrefs.getInstance(RuntimeEnvironment.getApplication())

    /**
     * The two caches are cleared first, then the server starts, then the session is wiped so that
     * no test inherits a sign-in from an earlier one.
     */
    @Before
    fun setUp() {
        // The file provider keeps each authority's folders for the process; a test's own folders differ from the last one's.
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // So is the snackbar queue: a test's snackbar must not wait behind one an earlier test left showing.
        Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager").apply { isAccessible = true }.set(null, null)
        // The seed path comes from defaultSeed(); the PrintStream flushes on each println, so
        // lines are in the buffer as soon as the server writes them.
        backend = BackendServer(BackendServer.defaultSeed(), PrintStream(backendLog, true))
        System.setProperty(BackendUrl.PROPERTY, backend.start())
        // After this every test begins signed out; signIn, or a test setting the fields itself,
        // fills the session back in.
        prefs.clear()
    }

    @After
    fun tearDown() {
        // The property is cleared after the stop so nothing later in the process reads the address
        // of a server that is gone.
        backend.stop()
        System.clearProperty(BackendUrl.PROPERTY)
    }

    /**
     * The drawer header shows the name and the id behind a "User ID: " prefix; drawer rows 1 and 2
     * lead to earnings and settings.
     */
    @Test
    fun drawerShowsTheUserAndItsItemsAndTabsMoveBetweenScreens() {
        // The seeded account's password; signIn fails the test if the backend refuses it.
        signIn("secret12")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        assertEquals("Asha Verma", home.findViewById<TextView>(R.id.tvUserName).text.toString())
        assertEquals("User ID: 1001", home.findViewById<TextView>(R.id.tvUserId).text.toString())

        // Setting selectedItemId runs the bottom bar's item-selected handling just as a tap would,
        // so navigation follows.
        home.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.campaignFragment
        assertEquals(R.id.campaignFragment, destination(home))
        menuItem(home, 1).performClick()
        assertEquals(R.id.earningFragment, destination(home))
        menuItem(home, 2).performClick()
        assertEquals(R.id.settingsFragment, destination(home))
    }

    /**
     * Two checks: a home created and destroyed leaves the session's listener count as it found it,
     * and a connection that comes back and then drops again leaves the offline snackbar up with
     * its text.
     */
    @Test
    fun aHomeThatGoesTakesItsSessionListenerAlongAndTheOfflineMessageOutlivesAShortReconnect() {
        signIn("secret12")
        // Taken before any home exists, as the baseline the destroyed home must return to.
        val before = prefs.listeners.size
        // A full lifecycle through destroy; whatever the home adds to prefs.listeners on the way
        // up it must remove on the way down, or the count below grows by one.
        Robolectric.buildActivity(HomeActivity::class.java).setup().pause().stop().destroy()
        assertEquals(before, prefs.listeners.size)

        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // toList takes a snapshot, so iterating is not disturbed if a callback registers or
        // unregisters while it runs.
        val callbacks = shadowOf(home.getSystemService(android.net.ConnectivityManager::class.java)).networkCallbacks.toList()
        val network = org.robolectric.shadows.ShadowNetwork.newInstance(1)
        // Connectivity comes back first, and the looper runs so the home reacts before the loss
        // arrives.
        callbacks.forEach { it.onAvailable(network) }
        idle()
        callbacks.forEach { it.onLost(network) }
        // Waits for the snackbar the loss brings to be on screen before a callback is attached to
        // it.
        await { home.snackbar?.takeIf { it.isShown } }
        // Only a hide takes the message down by hand; another test's late snackbar would only push it aside.
        val dismissals = mutableListOf<Int>()
        home.snackbar!!.addCallback(object : com.google.android.material.snackbar.BaseTransientBottomBar.BaseCallback<app.network.ConnectivitySnackbar>() {
            override fun onDismissed(bar: app.network.ConnectivitySnackbar?, event: Int) { dismissals += event }
        })
        // Advances the paused main looper's clock by three seconds, running every post delayed up
        // to then, so a hide queued for a reconnect would have fired by now.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3))
        // The snackbar may be swiped or replaced, but a manual dismissal means the home took it
        // down itself after the brief reconnect.
        assertTrue(com.google.android.material.snackbar.BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_MANUAL !in dismissals)
        assertEquals(home.getString(R.string.no_internet), home.snackbar!!.view.findViewById<TextView>(R.id.snackbar_text).text.toString())
    }

    /**
     * The linked account's followers and post counts come from the seed; reach is checked only
     * once the SDK's profile is in, and again after half a second to show it does not keep
     * growing.
     */
    @Test
    fun socialConnectLogsInWithFacebookAndShowsTheLinkedInstagramAccountsInsights() {
        val home = connectWithFacebook()
        val screen = (home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager
            .primaryNavigationFragment as com.solravik.me.home.socialconnect.SocialConnectFragment).viewBinding
        // The account's name arrives after the login result, so the row is polled until it shows.
        await { screen.usernameText.text.toString().takeIf { it == "Asha Verma" } }
        assertEquals(listOf("12500", "2"), listOf(screen.followersText.text.toString(), screen.postsText.text.toString()))
        // The account's reach is summed from its insights once, after the SDK's profile has come too.
        await { com.facebook.Profile.getCurrentProfile() }
        // Both reach fields start at "0"; both leaving it means the insights have arrived.
        await { listOf(screen.reachText, screen.postReachText).takeIf { views -> views.none { it.text.toString() == "0" } } }
        // Polls on for half a second of wall clock, idling the looper each time, so a second
        // summing of the insights would land before the check; the check then proves the total
        // stays at 2,480.
        val settled = System.currentTimeMillis() + 500
        await { settled.takeIf { System.currentTimeMillis() > it } }
        assertEquals("2,480", screen.reachText.text.toString())

        // Logging out of Facebook brings back its login, and the account's views go.
        home.findViewById<View>(R.id.logoutButton).performClick()
        // After the logout the login button returns and the account's name row is no longer shown.
        await { screen.loginButton.takeIf { it.isShown } }
        assertTrue(!screen.usernameText.isShown)
    }

    /**
     * The seed's first page loses its Instagram account, so the connect ends with a toast and the
     * login button back.
     */
    @Test
    fun aFacebookPageWithNoInstagramAccountLogsOutWithItsMessage() {
        // The path is users[0].facebook.pages[0]; the change mutates the parsed seed before it is
        // written out.
        restartBackendWith { seed -> seed.getAsJsonArray("users")[0].asJsonObject.getAsJsonObject("facebook").getAsJsonArray("pages")[0].asJsonObject.remove("instagram_business_account") }
        val home = connectWithFacebook()

        await { home.findViewById<View>(R.id.loginButton).takeIf { it.isShown } }
        assertEquals("You didn't selected instagram business account or you don't have instagram business account ", ShadowToast.getTextOfLatestToast())
    }

    /**
     * The seed's follower count becomes the text "12,500" instead of a number, and the screen must
     * show it unchanged.
     */
    @Test
    fun anAccountsGroupedFollowerCountIsShownAsItCame() {
        restartBackendWith { seed ->
            seed.getAsJsonArray("users")[0].asJsonObject.getAsJsonObject("facebook").getAsJsonArray("pages")[0].asJsonObject
                .getAsJsonObject("instagram_business_account").addProperty("followers_count", "12,500")
        }
        // The same connect flow as the other social tests, now against the altered seed.
        val home = connectWithFacebook()
        val screen = (home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager
            .primaryNavigationFragment as com.solravik.me.home.socialconnect.SocialConnectFragment).viewBinding
        await { screen.usernameText.text.toString().takeIf { it == "Asha Verma" } }
        // The text is shown exactly as the backend sent it, grouping comma and all.
        assertEquals("12,500", screen.followersText.text.toString())
        // The insights come after the SDK's profile too.
        await { com.facebook.Profile.getCurrentProfile() }
        // Reach still totals as in the unchanged seed once the SDK's profile is in.
        await { screen.reachText.text.toString().takeIf { it == "2,480" } }
    }

    /** The home signed in as Asha, on social connect, once Facebook's login page has been accepted. */
    private fun connectWithFacebook(): HomeActivity {
        // A device creates the manifest's providers before the app runs; the Facebook SDK starts in its own.
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        // Called before any login starts, so the SDK is set up before the button is tapped.
        run.FacebookLogin.pointGraphAtBackend()
        // The login checks the app's install-time permission to reach the network, which a device grants.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET)
        // The drawer's row 0 is social connect; the destination check makes sure the login button
        // found next belongs to that screen.
        signIn("secret12")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        menuItem(home, 0).performClick()
        assertEquals(R.id.socialConnectFragment, destination(home))
        home.findViewById<View>(R.id.loginButton).performClick()
        // The login button's tap is recorded as a started activity, which must be the SDK's
        // FacebookActivity.
        val login = shadowOf(home).nextStartedActivity
        assertEquals(FacebookActivity::class.java.name, login.component?.className)

        // Facebook's login page, for Asha's Facebook account, who accepts.
        val facebook = Robolectric.buildActivity(FacebookActivity::class.java, login).also { shadowOf(it.get()).setCallingActivity(home.componentName) }.setup().get()
        // Polls until run.FacebookLogin.page finds its page in the latest dialog's window, then
        // accepts it with the running server.
        run.FacebookLogin.accept(await { run.FacebookLogin.page(ShadowDialog.getLatestDialog()?.window?.decorView) }, backend)
        // Hands FacebookActivity's result code and data back to the home as the answer to the
        // intent it started, as the system would when the login screen finishes.
        shadowOf(home).receiveResult(login, shadowOf(facebook).resultCode, shadowOf(facebook).resultIntent)
        return home
    }

    /**
     * The first row is the newest campaign, showing its name, a "Posted on : " date and an "Apply
     * Now" action.
     */
    @Test
    fun campaignsTabListsTheBackendsCampaignsNewestFirst() {
        signIn("secret12")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val list = campaigns(home)
        val first = laidOut(list, 0)
        assertEquals("Street food stories", first.findViewById<TextView>(R.id.tvCampaignName).text.toString())
        assertEquals("Posted on : 2026-12-05", first.findViewById<TextView>(R.id.tvCampaignDate).text.toString())
        assertEquals("Apply Now", first.findViewById<TextView>(R.id.actionButton).text.toString())
    }

    /**
     * The first campaign's hasApprove is set to the four-letter text "null" straight in the
     * adapter's list; its detail must still offer "Apply Now".
     */
    @Test
    fun aCampaignWhoseStatusCameAsTheTextNullOpensAsOneWithNone() {
        signIn("secret12")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val list = campaigns(home)
        (list.adapter as campaign.ui.CampaignListAdapter).currentList[0].hasApprove = "null"
        // The row is laid out after the change, so the click carries the altered item into the
        // detail.
        laidOut(list, 0).performClick()

        assertEquals(R.id.campaignDetailFragment, destination(home))
        assertEquals("Apply Now", home.findViewById<TextView>(R.id.btnApply).text.toString())
    }

    /**
     * Every campaign loses its description; row 1, the second campaign, is opened and its detail
     * must still fill its name, date and apply button.
     */
    @Test
    fun tappingACampaignOpensItsDetail() {
        // The campaign opened has no description.
        restartBackendWith { seed -> seed.getAsJsonArray("campaigns").forEach { it.asJsonObject.remove("description") } }
        signIn("secret12")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        laidOut(campaigns(home), 1).performClick()

        assertEquals(R.id.campaignDetailFragment, destination(home))
        assertEquals("Rain-jacket monsoon challenge", home.findViewById<TextView>(R.id.tvCampaignName).text.toString())
        assertEquals("Posted on : 2026-11-28", home.findViewById<TextView>(R.id.tvCampaignDate).text.toString())
        assertEquals("Apply Now", home.findViewById<TextView>(R.id.btnApply).text.toString())
    }

    /** The backend stand-in again, from the seed as changed. */
    private fun restartBackendWith(change: (com.google.gson.JsonObject) -> Unit) {
        // The old server is stopped before the new one starts, and the new one's address replaces
        // the property.
        backend.stop()
        // The default seed is parsed fresh each time, so only this call's change differs from it.
        val seed = com.google.gson.JsonParser.parseString(BackendServer.defaultSeed().toFile().readText()).asJsonObject.also(change)
        // The seed's clip is read from beside it.
        val folder = java.nio.file.Files.createTempDirectory("seed").toFile()
        BackendServer.defaultSeed().resolveSibling("seed-clip.mp4").toFile().copyTo(File(folder, "seed-clip.mp4"))
        // The new server prints into the same buffer, so earlier log lines stay searchable.
        backend = BackendServer(File(folder, "seed.json").apply { writeText(seed.toString()) }.toPath(), PrintStream(backendLog, true))
        System.setProperty(BackendUrl.PROPERTY, backend.start())
    }

    /**
     * Row 0 takes text, row 1 a radio choice, row 2 a tap on its second child, row 3 a spinner;
     * the answers submitted bring the campaigns list back with the second campaign marked
     * "Applied".
     */
    @Test
    fun applyingWithTheQuestionnaireAnsweredMarksTheCampaignApplied() {
        val form = openApplyForm()
        // This text answer is what the log later shows as formdata[text][1].
        laidOut(form, 0).findViewById<EditText>(R.id.etValue).setText("@asha.verma")
        (laidOut(form, 1).findViewById<android.widget.RadioGroup>(R.id.rgOptions).getChildAt(0)).performClick()
        ((laidOut(form, 2) as android.view.ViewGroup).getChildAt(1)).performClick()
        // The spinner takes its choices on the next frame, and picks the first at its next layout.
        idle()
        // Laying out row 3 gives the spinner the layout pass at which it picks its first choice;
        // the idles before and after run the frames it needs.
        laidOut(form, 3)
        idle()
        home.findViewById<View>(R.id.btnSubmit).performClick()

        // After a successful submit the app returns to the campaigns list.
        await { home.takeIf { destination(it) == R.id.campaignFragment } }
        // The list is rebuilt, so it is looked up again and row 1, the campaign applied to, is
        // read once both campaigns are in.
        val card = laidOut(await { home.findViewById<RecyclerView>(R.id.rvCampaign)?.takeIf { it.adapter?.itemCount == 2 } }, 1)
        assertEquals("Applied", card.findViewById<TextView>(R.id.actionButton).text.toString())
        // The log must carry the text answer under its form key.
        assertTrue(backendLog.toString().contains("formdata[text][1]=@asha.verma"))
    }

    /**
     * With nothing filled in, submit shows a toast, the form stays, and nothing reaches the
     * server.
     */
    @Test
    fun aRequiredQuestionLeftEmptyIsRefusedBeforeSending() {
        openApplyForm()
        home.findViewById<View>(R.id.btnSubmit).performClick()

        assertEquals("Field Can not be empty.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.formCampaignFragment, destination(home))
        // The log must not contain "applied", so no application was sent.
        assertTrue(!backendLog.toString().contains("applied"))
    }

    /**
     * Set by openApplyForm and read by the two apply tests that follow it.
     */
    private lateinit var home: HomeActivity

    /** Campaigns, the rain-jacket campaign's detail, its criteria filled in, then its questionnaire. */
    private fun openApplyForm(): RecyclerView {
        // Signs in and builds a fresh home each call, then opens row 1, the second campaign.
        signIn("secret12")
        home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        laidOut(campaigns(home), 1).performClick()
        idle()
        home.findViewById<View>(R.id.btnApply).performClick()
        // The criteria screen arrives after navigation, so its URL field is awaited before it is
        // filled.
        await { home.findViewById<EditText>(R.id.urlInput) }.setText("https://instagram.com/asha.verma")
        home.findViewById<EditText>(R.id.etPlatformFollowers).setText("12000")
        // Next with the URL and follower count filled leads to the questionnaire.
        home.findViewById<View>(R.id.btnNext).performClick()
        idle()
        // Returned once the questionnaire has all four questions; the apply tests index rows 0 to
        // 3 of it.
        return await { home.findViewById<RecyclerView>(R.id.rvForm)?.takeIf { it.adapter?.itemCount == 4 } }
    }

    /**
     * Two payouts, newest first, with the month, status and amount on each row, and a bar chart
     * whose left axis starts at zero.
     */
    @Test
    fun earningsListThePayoutsOfTheUsersPostsNewestFirst() {
        signIn("secret12")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        menuItem(home, 1).performClick()

        val payouts = await { home.findViewById<RecyclerView>(R.id.rvEarning)?.takeIf { it.adapter?.itemCount == 2 } }
        val newest = laidOut(payouts, 0)
        assertEquals("December 2026", newest.findViewById<TextView>(R.id.tvEarningDate).text.toString())
        assertEquals("Paid", newest.findViewById<TextView>(R.id.tvEarningStatus).text.toString())
        assertEquals("\u20B9 128", laidOut(payouts, 1).findViewById<TextView>(R.id.tvEarningAmount).text.toString())
        // The bars stand on zero, so the smallest payout's bar has its height too.
        val chart = allViews(home.window.decorView).filterIsInstance<com.github.mikephil.charting.charts.BarChart>().single()
        // With the minimum at zero, the smallest payout's bar keeps a height instead of sitting on
        // the axis floor.
        assertEquals(0f, chart.axisLeft.axisMinimum)
    }

    /**
     * The alerts tab lists two notifications; tapping the payout one goes to earnings.
     */
    @Test
    fun alertsListTheUsersNotificationsAndATapGoesWhereItsTypeSays() {
        signIn("secret12")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.alertFragment

        // The alerts list is awaited until both notifications are in.
        val notifications = await { home.findViewById<RecyclerView>(R.id.list)?.takeIf { it.adapter?.itemCount == 2 } }
        val payout = laidOut(notifications, 0)
        assertEquals("Payout sent", payout.findViewById<TextView>(R.id.tvTitle).text.toString())
        payout.performClick()
        assertEquals(R.id.earningFragment, destination(home))
    }

    /**
     * Opens the leaders tab, taps a named creator and expects their profile with the one campaign
     * they joined and a grouped follower count.
     */
    @Test
    fun aLeaderTappedOpensTheCreatorsProfileWithTheCampaignsTheyJoined() {
        signIn("secret12")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.leaderFragment
        // Elvis binds tighter than the comparison, so a list with no adapter yet counts as zero
        // and keeps the wait going.
        val leaders = await { home.findViewById<RecyclerView>(R.id.rvLeader)?.takeIf { it.adapter?.itemCount ?: 0 > 1 } }
        // Laying out row 0 lays out the list, so its rows exist for the text search below.
        laidOut(leaders, 0)
        // withText returns the first text view in depth-first order whose text matches exactly.
        var row: View = withText(leaders, "Ravi Kumar")!!
        // The name is inside its row, so parents are climbed until one takes clicks, and that one
        // is clicked.
        while (!row.isClickable) row = row.parent as View
        row.performClick()

        assertEquals(R.id.nativeProfileFragment, destination(home))
        val profile = await { home.findViewById<RecyclerView>(R.id.rvMyCampaign)?.takeIf { it.adapter?.itemCount == 1 } }
        assertEquals("Street food stories", laidOut(profile, 0).findViewById<TextView>(R.id.tvCampaignName).text.toString())
        // Searches the whole nav host; a missing "8,300" gives null, which fails the equality.
        assertEquals("8,300", withText(home.findViewById(R.id.nav_host_fragment), "8,300")?.let { (it as TextView).text.toString() })
    }

    /**
     * Pre-order: the view itself first, then each child's subtree in child order.
     */
    private fun allViews(view: View): List<View> =
        listOf(view) + ((view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).flatMap { allViews(group.getChildAt(it)) } } ?: emptyList())

    /**
     * Depth-first, stopping at the first match; null when nothing in the subtree matches.
     */
    private fun withText(view: View, text: String): View? {
        if (view is TextView && view.text.toString() == text) return view
        if (view is android.view.ViewGroup) for (i in 0 until view.childCount) withText(view.getChildAt(i), text)?.let { return it }
        return null
    }

    /**
     * The feed needs at least three posts before its first row, the newest, is read.
     */
    @Test
    fun theSignedInFeedListsThePostsWithTheirCreators() {
        signIn("secret12")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

        val feed = await { home.findViewById<RecyclerView>(R.id.recycler_view)?.takeIf { it.adapter?.itemCount ?: 0 >= 3 } }
        val newest = laidOut(feed, 0)
        assertEquals("Asha Verma", newest.findViewById<TextView>(R.id.tvName).text.toString())
        assertEquals("Weekend in the hills with the new backpack", newest.findViewById<TextView>(R.id.tvDesc).text.toString())
    }

    /**
     * A video is put into S3 and posted for the campaign; sharing that post from the feed must
     * offer a file with exactly the uploaded bytes.
     */
    @Test
    fun sharingAnUploadedPostDownloadsItsVideoAndSharesTheFile() {
        signIn("secret12")
        // An upload has landed in S3 and been posted for its campaign.
        val key = "501-1001-1"
        (java.net.URL(System.getProperty(BackendUrl.PROPERTY) + "/s3/media-vod/input/$key").openConnection() as java.net.HttpURLConnection).run {
            // An HTTP PUT with the body written through outputStream; reading responseCode sends
            // the request and waits for the answer.
            requestMethod = "PUT"
            doOutput = true
            outputStream.use { it.write(ByteArray(1234)) }
            assertEquals(200, responseCode)
        }
        // The same headers the app sends, made from the session signIn stored.
        val headers = hashMapOf("user-id" to "1001", "authorization" to prefs.accessToken.toString())
        // execute() runs the call synchronously on the test thread, so the post exists before the
        // home is built.
        RetrofitFactory.createApiService().postMyWorkCall(headers, hashMapOf("task_id" to "501", "type" to "video",
            "url" to "https://cdn.example/RESOURCES/media-vod//HLS/$key/$key.m3u8", "description" to "My rain dance")).execute()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

        val feed = await { home.findViewById<RecyclerView>(R.id.recycler_view)?.takeIf { it.adapter?.itemCount ?: 0 >= 1 } }
        laidOut(feed, 0).findViewById<View>(R.id.tvShare).performClick()
        // The share tap may take time for the download, so the started activities are polled until
        // a chooser appears.
        val chooser = await { shadowOf(home).nextStartedActivity?.takeIf { it.action == Intent.ACTION_CHOOSER } }
        // The chooser wraps the share intent in EXTRA_INTENT, and that intent carries the file in
        // EXTRA_STREAM.
        val file = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // Reading the shared file through the content resolver must give the 1234 bytes put above.
        assertEquals(1234, home.contentResolver.openInputStream(file)!!.use { it.readBytes().size })
    }

    /**
     * A post whose description has "#" and "&" is shared as a link; the deep link inside must
     * carry the distribution link the server logged and the description unharmed.
     */
    @Test
    fun aSignedInUsersShareLinkCarriesThePostsDistributionLink() {
        signIn("secret12")
        // The newest post's description has a hashtag and an ampersand.
        val headers = hashMapOf("user-id" to "1001", "authorization" to prefs.accessToken.toString())
        RetrofitFactory.createApiService().postMyWorkCall(headers, hashMapOf("task_id" to "501", "type" to "video",
            "url" to "https://cdn.example/RESOURCES/media-vod//HLS/501-1001-2/501-1001-2.m3u8", "description" to "Rain dance #monsoon & friends")).execute()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val feed = await { home.findViewById<RecyclerView>(R.id.recycler_view)?.takeIf { it.adapter?.itemCount ?: 0 >= 1 } }
        laidOut(feed, 0).findViewById<View>(R.id.ivShareUrl).performClick()
        // The tap starts ShareUrlActivity; building it from that same intent runs the sharing
        // screen.
        val share = Robolectric.buildActivity(com.solravik.me.home.ShareUrlActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()

        val chooser = await { shadowOf(share).nextStartedActivity?.takeIf { it.action == Intent.ACTION_CHOOSER } }
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // The link is on the text's second line; its "link" query parameter is itself a URL, so it
        // is parsed a second time, and getQueryParameter decodes each level.
        val deepLink = Uri.parse(Uri.parse(text.substringAfter("\n").trim()).getQueryParameter("link"))
        // Takes the non-space word the server logged after "shared as" for this post.
        val distribution = Regex("""post 4 of creator 1001 is shared as (\S+)""").find(backendLog.toString())!!.groupValues[1]
        assertEquals(distribution, deepLink.getQueryParameter("bitlyUrl"))
        // Comes back intact only if "#" and "&" were encoded when the link was built; unencoded,
        // "#" would start a fragment and "&" a new parameter.
        assertEquals("Rain dance #monsoon & friends", deepLink.getQueryParameter("videoDescription"))
    }

    /**
     * A push of type "3" raises the alert badge on the open home, and its notification opens
     * campaigns; a newer push of type "1" replaces it and opens the profile.
     */
    @Test
    fun aPushedCampaignNotificationOpensCampaigns() {
        signIn("secret12")
        val open = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        // The data map holds the type and the notification has no title, only its body.
        service.onMessageReceived(RemoteMessage("test", mapOf("type" to "3"), RemoteMessage.Notification(null, "A new campaign is live")))
        idle()
        // The badge is read on the home that was already open when the push came.
        assertEquals(1, open.bottomNav.getBadge(R.id.alertFragment)?.number)
        // single() fails if the push made no notification or more than one.
        val notification = shadowOf(service.getSystemService(NotificationManager::class.java)).allNotifications.single()

        // savedIntent is the intent the notification's PendingIntent wraps, so a home built from
        // it is what a tap would launch.
        val home = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(notification.contentIntent).savedIntent).setup().get()
        assertEquals(R.id.campaignFragment, destination(home))

        // A newer message while the first is still untapped: a tap follows the newer one's type.
        service.onMessageReceived(RemoteMessage("test", mapOf("type" to "1"), RemoteMessage.Notification(null, "Your profile needs a photo")))
        // Still single(), so the newer push replaces the first notification instead of adding a
        // second.
        val newer = shadowOf(service.getSystemService(NotificationManager::class.java)).allNotifications.single()
        val profile = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(newer.contentIntent).savedIntent).setup().get()
        assertEquals(R.id.userProfileFragment, destination(profile))
    }

    /**
     * A service that has already been created and destroyed, then a new one that gets a token,
     * must still send it; tokenSent turning true is the sign.
     */
    @Test
    fun aTokenThatComesAfterTheMessagingServiceEndedIsStillRegistered() {
        signIn("secret12")
        Robolectric.buildService(MyFirebaseMessagingService::class.java).create().destroy()
        // Reset so the wait below can only pass once the new token is sent.
        prefs.tokenSent = false
        Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get().onNewToken("device-2")
        // tokenSent is nullable; takeIf passes only on true, so null and false both keep the wait
        // going.
        await { prefs.tokenSent?.takeIf { it } }
    }

    /**
     * The session is filled in by hand with a token no sign-in issued, so the first call from my
     * posts is refused, the home goes to PublicHomeActivity and the token is cleared.
     */
    @Test
    fun anExpiredSessionLogsOutToThePublicHome() {
        prefs.apply {
            accessToken = "revoked-token"
            userId = 1001
            userName = "Asha Verma"
            isUserLoggedIn = true
        }
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Opening my posts makes a call with the stored token.
        home.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.myPostsFragment

        val next = await { shadowOf(home).nextStartedActivity }
        assertEquals(PublicHomeActivity::class.java.name, next.component?.className)
        assertNull(prefs.accessToken)
    }

    /**
     * The logout started by a screen's handleSessionExpire still reaches the public home when the
     * activity is recreated right after it.
     */
    @Test
    fun anExpiredSessionsLogoutSurvivesTheScreenBeingRecreated() {
        signIn("secret12")
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        // Runs pending work so the nav host's start screen is the primary navigation fragment cast
        // below.
        idle()
        (controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment
            as app.base.BaseFragment).handleSessionExpire("Your session has expired")
        idle()
        // Destroys the activity and builds a new one from its saved state, as a configuration
        // change does.
        controller.recreate()

        // controller.get() is now the recreated instance, and it is the one that must start the
        // public home.
        assertEquals(PublicHomeActivity::class.java.name, await { shadowOf(controller.get()).nextStartedActivity }.component?.className)
        assertNull(prefs.accessToken)
    }

    /**
     * Settings' reset form refuses a confirmation that no longer matches, then accepts a matching
     * one; afterwards only the new password signs in.
     */
    @Test
    fun aResetPasswordReplacesTheOldOneAtSignIn() {
        signIn("secret12")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        menuItem(home, 2).performClick()
        idle()
        home.findViewById<EditText>(R.id.password).setText("newpass9")
        home.findViewById<EditText>(R.id.confirmPassword).setText("newpass9")
        // A confirmation changed after a matching one is refused again.
        home.findViewById<EditText>(R.id.confirmPassword).setText("newpass8")
        idle()
        // While the two fields differ, submit stays disabled and the confirm field shows the
        // mismatch error.
        assertTrue(!home.findViewById<View>(R.id.btnSubmit).isEnabled)
        assertEquals("The passwords do not match", home.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.inputConfirmPassword).error.toString())
        home.findViewById<EditText>(R.id.confirmPassword).setText("newpass9")
        idle()
        home.findViewById<View>(R.id.btnSubmit).performClick()
        // The snackbar after submit means the server has answered.
        await { home.findViewById<TextView>(com.google.android.material.R.id.snackbar_text) }

        // Each loginResult builds a fresh LoginViewModel, so these two sign-ins do not share
        // state.
        assertEquals("Invalid mobile number or password", loginResult("secret12").error)
        assertEquals("Asha Verma", (loginResult("newpass9").success as PayoutResponse.PayoutItem).name)
    }

    /**
     * Adding work with a picked video: the file goes through UploadService to S3 under the
     * campaign's key and is posted as work, ending with an "Upload complete" notification.
     */
    @Test
    fun aPickedVideoIsUploadedToS3AndPostedForTheCampaign() {
        signIn("secret12")
        val app = RuntimeEnvironment.getApplication()
        // With these granted, the permission screen opened on the way finishes on its own when
        // outside runs it.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        openAddWork(home)
        home.findViewById<View>(R.id.primaryButton).performClick()
        // Dexter asks for the permissions on its own screen, then the picker opens.
        val pick = outside(home)
        assertEquals(Intent.ACTION_GET_CONTENT, pick.action)
        // 200,000 bytes counting 0 to 255 and wrapping; the server's log must report the same
        // size.
        val video = File(app.cacheDir, "clip.mp4").apply { writeBytes(ByteArray(200_000) { it.toByte() }) }
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(video)))
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.etDesc).setText("My rain dance")
        dialog.findViewById<View>(R.id.btn_continue).performClick()
        // Robolectric records a started service without running it, so the test builds it from
        // that intent and delivers a start command, flags 0 and start id 1.
        val upload = shadowOf(app).nextStartedService
        Robolectric.buildService(UploadService::class.java, upload).create().startCommand(0, 1)

        // The work is added once the upload ends, so that log line marks the end of the whole
        // flow.
        await { backendLog.toString().takeIf { "added work to campaign 501: https://" in it } }
        // The key's last part is matched with \d+, as it is not fixed by the test.
        assertTrue(Regex("""S3 holds media-vod/input/501-1001-\d+ \(200000 bytes\)""").containsMatchIn(backendLog.toString()))
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.last()
        // "android.text" is the key of Notification.EXTRA_TEXT, the notification's body.
        assertEquals("Upload complete", notification.extras.getCharSequence("android.text").toString())
    }

    /**
     * An approved video's row opens its platform's URL field; a malformed URL is refused by a
     * toast, and a valid one is sent as work for the campaign.
     */
    @Test
    fun anApprovedVideosWorkUrlIsCheckedThenSentForItsPlatform() {
        signIn("secret12")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // The approved video is the campaign's last row, after any upload still on its way.
        openAddWork(home).let { laidOut(it, it.adapter!!.itemCount - 1) }.performClick()
        // The platforms list for the approved video has just one row.
        val platforms = await { home.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { it.adapter?.itemCount == 1 } }
        val row = laidOut(platforms, 0)
        val url = row.findViewById<EditText>(R.id.etUrl)
        // The check icon appears only for the field in focus, so focus is set on the view and on
        // the activity's shadow alike.
        url.requestFocus()
        shadowOf(home).setCurrentFocus(url)

        assertTrue(row.findViewById<View>(R.id.checkIcon).isShown)
        url.setText("not a url")
        // "not a url" is refused with a toast and nothing is sent.
        row.findViewById<View>(R.id.checkIcon).performClick()
        assertEquals("Please provide a valid url", ShadowToast.getTextOfLatestToast())
        url.setText("https://instagram.com/p/rain-dance")
        row.findViewById<View>(R.id.checkIcon).performClick()
        await { backendLog.toString().takeIf { "added work to campaign 501: https://instagram.com/p/rain-dance" in it } }
    }

    /**
     * A work URL posted through the API shows up first in my posts among three; deleting it after
     * the dialog's confirm leaves two, a toast and a delete line in the log.
     */
    @Test
    fun myPostsListTheUsersWorkAndDeleteOneAfterTheConfirm() {
        signIn("secret12")
        val headers = hashMapOf("user-id" to "1001", "authorization" to prefs.accessToken.toString())
        // This post has a platform and a URL but no type, unlike the video posts elsewhere; its
        // row shows the platform's name.
        RetrofitFactory.createApiService().postMyWorkCall(headers, hashMapOf("task_id" to "501", "platform" to "1", "url" to "https://instagram.com/p/rain-dance")).execute()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.myPostsFragment
        val posts = await { home.findViewById<RecyclerView>(R.id.player_container)?.takeIf { it.adapter?.itemCount == 3 } }
        val workUrl = laidOut(posts, 0)
        assertEquals("Instagram", workUrl.findViewById<TextView>(R.id.tvPlatform).text.toString())

        workUrl.findViewById<View>(R.id.ivDelete).performClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await { posts.takeIf { it.adapter?.itemCount == 2 } }
        assertEquals("Your work was deleted", ShadowToast.getTextOfLatestToast())
        assertTrue("deleted post 4" in backendLog.toString())
    }

    /**
     * Performance lists one card with the campaign's name, its total views grouped by comma, and
     * its rank.
     */
    @Test
    fun performanceShowsEachCampaignsTotalsAndRank() {
        signIn("secret12")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.myPostsFragment
        idle()
        home.findViewById<View>(R.id.actionDash).performClick()
        val list = await { home.findViewById<android.widget.ListView>(R.id.performanceList)?.takeIf { it.adapter?.count == 1 } }
        // getView builds the card straight from the adapter, so no layout is needed to read it.
        val card = list.adapter.getView(0, null, list)
        assertEquals("Rain-jacket monsoon challenge", card.findViewById<TextView>(R.id.tvCampaignName).text.toString())
        assertEquals("12,800", card.findViewById<TextView>(R.id.tvTotalVideoViews).text.toString())
        assertEquals("1", card.findViewById<TextView>(R.id.tvRank).text.toString())
    }

    /**
     * Native graphics give real Bitmap pixels and encoding, so the PNG written here and uCrop's
     * output are real images.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun aGalleryPhotoIsCroppedUploadedAndShownOnTheProfile() {
        signIn("secret12")
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val home = openProfile()
        home.findViewById<View>(R.id.ivChangePhoto).performClick()
        idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvGallery).performClick()
        val pick = outside(home)
        assertEquals(Intent.ACTION_PICK, pick.action)
        // The gallery hands a content address, as the app's own file provider gives one.
        val photo = File(app.externalCacheDir, "camera/me.png").apply { parentFile!!.mkdirs() }
        android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, photo.outputStream())
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, Intent().setData(androidx.core.content.FileProvider.getUriForFile(app, "com.solravik.me.provider", photo)))
        // Advances the main looper's clock by 600 ms, running the delayed work that starts the
        // crop.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
        val crop = shadowOf(home).nextStartedActivity
        val cropped = Robolectric.buildActivity(com.yalantis.ucrop.UCropActivity::class.java, crop).setup().get()
        // uCrop's result is passed back to the home as the answer to the crop intent it started.
        shadowOf(home).receiveResult(crop, shadowOf(cropped).resultCode, shadowOf(cropped).resultIntent)

        await { backendLog.toString().takeIf { "Asha Verma's profile image is /uploads/1001-profile-" in it } }
        // The stored picture becomes the server's path behind the media host.
        await { prefs.userProfilePic?.takeIf { it.startsWith("https://media.example/uploads/1001-profile-") } }
    }

    /**
     * The photo sheet opened before a recreation is still there after it, and its gallery choice
     * works from the new activity.
     */
    @Test
    fun thePhotoChoiceSheetStillWorksAfterTheScreenIsRecreated() {
        signIn("secret12")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        controller.get().findViewById<View>(R.id.navHeader).performClick()
        await { controller.get().findViewById<View>(R.id.ivChangePhoto) }.performClick()
        idle()
        controller.recreate()
        idle()

        // The latest dialog is the sheet as shown after recreation, and its pick intent must come
        // from the new instance.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvGallery).performClick()
        assertEquals(Intent.ACTION_PICK, outside(controller.get()).action)
    }

    /**
     * Personal details load the name and state; a new state loads its cities from the server, and
     * the save sends the bio with the chosen state's and city's keys.
     */
    @Test
    fun personalDetailsLoadAndAStateAndCityPickedAreSaved() {
        signIn("secret12")
        val home = openProfile()
        home.findViewById<View>(R.id.viewPersonal).performClick()
        await { home.findViewById<EditText>(R.id.etName)?.takeIf { it.text.toString() == "Asha Verma" } }
        assertEquals("Maharashtra", home.findViewById<EditText>(R.id.remarksInput).text.toString())
        home.findViewById<EditText>(R.id.etBio).setText("Dancer from Pune")
        // remarksInput holds the state here and emailInput the city; tapping each opens its choice
        // list.
        home.findViewById<View>(R.id.remarksInput).performClick()
        choose("Karnataka")
        await { home.findViewById<EditText>(R.id.remarksInput).takeIf { it.text.toString() == "Karnataka" } }
        // The state's cities come from the backend.
        val screen = home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment as com.solravik.me.profile.fragments.PersInfoFragment
        // Cities load after the state changes, so the view model's options are polled until the
        // chosen city is among them.
        await { screen.viewDataBinding.viewModel?.cityOptions?.takeIf { cities -> cities.any { it.label.toString() == "Bengaluru" } } }
        home.findViewById<View>(R.id.emailInput).performClick()
        choose("Bengaluru")
        assertEquals("Bengaluru", home.findViewById<EditText>(R.id.emailInput).text.toString())
        home.findViewById<View>(R.id.btnSave).performClick()

        await { backendLog.toString().takeIf { "saved personal details" in it } }
        // The log carries the chosen state and city as their keys, not their names.
        assertTrue(listOf("bio=Dancer from Pune", "state=2", "city=21").all { it in backendLog.toString() })
    }

    /**
     * A talent ticked in professional details is shown by its label and sent by its key.
     */
    @Test
    fun professionalDetailsKeepTheTickedTalentsByTheirKeys() {
        signIn("secret12")
        val home = openProfile()
        home.findViewById<View>(R.id.viewProfessional).performClick()
        val talents = await { home.findViewById<View>(R.id.selectTalent) }
        // talentManager filling in marks the details as loaded, so the tick is not overwritten by
        // a late load.
        await { home.findViewById<EditText>(R.id.talentManager)?.takeIf { it.text.isNotEmpty() } }
        talents.performClick()
        choose("Travel vlogs")
        assertEquals("Travel vlogs", home.findViewById<EditText>(R.id.selectTalent).text.toString())
        home.findViewById<View>(R.id.btnSave).performClick()

        // The log shows the ticked talent by its key, in brackets.
        await { backendLog.toString().takeIf { "selected_talents=[4]" in it } }
    }

    /**
     * An Instagram link is refused when it is a Facebook URL, even one without a scheme whose path
     * mentions Instagram; a real Instagram URL is saved.
     */
    @Test
    fun socialLinksAreCheckedAgainstTheirPlatformThenSaved() {
        signIn("secret12")
        val home = openProfile()
        home.findViewById<View>(R.id.viewLinks).performClick()
        val instagram = await { home.findViewById<EditText>(R.id.etInstagram) }
        idle()
        // A full Facebook URL in the Instagram field.
        instagram.setText("https://www.facebook.com/asha")
        home.findViewById<View>(R.id.btnSave).performClick()
        assertEquals("Please provide valid Instagram profile link", ShadowToast.getTextOfLatestToast())
        // A Facebook page named like an Instagram one, pasted without its scheme.
        ShadowToast.reset()
        instagram.setText("facebook.com/asha.instagram")
        home.findViewById<View>(R.id.btnSave).performClick()
        assertEquals("Please provide valid Instagram profile link", ShadowToast.getTextOfLatestToast())
        instagram.setText("https://www.instagram.com/asha.dances")
        home.findViewById<View>(R.id.btnSave).performClick()

        // The saved links hold only the Instagram entry.
        await { backendLog.toString().takeIf { "saved profile links {instagram=https://www.instagram.com/asha.dances}" in it } }
    }

    /**
     * Bank details are saved twice over the loop; the wrong IFSC gets its rule in a toast, and the
     * right one is saved and sent.
     */
    @Test
    fun bankDetailsWithAWrongIfscAreRefusedAndRightOnesSaved() {
        signIn("secret12")
        val home = openProfile()
        val bank = mapOf(R.id.etBeneficiary to "Asha Verma", R.id.etAccountNumber to "123456789012", R.id.etIfsc to "HDFC123456",
            R.id.etBankName to "HDFC Bank", R.id.etBankAddress to "FC Road, Pune", R.id.etPan to "ABCDE1234F", R.id.etAadhar to "123412341234")
        // The first code has ten characters with a 1 in fifth place, breaking the stated rule; the
        // second has the 0 and eleven characters.
        for ((ifsc, answer) in listOf("HDFC123456" to "The IFSC code is four letters, a 0 and six letters or digits", "HDFC0001234" to "Your profile was updated")) {
            home.findViewById<View>(R.id.viewBank).performClick()
            await { home.findViewById<View>(R.id.etIfsc)?.takeIf { it.isShown } }
            // Every field is filled from the map, with only the IFSC taken from this round.
            bank.forEach { (id, text) -> home.findViewById<EditText>(id).setText(if (id == R.id.etIfsc) ifsc else text) }
            home.findViewById<View>(R.id.btnSave).performClick()
            // Waits until the newest toast is this round's answer.
            await { ShadowToast.getTextOfLatestToast()?.takeIf { it == answer } }
            // The profile's bank entry must be present before the next round clicks it.
            await { home.findViewById<View>(R.id.viewBank) }
        }
        assertTrue("ifsc_code=HDFC0001234" in backendLog.toString())
    }

    /**
     * A cheque photo taken with the camera while the screen is recreated is delivered to the new
     * instance, cropped and uploaded.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun aChequePhotoTakenWhileTheScreenWasRecreatedIsCroppedAndUploaded() {
        signIn("secret12")
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The device has a camera app.
        val cameraApp = android.content.ComponentName("com.example.camera", "com.example.camera.Capture")
        // Registers a camera activity with an IMAGE_CAPTURE filter, so an intent for that action
        // resolves to an activity.
        shadowOf(app.packageManager).addActivityIfNotPresent(cameraApp)
        shadowOf(app.packageManager).addIntentFilterForActivity(cameraApp,
            android.content.IntentFilter(android.provider.MediaStore.ACTION_IMAGE_CAPTURE).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        controller.get().findViewById<View>(R.id.navHeader).performClick()
        await { controller.get().findViewById<View>(R.id.viewBank) }.performClick()
        await { controller.get().findViewById<View>(R.id.tvCameraCheque)?.takeIf { it.isShown } }.performClick()
        val camera = outside(controller.get())
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        // The request code of the camera intent, used to answer the recreated activity.
        val request = shadowOf(controller.get()).nextStartedActivityForResult
        // The camera app writes its photo where it was asked to; meanwhile the screen is recreated.
        app.contentResolver.openOutputStream(camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT)!!)!!.use {
            android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it)
        }
        controller.recreate()
        idle()
        // The result comes with an empty intent, so the new instance must find the photo from the
        // address it asked for before recreation.
        shadowOf(controller.get()).callOnActivityResult(request.requestCode, Activity.RESULT_OK, Intent())
        idle()
        val crop = shadowOf(controller.get()).nextStartedActivity
        val cropped = Robolectric.buildActivity(com.yalantis.ucrop.UCropActivity::class.java, crop).setup().get()
        shadowOf(controller.get()).receiveResult(crop, shadowOf(cropped).resultCode, shadowOf(cropped).resultIntent)

        // The log names the cheque image's upload path once the upload is done.
        await { backendLog.toString().takeIf { "Asha Verma's cheque image is /uploads/" in it } }
    }

    /** The signed-in home with the profile open, as the drawer's header opens it. */
    private fun openProfile(): HomeActivity {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<View>(R.id.navHeader).performClick()
        await { home.findViewById<View>(R.id.viewPersonal) }
        return home
    }

    /** Picks a choice of the list dialog in front. */
    private fun choose(label: String) {
        val list = (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView
        val position = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == label }
        list.performItemClick(list.adapter.getView(position, null, list), position, position.toLong())
        idle()
    }

    /** The first intent the home sends outside the app, once the app's own screens it opens on the way (Dexter's) have run. */
    private fun outside(home: HomeActivity): Intent = await {
        shadowOf(home).nextStartedActivity?.takeIf { next ->
            next.component?.let { Robolectric.buildActivity(Class.forName(it.className).asSubclass(Activity::class.java), next).setup() } == null
        }
    }

    /** The add-work screen with the rain-jacket campaign picked, once its approved video is listed. */
    private fun openAddWork(home: HomeActivity): RecyclerView {
        home.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.myPostsFragment
        idle()
        home.findViewById<View>(R.id.btnAddWork).performClick()
        val spinner = await { home.findViewById<MaterialSpinner>(R.id.campaignSpinner)?.takeIf { it.adapter?.count == 1 } }
        spinner.setSelection(0)
        // Returned once at least one platform row is listed.
        return await { home.findViewById<RecyclerView>(R.id.rvPlatform)?.takeIf { it.adapter?.itemCount ?: 0 >= 1 } }
    }

    /**
     * Signs in with the fixed mobile number and the given password, and waits for the live result,
     * whether success or error.
     */
    private fun loginResult(password: String) = ViewModelFactory().create(LoginViewModel::class.java).run {
        loginWithPassword("9876543210", null, password)
        await { loginResultLive.value }
    }

    private fun signIn(password: String) {
        // The cast fails the test if the login brought no success.
        val user = loginResult(password).success as PayoutResponse.PayoutItem
        prefs.apply {
            accessToken = user.accessToken
            userId = user.id
            userName = user.name
            isUserLoggedIn = true
        }
    }

    /** The campaigns tab, once the stand-in's two campaigns are in its list. */
    private fun campaigns(home: HomeActivity): RecyclerView {
        home.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.campaignFragment
        return await { home.findViewById<RecyclerView>(R.id.rvCampaign)?.takeIf { it.adapter?.itemCount == 2 } }
    }

    /**
     * A row of the drawer's menu list.
     */
    private fun menuItem(home: HomeActivity, position: Int) = laidOut(home.findViewById(R.id.rvMenu), position)

    /** A list's row once the list is laid out, as a frame on the device would. */
    private fun laidOut(list: RecyclerView, position: Int): View {
        list.measure(0, 0)
        list.layout(0, 0, 600, 4000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Runs pending work first so a navigation just triggered has happened before the destination
     * is read.
     */
    private fun destination(home: HomeActivity): Int? {
        idle()
        return home.findNavController(R.id.nav_host_fragment).currentDestination?.id
    }

    /**
     * Runs every task already due on the paused main looper, without advancing its clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls for up to ten seconds of wall clock, running the looper before each try and sleeping
     * 20 ms between, so work on background threads can finish; something ready after 300 ms is
     * returned within about fifteen tries.
     */
    private fun <T> await(value: () -> T?): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            idle()
            value()?.let { return it }
            Thread.sleep(20)
        }
        // Reached only when the condition stayed null for the full ten seconds.
        throw AssertionError("nothing came within ten seconds")
    }
}
