package com.solravik.me.home.data

import java.text.NumberFormat
import java.util.Locale

import uc.b_2

class EarningItem {

    @b_2("id")
    var id: Int? = null

    @b_2("monthName")
    var date: String? = null

    @b_2("payment_status")
    var paymentStatus: String? = null

    @b_2("amount")
    var earning: String? = null

    @b_2("comment")
    var comment: String? = null

    /**
     * Rupee sign plus digits grouped for the default locale, e.g. "12345" gives "₹ 12,345" in an
     * English locale; a decimal or non-numeric string makes toLong throw.
     */
    fun getEarningString(): String? {
        return if(earning != null)
            "\u20B9 " + NumberFormat.getInstance(Locale.getDefault()).format(earning?.toLong())
        else null
    }
}
