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



}
