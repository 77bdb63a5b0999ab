/*
 * Groups per-platform counts under one date; Gson reads each count and platform name as strings
 * into the nested PlatformData list.
 */
package com.solravik.me.home.data

import com.google.gson.annotations.SerializedName

class VideoView {
    @SerializedName("date")
    var date: String? = null

    @SerializedName("platform_data")
    var platformData: List<PlatformData>? = null
    class PlatformData {

        @SerializedName("count")
        var count: String? = null

        @SerializedName("name")
        var name: String? = null
    }
}
