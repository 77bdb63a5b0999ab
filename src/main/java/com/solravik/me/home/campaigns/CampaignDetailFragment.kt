/*
 * Shows one campaign from navigation arguments: its title, posting date, plain-text description
 * and image, plus an apply button whose label and enabled state follow the item's approval status.
 * On Lollipop and later, onCreate sets the shared-element enter transition and onViewCreated names
 * the views after the item's field values. A transition name pairs a view with the same-named view
 * on the previous screen. The image loads through Glide with a spinner placeholder.
 */
package com.solravik.me.home.campaigns

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import campaign.ui.CampaignDetailFragmentArgs
import app.base.BaseFragment
import app.base.ClickDispatcher
import com.bumptech.glide.Glide
import com.solravik.me.R
import com.solravik.me.home.HomeActivity
import app.databinding.CampaignItemBindingBase
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import android.transition.TransitionInflater
import com.bumptech.glide.request.RequestOptions
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CampaignDetailFragment : BaseFragment() {
  val navArgs by navArgs<CampaignDetailFragmentArgs>()
  lateinit var binding: CampaignItemBindingBase

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      sharedElementEnterTransition = TransitionInflater.from(context).inflateTransition(
        R.transition.default_transition)
      enterTransition = TransitionInflater.from(context).inflateTransition(
        android.R.transition.no_transition)
    }
  }
  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    binding = CampaignItemBindingBase.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      navArgs.campaignItem.image?.let {
        // it is non-null inside let, so only empty strings are skipped, and they leave the view
        // unnamed.
        if (!it.isNullOrEmpty())
          binding.ivCampaign.transitionName = it
      }
      navArgs.campaignItem.title?.let {
        if (!it.isNullOrEmpty())
          binding.tvCampaignDesc.transitionName = it
      }
      navArgs.campaignItem.description?.let {
        if (!it.isNullOrEmpty())
          binding.tvCampaignDate.transitionName = it
      }
      navArgs.campaignItem.createdAt?.let {
        if (!it.isNullOrEmpty())
          binding.tvCampaignName.transitionName = it
      }
    }
    (requireActivity() as HomeActivity).supportActionBar?.title =
        navArgs.campaignItem.title
    binding.btnApply.setOnClickListener(ClickDispatcher(this))
    binding.tvCampaignDesc.text = navArgs.campaignItem.title

    val dateStr = navArgs.campaignItem.createdAt
    // Parsing uses the full date-time pattern and formatting keeps only year-month-day; parse
    // throws ParseException when the start of the text doesn't fit the pattern.
    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    var date: Date
    var dateString: String? = null
    if (dateStr != null) {
      try {
        date = dateFormat.parse(dateStr)
        dateString = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date)
      } catch (e: ParseException) {
        // an unreadable date stays empty
        dateString = null
      }
    }
    // When createdAt is null or unparsable, dateString stays null and the template prints the word
    // null after the label.
    binding.tvCampaignName.text = "Posted on : $dateString"

    // fromHtml interprets the markup and toString drops all styling, leaving plain text; a null
    // description becomes empty text.
    binding.tvCampaignDate.text = Html.fromHtml(
        navArgs.campaignItem.description ?: "")
        .toString()


    // The spinner must be started to animate; it serves as Glide's placeholder until the image
    // arrives, and the broken-image drawable replaces it if loading fails.
    val circularProgressDrawable = CircularProgressDrawable(context!!)
    circularProgressDrawable.strokeWidth = 5f
    circularProgressDrawable.centerRadius = 30f
    circularProgressDrawable.start()


    Glide.with(binding.ivCampaign.context)
        .load(navArgs.campaignItem.image)
        .apply(
            RequestOptions()
                .placeholder(circularProgressDrawable)
                .error(R.drawable.ic_broken_image)
        )
        .into(binding.ivCampaign)

    // The apply button follows the approval status of the application
    navArgs.campaignItem.hasApprove.let { response ->

        if (response != null && !response.equals("null", ignoreCase = false)) {
          // Apply Now
          if (response.equals("0", ignoreCase = false)) {
            // Statuses are compared exactly and case-sensitively; a null status or the literal
            // string "null" goes to the isApplyEnable branch instead.
            binding.btnApply.text = "Apply Now"
          } else if (response.equals("1", ignoreCase = false) || response.equals("4",
                  ignoreCase = false
              ) || response.equals(
                  "5", ignoreCase = false
              )
          ) {
            // Statuses 1, 4 and 5 all count as approved: the button is disabled and the early
            // return skips re-enabling it.
            binding.btnApply.text = "Approved"
            binding.btnApply.isEnabled = false
            return
          } else if (response.equals("2", ignoreCase = false)) {
            binding.btnApply.text = "Improve"
          } else if (response.equals("3", ignoreCase = false)) {
            binding.btnApply.text = "Apply Now"
          } else {
            // Any other status returns with the button's text and enabled state left unchanged.
            return
          }
        } else {
          // Application Closed
          if (navArgs.campaignItem.isApplyEnable !=null && navArgs.campaignItem.isApplyEnable == 1) {
            // Only isApplyEnable equal to 1 keeps applying open; null or any other value shows
            // Application Closed and disables the button.
            binding.btnApply.text = "Apply Now"
          } else {
            binding.btnApply.text = "Application Closed"
            binding.btnApply.isEnabled = false
            return
          }
        }

        // Reached only for statuses 0, 2 and 3, or for an open application with no status; for
        // example "2" shows Improve and stays clickable.
        binding.btnApply.isEnabled = true

    }
  }


  companion object {

    const val DEFAULT_VALUE = 0
  }
}
