/*
 * Runs SplashActivity on Robolectric's main looper, where idleFor advances the fake clock, so the
 * two-second delay is checked from both sides. After 1900 ms nothing has started, and after 200 ms
 * more (2100 in all) the logged-out home has. The logged-in case first logs in through
 * LoginViewModel against a local BackendServer and stores the token and id in UserSessionPrefs. It
 * then waits for the splash to start HomeActivity. setUp clears the stored session, so each test
 * begins logged out.
 */
package com.solravik.me

import android.os.Looper
import app.auth.PayoutResponse
import app.base.ViewModelFactory
import app.login.viewmodel.LoginViewModel
import app.prefs.UserSessionPrefs
import backend.BackendServer
import com.solravik.me.data.remote.BackendUrl
import com.solravik.me.home.HomeActivity
import com.solravik.me.loggedout.PublicHomeActivity
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The splash opens the logged-out home after two seconds, or the home once a stored session is confirmed. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    @Before
    fun setUp() {
        UserSessionPrefs.getInstance(RuntimeEnvironment.getApplication()).clear()
    }

    @Test
    fun loggedOutLaunchOpensPublicHomeAfterTwoSeconds() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900))
        assertNull(shadowOf(splash).nextStartedActivity)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(PublicHomeActivity::class.java.name, next.component?.className)
    }

    @Test
    fun loggedInLaunchChecksTheSessionAndOpensHome() {
        val backend = BackendServer(BackendServer.defaultSeed(), PrintStream(ByteArrayOutputStream()))
        // The server and the property are both undone in finally, so a failed assertion still
        // leaves the next test starting clean.
        System.setProperty(BackendUrl.PROPERTY, backend.start())
        try {
            val login = ViewModelFactory().create(LoginViewModel::class.java)
            login.loginWithPassword("9876543210", null, "secret12")
            // A null success keeps the loop polling, and a refused login ends in the ten-second
            // AssertionError. A non-null success of another type throws ClassCastException from
            // the cast.
            val user = await { login.loginResultLive.value?.success as PayoutResponse.PayoutItem? }
            UserSessionPrefs.getInstance(RuntimeEnvironment.getApplication()).apply {
                accessToken = user.accessToken
                userId = user.id
                isUserLoggedIn = true
            }

            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            // The home opens only after the stored session is checked against the server, so this
            // polls rather than idling once.
            val next = await { shadowOf(splash).nextStartedActivity }
            assertEquals(HomeActivity::class.java.name, next.component?.className)
        } finally {
            backend.stop()
            System.clearProperty(BackendUrl.PROPERTY)
        }
    }

    @Test
    fun theAppOutlivesASecondLowMemoryCall() {
        // A second call must not throw; the test has no assertion, so any exception is the
        // failure.
        val app = RuntimeEnvironment.getApplication() as MainApplication
        app.onLowMemory()
        app.onLowMemory()
    }

    /**
     * The value is checked right after each idle and returned on its first non-null, so a result
     * already queued is seen without sleeping. After ten seconds the method throws AssertionError.
     */
    private fun <T> await(value: () -> T?): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("nothing came within ten seconds")
    }
}
