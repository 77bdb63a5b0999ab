/*
 * Drives LoginActivity under Robolectric against a BackendServer started for each test, whose
 * printed output is kept in backendLog so the OTP flows can read their codes from it. setUp clears
 * the process-wide session store and the startedForResult flag before each test. The helpers all
 * poll the main looper for up to ten seconds: view waits until a view is shown, tap and type go
 * through it, awaitOtp scans the log, and awaitNext waits for the activity to finish and reports
 * what it started.
 */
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

/** Password sign-in, OTP sign-in and sign-up each store the session and open the home. */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    private lateinit var backend: BackendServer
    /**
     * JUnit makes a new test instance per test, so each test scans only its own backend output.
     */
    private val backendLog = ByteArrayOutputStream()

    @Before
    fun setUp() {
        backend = BackendServer(BackendServer.defaultSeed(), PrintStream(backendLog, true))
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
        // The activity finishes once sign-in succeeds, so finishing marks the point where the
        // started home activity can be read.
        while (!activity.isFinishing && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
        val prefs = UserSessionPrefs.getInstance(activity)
        assertEquals("Asha Verma", prefs.userName)
        // The `== true` check makes a null login flag count as not logged in.
        assertTrue(prefs.isUserLoggedIn == true && !prefs.accessToken.isNullOrEmpty())
    }

    @Test
    fun signInWithAnOtpOpensHome() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        tap(activity, R.id.tvOTPLogin)
        type(activity, R.id.userMobile, "9876543210")
        tap(activity, R.id.login)
        // The code is only in the backend's output after the login tap has sent the request, so it
        // is read here, between the two steps.
        type(activity, R.id.pinOtp, awaitOtp("9876543210"))
        tap(activity, R.id.otpSubmit)

        assertEquals(HomeActivity::class.java.name, awaitNext(activity))
        assertTrue(UserSessionPrefs.getInstance(activity).isUserLoggedIn == true)
    }

    @Test
    fun signUpWithOtpAndPasswordOpensHome() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        tap(activity, R.id.btnRegister)
        type(activity, R.id.userName, "Neha Singh")
        type(activity, R.id.userMobile, "9000011111")
        tap(activity, R.id.rgFeMale)
        type(activity, R.id.selectCity, "Pune")
        tap(activity, R.id.login)
        type(activity, R.id.pinOtp, awaitOtp("9000011111"))
        tap(activity, R.id.otpSubmit)
        type(activity, R.id.password, "newpass1")
        type(activity, R.id.confirmPassword, "newpass1")
        tap(activity, R.id.btnSubmit)

        assertEquals(HomeActivity::class.java.name, awaitNext(activity))
        assertEquals("Neha Singh", UserSessionPrefs.getInstance(activity).userName)
    }

    @Test
    fun aSignInAskedForByAnotherScreenAnswersItEvenAfterARotation() {
        val caller = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        // launch starts LoginActivity from the caller, so the intent it used is recorded on the
        // caller's shadow and is reused on the next line.
        LoginActivity.launch(caller, false, 7)
        val controller = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(caller).nextStartedActivity).setup()
        // Destroys the activity and builds a new one from the same intent, as a rotation does;
        // get() after this returns the new instance, which is the one typed into.
        controller.recreate()
        val activity = controller.get()
        type(activity, R.id.userMobile, "9876543210")
        type(activity, R.id.password, "secret12")
        tap(activity, R.id.login)

        // Answering the caller starts no other activity; the result code set on finishing is
        // checked instead.
        assertEquals(null, awaitNext(activity))
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    private fun tap(activity: LoginActivity, id: Int) {
        // view waits until the button is shown, since a backend answer may be needed before its
        // screen appears.
        view<android.view.View>(activity, id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Types as a user does: the field takes focus first, and the activity reports it. */
    private fun type(activity: LoginActivity, id: Int, text: String) {
        val field = view<EditText>(activity, id)
        field.requestFocus()
        // Makes the activity's currentFocus return this field, as it does after a real tap.
        shadowOf(activity).setCurrentFocus(field)
        field.setText(text)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The view once the screen that holds it is shown: the backend's answer may come first. */
    private fun <T : android.view.View> view(activity: LoginActivity, id: Int): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            // isShown is false while the view or any ancestor is hidden, so a view that exists on
            // a screen not yet displayed is skipped.
            activity.findViewById<T>(id)?.takeIf { it.isShown }?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no view ${activity.resources.getResourceEntryName(id)} was shown")
    }

    private fun awaitOtp(mobile: String): String {
        // Group 1 is the run of digits after the mobile number in the backend's log line.
        val pattern = Regex("OTP for $mobile is (\\d+)")
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            pattern.find(backendLog.toString())?.let { return it.groupValues[1] }
            Thread.sleep(20)
        }
        throw AssertionError("no OTP was sent to $mobile")
    }

    private fun awaitNext(activity: LoginActivity): String? {
        val deadline = System.currentTimeMillis() + 10_000
        while (!activity.isFinishing && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Null when the activity started nothing; after a timeout, whatever it started so far is
        // returned and the caller's assertion fails.
        return shadowOf(activity).nextStartedActivity?.component?.className
    }
}
