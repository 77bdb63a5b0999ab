/*
 * Handles campaign selection in the add-work spinner: it first restores the fragment's saved
 * campaign into the binding if none is bound, then records the chosen campaign's title and index
 * on that view model, rebinds it and asks the fragment to fetch that campaign's details.
 */
package com.solravik.me.home.work

import android.view.View
import com.solravik.me.custom.MaterialSpinner
import timber.log.Timber

class AddWorkSpinnerListener(private val fragment: AddWorkFragmentNew) : MaterialSpinner.OnItemSelectedListener {

    override fun onItemSelected(parent: MaterialSpinner, view: View?, position: Int, id: Long) {
        Timber.v("onItemSelected parent=${parent.id}, position=$position")

        // Put the saved campaign back into the binding when it has no view model yet
        if (fragment.savedCampaign != null) {
            if (fragment.viewBinding.getViewModel() == null) {
                fragment.viewBinding.setViewModel(fragment.savedCampaign)
            }
        }
        // When neither a bound nor a saved view model exists, the selection is only logged and no
        // details are fetched.
        val viewModel = fragment.viewBinding.getViewModel()
        viewModel?.let {
            // If the campaigns list is null the safe-call chain yields null, and null.toString()
            // stores the literal text "null" as the title.
            viewModel.title = fragment.viewBinding.getViewModel()?.campaigns?.get(position)?.title.toString()
            viewModel.selectedIndex = position
            fragment.viewBinding.setViewModel(viewModel)
            fragment.fetchCampaignDetails()
        }
    }

    override fun onNothingSelected(parent: MaterialSpinner) {
        Timber.v("onNothingSelected parent=${parent.id}")
    }
}
