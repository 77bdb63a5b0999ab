/*
 * Gson model for an earnings response: a status plus a data block holding the total and the list
 * of EarningItem records. The data setter is private, so outside code can read data but only
 * Gson's reflection fills it.
 */
package com.solravik.me.home.data

import java.text.NumberFormat
import java.util.Locale

import app.home.state.ResponseStatus

import com.google.gson.annotations.SerializedName

class EarningResponse {

    @SerializedName("status")
    var status: ResponseStatus? = null

    @SerializedName("data")
    var data: Data? = null
        /**
         * Only this class can assign data; Gson sets the field directly, not through the setter.
         */
        private set

    class Data {

        @SerializedName("total_earnings")
        var totalEarning: String? = null

        @SerializedName("earningData")
        var earningList: List<EarningItem>? = null

        /**
         * Same formatting as EarningItem: null stays null, "25000" becomes "₹ 25,000" in an
         * English US locale, and non-integer text makes toLong throw.
         */
        fun getTotalEarningString() : String? {
            return if(totalEarning != null)
                "\u20B9 " + NumberFormat.getInstance(Locale.getDefault()).format(totalEarning?.toLong())
            else null
        }
    }
}
