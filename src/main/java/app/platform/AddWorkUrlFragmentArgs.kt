/*
 * Rebuilds the add-work-URL screen's two required string arguments from a navigation Bundle and
 * rejects incomplete input with IllegalArgumentException. campaignWorkId is checked first, then
 * campaignId. Each check tells apart a missing key from a key present with a null value and uses a
 * different message for each. The keys match the ones written by
 * ActionAddWorkFragmentNewToAddWorkUrlFragment.getArguments.
 */
package app.platform

import android.os.Bundle

import androidx.navigation.NavArgs

import kotlin.jvm.JvmStatic

data class AddWorkUrlFragmentArgs constructor(val campaignWorkId: String,
                                         val campaignId: String) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddWorkUrlFragmentArgs {
            // The class loader is set before any values are read from the bundle.
            bundle.setClassLoader(AddWorkUrlFragmentArgs::class.java.getClassLoader())
            // If both ids are absent, only the campaignWorkId error is reported, because the
            // campaignId check sits inside this branch.
            if (bundle.containsKey("campaignWorkId")) {
                val string = bundle.getString("campaignWorkId")
                if (string != null) {
                    if (bundle.containsKey("campaignId")) {
                        val string2 = bundle.getString("campaignId")
                        if (string2 != null) {
                            return AddWorkUrlFragmentArgs(string, string2)
                        }
                        throw IllegalArgumentException("Argument \"campaignId\" is marked as non-null but was passed a null value.")
                    }
                    throw IllegalArgumentException("Required argument \"campaignId\" is missing and does not have an android:defaultValue")
                }
                throw IllegalArgumentException("Argument \"campaignWorkId\" is marked as non-null but was passed a null value.")
            }
            throw IllegalArgumentException("Required argument \"campaignWorkId\" is missing and does not have an android:defaultValue")
        }
    }
}
