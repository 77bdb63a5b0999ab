/*
 * Gson model for one earning record, mapping JSON keys onto nullable fields and formatting the
 * amount for display with the rupee sign and locale digit grouping.
 */
package com.solravik.me.home.data

import java.text.NumberFormat
import java.util.Locale

import com.google.gson.annotations.SerializedName

class EarningItem {

    @SerializedName("id")
    var id: Int? = null

    /**
     * Filled from the JSON key "monthName", not "date".
     */
    @SerializedName("monthName")
    var date: String? = null

    @SerializedName("payment_status")
    var paymentStatus: String? = null

    @SerializedName("amount")
    var earning: String? = null

    @SerializedName("comment")
    var comment: String? = null

    /**
     * Returns null when earning is null; otherwise, in an English US locale, "1500000" gives "₹
     * 1,500,000". toLong throws NumberFormatException for text that is not a whole number, such as
     * "12.5".
     */
    fun getEarningString(): String? {
        return if(earning != null)
            "\u20B9 " + NumberFormat.getInstance(Locale.getDefault()).format(earning?.toLong())
        else null
    }
}
