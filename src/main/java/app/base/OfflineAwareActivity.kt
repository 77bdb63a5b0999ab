/*
 * Keeps a connectivity snackbar in step with the network while the activity is resumed. onResume
 * builds the snackbar and monitor if absent and registers the monitor, using a network callback
 * from API 21 or a broadcast receiver below it. It then checks the active network once and calls
 * onNetworkLost or onNetworkAvailable. Those post DelayedAction runnables, and the online path
 * also schedules the shared hideSnackbar, which a loss cancels. onPause reverses all of this and
 * nulls both objects, so the next resume rebuilds them.
 */
package app.base

import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import logging.Logger
import app.network.ConnectivityMonitor
import app.network.ConnectivitySnackbar
import com.solravik.me.R
import com.google.android.material.snackbar.BaseTransientBottomBar

/**
 * This activity Automatically handles internet connectivity and shows a snackbar based on it.
 */
abstract class OfflineAwareActivity : AppCompatActivity(),
    ConnectivityMonitor.Listener {
    /**
     * Non-null only between onResume and onPause, and every use goes through ?., so network events
     * arriving after a pause do nothing.
     */
    var snackbar: ConnectivitySnackbar? = null
    var networkMonitor: ConnectivityMonitor? = null
    /**
     * The window's content view, looked up on first resume and kept, which hosts the snackbar.
     */
    var contentParent: ViewGroup? = null
    /** The one pending hide of the connected state, so that a loss of the network can take it back. */
    private val hideSnackbar = DelayedAction(this, 2)

    /**
     * Shows the notification, that you are online.
     * Handles showing network availability. Show the connected state for some time and then hides the snackbar.
     */
    override fun onNetworkAvailable() {
        // Posted through runOnUiThread so the snackbar is touched on the UI thread, whichever
        // thread delivers the callback.
        runOnUiThread(DelayedAction(this, 1))
        // Uses the same hideSnackbar instance each time, so removeCallbacks can cancel it. If the
        // snackbar is null, no hide is scheduled.
        snackbar?.view?.postDelayed(hideSnackbar, 2000)
    }

    /**
     * Hides the snackbar and stops listening for connectivity changes.
     */
    override fun onPause() {
        Logger.d("onPause")
        // The hide is queued on the snackbar's view, so it is cancelled before the snackbar is
        // dropped.
        snackbar?.view?.removeCallbacks(hideSnackbar)
        snackbar?.dismiss()
        snackbar = null
        // Any failure while unregistering is only logged, so onPause still reaches super.onPause.
        try {
            val monitor = networkMonitor
            if (monitor != null) {
                if (Build.VERSION.SDK_INT >= 21) {
                    // Unregistering needs the same callback object that onResume registered.
                    monitor.connectivityManager().unregisterNetworkCallback(monitor.networkCallback.invoke())
                } else {
                    monitor.context.unregisterReceiver(monitor.receiver)
                }
            }
        } catch (e: Exception) {
            Logger.d("onPause " + e.message)
        }

        // Cleared so the next onResume creates and registers a new monitor.
        networkMonitor = null
        super.onPause()
    }

    /**
     * Resumes normal operation of the activity
     */
    override fun onResume() {
        super.onResume()
        Logger.d("onResume")
        if (contentParent == null) {
            contentParent = findViewById<ViewGroup>(android.R.id.content)
        }

        if (null == snackbar) {
            // Throws if no content view was found.
            val snackbarParentView = contentParent!!
            // Inflated against the parent without attaching, so it gets the parent's layout params
            // while the snackbar adds it itself.
            val viewLayout = LayoutInflater.from(contentParent!!.context).inflate(
                R.layout.custom_snackbar, contentParent,
                false
            )
            val customContent = ConnectivitySnackbar.ContentCallback(viewLayout)
            snackbar = ConnectivitySnackbar(
                snackbarParentView,
                viewLayout,
                customContent
            ).apply {
                view.setPadding(0, 0, 0, 0)
            }
            // Indefinite, so it stays until DelayedAction mode 2 or onPause dismisses it.
            snackbar!!.duration = BaseTransientBottomBar.LENGTH_INDEFINITE
            snackbar!!.setMessage(getString(R.string.no_internet))
        }
        if (null == networkMonitor) {
            networkMonitor =
                ConnectivityMonitor(this, this)
        }
        val monitor = networkMonitor
        // Registers on every resume, pairing with the unregister in onPause.
        if (monitor != null) {
            if (Build.VERSION.SDK_INT >= 21) {
                monitor.connectivityManager()
                    .registerNetworkCallback(monitor.networkRequest.invoke(), monitor.networkCallback.invoke())
            } else {
                val filter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
                monitor.context.registerReceiver(monitor.receiver, filter)
            }
        }
        // Stays true when there is no monitor, which reports the device as online.
        var hasInternet = true
        val currentMonitor = networkMonitor
        if (currentMonitor != null) {
            // 2 for wifi, 1 for cellular, 0 for no usable connection
            val connectionType: Int
            if (Build.VERSION.SDK_INT >= 23) {
                val networkCapabilities = currentMonitor.connectivityManager()
                    .getNetworkCapabilities(currentMonitor.connectivityManager().activeNetwork)
                // Wi-Fi is checked first, so a network with both Wi-Fi and cellular transports
                // counts as 2.
                connectionType = when {
                    networkCapabilities == null -> 0
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> 2
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> 1
                    else -> 0
                }
            } else {
                val activeNetworkInfo = currentMonitor.connectivityManager().activeNetworkInfo
                connectionType = when {
                    activeNetworkInfo == null -> 0
                    activeNetworkInfo.type == ConnectivityManager.TYPE_WIFI -> 2
                    activeNetworkInfo.type == ConnectivityManager.TYPE_MOBILE -> 1
                    else -> 0
                }
            }
            // Only Wi-Fi or cellular count as online; an ethernet-only network gives 0 and shows
            // the offline message.
            hasInternet = connectionType > 0
        }
        // Reports the current state on every resume, apart from the monitor's own callbacks.
        if (!hasInternet) {
            onNetworkLost()
        } else {
            onNetworkAvailable()
        }
    }

    /**
     * Swallows the IllegalArgumentException that NavController throws when the destination cannot
     * be reached from where it is, such as a second tap after the first navigation.
     */
    fun navigateSafely(navController: NavController, destination: Int, args: Bundle? = null) {
        try {
            navController.navigate(
                destination, args, null, null
            )
        } catch (e: IllegalArgumentException) {
            Logger.e(e, "Multiple navigation attempts handled.")
        }
    }

    /**
     * Shows a no internet state message.
     */
    override fun onNetworkLost() {
        // A hide still pending from a moment online would take the offline message down.
        snackbar?.view?.removeCallbacks(hideSnackbar)
        // No hide is scheduled here, so the offline state stays until the network returns or the
        // activity pauses.
        runOnUiThread(DelayedAction(this, 0))
    }
}
