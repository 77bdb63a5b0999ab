/*
 * Forwards platform network events to the monitor's listener after each superclass call:
 * onAvailable is reported as available, and both onLost and onUnavailable are reported as lost.
 */
package app.network

import android.net.ConnectivityManager
import android.net.Network

class MonitorNetworkCallback(private val monitor: ConnectivityMonitor) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        monitor.callbacks.onNetworkAvailable()
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        monitor.callbacks.onNetworkLost()
    }

    override fun onUnavailable() {
        super.onUnavailable()
        monitor.callbacks.onNetworkLost()
    }
}
