/*
 * Models a user profile response, with Gson filling status and a nested Data whose fields arrive
 * as raw JSON strings. Data's helpers turn those strings into display text: a joined city and
 * state, an engagement percentage, a locale-formatted follower count and an uppercase initial.
 * They also flag an empty campaign list. The numeric helpers treat both null and the literal text
 * "null" as missing.
 */
package com.solravik.me.home.data

import app.home.state.ResponseStatus
import com.google.gson.annotations.SerializedName
import java.text.NumberFormat
import java.util.Locale

class UserResponse {
    @SerializedName("status")
    var status: ResponseStatus? = null

    /**
     * Declared val, so only Gson's reflection gives it a value.
     */
    @SerializedName("data")
    val data: Data? = null
    class Data {
        @SerializedName("profile_pic")
        var profilePic: String? = null

        @SerializedName("followers")
        var followers: String? = null

        @SerializedName("name")
        var name: String? = null


        @SerializedName("city")
        var city: String? = null

        @SerializedName("state")
        var state: String? = null

        @SerializedName("categories")
        var categories: String? = null

        @SerializedName("eng_score")
        var engScore: String? = null

        @SerializedName("talents")
        var talents: String? = null

        @SerializedName("campaigns")
        var campaigns: List<CampaignImageItem>? = null

        fun cityState(): String? {
            // Gives null unless both parts are present; city "Springfield" and state "IL" give
            // "Springfield, IL".
            return if (city == null || state == null) null
            else "$city, $state"
        }

        val engagementRateString: String?
            get() {
                return if (engScore == null || engScore == "null") null
                else {
                    var engRate = engScore?.toDouble()
                    "${String.format("%.2f", engRate)}%"
                }
            }

        val totalFollowersString: String?
            get() {
                return if (followers == null || followers == "null") null
                else {
                    val num = followers?.toDouble()

                    // toLong truncates, so "12345.9" becomes 12345 and then gets the default
                    // locale's grouping, such as "12,345".
                    NumberFormat.getInstance(Locale.getDefault()).format(num?.toLong())
                }
            }

        fun dontShowCampaigns(): Boolean {
            return campaigns.isNullOrEmpty()
        }

        fun nameInitial():String {
            // No name has no initial (not the text "NULL", nor a first letter that is not there).
            if (name.isNullOrEmpty()) return ""
            // Uses Locale.ROOT so the result does not vary with the device locale; "maria" gives
            // "M".
            return name?.get(0).toString().uppercase(Locale.ROOT)
        }
    }
}
