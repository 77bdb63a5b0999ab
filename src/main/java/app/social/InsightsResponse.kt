package app.social

import com.google.gson.annotations.SerializedName

/** A Graph answer for an Instagram account's fields or for an insights request's metrics. */
class InsightsResponse {
    @SerializedName("follows_count") var followsCount: String? = null
    @SerializedName("followers_count") var followersCount: String? = null
    @SerializedName("media_count") var mediaCount: String? = null
    var name: String? = null
    var data: List<Metric>? = null

    class Metric {
        var name: String? = null
        var values: List<Value>? = null
    }

    class Value {
        var value: Long? = null
    }
}
