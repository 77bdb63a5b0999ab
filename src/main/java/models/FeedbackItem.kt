package models

import json.JsonKey

/** A brand's feedback on the user's work for a campaign. */
class FeedbackItem {
    @JsonKey("title")
    var title: String? = null

    @JsonKey("subject")
    var subject: String? = null

    @JsonKey("message")
    var message: String? = null

    @JsonKey("campaign_id")
    var campaignId: String? = null

    @JsonKey("created_at")
    var createdAt: String? = null
}
