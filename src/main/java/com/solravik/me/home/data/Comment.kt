/*
 * Gson model for one dated entry whose counts are split into a list of named platform entries,
 * each with its own count.
 */
package com.solravik.me.home.data

import com.google.gson.annotations.SerializedName

class Comment {

    @SerializedName("platform_data")
    var platformData: List<PlatformData>? = null

    @SerializedName("date")
    var date: String?= null

    /**
     * Each entry pairs a platform name with its count; both stay null when the key is absent.
     */
    class PlatformData {

        @SerializedName("count")
        var count: String?= null

        @SerializedName("name")
        var name: String?= null

    }
}
