/*
 * Reports network changes to one Listener as two calls, available or lost, through two separate
 * routes. A BroadcastReceiver reads the network info extra from each broadcast. networkCallback
 * builds a MonitorNetworkCallback that forwards platform network events to the same listener.
 * networkRequest supplies the request naming the transports to watch, and the ConnectivityManager
 * is fetched lazily on first use.
 */
package app.network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.NetworkRequest

class ConnectivityMonitor(
    val context: Context,
    val callbacks: Listener
) {
    interface Listener {
        fun onNetworkAvailable()
        fun onNetworkLost()
    }

    private val manager by lazy {
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    fun connectivityManager() = manager

    val networkRequest: () -> NetworkRequest = NetworkRequestProvider
    /**
     * Each invocation creates a new callback object bound to this monitor.
     */
    val networkCallback = { MonitorNetworkCallback(this@ConnectivityMonitor) }

    val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val bundle = intent.extras
            // A broadcast with no extras is ignored; otherwise a missing or not-connected network
            // info is reported as lost.
            if (null != bundle) {
                val networkInfo = bundle[ConnectivityManager.EXTRA_NETWORK_INFO] as NetworkInfo?
                if (null != networkInfo &&
                    networkInfo.isConnectedOrConnecting
                ) {
                    callbacks.onNetworkAvailable()
                } else {
                    callbacks.onNetworkLost()
                }
            }
        }
    }

    /**
     * Builds a fresh request on each call, adding both the cellular and the Wi-Fi transport types.
     */
    object NetworkRequestProvider : () -> NetworkRequest {
        override fun invoke(): NetworkRequest {
            val builder = NetworkRequest.Builder()
            return builder
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .build()
        }
    }
}
