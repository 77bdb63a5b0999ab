/*
 * Navigation action from the campaign detail screen to the apply screen that carries one
 * CampaignItem under the key campaignItem, the key ApplyCampaignFragmentArgs.fromBundle reads
 * back.
 */
package campaign.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.solravik.me.R
import com.solravik.me.home.data.CampaignItem
import java.io.Serializable

data class ActionCampaignDetailFragmentToApplyCampaignFragment(
    val campaignItem: CampaignItem
) : NavDirections {

    override fun getArguments(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a type implementing both is stored as a Parcelable; a
        // type implementing neither throws before any navigation happens.
        if (Parcelable::class.java.isAssignableFrom(CampaignItem::class.java)) {
            result.putParcelable("campaignItem", this.campaignItem as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CampaignItem::class.java)) {
            result.putSerializable("campaignItem", this.campaignItem as Serializable)
        } else {
            throw UnsupportedOperationException(
                CampaignItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    override fun getActionId(): Int {
        return R.id.action_campaignDetailFragment_to_applyCampaignFragment
    }
}
