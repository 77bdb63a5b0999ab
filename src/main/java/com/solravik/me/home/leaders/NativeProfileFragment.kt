/*
 * Shows another user's public profile. onCreate reads that user's id from the navigation arguments
 * and launches UserLoginLoader in the HomeViewModel's scope with it and the signed-in user's id
 * and token. onViewCreated sets the action bar title to the user's name, attaches a
 * CampaignImageAdapter to the list and passes the view model's state to reObserve.
 */
package com.solravik.me.home.leaders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import app.base.BaseFragment
import app.base.ViewModelFactory
import app.callbacks.CallbackDispatcher
import callbacks.getUnwrappedId
import app.campaign.HomeViewModel
import app.campaign.UserLoginLoader
import com.solravik.me.home.HomeActivity
import app.databinding.FragmentNativeProfileBinding
import kotlinx.coroutines.launch
import app.leaderboard.NativeProfileFragmentArgs
import app.prefs.UserSessionPrefs
import campaign.ui.CampaignImageAdapter

class NativeProfileFragment : BaseFragment() {

    lateinit var viewBinding: FragmentNativeProfileBinding
    lateinit var homeViewModel: HomeViewModel
    lateinit var adapter: CampaignImageAdapter

    private val args: NativeProfileFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        homeViewModel = ViewModelProvider(this, ViewModelFactory()).get(HomeViewModel::class.java)
        showLoading()
        val pref = UserSessionPrefs.invoke(context!!)
        // publicUserId is the profile being viewed, while userId and authToken identify the
        // caller; a null id in the argument or a missing token throws here.
        val publicUserId = args.userItem.userId!!
        val viewModel = homeViewModel
        val userId = pref.getUnwrappedId()
        val authToken = pref.getAccessToken2()!!
        // Loads the public profile of the selected user in the view model's scope
        viewModel.viewModelScope.launch(
            viewModel.errorHandler,
            block = { UserLoginLoader(viewModel, userId, authToken, publicUserId).login() }
        )
    }


    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentNativeProfileBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast requires this fragment to be hosted by HomeActivity; any other host throws
        // ClassCastException.
        val toolbar = (requireActivity() as HomeActivity).supportActionBar
        toolbar?.title = args.userItem.name

        adapter = CampaignImageAdapter()
        viewBinding.recyclerEarnings.adapter = adapter
        // Nested scrolling is disabled so the list scrolls together with its parent instead of on
        // its own.
        viewBinding.recyclerEarnings.setNestedScrollingEnabled(false);
        // Observation is bound to the view's lifecycle, so it ends when the view is destroyed.
        reObserve(homeViewModel.state, viewLifecycleOwner, CallbackDispatcher(this))

    }


}
