/*
 * Gson model for one dated entry of a count, mapping the JSON keys "count" and "date" to nullable
 * strings.
 */
package com.solravik.me.home.data

import com.google.gson.annotations.SerializedName

class Click {

    @SerializedName("count")
    var count: String?= null

    @SerializedName("date")
    var date: String?= null
}
