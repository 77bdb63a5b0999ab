/*
 * Holds one campaign's statistics as read from JSON keys and turns them into text and arrow
 * drawables for display. The totals are stored as text and the series are stored as lists. Every
 * derived value is worked out again on each call from the current totals, so changing a total
 * changes the next result with no refresh step. Ratio strings have two decimals and a bracketed
 * target, and each paired arrow method compares the same figure with that target. Counts are
 * grouped with the default locale's NumberFormat, and a null source total gives a null string.
 */
package com.solravik.me.home.data

import com.solravik.me.R
import json.JsonKey

import java.text.NumberFormat
import java.util.Locale

class CampaignData {
    @JsonKey("campaign_id")
    var campaignId: String? = null

    @JsonKey("campaign_name")
    var campaignName: String? = null

    @JsonKey("clicks")
    var clicks: List<Click>? = null

    @JsonKey("engagement_rate")
    var engagementRate: List<Engagement>? = null

    @JsonKey("engagement_rate_now")
    var engagementRateNow: String? = null

    @JsonKey("followers")
    var followers: List<Follower>? = null

    @JsonKey("product_units")
    var productUnits: List<ProductUnit>? = null

    @JsonKey("product_values")
    var productValues: List<ProductValue>? = null

    /**
     * Not typed; showRankBox reads only its toString text.
     */
    @JsonKey("rank")
    var rank: Any? = null

    @JsonKey("total_clicks")
    var totalClicks: String? = null

    @JsonKey("total_video_comments")
    var totalComments: String? = null

    @JsonKey("total_followers")
    var totalFollowers: String? = null

    @JsonKey("total_video_likes")
    var totalLikes: String? = null

    @JsonKey("total_product_units")
    var totalProductUnit: String? = null

    @JsonKey("total_product_values")
    var totalProductValues: String? = null

    @JsonKey("total_video_views")
    var totalVideoViews: String? = null

    @JsonKey("video_comments")
    var videoComments: List<Comment>? = null

    @JsonKey("video_likes")
    var videoLikes: List<Like>? = null

    @JsonKey("video_views")
    var videoViews: List<VideoView>? = null

    fun showRankBox(): Boolean {
        // Any non-null rank with non-empty text counts, so a numeric 0 prints as "0" and still
        // shows the box.
        return rank != null && rank.toString().isNotEmpty()
    }

    fun getEngagementRateString(): String {
        var value = ""
        engagementRateNow?.let { _value ->
            val d = _value.toDouble()
            // For "3.456" this gives "3.46% \n(5%)"; the bracketed 5% is the same cut-off
            // engagementRateArrow uses, and the decimal mark follows the default locale.
            value = String.format("%.2f", d) + "% \n(5%)"
        }
        return value
    }

    val engagementRateArrow: Int?
        get() {
            var value: Int? = null
            engagementRateNow?.let { _value ->
                val d = _value.toDouble()
                // Exactly 5 gives the up arrow; 4.99 gives the down arrow; a null rate leaves the
                // result null.
                value = if (d < 5) R.drawable.ic_down_arrow_colored else R.drawable.ic_up_arrow_colored
            }
            return value
        }

    /**
     * Needs both totals; if either one is null, the result is null.
     */
    fun clicksToViews(): String? {
        var value: String? = null
        totalClicks?.let { _clicks ->
            totalVideoViews?.let { _views ->
                val vd = _views.toDouble()
                val cd = _clicks.toDouble()
                // No views yet gives no ratio (it is not a number).
                if (vd == 0.0) return@let
                // For 25 clicks over 1000 views, p = 2.5 and the text is "2.50% \n(10%)".
                val p = cd / vd * 100
                value = String.format("%.2f", p) + "% \n(10%)"
            }
        }
        return value
    }

    /**
     * Repeats the parsing and zero-views rule of clicksToViews, so the arrow is null in exactly
     * the same cases as the text; keep the two in step.
     */
    fun clicksToViewsArrow(): Int? {
        var value: Int? = null
        totalClicks?.let { _clicks ->
            totalVideoViews?.let { _views ->
                val vd = _views.toDouble()
                val cd = _clicks.toDouble()
                // No views yet gives no ratio (it is not a number).
                if (vd == 0.0) return@let
                val p = cd / vd * 100
                // The 2.5 example picks the down arrow; 10 or more picks the up arrow.
                value = if (p < 10) R.drawable.ic_down_arrow_colored else R.drawable.ic_up_arrow_colored
            }
        }
        return value
    }

    /**
     * Views as a percentage of followers: 300 views and 2000 followers give 15.00, shown as
     * "15.00% \n(10%)".
     */
    fun viewToFollowers(): String? {
        var value: String? = null
        totalVideoViews?.let { _views ->
            totalFollowers?.let { _followers ->
                val vd = _views.toDouble()
                val cd = _followers.toDouble()
                val p = vd / cd * 100
                value = String.format("%.2f", p) + "% \n(10%)"
            }
        }
        return value
    }

    /**
     * Same inputs and the same 10 cut-off as viewToFollowers, so 15.00 from that example gives the
     * up arrow.
     */
    fun viewToFollowersArrow(): Int? {
        var value: Int? = null
        totalVideoViews?.let { _views ->
            totalFollowers?.let { _followers ->
                val vd = _views.toDouble()
                val cd = _followers.toDouble()
                val p = vd / cd * 100
                value = if (p < 10) R.drawable.ic_down_arrow_colored else R.drawable.ic_up_arrow_colored
            }
        }
        return value
    }

    /**
     * Groups the comment count by the default locale, so "1234567" becomes "1,234,567" in an
     * English locale; decimal text such as "12.5" makes toLong throw.
     */
    val totalCommentString: String?
        get() {
            var value: String? = null
            totalComments?.let { _comments ->
                value = NumberFormat.getInstance(Locale.getDefault()).format(_comments.toLong())
            }
            return value
        }

    val totalClicksString: String?
        get() {
            var value: String? = null
            totalClicks?.let { _clicks ->
                value = NumberFormat.getInstance(Locale.getDefault()).format(_clicks.toLong())
            }
            return value
        }

    val totalFollowersString: String?
        get() {
            var value: String? = null
            totalFollowers?.let { _followers ->
                val d = _followers.toDouble()
                value = NumberFormat.getInstance(Locale.getDefault()).format(d.toLong())
            }
            return value
        }

    val totalLikesString: String?
        get() {
            var value: String? = null
            totalLikes?.let { _likes ->
                value = NumberFormat.getInstance(Locale.getDefault()).format(_likes.toLong())
            }
            return value
        }

    val totalVideoViewsString: String?
        get() {
            var value: String? = null
            totalVideoViews?.let { _views ->
                value = NumberFormat.getInstance(Locale.getDefault()).format(_views.toLong())
            }
            return value
        }

    val totalProductUnitsString: String?
        get() {
            var value: String? = null
            totalProductUnit?.let { _units ->
                value = "Sales Units : " + NumberFormat.getInstance(Locale.getDefault()).format(_units.toLong())
            }
            return value
        }

    val totalProductValuesString: String?
        get() {
            var value: String? = null
            totalProductValues?.let { _values ->
                value = "Sales Value : ₹" + NumberFormat.getInstance(Locale.getDefault()).format(_values.toLong())
            }
            return value
        }

}
