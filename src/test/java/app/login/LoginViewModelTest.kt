/*
 * Runs LoginViewModel against a local BackendServer whose address is published through the
 * BackendUrl system property, then reads its LiveData. setUp starts the server and sets the
 * property before it creates the view model. tearDown stops the server and clears the property so
 * later tests in the same JVM don't reach a closed server. Login results arrive asynchronously, so
 * awaitResult polls the main looper; form checks need only one idle of the main looper before
 * their state is read.
 */
package app.login

import android.os.Looper
import app.base.ViewModelFactory
import app.home.state.ServiceResult
import app.login.viewmodel.LoginViewModel
import backend.BackendServer
import com.solravik.me.R
import com.solravik.me.data.remote.BackendUrl
import java.io.PrintStream
import java.io.ByteArrayOutputStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginViewModelTest {
    private lateinit var backend: BackendServer
    private lateinit var viewModel: LoginViewModel

    @Before
    fun setUp() {
        // The server's log goes into a byte buffer that is never read, keeping test output quiet.
        backend = BackendServer(BackendServer.defaultSeed(), PrintStream(ByteArrayOutputStream()))
        System.setProperty(BackendUrl.PROPERTY, backend.start())
        // The property is already set when the view model is created and before any call it makes.
        viewModel = ViewModelFactory().create(LoginViewModel::class.java)
    }

    @After
    fun tearDown() {
        backend.stop()
        System.clearProperty(BackendUrl.PROPERTY)
    }

    /**
     * Polls for at most ten seconds. Each pass runs queued main-looper work so posted LiveData
     * values land, then sleeps 20 ms so the backend can answer on its own threads. If nothing
     * arrives, the `!!` throws and fails the test instead of hanging.
     */
    private fun awaitResult(): ServiceResult {
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.loginResultLive.value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return viewModel.loginResultLive.value!!
    }

    @Test
    fun aWrongPasswordIsRefusedWithTheBackendsMessage() {
        viewModel.loginWithPassword("9876543210", null, "wrong-password")
        val result = awaitResult()
        // A refusal carries no success value, and its error is the backend's message passed
        // through unchanged.
        assertNull(result.success)
        assertEquals("Invalid mobile number or password", result.error)
    }

    @Test
    fun theFormIsCheckedBeforeAnyCall() {
        // Each call is followed by an idle so the posted form state is read after it lands. Five
        // digits trip the mobile error and a three-letter password trips the password error, while
        // ten digits with "secret12" make the form valid.
        viewModel.validateLoginInput("12345", "secret12")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.string.invalid_usermobile, viewModel.loginFormStateLive.value!!.mobileError)

        viewModel.validateLoginInput("9876543210", "abc")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.string.invalid_password, viewModel.loginFormStateLive.value!!.passwordError)

        viewModel.validateLoginInput("9876543210", "secret12")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(viewModel.loginFormStateLive.value!!.isDataValid)
    }
}
