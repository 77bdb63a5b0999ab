/*
 * A Timber tree that drops messages below WARN and writes the rest to logcat.
 */
package com.solravik.me.custom

import android.util.Log
import timber.log.Timber

/**
 * Logs warnings and errors only.
 */
class ReleaseTree : Timber.Tree() {
    override fun isLoggable(tag: String?, priority: Int): Boolean = priority >= Log.WARN

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // A null tag becomes "Solravik". A throwable's stack trace is appended after a newline.
        Log.println(priority, tag ?: "Solravik", if (t == null) message else message + "\n" + Log.getStackTraceString(t))
    }
}
