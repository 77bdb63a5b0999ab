/*
 * Loads and shows the signed-in user's earnings. onCreate starts EarningsLoader in the
 * HomeViewModel's scope with the stored user id and access token, before any view exists, so the
 * view model holds whatever the load produces. onViewCreated attaches a new EarningAdapter to the
 * list and passes the view model's state to reObserve with a CallbackDispatcher for this fragment.
 */
package com.solravik.me.home.earning

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.base.BaseFragment
import app.base.ViewModelFactory
import app.callbacks.CallbackDispatcher
import callbacks.getUnwrappedId
import app.campaign.EarningsLoader
import app.campaign.HomeViewModel
import app.databinding.EarningBindingBase as FragmentEarningNativeBinding
import earnings.EarningAdapter
import kotlinx.coroutines.launch
import app.prefs.UserSessionPrefs

class EarningNativeFragment : BaseFragment() {

    lateinit var homeViewModel: HomeViewModel
    lateinit var viewBinding: FragmentEarningNativeBinding
    lateinit var earningAdapter: EarningAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModelProvider scopes the HomeViewModel to this fragment, so the same instance and
        // its running load survive configuration changes.
        homeViewModel = ViewModelProvider(this, ViewModelFactory()).get(HomeViewModel::class.java)
        showLoading()
        // Both `!!` uses in onCreate are preconditions: it throws if the fragment has no context
        // or if no access token is stored.
        val pref = UserSessionPrefs.invoke(context!!)
        val viewModel = homeViewModel
        val userId = pref.getUnwrappedId()
        val authToken = pref.getAccessToken2()!!
        // Loads the earnings in the view model's scope
        viewModel.viewModelScope.launch(
            viewModel.errorHandler,
            block = { EarningsLoader(viewModel, userId, authToken).load() }
        )
    }




    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentEarningNativeBinding.inflate(
            inflater,
            container,
            false
        )
        return viewBinding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new adapter is made for each view, because onViewCreated runs again whenever the view
        // is recreated.
        earningAdapter = EarningAdapter()
        viewBinding.recyclerEarnings.adapter = earningAdapter

        // viewLifecycleOwner ties observation to the view, so it stops when the view is destroyed
        // even if the fragment lives on.
        reObserve(homeViewModel.state, viewLifecycleOwner, CallbackDispatcher(this))
    }

    companion object {
         const val DEFAULT_TAB = 0
    }
}
