/*
 * Hosts a WebView that loads a page chosen by the subclass by POSTing the stored access token,
 * user id and app type as form fields. When withAuth is true, onCreate first posts the same fields
 * to an auth endpoint from a separate off-screen WebView whose LoginChromeClient gets this
 * fragment, and this class then loads the main page only from the retry button. When withAuth is
 * false, onViewCreated loads it right away. Back presses walk the WebView history before passing
 * to the activity.
 */
package app.base

import com.solravik.me.data.remote.BackendUrl
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.addCallback
import androidx.lifecycle.ViewModelProvider
import app.callbacks.CallbackDispatcher
import app.campaign.HomeViewModel
import app.prefs.UserSessionPrefs
import com.solravik.me.R
import com.solravik.me.base.LoginChromeClient
import com.solravik.me.base.ProgressChromeClient
import java.net.URLEncoder
import logging.Logger

abstract class BaseWebViewFragment (private val withAuth: Boolean = true) : BaseFragment() {

    /**
     * Created in onCreate; its loading LiveData is observed from onViewCreated.
     */
    lateinit var homeViewModel: HomeViewModel
    private lateinit var webview: WebView
    /**
     * Assigned only in onViewCreated, so reading it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var flRetry: View
    private lateinit var userPref: UserSessionPrefs
    /** The off-screen view that posts the session to the auth endpoint, destroyed with this fragment. */
    private var authWebView: WebView? = null

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered with this fragment as LifecycleOwner, so the callback is removed when the
        // fragment is destroyed; it reads webview, which is assigned only in onViewCreated.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            if (getWebView().canGoBack()) {
                getWebView().goBack()
            } else {
                // Disabling first lets the dispatcher pass the repeated back press to the next
                // handler instead of calling this callback again.
                isEnabled = false
                requireActivity().onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the HomeViewModel built by ViewModelFactory outlives
        // configuration changes of this fragment only.
        homeViewModel = ViewModelProvider(this, ViewModelFactory()).get(HomeViewModel::class.java)
        userPref = UserSessionPrefs.get(context!!)
        if (withAuth) {
            // Separate, off-screen WebView that posts the session credentials to the auth endpoint
            val loginWebView = WebView(context!!)
            val postUrl = BackendUrl.of("https://www.app-host.example/api/v1/" + "auth")
            // URLEncoder escapes each value; for example, token x/y and user id 42 give
            // authorization=x%2Fy&user-id=42&app-type=2, and a null value becomes the text null.
            var dataString = "authorization="
            dataString += URLEncoder.encode(userPref.accessToken2.toString(), "UTF-8")
            dataString += "&user-id="
            dataString += URLEncoder.encode(userPref.userId2.toString(), "UTF-8")
            dataString += "&app-type=" + URLEncoder.encode("2", "UTF-8")
            Logger.tree.d("postUrl $postUrl , ${userPref.userId2}")
            loginWebView.postUrl(postUrl, dataString.toByteArray())
            loginWebView.webChromeClient = LoginChromeClient(this)
            // Kept so onDestroy can destroy it.
            authWebView = loginWebView
        }
    }

    override fun onDestroy() {
        authWebView?.destroy()
        super.onDestroy()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showLoading()
        webview = view.findViewById(R.id.webview)
        flRetry = view.findViewById(R.id.flRetry)
        getWebView().webChromeClient = ProgressChromeClient(this)
        // A plain WebViewClient keeps link navigation inside this WebView rather than handing it
        // to another app.
        getWebView().webViewClient = WebViewClient()
        getWebView().settings.apply {
            javaScriptEnabled = true
            displayZoomControls = false
            setAppCacheEnabled(true)
            loadsImagesAutomatically = true
            builtInZoomControls = false
            // Uses cached resources even when expired and goes to the network only when nothing is
            // cached.
            cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            val currentapiVersion = Build.VERSION.SDK_INT
            @Suppress("DEPRECATION")
            allowFileAccessFromFileURLs = false
            @Suppress("DEPRECATION")
            allowUniversalAccessFromFileURLs = false
            // mixedContentMode exists only from API 21; compatibility mode lets an HTTPS page load
            // some HTTP content.
            if (currentapiVersion >= Build.VERSION_CODES.LOLLIPOP) {
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }
        }

        view.findViewById<View>(R.id.btnRetry).setOnClickListener {
            loadAuthorizedPage()
        }
        // Observed with viewLifecycleOwner so the observer stops when the view is destroyed, even
        // if the fragment lives on.
        homeViewModel.loading.observe(viewLifecycleOwner, CallbackDispatcher(this))
        if (!withAuth) {
            loadAuthorizedPage()
        }
    }

    /**
     * The returned string is passed as the URL to postUrl.
     */
    abstract fun getApiPath(): String

    fun getWebView() = webview

    /**
     * Builds the same form body as onCreate and POSTs it to getApiPath(); also run by the retry
     * button.
     */
    fun loadAuthorizedPage() {
        val postUrl = getApiPath()
        var dataString = "authorization="
        dataString += URLEncoder.encode(userPref.accessToken2.toString(), "UTF-8")
        dataString += "&user-id="
        dataString += URLEncoder.encode(userPref.userId2.toString(), "UTF-8")
        dataString += "&app-type=" + URLEncoder.encode("2", "UTF-8")
        Logger.tree.d("postUrl $postUrl , ${userPref.userId2}")
        getWebView().postUrl(postUrl, dataString.toByteArray())
    }
}
