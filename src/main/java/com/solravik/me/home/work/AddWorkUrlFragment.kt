/*
 * Lets the user enter a work URL for each platform of a campaign and submits it through
 * HomeViewModel. onCreate reads the campaign and work ids from navigation arguments, then launches
 * submitApplyFormWithStatus with a count and token from UserSessionPrefs. onViewCreated binds
 * PlatformAdapter, shows loading and observes the view model's state through CallbackDispatcher.
 * When the adapter reports a row through onUrlSubmit, the URL is checked, the matching row's
 * status is reset to 0, the keyboard is hidden and submitWorkUrl runs with user-id and
 * authorization headers. Both launches run in viewModelScope with the view model's errorHandler,
 * so they are tied to the view model, not the view.
 */
package com.solravik.me.home.work

import android.content.Context
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import app.base.ClickDispatcher as AddVideoDescFragment
import app.base.BaseFragment
import app.base.ViewModelFactory
import app.callbacks.CallbackDispatcher
import app.callbacks.CountUtils
import app.campaign.HomeViewModel
import com.solravik.me.R
import com.solravik.me.data.remote.RetrofitFactory
import com.solravik.me.home.data.PlatformItem
import app.databinding.CampaignListFooterBinding as FragmentAddWorkUrlBinding
import kotlinx.coroutines.launch
import logging.Logger
import app.platform.AddWorkUrlFragmentArgs
import app.platform.OnUrlSubmitListener
import app.platform.PlatformAdapter
import app.prefs.UserSessionPrefs
import app.registration.ApiRepository2
import java.util.Locale

class AddWorkUrlFragment : BaseFragment(), OnUrlSubmitListener {

    companion object {
        const val INITIAL_STATE = 0
    }

    lateinit var viewBinding: FragmentAddWorkUrlBinding
    private lateinit var homeViewModel: HomeViewModel
    private lateinit var userPref: UserSessionPrefs
    private var requestCount = 0

    /** Numbers the platform rows so a reply finds its row. */
    var itemIdCounter = 0
    /**
     * Both ids are set once in onCreate from navArgs, and every submit needs campaignId.
     */
    private var workId: String? = null
    private var campaignId: String? = null
    private val navArgs: AddWorkUrlFragmentArgs by navArgs()
    /**
     * Built with this fragment as its OnUrlSubmitListener, so each row's submission arrives at
     * onUrlSubmit.
     */
    private val platformAdapter = PlatformAdapter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        workId = navArgs.campaignWorkId
        campaignId = navArgs.campaignId
        // userPref is a SharedPreference that gives us user-id and authorization key
        userPref = UserSessionPrefs.getInstance(context!!)

        homeViewModel = ViewModelProvider(this, ViewModelFactory()).get(HomeViewModel::class.java)
        val count = CountUtils.unwrapCount(userPref)
        // accessToken2 and campaignId must be non-null here, because the !! throws a
        // NullPointerException otherwise.
        val authToken = userPref.accessToken2!!
        val id = campaignId!!
        // The apply form request starts in onCreate, before any view exists. Its result reaches
        // the screen only through homeViewModel.state, which is observed in onViewCreated.
        homeViewModel.viewModelScope.launch(homeViewModel.errorHandler) {
            homeViewModel.submitApplyFormWithStatus(count, authToken, id)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        viewBinding = FragmentAddWorkUrlBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.recyclerView.adapter = platformAdapter

        viewBinding.addButton.setOnClickListener(AddVideoDescFragment(this))

        // Loading is shown before the observer is attached, and the observer is bound to
        // viewLifecycleOwner, not to the fragment.
        showLoading()
        val observer = CallbackDispatcher(this)
        homeViewModel.state.reObserve(viewLifecycleOwner, observer)

    }

    /**
     * Checks run in order. A null or blank URL such as "   " gets the string-resource toast.
     * Otherwise the lowercased text must match Patterns.WEB_URL, so "Site.COM/v" is tested as
     * "site.com/v". Nothing is changed or sent unless both checks pass.
     */
    override fun onUrlSubmit(position: Int, platformItem: PlatformItem) {
        Logger.d("onUrlSubmit : position : $position, platformItem: $platformItem")

        val url = platformItem.workUrl

        if (url.isNullOrBlank())
            Toast.makeText(context!!, getString(R.string.url_not_empty), Toast.LENGTH_LONG).show()
        else if (!Patterns.WEB_URL.matcher(url.lowercase(Locale.getDefault())).matches())
            Toast.makeText(context!!, "Please provide a valid url", Toast.LENGTH_LONG).show()
        else {
            val viewModel = viewBinding.viewModel
            // Copies every item in order into a new list. Only the item whose itemId equals the
            // submitted one has its status set to 0, and that object is changed in place.
            val updatedList = ArrayList<PlatformItem>()
            viewModel?.platformItems?.forEach {
                if (it.itemId == platformItem.itemId) {
                    it.status = 0
                }
                updatedList.add(it)
            }
            // The list is read from viewModel.platformItems but stored into
            // primaryPage.platformItems. The binding variable is then set again so the layout
            // rebinds.
            viewModel?.primaryPage?.platformItems = updatedList
            viewBinding.viewModel = viewModel
            val currentActivity = activity!!
            val inputMethodManager = currentActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // currentFocus!! throws if no view in the activity has focus.
            // So the keyboard is hidden only while a view holds it.
            if (currentActivity.currentFocus != null)
                inputMethodManager.hideSoftInputFromWindow(currentActivity.currentFocus!!.windowToken, 0)
            // The work id travels on the item itself, while the campaign id is passed separately.
            platformItem.campaignWorkId = workId
            // If userId2 or accessToken2 is null, toString yields "null", and that text is sent as
            // the header value.
            val headerParams = HashMap<String, String>().apply {
                put("user-id", userPref.userId2.toString())
                put("authorization", userPref.accessToken2.toString())
            }
            val id = campaignId!!
            // A new repository and API service are created for each submission.
            val repository = ApiRepository2(RetrofitFactory.createApiService())
            homeViewModel.viewModelScope.launch(homeViewModel.errorHandler) {
                homeViewModel.submitWorkUrl(repository, headerParams, platformItem, id)
            }
        }
    }
}
