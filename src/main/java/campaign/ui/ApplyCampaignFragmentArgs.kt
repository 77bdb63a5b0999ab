/*
 * Rebuilds the apply screen's single required CampaignItem argument from the Bundle that
 * ActionCampaignDetailFragmentToApplyCampaignFragment writes, and rejects a missing key, a stored
 * null, or an item type that cannot be kept in a Bundle.
 */
package campaign.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.solravik.me.home.data.CampaignItem
import java.io.Serializable

data class ApplyCampaignFragmentArgs(
    val campaignItem: CampaignItem
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): ApplyCampaignFragmentArgs {
            // Sets the class loader so the Bundle can unmarshal the app's own Parcelable classes;
            // without it the default loader may fail to find CampaignItem.
            bundle.setClassLoader(ApplyCampaignFragmentArgs::class.java.classLoader)
            val __campaignItem: CampaignItem?
            if (bundle.containsKey("campaignItem")) {
                if (Parcelable::class.java.isAssignableFrom(CampaignItem::class.java)
                    || Serializable::class.java.isAssignableFrom(CampaignItem::class.java)) {
                    // Bundle.get returns the stored value untyped, so this one call covers both
                    // the Parcelable and the Serializable way the item may have been put.
                    __campaignItem = bundle.get("campaignItem") as CampaignItem?
                } else {
                    throw UnsupportedOperationException(CampaignItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__campaignItem == null) {
                    throw IllegalArgumentException("Argument \"campaignItem\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"campaignItem\" is missing and does not have an android:defaultValue")
            }
            return ApplyCampaignFragmentArgs(__campaignItem)
        }
    }
}
