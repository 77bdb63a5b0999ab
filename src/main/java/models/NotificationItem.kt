package models

import com.solravik.me.home.data.CampaignItem
import json.JsonKey

/** One alert of the user's notification list; type says which screen a tap opens. */
class NotificationItem {
    @JsonKey("title")
    var title: String? = null

    @JsonKey("message")
    var message: String? = null

    @JsonKey("type")
    var type: String? = null

    @JsonKey("campaign")
    var campaign: CampaignItem? = null

    @JsonKey("created_at")
    var createdAt: String? = null

    override fun toString(): String = "NotificationItem{type=$type, title=$title}"
}
