package app.home.mapper

import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.os.Build
import android.util.JsonReader

import app.campaign.RetryableDataSource
import app.home.state.Listing
import logging.Logger

import com.solravik.me.fcm.MyFirebaseMessagingService

class MultiCallback(kind: Int) : f6.k_2.b_2, a7.f_2.g_2, eb.a_2.a_3, m9.d_2, p6.k_2, o.a_2, qc.f_2.a_2, x5.h_2 {
    /**
     * The result is the same for every kindOfCallback value.
     */
    override fun a(p1: Any?): Int {
        p1 as a7.a_2
        return if (p1.a.startsWith("OMX.google")) 1 else 0
    }

    // Selects which of the merged callback bodies this instance runs.
    private var kindOfCallback: Int

    companion object {
        val zero = MultiCallback(0)
        val one = MultiCallback(1)
        val two = MultiCallback(2)
        val three = MultiCallback(3)
        val four = MultiCallback(4)
        val five = MultiCallback(5)
        val nine = MultiCallback(9)
        val ten = MultiCallback(10)
    }

    init {
        kindOfCallback = kind
    }

    /**
     * Kinds 2, 3 and 4 read one field off the argument. Any other kind falls through to the Cursor
     * branch.
     */
    override fun apply(p1: Any?): Any? {
        if (kindOfCallback == 0) {
            val style = p1 as l1.a_2
            return null
        } else if (kindOfCallback == 2) {
            val style = p1 as RetryableDataSource<*>
            return style.networkState
        } else if (kindOfCallback == 3) {
            val style = p1 as Listing<*>
            return style.pagedList
        } else if (kindOfCallback == 4) {
            val style = p1 as Listing<*>
            return style.pagedList
        } else {
            // Each call moves the cursor one row forward and returns column 0, or 0L once no rows
            // are left.
            val style = p1 as Cursor
            return if (style.moveToNext()) style.getLong(0) else 0L
        }
    }

    override fun c(): Array<p6.h_2> {
        // Only kind 7 gets q6.a_2. All shared instances below get w6.c_2.
        val style = when (kindOfCallback) {
            7 -> {
                arrayOf<p6.h_2>(q6.a_2())
            }

            else -> arrayOf<p6.h_2>(w6.c_2())
        }
        return style;
    }

    override fun d(p1: Any?): String {
        val p = p1 as Context
        val androidApi = Build.VERSION.SDK_INT
        // Order matters: TV wins over the other features. Each SDK check keeps a feature constant
        // from being queried before the API level that added it. Anything else gives "".
        return when {
            p.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEVISION) -> "tv"
            androidApi >= 20 && p.packageManager.hasSystemFeature(PackageManager.FEATURE_WATCH) -> "watch"
            androidApi >= 23 && p.packageManager.hasSystemFeature(PackageManager.FEATURE_AUTOMOTIVE) -> "auto"
            androidApi >= 26 && p.packageManager.hasSystemFeature(PackageManager.FEATURE_EMBEDDED) -> "embedded"
            else -> ""
        }
    }

    override fun n(p1: m9.i_2<*>) {
        // On failure only a warning is logged, and the stored token is left as it was.
        if (!p1.o()) {
            Logger.w("getInstanceId failed " + p1.j())
        } else {
            p1 as m9.i_2<String>
            // The token is stored before registerDeviceToken runs, so registration reads the new
            // value.
            MyFirebaseMessagingService.deviceToken = p1.k()
            MyFirebaseMessagingService.registerDeviceToken()
        }
    }

    override fun f(p1: Exception) {

    }

    override fun b(p1: JsonReader?): Any? {
        return eb.a_2.b(p1)
    }
}
