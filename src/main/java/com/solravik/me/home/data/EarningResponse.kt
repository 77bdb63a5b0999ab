package com.solravik.me.home.data

import java.text.NumberFormat
import java.util.Locale

import app.home.state.ResponseStatus

import uc.b_2

class EarningResponse {

    @b_2("status")
    var status: ResponseStatus? = null

    /**
     * Private setter: outside code can read data but never assign it.
     */
    @b_2("data")
    var data: Data? = null
        private set

    class Data {

        @b_2("total_earnings")
        var totalEarning: String? = null

        @b_2("earningData")
        var earningList: List<EarningItem>? = null

        /**
         * Same rule as EarningItem.getEarningString: rupee prefix, locale grouping, null when
         * unset, and a throw on a decimal total.
         */
        fun getTotalEarningString() : String? {
            return if(totalEarning != null)
                "\u20B9 " + NumberFormat.getInstance(Locale.getDefault()).format(totalEarning?.toLong())
            else null
        }
    }
}
