package com.solravik.me

import android.os.Looper
import com.solravik.me.loggedout.PublicHomeActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J1: without a stored session the splash waits two seconds, then opens the logged-out home. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    @Test
    fun loggedOutLaunchOpensPublicHomeAfterTwoSeconds() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900))
        assertNull(shadowOf(splash).nextStartedActivity)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(PublicHomeActivity::class.java.name, next.component?.className)
    }
}
