/*
 * Holds one dated view count, both read by Gson as strings.
 */
package com.solravik.me.home.data

import com.google.gson.annotations.SerializedName

class Views {
    @SerializedName("count")
    var count: String? = null

    @SerializedName("date")
    var date: String? = null
}
