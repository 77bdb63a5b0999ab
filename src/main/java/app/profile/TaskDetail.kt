package app.profile

import app.home.state.ResponseStatus
import com.solravik.me.home.data.PlatformItem
import com.solravik.me.home.data.VideoUploadData
import json.JsonKey

/** The reply with one campaign's work detail: where its work stands on each platform. */
class TaskDetail {
    @JsonKey("status")
    var status: ResponseStatus? = null

    @JsonKey("data")
    var data: CampaignProgressInfo? = null

    val details: CampaignProgressInfo? get() = data

    fun primary(): CampaignProgressInfo? = data

    fun secondary(): List<PlatformItem>? = data?.platformItems

    /** Where a campaign's work stands on each platform, and the videos uploaded for it. */
    class CampaignProgressInfo {
        @JsonKey("id")
        var id: String? = null

        @JsonKey("title")
        var title: String? = null

        @JsonKey("platforms")
        var platformItems: List<PlatformItem>? = null

        @JsonKey("uploads")
        var uploads: List<VideoUploadData>? = null

        val campaignId: String? get() = id

        var platforms: List<PlatformItem>?
            get() = platformItems
            set(value) {
                platformItems = value
            }
    }
}
