/*
 * Shows a performance screen for the signed-in user. In onCreate it gets a HomeRepository view
 * model scoped to this fragment and passes its uiStates to reObserve with a CallbackDispatcher. It
 * then builds request headers from the session prefs, starts loadPerformance on the view model's
 * ioDispatcher and calls showLoading. The view comes from ListBinding, and onViewCreated gives
 * performanceListView a CampaignAdapter. onAttach reports the screen name to Firebase Analytics.
 */
package com.solravik.me.home.performance

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import adapter.CampaignAdapter
import app.base.BaseFragment
import app.base.ViewModelFactory
import app.callbacks.CallbackDispatcher
import app.databinding.ListBinding
import app.prefs.UserSessionPrefs
import home.repository.HomeRepository

import com.solravik.me.R
import com.solravik.me.home.data.CampaignData
import com.google.firebase.analytics.FirebaseAnalytics

import kotlinx.coroutines.launch

import java.util.ArrayList
import java.util.HashMap

/**
 * A simple [Fragment] subclass.
 *
 */
class PerformanceFragment : BaseFragment() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    private lateinit var viewModel: HomeRepository
    lateinit var viewBinding: ListBinding
    lateinit var cda: CampaignAdapter


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val factory = ViewModelFactory()
        // Using this fragment as the ViewModelProvider owner keeps the same HomeRepository
        // instance while this fragment instance stays alive, including across its view being
        // recreated.
        viewModel = ViewModelProvider(this, factory)[HomeRepository::class.java]
        val statesObserver = CallbackDispatcher(this@PerformanceFragment)
        val stateData = viewModel.uiStates
        reObserve(stateData, this@PerformanceFragment, statesObserver)

        //init user session data
        val userSessionPrefs = UserSessionPrefs.getPrefs(context!!)
        // The header map carries the user id and access token, both turned into strings, under the
        // keys the performance request expects.
        val param: HashMap<String, String> = HashMap()
        param["user-id"] = userSessionPrefs.userId.toString()
        param["authorization"] = userSessionPrefs.accessToken.toString()

        // request the performance data on the view model's dispatcher
        viewModel.viewModelScope.launch(viewModel.ioDispatcher) {
            viewModel.loadPerformance(param)
        }
        showLoading()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding = ListBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        /*sending current screen*/
        if (activity != null) {
            // The screen is reported under the class's simple name, and the null class override
            // leaves the screen class unset.
            FirebaseAnalytics.getInstance(activity!!).setCurrentScreen(
                activity!!,
                PerformanceFragment::class.java.simpleName,
                null /* class override */
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = context!!
        val campaigns = ArrayList<CampaignData>()
        // The adapter starts with an empty list. Nothing in this class adds campaigns to it.
        this.cda = CampaignAdapter(context, campaigns)

        viewBinding.performanceListView.adapter = cda
    }
}
