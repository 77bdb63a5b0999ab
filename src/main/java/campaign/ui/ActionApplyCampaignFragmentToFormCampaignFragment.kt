/*
 * Packs the arguments for moving from the apply screen to the form screen into a Bundle and names
 * the navigation action; a NavController reads getActionId and getArguments when this object is
 * passed to navigate.
 */
package campaign.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.solravik.me.R
import com.solravik.me.home.callbacks.ResultCallback
import com.solravik.me.home.data.Formdatum
import java.io.Serializable

data class ActionApplyCampaignFragmentToFormCampaignFragment(
    val name: String,
    val formData: Array<Formdatum>?,
    val callback: ResultCallback
) : NavDirections {

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("name", this.name)
        result.putParcelableArray("formData", this.formData)
        // The test is made on the declared ResultCallback type, not on the object passed in, so
        // the same branch is taken on every call; if that interface extends neither Parcelable nor
        // Serializable, this throws.
        if (Parcelable::class.java.isAssignableFrom(ResultCallback::class.java)) {
            result.putParcelable("callback", this.callback as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ResultCallback::class.java)) {
            result.putSerializable("callback", this.callback as Serializable)
        } else {
            throw UnsupportedOperationException(
                ResultCallback::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    override fun getActionId(): Int {
        return R.id.action_applyCampaignFragment_to_formCampaignFragment
    }
}
