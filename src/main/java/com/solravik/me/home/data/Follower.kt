/*
 * Gson model for one dated entry of a count, both kept as nullable strings.
 */
package com.solravik.me.home.data

import com.google.gson.annotations.SerializedName

class Follower {

    @SerializedName("count")
    var count: String?= null

    @SerializedName("date")
    var date: String?= null
}
