package com.solravik.me

import android.app.Application
import android.content.IntentFilter
import android.net.ConnectivityManager
import com.amazonaws.mobileconnectors.s3.transferutility.TransferNetworkLossHandler
import com.solravik.me.custom.ReleaseTree
import core.BaseApplication
import logging.Logger

class MainApplication : BaseApplication() {
    companion object {
        /**
         * Set in onCreate, so reading it before Application.onCreate has run throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: Application
    }

    private lateinit var transferNetworkLossHandler: TransferNetworkLossHandler

    override fun onCreate() {
        super.onCreate()
        instance = this
        Logger.tree.plant(tree = ReleaseTree())
        transferNetworkLossHandler = TransferNetworkLossHandler.getInstance(applicationContext)
        // Register network change broadcast receiver
        try {
            // Lets the transfer handler hear connectivity changes; any failure here is swallowed
            // so app startup continues without it.
            registerReceiver(
                    transferNetworkLossHandler,
                    IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
            )
        } catch (e: Exception) {
            // registration failures are ignored
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        try {
            unregisterReceiver(transferNetworkLossHandler)
        } catch (e: IllegalArgumentException) {
            // Not registered: an earlier call took it off, or the registration failed at start.
        }
    }

    override fun onTerminate() {
        super.onTerminate()
        try {
            unregisterReceiver(transferNetworkLossHandler)
        } catch (e: IllegalArgumentException) {
            // Not registered: an earlier call took it off, or the registration failed at start.
        }
    }


}
