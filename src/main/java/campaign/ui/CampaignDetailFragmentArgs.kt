package campaign.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.solravik.me.home.data.CampaignItem
import java.io.Serializable

data class CampaignDetailFragmentArgs(
    val campaignItem: CampaignItem
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): CampaignDetailFragmentArgs {
            // Sets the class loader so the bundle can rebuild the CampaignItem from its Parcelable
            // or Serializable form.
            bundle.setClassLoader(CampaignDetailFragmentArgs::class.java.classLoader)
            val __campaignItem: CampaignItem?
            if (bundle.containsKey("campaignItem")) {
                // The declared type must be Parcelable or Serializable, otherwise reading fails
                // with UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(CampaignItem::class.java)
                    || Serializable::class.java.isAssignableFrom(CampaignItem::class.java)) {
                    __campaignItem = bundle.get("campaignItem") as CampaignItem?
                } else {
                    throw UnsupportedOperationException(CampaignItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Both a missing key and a stored null throw, so the returned args always hold an
                // item.
                if (__campaignItem == null) {
                    throw IllegalArgumentException("Argument \"campaignItem\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"campaignItem\" is missing and does not have an android:defaultValue")
            }
            return CampaignDetailFragmentArgs(__campaignItem)
        }
    }
}
