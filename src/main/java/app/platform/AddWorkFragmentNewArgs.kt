/*
 * Reads the optional campaignId argument from a navigation Bundle. A missing key and a key stored
 * as null both give campaignId == null, and nothing is thrown.
 */
package app.platform

import android.os.Bundle

import androidx.navigation.NavArgs

import kotlin.jvm.JvmStatic

data class AddWorkFragmentNewArgs constructor(val campaignId: String? = null) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): AddWorkFragmentNewArgs {
            bundle.setClassLoader(AddWorkFragmentNewArgs::class.java.getClassLoader())
            var str: String? = null
            if (bundle.containsKey("campaignId")) {
                str = bundle.getString("campaignId")
            }
            return AddWorkFragmentNewArgs(str)
        }
    }
}
