/*
 * Loads a page of notifications for the signed-in user into a list and, on a tap, routes to a
 * destination chosen by the notification's type code. As in the feedback screen, onCreate fetches
 * the view model, onCreateView inflates EmptyListBinding and onViewCreated calls loadScreen.
 * loadScreen registers the result observer, attaches the adapter and sends the request. Results
 * arrive on feedbackResult, the same stream the feedback screen observes, even though the request
 * here is loadNotifications.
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
import app.databinding.EmptyListBinding
import listeners.NotificationClickListener
import logging.Logger
import models.NotificationItem
import app.prefs.UserSessionPrefs
import app.feedback.FeedbackViewModel

class NotificationFragment : BaseFragment(), NotificationClickListener {

    private lateinit var viewModel: FeedbackViewModel
    val adapter = WorkListAdapter(this)
    lateinit var viewDataBinding: EmptyListBinding
    /**
     * Page number sent with the request; this class only reads it, so every load asks for page 1.
     */
    private var page = 1


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(this, ViewModelFactory()).get(FeedbackViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewDataBinding = EmptyListBinding.inflate(inflater, container, false)
        return viewDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loadScreen()
    }

    private fun loadScreen() {
        showLoading()
        // The observer and adapter are set before the request goes out, and context!! below holds
        // only because this runs from onViewCreated.
        viewModel.feedbackResult.reObserve(this, CallbackDispatcher(this))
        viewDataBinding.emptyList.adapter = adapter

        val prefs = UserSessionPrefs.getPrefs(context!!)
        val hashMap = hashMapOf<String, String>()
        hashMap["user-id"] = prefs.getUserId2().toString()
        hashMap["authorization"] = prefs.getAccessToken2().toString()

        // The user id is sent twice: under user-id among the header entries, and under user_id in
        // the request map alongside the page.
        val requestMap = hashMapOf<String, String>()
        requestMap["user_id"] = prefs.getUserId2().toString()
        requestMap["page"] = page.toString()
        viewModel.loadNotifications(requestMap, hashMap)
    }

    override fun onNotificationClick(notificationItem: NotificationItem) {
        Logger.d(notificationItem.toString())
        // The bundle is filled only for the campaign types; the other branches navigate without
        // arguments.
        val bundle = bundleOf()

        // A null type, or any code outside 1 to 7, leaves the click without effect. Codes 1 and 2
        // both open the user profile, 3 opens the campaign screen and 7 opens the earnings screen.
        notificationItem.type?.let {
            when (it) {
                "1" -> {
                    navigate(findNavController(), R.id.userProfileFragment)
                }

                "2" -> {
                    navigate(findNavController(), R.id.userProfileFragment)
                }

                "3" -> {
                    navigate(findNavController(), R.id.campaignFragment)
                }

                "4" -> {
                    // Types 4, 5 and 6 share this handling. With no campaign attached the click
                    // returns early; otherwise a campaign with id 42, for example, yields a bundle
                    // campaignId=42 for the add-work screen.
                    if (notificationItem.campaign == null) return
                    bundle.putString("campaignId", notificationItem.campaign?.id)
                    navigate(findNavController(), R.id.addWorkFragmentNew, bundle)
                }

                "5" -> {
                    if (notificationItem.campaign == null) return
                    bundle.putString("campaignId", notificationItem.campaign?.id)
                    navigate(findNavController(), R.id.addWorkFragmentNew, bundle)
                }

                "6" -> {
                    if (notificationItem.campaign == null) return
                    bundle.putString("campaignId", notificationItem.campaign?.id)
                    navigate(findNavController(), R.id.addWorkFragmentNew, bundle)
                }

                "7" -> {

                    navigate(findNavController(), R.id.earningFragment)

                }
            }

        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        activity?.let {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(activity!!)
            firebaseAnalytics.setCurrentScreen(activity!!, "NotificationFragment", null)
        }
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
