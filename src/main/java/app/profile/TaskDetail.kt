package app.profile

import com.solravik.me.home.data.PlatformItem
import json.JsonKey

class TaskDetail {
    /** Where a campaign's work stands on each platform. */
    class CampaignProgressInfo {
        @JsonKey("platforms")
        var platformItems: List<PlatformItem>? = null
    }
}
