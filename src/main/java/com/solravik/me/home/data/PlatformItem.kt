/*
 * Holds one platform entry of a campaign, with Gson filling the annotated fields from JSON keys
 * and the remaining fields left for other code to set. Equality and hashing both use id, title,
 * required, isPrimary, platformSrc, itemId, status and workUrl. Two items that differ only in
 * platformUrl, campaignWorkId or platformPrice therefore count as equal and hash the same.
 */
package com.solravik.me.home.data

import com.google.gson.annotations.SerializedName

class PlatformItem {

    @SerializedName("platform_id")
    var id: String? = null

    @SerializedName("platform")
    var title: String? = null

    @SerializedName("required")
    var required: String? = null

    @SerializedName("is_primary")
    var isPrimary: String? = null

    @SerializedName("platform_src")
    var platformSrc: String? = null

    @SerializedName("work_url")
    var workUrl: String? = null

    var platformUrl: String? = null

    var campaignWorkId: String? = null

    /**
     * Starts at -1 and, like status, takes part in equals and hashCode.
     */
    var itemId: Int = -1

    var status: Int = -1

    var platformPrice: String? = null

    /**
     * Built by string concatenation, so a title "Blog" gives "Blog work url" and a null title
     * gives "null work url".
     */
    val platformHint: String get() = title + " work url"

    override
    fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) {
            return false
        }

        // The javaClass check above guarantees this cast succeeds; it smart-casts other for the
        // field comparisons.
        other as PlatformItem

        if (id != other.id) return false
        if (title != other.title) return false
        if (required != other.required) return false
        if (isPrimary != other.isPrimary) return false
        if (platformSrc != other.platformSrc) return false
        if (itemId != other.itemId) return false
        if (status != other.status) return false
        if (workUrl != other.workUrl) return false

        return true
    }

    override
    fun hashCode(): Int {
        // Uses exactly the fields equals compares, so equal items get equal hashes; a null string
        // adds 0.
        var result = id?.hashCode() ?: 0
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (required?.hashCode() ?: 0)
        result = 31 * result + (isPrimary?.hashCode() ?: 0)
        result = 31 * result + (platformSrc?.hashCode() ?: 0)
        result = 31 * result + itemId
        result = 31 * result + status
        result = 31 * result + (workUrl?.hashCode() ?: 0)
        return result
    }

    override
    fun toString(): String {
        return "PlatformItem(" +
            "id=" + id +
            ", title=" + title +
            ", required=" + required +
            ", isPrimary=" + isPrimary +
            ", platformSrc=" + platformSrc +
            ", itemId=" + itemId +
            ", status=" + status +
            ", workUrl=" + workUrl +
            ")"
    }
}
