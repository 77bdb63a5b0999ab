/*
 * Handles clicks on the social-connect screen, choosing the action from actionId. For action 0 it
 * builds a Facebook login request by hand: it checks the permissions, creates a nonce, adds
 * openid, logs the login start, and registers a static callback that routes results to
 * LoginManager. It then starts FacebookActivity for a result from the wrapped fragment. If the
 * activity cannot be started, it logs an error event and throws. Action 1 logs out, and every
 * other value navigates to the profile screen.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // LoginLogger and the Request constructor are internal to the SDK
package app.social

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import com.solravik.me.R
import com.solravik.me.home.socialconnect.SocialConnectFragment
import com.facebook.AccessToken
import com.facebook.FacebookActivity
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.internal.CallbackManagerImpl
import com.facebook.internal.FragmentWrapper
import com.facebook.internal.Validate
import com.facebook.login.LoginClient
import com.facebook.login.LoginLogger
import com.facebook.login.LoginManager
import app.util2.NavUtil
import java.util.Collections
import java.util.HashSet
import java.util.UUID

/**
 * actionId is fixed at construction, so one listener instance always performs the same action.
 */
class SocialConnectClickListener(
    private val fragment: SocialConnectFragment,
    private val actionId: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionId) {
            0 -> {
                val loginManager = LoginManager.getInstance()
                val permissions: Collection<String> = listOf(
                    "email",
                    "public_profile",
                    "pages_show_list",
                    "instagram_basic",
                    "instagram_manage_insights"
                )
                val fragmentHolder = FragmentWrapper(fragment)
                // Any publish or manage permission throws FacebookException before a request is built.
                for (permission in permissions) {
                    if (LoginManager.isPublishPermission(permission)) {
                        throw FacebookException(
                            String.format(
                                "Cannot pass a publish or manage permission (%s) to a request for read authorization",
                                permission
                            )
                        )
                    }
                }
                // A UUID string has 36 characters and only hex digits and hyphens, so the check
                // below always passes for it.
                val nonce = UUID.randomUUID().toString()
                // The nonce must be non-empty and free of spaces.
                require(nonce.isNotEmpty() && nonce.indexOf(' ') < 0)
                // The list is copied into a set so openid can be added; repeated names would
                // collapse into one entry. The set handed to the request is copied again and
                // wrapped as unmodifiable.
                val requestedPermissions = HashSet(permissions)
                requestedPermissions.add("openid")
                val loginPermissions: Set<String> = Collections.unmodifiableSet(requestedPermissions)
                val loginBehavior = loginManager.loginBehavior
                // The same nonce value fills two of the constructor arguments.
                val request = LoginClient.Request(
                    loginBehavior,
                    Collections.unmodifiableSet(HashSet(loginPermissions)),
                    loginManager.defaultAudience,
                    loginManager.authType,
                    FacebookSdk.getApplicationId(),
                    nonce,
                    loginManager.loginTargetApp,
                    nonce
                )
                // The request is marked as a re-request only when a current access token is
                // active.
                request.isRerequest = AccessToken.isCurrentAccessTokenActive()
                request.messengerPageId = null
                request.resetMessengerState = false
                request.isFamilyLogin = false
                request.setShouldSkipAccountDeduplication(false)
                Validate.notNull(fragmentHolder, "fragment")

                // Uses the androidx Fragment when present, otherwise the platform Fragment.
                val loggerFragment = fragmentHolder.supportFragment
                // The logger is null when the chosen fragment has no activity; in that case
                // neither the start event nor the failure event is logged.
                val loginLogger = (
                    if (loggerFragment != null) loggerFragment.activity
                    else fragmentHolder.nativeFragment!!.activity
                )?.let { LoginLogger(it, FacebookSdk.getApplicationId()) }
                if (loginLogger != null) {
                    // isFamilyLogin was set to false just above, so this always picks
                    // fb_mobile_login_start.
                    val eventName = if (request.isFamilyLogin) "foa_mobile_login_start" else "fb_mobile_login_start"
                    loginLogger.logStartLogin(request, eventName)
                }

                // Registers the login result callback once per request code.
                val requestCode = CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode()
                val callback = object : CallbackManagerImpl.Callback {
                    override fun onActivityResult(resultCode: Int, data: Intent?) =
                        loginManager.onActivityResult(resultCode, data)
                }
                // An existing entry is kept, so a callback built on a later click is dropped.
                CallbackManagerImpl.registerStaticCallback(requestCode, callback)

                // The intent names FacebookActivity explicitly and uses the login behaviour's name
                // as its action. The request is parcelled into a Bundle under "request", and that
                // bundle is stored under the login request extra key.
                val intent = Intent()
                intent.setClass(FacebookSdk.getApplicationContext(), FacebookActivity::class.java)
                intent.action = request.loginBehavior.toString()
                val requestBundle = Bundle()
                requestBundle.putParcelable("request", request)
                intent.putExtra("com.facebook.LoginFragment:Request", requestBundle)
                var started = false
                // started stays false when no activity resolves for the intent or when starting it
                // throws ActivityNotFoundException; both cases lead to the error path below.
                if (FacebookSdk.getApplicationContext().packageManager.resolveActivity(intent, 0) != null) {
                    try {
                        // The same request code is logged above as request_code.
                        val loginRequestCode = LoginClient.getLoginRequestCode()
                        val startFragment = fragmentHolder.supportFragment
                        if (startFragment != null) {
                            // The support fragment is preferred, so its onActivityResult receives
                            // the result; the platform fragment is used only when no support
                            // fragment is present.
                            startFragment.startActivityForResult(intent, loginRequestCode)
                        } else {
                            fragmentHolder.nativeFragment!!.startActivityForResult(intent, loginRequestCode)
                        }
                        started = true
                    } catch (e: ActivityNotFoundException) {
                    }
                }
                // The failure is logged with ERROR before the exception is thrown out of onClick.
                if (!started) {
                    val exception = FacebookException("Log in attempt failed: FacebookActivity could not be started. Please make sure you added FacebookActivity to the AndroidManifest.")
                    // The completion event carries the request's authId and try_login_activity set
                    // to "0", and uses the same family-login check as the start event.
                    loginLogger?.logCompleteLogin(
                        request.authId,
                        hashMapOf("try_login_activity" to "0"),
                        LoginClient.Result.Code.ERROR,
                        null,
                        exception,
                        if (request.isFamilyLogin) "foa_mobile_login_complete" else "fb_mobile_login_complete"
                    )
                    throw exception
                }
            }
            1 -> {
                // Action 1 delegates sign-out entirely to the fragment.
                fragment.logout()
            }
            else -> {
                // Any actionId other than 0 or 1 ends up here and navigates to the profile
                // destination through the fragment's nav controller.
                fragment.navigate(NavUtil.findNavController(fragment), R.id.myProfileFragment)
            }
        }
    }

}
