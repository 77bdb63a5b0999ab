/*
 * Shows a list of feedback items for the signed-in user and opens the work screen for a tapped
 * item's campaign. The view model is created in onCreate and the ListBinding2 view in
 * onCreateView. onViewCreated then attaches the adapter before loadFeedback starts the request, so
 * the list is in place before any result reaches the CallbackDispatcher observer.
 */
package com.solravik.me.notification

import app.platform.WorkListAdapter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.base.BaseFragment
import app.base.ViewModelFactory
import app.callbacks.CallbackDispatcher
import com.solravik.me.R
import com.google.firebase.analytics.FirebaseAnalytics
import app.databinding.ListBinding2
import listeners.FeedbackClickListener
import models.FeedbackItem
import app.prefs.UserSessionPrefs
import app.feedback.FeedbackViewModel

class FeedbackFragment : BaseFragment(), FeedbackClickListener {

    private lateinit var viewModel: FeedbackViewModel
    /**
     * Created with the fragment instance, so it outlives a destroyed view and is attached again to
     * each new list. It receives this fragment as its FeedbackClickListener.
     */
    val adapter = WorkListAdapter(this)
    lateinit var viewDataBinding: ListBinding2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(this, ViewModelFactory()).get(FeedbackViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewDataBinding = ListBinding2.inflate(inflater, container, false)
        return viewDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewDataBinding.list.adapter = adapter

        loadFeedback()
    }

    private fun loadFeedback() {
        showLoading()
        viewModel.feedbackResult.reObserve(this, CallbackDispatcher(this))
        // context!! throws if the fragment is detached; here it runs from onViewCreated, when a
        // context is present.
        val prefs = UserSessionPrefs.getPrefs(context!!)
        val hashMap = hashMapOf<String, String>()
        // Session values travel as header-style entries, and toString() turns a null stored value
        // into the text "null" instead of failing.
        hashMap["user-id"] = prefs.getUserId2().toString()
        hashMap["authorization"] = prefs.getAccessToken2().toString()
        viewModel.loadFeedback(hashMap)
    }

    override fun onFeedbackItemClick(feedbackItem: FeedbackItem) {
        // Items without a campaignId are ignored, since the add-work screen is opened with that id
        // as its argument.
        if (feedbackItem.campaignId != null) {
            val bundle = bundleOf("campaignId" to feedbackItem.campaignId)
            navigate(findNavController(), R.id.addWorkFragmentNew, bundle)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        activity?.let {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(activity!!)
            firebaseAnalytics.setCurrentScreen(activity!!, "FeedbackFragment", null)
        }
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
