/*
 * Shows a Facebook login or logout screen depending on whether an access token is stored, and when
 * signed in starts Graph API requests for the account's pages and their insights. onViewCreated
 * creates the CallbackManager, sets the first state through loadLoginState, wires the three
 * buttons and the LoginManager callback, and starts a profile tracker that onDestroyView stops.
 * Login results come back through onActivityResult, which hands them to that same CallbackManager.
 * Graph replies go to callback objects built with a reference to this fragment, and fetchInsights
 * and logout are public entry points.
 */
package com.solravik.me.home.socialconnect

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseFragment
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.GraphRequest
import com.facebook.ProfileTracker
import com.facebook.login.LoginManager
import app.databinding.BaseBinding as FragmentSocialConnectBinding
import app.social.InsightsData
import app.social.NoOpCallback
import app.social.SocialConnectCallback
import app.social.SocialConnectClickListener
import app.social.SocialConnectListener
import social.SocialConnectProfileTracker
import app.social.SocialConnectResponseHandler
import java.util.Calendar

class SocialConnectFragment : BaseFragment() {
    companion object {
        const val INITIAL_STATE = 0
    }
    lateinit var viewBinding: FragmentSocialConnectBinding
    /**
     * Set in onViewCreated and shared by the LoginManager registration and onActivityResult; both
     * must use this one instance for a login result to reach SocialConnectListener.
     */
    private lateinit var callbackManager: CallbackManager
    var pagesAdapter = InsightsData()
    /** The view's profile tracker, stopped with the view so that it holds no gone screen. */
    private var profileTracker: ProfileTracker? = null

    /**
     * Chooses the UI by the stored token. With none, it clears insights, shows the login button
     * and hint, and hides loading. With one, it binds a fresh InsightsData, shows only logout,
     * shows loading and requests me/accounts, whose reply goes to SocialConnectCallback with code
     * 0.
     */
    fun loadLoginState(){
        val accessToken = AccessToken.getCurrentAccessToken()
        if (accessToken==null) {
            viewBinding.insights = null
            viewBinding.loginButton.visibility = View.VISIBLE
            viewBinding.loginHint.visibility = View.VISIBLE
            viewBinding.logoutButton.visibility = View.GONE
            hideLoading()
        } else {
            viewBinding.insights = InsightsData()
            viewBinding.loginButton.visibility = View.GONE
            viewBinding.loginHint.visibility = View.GONE
            viewBinding.logoutButton.visibility = View.VISIBLE
            showLoading()
            // The token is read again here, as it may have changed meanwhile
            val currentToken = AccessToken.getCurrentAccessToken()
            if (currentToken != null) {
                GraphRequest.newGraphPathRequest(currentToken, "me/accounts", SocialConnectCallback(this, currentToken, 0)).executeAsync()
            }
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentSocialConnectBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        callbackManager = CallbackManager.Factory.create()
        // Runs after callbackManager exists and before any listener is attached, so the screen
        // matches the stored token before a click can arrive.
        loadLoginState()
        val SocialConnectProfileTracker = SocialConnectProfileTracker(this)
        // All three buttons share one listener class with a distinct code: 0 here, 1 for logout, 2
        // for refresh.
        viewBinding.loginButton.setOnClickListener(SocialConnectClickListener(this, 0))
        LoginManager.getInstance()
            .registerCallback(
                callbackManager,
                SocialConnectListener(this))
        viewBinding.logoutButton.setOnClickListener(SocialConnectClickListener(this, 1))
        viewBinding.refreshButton.setOnClickListener(SocialConnectClickListener(this, 2))
        SocialConnectProfileTracker.startTracking()
        // Kept in the field so that onDestroyView stops the same tracker that was started here.
        profileTracker = SocialConnectProfileTracker
    }

    /**
     * Fires three independent async requests that may finish in any order. A null categoryId is
     * put into the path as text, so the path becomes "null/insights".
     */
    fun fetchInsights(accessToken: AccessToken?, categoryId: String?) {
        // Requests the audience breakdown for the lifetime period; its reply goes to NoOpCallback,
        // not to this fragment.
        GraphRequest.newGraphPathRequest(accessToken, "$categoryId/insights", NoOpCallback).run { parameters = Bundle().apply {
            putString("metric", "audience_city,audience_country,audience_gender_age,audience_locale")
            putString("period", "lifetime")
        }
            executeAsync() }
        GraphRequest.newGraphPathRequest(accessToken, "$categoryId/insights",
            SocialConnectResponseHandler(this, 0)).apply {
            // The window runs from one calendar month ago to now, in seconds. For example, if now
            // is 1,700,000,000,000 ms, until is 1,700,000,000 and since is one month earlier,
            // which is 2,592,000 s less after a 30-day month.
            val calendar = Calendar.getInstance().apply { add(Calendar.MONTH, -1) }
            parameters = Bundle().apply {
                putString("metric", "impressions,reach,profile_views")
                // since & until in Unix Time
                putString("since", (calendar.timeInMillis / 1000).toString())
                putString("until", (System.currentTimeMillis() / 1000).toString())
                putString("period", "day")
            }
        }.executeAsync()

        // Requests up to 30 media items, with the reply handled by SocialConnectCallback using
        // code 3.
        GraphRequest.newGraphPathRequest(accessToken, "$categoryId/media", SocialConnectCallback(this, accessToken, 3)).run {
            parameters = Bundle().apply {
                putString("limit", "30")
            }
            executeAsync()
        }

    }



    /**
     * Only shows loading and clears the login through LoginManager; it does not redraw the
     * signed-out state itself.
     */
    fun logout() {
        showLoading()
        LoginManager.getInstance().logOut()
    }

    override fun onDestroyView() {
        // Stops tracking before the view goes; a later onViewCreated starts a new tracker.
        profileTracker?.stopTracking()
        super.onDestroyView()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

}
