package com.solravik.me.login

import android.os.Looper
import android.widget.EditText
import app.prefs.UserSessionPrefs
import backend.BackendServer
import com.solravik.me.R
import com.solravik.me.data.remote.BackendUrl
import com.solravik.me.home.HomeActivity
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

/** J5: the sign-in screen's typed mobile and password log in, store the session and open the home. */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    private lateinit var backend: BackendServer

    @Before
    fun setUp() {
        backend = BackendServer(BackendServer.defaultSeed(), PrintStream(ByteArrayOutputStream()))
        System.setProperty(BackendUrl.PROPERTY, backend.start())
        // The session store and the for-result flag are process-wide; another test's must not carry over.
        UserSessionPrefs.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).clear()
        LoginActivity.startedForResult = false
    }

    @After
    fun tearDown() {
        backend.stop()
        System.clearProperty(BackendUrl.PROPERTY)
    }

    @Test
    fun signInWithMobileAndPasswordOpensHome() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.userMobile).setText("9876543210")
        activity.findViewById<EditText>(R.id.password).setText("secret12")
        activity.findViewById<android.view.View>(R.id.login).performClick()

        val deadline = System.currentTimeMillis() + 10_000
        while (!activity.isFinishing && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
        val prefs = UserSessionPrefs.getInstance(activity)
        assertEquals("Asha Verma", prefs.userName)
        assertTrue(prefs.isUserLoggedIn == true && !prefs.accessToken.isNullOrEmpty())
    }
}
