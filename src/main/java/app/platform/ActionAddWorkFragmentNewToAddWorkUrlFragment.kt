/*
 * Builds the navigation action that opens the add-work-URL screen, packing the two non-null ids
 * into a Bundle under the same keys that AddWorkUrlFragmentArgs.fromBundle reads back.
 */
package app.platform

import android.os.Bundle

import androidx.navigation.NavDirections

import com.solravik.me.R

data class ActionAddWorkFragmentNewToAddWorkUrlFragment(
    val campaignWorkId: String,
    val campaignId: String
) : NavDirections {

    override fun getActionId(): Int =
        R.id.action_addWorkFragmentNew_to_addWorkUrlFragment

    override fun getArguments(): Bundle
        {
            val result = Bundle()
            result.putString("campaignWorkId", this.campaignWorkId)
            result.putString("campaignId", this.campaignId)
            return result
        }

}
