/*
 * Rebuilds the form screen's arguments from a navigation Bundle: a required question name, an
 * optional array of form questions and a required result callback. fromBundle checks each key in
 * turn and throws IllegalArgumentException on the first required key that is missing or null.
 */
package campaign.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.solravik.me.home.callbacks.ResultCallback
import com.solravik.me.home.data.Formdatum
import java.io.Serializable
import java.util.Arrays

data class FormCampaignArgs(
    val name: String,
    val formData: Array<Formdatum>?,
    val callback: ResultCallback
) : NavArgs {

    override fun toString(): String =
        "FormCampaignFragmentArgs(name=$name, formData=${Arrays.toString(formData)}, callback=$callback)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FormCampaignArgs {
            // Set before any read so Parcelable and Serializable values of app classes can be
            // unpacked with this class's loader.
            bundle.setClassLoader(FormCampaignArgs::class.java.classLoader)
            val __name : String?
            if (bundle.containsKey("name")) {
                __name = bundle.getString("name")
                if (__name == null) {
                    throw IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"name\" is missing and does not have an android:defaultValue")
            }
            val __formData : Array<Formdatum>?
            if (bundle.containsKey("formData")) {
                // A missing key and a key holding null both leave formData null.
                val __formData_ = bundle.getParcelableArray("formData")
                __formData =
                    if (__formData_ != null) {
                        // The Bundle returns a Parcelable array, so each element is cast into a
                        // new Formdatum array; an element of another type throws
                        // ClassCastException.
                        Array(__formData_.size){
                            __formData_[it] as Formdatum
                        }
                    } else {
                        null
                    }
            } else {
                __formData = null
            }
            val __callback : ResultCallback?
            if (bundle.containsKey("callback")) {
                // The type check runs before the value is read; if ResultCallback is neither
                // Parcelable nor Serializable, any Bundle with this key is rejected.
                if (Parcelable::class.java.isAssignableFrom(ResultCallback::class.java) ||
                    Serializable::class.java.isAssignableFrom(ResultCallback::class.java)
                ) {
                    __callback = bundle.get("callback") as ResultCallback?
                } else {
                    throw UnsupportedOperationException(ResultCallback::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__callback == null) {
                    throw IllegalArgumentException("Argument \"callback\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"callback\" is missing and does not have an android:defaultValue")
            }
            return FormCampaignArgs(__name, __formData, __callback)
        }
    }
}
