package app.social

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import com.solravik.me.R
import com.solravik.me.home.socialconnect.SocialConnectFragment
import com.facebook.FacebookActivity
import com.facebook.login.o_2
import com.facebook.login.r_2
import com.facebook.login.s_2
import app.util2.c_2
import h4.g0_2
import h4.n_2
import h4.q_2
import app.home.mapper.p_2
import org.json.JSONException
import org.json.JSONObject
import app.base.navigate
import v4.z_2
import java.util.Collections
import java.util.HashSet
import java.util.UUID

/**
 * actionId 0 starts a login, 1 logs out, and any other value navigates to the profile screen.
 */
class SocialConnectClickListener(
    private val fragment: SocialConnectFragment,
    private val actionId: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionId) {
            0 -> {
                val loginManager = s_2.a()
                val permissions: Collection<String> = listOf(
                    "email",
                    "public_profile",
                    "pages_show_list",
                    "instagram_basic",
                    "instagram_manage_insights"
                )
                val fragmentHolder = p_2(fragment)
                // Any permission that s_2.b flags throws n_2 before a request is built.
                for (permission in permissions) {
                    if (s_2.b(permission)) {
                        throw n_2(
                            String.format(
                                "Cannot pass a publish or manage permission (%s) to a request for read authorization",
                                permission
                            )
                        )
                    }
                }
                // A new random UUID on every click. Its hyphenated form has no spaces, so the
                // check below holds. The same value is passed twice to the request.
                val nonce = UUID.randomUUID().toString()
                // The nonce must be non-empty and free of spaces.
                require(nonce.isNotEmpty() && nonce.indexOf(' ') < 0)
                val requestedPermissions = HashSet(permissions)
                // "openid" is always requested on top of the listed permissions; the set drops
                // duplicates.
                requestedPermissions.add("openid")
                val loginPermissions: Set<String> = Collections.unmodifiableSet(requestedPermissions)
                val loginBehavior = loginManager.a
                val request = o_2.d_2(
                    loginBehavior,
                    Collections.unmodifiableSet(HashSet(loginPermissions)),
                    loginManager.b,
                    loginManager.d,
                    q_2.c(),
                    nonce,
                    loginManager.e,
                    nonce
                )
                request.f = h4.a_2.b()
                request.j = null
                request.k = false
                request.m = false
                request.n = false
                z_2.f(fragmentHolder, "fragment")

                // Uses the androidx Fragment in b when present, otherwise the platform Fragment in
                // c.
                val loggerFragment = fragmentHolder.b as Fragment?
                val loginLogger = s_2.a_2.a(
                    if (loggerFragment != null) loggerFragment.activity
                    else (fragmentHolder.c as android.app.Fragment).activity
                )
                if (loginLogger != null) {
                    val eventName = if (request.m) "foa_mobile_login_start" else "fb_mobile_login_start"
                    // Logging is skipped when loginLogger is null or a5.a_2.b returns true. Any
                    // throwable goes to a5.a_2.a, so the login continues.
                    if (!a5.a_2.b(loginLogger)) {
                        try {
                            val bundle = com.facebook.login.q_2.b(request.e)
                            try {
                                val extras = JSONObject()
                                extras.put("login_behavior", loginBehavior.toString())
                                extras.put("request_code", o_2.l())
                                extras.put("permissions", TextUtils.join(",", request.b))
                                extras.put("default_audience", request.c.toString())
                                extras.put("isReauthorize", request.f)
                                val facebookVersion = loginLogger.c
                                if (facebookVersion != null) {
                                    extras.put("facebookVersion", facebookVersion)
                                }
                                val targetApp = request.l
                                if (targetApp != null) {
                                    extras.put("target_app", targetApp.toString())
                                }
                                bundle.putString("6_extras", extras.toString())
                            } catch (e: JSONException) {
                            }
                            val appEventsLogger = loginLogger.a
                            // The event is sent only when g0_2.c() returns true.
                            if (g0_2.c()) {
                                appEventsLogger.a.f(eventName, null, bundle)
                            }
                        } catch (e: Throwable) {
                            a5.a_2.a(e, loginLogger)
                        }
                    }
                }

                // Registers the login result callback once per request code.
                val requestCode = com.facebook.internal.a_2.c_2.Login.toRequestCode()
                val callback = r_2(loginManager)
                // Both locks are held across the check and the insert. An existing entry is kept,
                // so a callback built on a later click is dropped.
                synchronized(com.facebook.internal.a_2::class.java) {
                    synchronized(com.facebook.internal.a_2.c) {
                        val callbacks = com.facebook.internal.a_2.b
                        if (!callbacks.containsKey(requestCode)) {
                            callbacks[requestCode] = callback
                        }
                    }
                }

                val intent = Intent()
                intent.setClass(q_2.b(), FacebookActivity::class.java)
                intent.action = request.a.toString()
                val requestBundle = Bundle()
                requestBundle.putParcelable("request", request)
                intent.putExtra("com.facebook.LoginFragment:Request", requestBundle)
                var started = false
                // A null result means FacebookActivity can't be resolved, so nothing is started
                // and started stays false.
                if (q_2.b().packageManager.resolveActivity(intent, 0) != null) {
                    try {
                        // The same o_2.l() value is logged above as request_code.
                        val loginRequestCode = o_2.l()
                        val startFragment = fragmentHolder.b as Fragment?
                        if (startFragment != null) {
                            startFragment.startActivityForResult(intent, loginRequestCode)
                        } else {
                            (fragmentHolder.c as android.app.Fragment).startActivityForResult(intent, loginRequestCode)
                        }
                        started = true
                    } catch (e: ActivityNotFoundException) {
                    }
                }
                // The failure is passed to loginManager.c with ERROR before the exception is
                // thrown out of onClick.
                if (!started) {
                    val exception = n_2("Log in attempt failed: FacebookActivity could not be started. Please make sure you added FacebookActivity to the AndroidManifest.")
                    val failedFragment = fragmentHolder.b as Fragment?
                    loginManager.c(
                        if (failedFragment != null) failedFragment.activity
                        else (fragmentHolder.c as android.app.Fragment).activity,
                        o_2.e_2.b_2.ERROR,
                        null,
                        exception,
                        false,
                        request
                    )
                    throw exception
                }
            }
            1 -> {
                fragment.logout()
            }
            else -> {
                fragment.navigate(c_2.a(fragment), R.id.myProfileFragment)
            }
        }
    }

}
