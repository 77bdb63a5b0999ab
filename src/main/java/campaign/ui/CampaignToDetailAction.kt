/*
 * Describes the navigation from the campaign list screen to the campaign detail screen, carrying
 * one CampaignItem. A navigation controller reads the action ID and the argument Bundle, which
 * stores the item under the key campaignItem.
 */
package campaign.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.solravik.me.R
import com.solravik.me.home.data.CampaignItem
import java.io.Serializable

data class CampaignToDetailAction(val campaignItem: CampaignItem) : NavDirections {
    override fun getActionId(): Int {
        return R.id.action_campaignFragment_to_campaignDetailFragment
    }

    @Suppress("UNCHECKED_CAST")
    override fun getArguments(): Bundle {
        val result = Bundle()
        // Parcelable is tried before Serializable; if CampaignItem implements neither, building
        // the arguments throws.
        if (Parcelable::class.java.isAssignableFrom(CampaignItem::class.java)) {
            result.putParcelable("campaignItem", campaignItem as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CampaignItem::class.java)) {
            result.putSerializable("campaignItem", campaignItem as Serializable)
        } else {
            throw UnsupportedOperationException(CampaignItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    override fun toString(): String =
        "ActionCampaignFragmentToCampaignDetailFragment(campaignItem=$campaignItem)"
}
