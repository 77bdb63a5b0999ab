package run

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import app.prefs.UserSessionPrefs
import backend.BackendServer
import com.solravik.me.data.remote.BackendUrl
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import java.net.URLStreamHandler
import org.robolectric.Shadows.shadowOf

/**
 * The device's side of Facebook's login and Graph, with the backend stand-in in Facebook's place: this machine's
 * network points Facebook's Graph host at the stand-in (as the setting solravik.backend points the app's own
 * servers), and the login page that the SDK's web dialog opens is answered as Facebook's is when the user accepts,
 * for the Facebook account that the seed ties to the signed-in user.
 */
object FacebookLogin {
    /** Sends https://graph.<domain>/PATH to the stand-in's /graph/PATH while solravik.backend is set; other addresses go out as before. */
    fun pointGraphAtBackend() {
        // Made before the factory is set, this address keeps the JDK's own https handler for everything else.
        val https = URL("https://localhost/")
        // The factory can be set once a JVM; a later call leaves the first, which reads the setting on each request.
        runCatching {
            URL.setURLStreamHandlerFactory { protocol ->
                if (protocol != "https") null else object : URLStreamHandler() {
                    override fun openConnection(url: URL): URLConnection {
                        val backend = System.getProperty(BackendUrl.PROPERTY)
                        return if (backend != null && url.host.startsWith("graph.")) DeviceConnection(url, URL("$backend/graph${url.file}").openConnection() as HttpURLConnection)
                        else URL(https, url.toString()).openConnection()
                    }
                }
            }
        }
    }

    /**
     * A connection that takes chunked streaming as Android's does, for a request with a body only: the SDK asks for it
     * on every request, and the JDK's connection then refuses to read a GET's answer.
     */
    private class DeviceConnection(url: URL, private val http: HttpURLConnection) : HttpURLConnection(url) {
        private var chunk: Int? = null
        override fun setChunkedStreamingMode(length: Int) { chunk = length }
        override fun setDoOutput(output: Boolean) { http.doOutput = output; if (output) chunk?.let { http.setChunkedStreamingMode(it) } }
        override fun setRequestMethod(method: String) { http.requestMethod = method }
        override fun getRequestMethod(): String = http.requestMethod
        override fun setRequestProperty(key: String, value: String?) = http.setRequestProperty(key, value)
        override fun getRequestProperty(key: String): String? = http.getRequestProperty(key)
        override fun setConnectTimeout(timeout: Int) { http.connectTimeout = timeout }
        override fun setReadTimeout(timeout: Int) { http.readTimeout = timeout }
        override fun getOutputStream(): java.io.OutputStream = http.outputStream
        override fun getInputStream(): java.io.InputStream = http.inputStream
        override fun getErrorStream(): java.io.InputStream? = http.errorStream
        override fun getResponseCode() = http.responseCode
        override fun connect() = http.connect()
        override fun disconnect() = http.disconnect()
        override fun usingProxy() = false
    }

    /** The login dialog's web view under the given view, once it has opened Facebook's login page. */
    fun page(view: View?): WebView? = when {
        view is WebView -> view.takeIf { shadowOf(it).lastLoadedUrl?.contains("/dialog/oauth") == true }
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { page(view.getChildAt(it)) }
        else -> null
    }

    /** The user accepts on the login page: it sends the dialog on to where Facebook's login would, with the access token. */
    fun accept(page: WebView, backend: BackendServer) {
        val user = UserSessionPrefs.getInstance(page.context).userId ?: 0L
        shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, backend.facebookLogin(user, shadowOf(page).lastLoadedUrl))
    }
}
