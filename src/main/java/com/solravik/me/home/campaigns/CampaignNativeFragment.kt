/*
 * Shows the campaign list and opens a campaign's detail screen when a row is clicked. onCreate
 * gets HomeViewModel, shows loading, reads the user id and access token from session prefs, and
 * starts the list fetch in the view model's scope with its error handler. On API 21 and up it also
 * sets the transitions. onViewCreated then observes the view model state through a
 * CallbackDispatcher and attaches the adapter, with this fragment as the click callback.
 * homeViewModel is set in onCreate, which the fragment lifecycle runs before onViewCreated.
 */
package com.solravik.me.home.campaigns

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.base.ViewModelFactory
import app.callbacks.CallbackDispatcher
import app.callbacks.CountUtils
import campaign.ui.CampaignClickCallback
import campaign.ui.CampaignListAdapter
import campaign.ui.CampaignToDetailAction
import com.solravik.me.R
import com.solravik.me.home.data.CampaignItem
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.prefs.UserSessionPrefs
import android.transition.TransitionInflater
import app.campaign.FetchCampaignListCoroutine
import app.campaign.HomeViewModel

class CampaignNativeFragment : BaseFragment(), CampaignClickCallback {
    /**
     * Set in onCreate and read in onViewCreated, so it is in place before the state is observed.
     */
    private lateinit var homeViewModel: HomeViewModel
    /**
     * Rebuilt on every onViewCreated, so a recreated view gets a fresh adapter bound to this
     * fragment's clicks.
     */
    lateinit var campaignAdapter: CampaignListAdapter

    override fun navigateToCampaign(campaignItem: CampaignItem?, sharedElements: Array<Pair<View, String>>) {
        // Navigation happens only when applying is enabled (value 1) and hasApprove is null, "2"
        // or "3"; any other click is ignored.
        // The text "null" is no status, as the list and the detail read it.
        if (campaignItem?.hasApprove == "null") campaignItem.hasApprove = null
        if (campaignItem != null && campaignItem.isApplyEnable == 1) {
            val hasApply = campaignItem.hasApprove
            if (hasApply == null || hasApply == "2" || hasApply == "3") {
                bundleOf().putParcelable("campaignItem", campaignItem)
                val campaignArgs = CampaignToDetailAction(campaignItem)
                // Spreads the view/name pairs as varargs, so the clicked row's views become the
                // shared elements of the transition to the detail screen.
                val navExtras = FragmentNavigatorExtras(*sharedElements)
                navigate(findNavController(), campaignArgs, navExtras)
            }
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fargment_campaign_native, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the same HomeViewModel is returned while the fragment's
        // ViewModelStore lives, including across configuration changes.
        homeViewModel = ViewModelProvider(this, ViewModelFactory()).get(HomeViewModel::class.java)
        showLoading()
        // context!! throws if the fragment is not attached, which it is by onCreate.
        val prefs = UserSessionPrefs.getPrefs(context!!)
        val userId = CountUtils.userId(prefs)
        // The !! throws NullPointerException when no token is stored, so the fetch is never
        // launched without a token.
        val authToken = prefs.accessToken2!!
        // bind a coroutine to the view model
        homeViewModel.viewModelScope.launch(homeViewModel.errorHandler) { homeViewModel.FetchCampaignListCoroutine(userId, authToken) }
        // These transition properties need API 21, so older devices keep the default transitions.
        if (Build.VERSION.SDK_INT >= 21) {
            sharedElementReturnTransition = TransitionInflater.from(context).inflateTransition(R.transition.default_transition)
            // The list leaves with no exit animation, so only the shared elements move.
            exitTransition = TransitionInflater.from(context).inflateTransition(android.R.transition.no_transition)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // bind the class with ViewModel Live State observer
        reObserve(homeViewModel.state, viewLifecycleOwner, CallbackDispatcher(this))

        campaignAdapter = CampaignListAdapter(this)
        val rv = view.findViewById<RecyclerView>(R.id.rvCampaign)
        rv.adapter = campaignAdapter
        rv.itemAnimator = DefaultItemAnimator()
    }

}
