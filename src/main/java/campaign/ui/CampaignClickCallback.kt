package campaign.ui

import android.view.View
import com.solravik.me.home.data.CampaignItem

/** Opens a tapped campaign's detail, its card views shared into the next screen. */
interface CampaignClickCallback {
    fun navigateToCampaign(campaignItem: CampaignItem?, sharedElements: Array<Pair<View, String>>)
}
