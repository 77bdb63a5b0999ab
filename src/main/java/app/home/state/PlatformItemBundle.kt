package app.home.state

import com.solravik.me.home.data.PlatformItem
import app.profile.PlatformExtra
import app.profile.SpinnerOption
import app.profile.TaskDetail

class PlatformItemBundle {
    lateinit var title: String
    var bankDetails: List<SpinnerOption>? = null
    var primaryPage: TaskDetail.CampaignProgressInfo? = null
    var secondaryPage: TaskDetail.CampaignProgressInfo? = null
    var extras: List<PlatformExtra>? = null
    var selectedIndex: Int = -1

    /**
     * Builds a fresh list on every read from primaryPage only; secondaryPage is ignored, and a
     * null primaryPage gives an empty list.
     */
    val platformItems: List<PlatformItem>
        get(){
            val platformItems: ArrayList<PlatformItem> = ArrayList()
            if (primaryPage?.platformItems !=null){
                platformItems.addAll(primaryPage?.platformItems!!)
            }

            return platformItems
        }




    /** The campaigns the user can add work to (the task list). */
    val campaigns: List<SpinnerOption>? get() = bankDetails

    /** The platforms the user can add a work URL for. */
    val platformList: List<PlatformExtra>? get() = extras

    var selectedCampaignId: String? = null

    /** The chosen campaign's work detail. */
    var detail: TaskDetail.CampaignProgressInfo?
        get() = primaryPage
        set(value) {
            primaryPage = value
        }

    /** The detail of the campaign picked in the spinner. */
    var selectedDetail: TaskDetail.CampaignProgressInfo?
        get() = secondaryPage
        set(value) {
            secondaryPage = value
        }

    val platforms: List<PlatformItem> get() = platformItems
}
