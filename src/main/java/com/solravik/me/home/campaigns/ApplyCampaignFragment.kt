/*
 * Loads a campaign's apply form when the fragment is created and later submits the entered field
 * values through the shared HomeViewModel. The campaign id comes from navigation arguments, and
 * the user id and token come from UserSessionPrefs. Field values arrive in setResult, which merges
 * them into fieldParams and submits them, and a loading indicator is shown before each request.
 */
package com.solravik.me.home.campaigns

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import campaign.ui.ApplyCampaignFragmentArgs
import app.base.BaseFragment
import app.base.ClickDispatcher
import app.base.ViewModelFactory
import app.callbacks.CallbackDispatcher
import app.callbacks.CountUtils
import app.campaign.HomeViewModel
import com.solravik.me.home.HomeActivity
import com.solravik.me.home.callbacks.ResultCallback
import com.solravik.me.home.data.CampaignApplyFormResponse
import app.databinding.CampaignApplyBinding
import kotlinx.coroutines.launch
import app.prefs.UserSessionPrefs

class ApplyCampaignFragment : BaseFragment(),  ResultCallback {
  val navArgs by navArgs<ApplyCampaignFragmentArgs>()
  lateinit var viewBinding: CampaignApplyBinding
  private lateinit var homeViewModel: HomeViewModel
  var campaignData: CampaignApplyFormResponse.Data? = null
  private lateinit var userPref: UserSessionPrefs
  /**
   * Field values gathered from every setResult call; entries stay across submissions, and a later
   * value for a key replaces the earlier one.
   */
  val fieldParams = HashMap<String, String>()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    homeViewModel = ViewModelProvider(
        this,
        ViewModelFactory()
    ).get(HomeViewModel::class.java)

    showLoading()

    // Prefs are fetched first because the user id and the token below are both read from them.
    userPref = UserSessionPrefs.getInstance(context!!)
    val userId = CountUtils.unwrapCount(this@ApplyCampaignFragment.userPref)
    val authToken = this@ApplyCampaignFragment.userPref.accessToken!!
    val campaignId = navArgs.campaignItem.id!!
    this@ApplyCampaignFragment.homeViewModel.let { viewModel ->
      // Loads the apply form of this campaign
      viewModel.viewModelScope.launch(viewModel.errorHandler) {
        viewModel.loadApplyForm(userId, authToken, campaignId)
      }
    }
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {

    viewBinding = CampaignApplyBinding.inflate(inflater, container, false)
    return viewBinding.root
  }

  override fun onViewCreated(
      view: View,
      savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)

    (requireActivity() as HomeActivity).supportActionBar?.title =
        navArgs.campaignItem.title
    homeViewModel.state.reObserve(viewLifecycleOwner, observer = CallbackDispatcher(this))

    viewBinding.nextButton.setOnClickListener(ClickDispatcher(this))

  }

  override fun setResult(result: Any?) {

    // The result is cast to a Result holding a field-name-to-value map, and its successful value
    // is merged into fieldParams.
    val data = (result as Result<Map<String, String>>).getOrNull()
    fieldParams.putAll(data!!)

    // Each result triggers a submission immediately, so the form is sent once per setResult call.
    submitForm()
  }

  fun submitForm() {

    val map = HashMap<String, String>()
    map["user-id"] = userPref.userId.toString()
    map["authorization"] = userPref.accessToken.toString()

    // params is the same map object as fieldParams, not a copy.
    val params = fieldParams
    val campaignId = navArgs.campaignItem.id!!
    this@ApplyCampaignFragment.homeViewModel.let { viewModel ->
      // Sends the filled form of this campaign
      viewModel.viewModelScope.launch(viewModel.errorHandler) {
        viewModel.submitApplyForm(map, params, campaignId)
      }
    }

    // Hides the soft keyboard only when the activity still exists and some view holds focus, since
    // the call needs that view's window token.
    this@ApplyCampaignFragment.activity?.let {
      val imm = it.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
      it.currentFocus?.let { focused ->
        imm.hideSoftInputFromWindow(focused.windowToken, 0)
      }
    }

    showLoading()
  }



  companion object {

    const val DEFAULT_VALUE = 0
  }

  /** The loaded apply form, as the callback dispatcher reads and stores it. */
  var formData: CampaignApplyFormResponse.Data?
    get() = campaignData
    set(value) {
      // Writes straight through to campaignData, so both names always hold the same value.
      campaignData = value
    }
}
