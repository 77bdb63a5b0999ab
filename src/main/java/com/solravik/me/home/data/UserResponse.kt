package com.solravik.me.home.data

import app.home.state.ResponseStatus
import uc.b_2
import java.text.NumberFormat
import java.util.Locale

class UserResponse {
    @b_2("status")
    var status: ResponseStatus? = null

    @b_2("data")
    val data: Data? = null
    class Data {
        @b_2("profile_pic")
        var profilePic: String? = null

        @b_2("followers")
        var followers: String? = null

        @b_2("name")
        var name: String? = null


        @b_2("city")
        var city: String? = null

        @b_2("state")
        var state: String? = null

        @b_2("categories")
        var categories: String? = null

        @b_2("eng_score")
        var engScore: String? = null

        @b_2("talents")
        var talents: String? = null

        @b_2("campaigns")
        var campaigns: List<CampaignImageItem>? = null

        fun cityState(): String? {
            // Null unless both city and state are present.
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
                // The literal text "null" counts as absent, as for engScore.
                return if (followers == null || followers == "null") null
                else {
                    val num = followers?.toDouble()

                    // Fractions are dropped, not rounded: "12345.9" becomes 12345, shown as
                    // "12,345" in an English locale.
                    NumberFormat.getInstance(Locale.getDefault()).format(num?.toLong())
                }
            }

        fun dontShowCampaigns(): Boolean {
            return campaigns.isNullOrEmpty()
        }

        fun nameInitial():String {
            return name?.get(0).toString().uppercase(Locale.ROOT)
        }
    }
}
