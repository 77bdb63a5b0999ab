/*
 * Routes LiveData results and one short-link task result to screen-specific handlers. Each public
 * constructor pairs one screen or host type with a fixed integer kind. onChanged switches on that
 * kind, casts target back to its type and, in most branches, unpacks a ServiceResult into an error
 * or a success value matched by runtime type. That lets one observer serve several calls on the
 * same screen, such as loading a form and later submitting it. Handlers write results into the
 * target's binding or adapter, toast errors, hide loading and sometimes navigate. onComplete is
 * separate: it builds a plain-text share chooser for a ShareUrlActivity and then finishes that
 * activity.
 */
package app.callbacks

import timber.log.Timber

import app.login.LogoutFragment as AccountFragment

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import android.widget.Toast


import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import androidx.appcompat.app.AlertDialog
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import app.base.BaseWebViewFragment
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.solravik.me.R
import com.solravik.me.SplashActivity
import com.solravik.me.custom.SolravikException
import com.solravik.me.home.ShareUrlActivity
import com.solravik.me.home.campaigns.ApplyCampaignFragment
import com.solravik.me.home.campaigns.CampaignNativeFragment
import com.solravik.me.home.data.ActivityItem
import com.solravik.me.home.data.CampaignApplyFormResponse
import com.solravik.me.home.data.CampaignData
import com.solravik.me.home.data.CampaignListResponse
import com.solravik.me.home.data.EarningResponse
import com.solravik.me.home.data.PlatformItem
import com.solravik.me.home.data.UserResponse
import com.solravik.me.home.earning.EarningNativeFragment
import com.solravik.me.home.leaders.NativeProfileFragment
import com.solravik.me.home.performance.PerformanceFragment
import com.solravik.me.home.work.AddWorkFragmentNew
import com.solravik.me.home.work.AddWorkUrlFragment
import com.solravik.me.loggedout.PublicActivityFragment
import com.solravik.me.loggedout.PublicHomeActivity
import com.solravik.me.notification.FeedbackFragment
import com.solravik.me.notification.NotificationFragment
import models.FeedbackItem
import models.NotificationItem
import app.profile.PersInfoChoice
import com.solravik.me.profile.fragments.BankDetailsFragment
import com.solravik.me.profile.fragments.PersInfoFragment
import com.solravik.me.profile.fragments.PlatformLinkFragment
import com.solravik.me.profile.fragments.ProfInfoFragment
import com.solravik.me.profile.fragments.UserProfileFragment

import common.ActionHost
import app.base.ClickDispatcher as DialogClickListener





import app.home.state.BankDetail as BankDetails
import app.home.state.UserProfile as PersonalInfo
import app.home.state.FormFieldViewModel
import app.home.state.TalentSelection
import app.home.state.ServiceResult
import app.prefs.UserSessionPrefs
import app.home.state.PlatformItemBundle as WorkForm


import app.profile.ApiResponse as ApplyCampaignResponse
import app.profile.TaskDetail as CampaignDetailResponse

import tasks.FirstPageRunnable


/**
 * Shared callback for many screens and backend tasks; [kind] selects which handler runs
 * and [target] is the object that handler works on.
 */
class CallbackDispatcher private constructor(
    val kind: Int,
    val target: Any
) : Observer<Any?>, OnCompleteListener<ShortDynamicLink> {
    /**
     * Every public constructor fixes the kind for its target type, and the primary constructor is
     * private. As a result, the casts in onChanged only ever see the type that was paired with the
     * kind. Kind values do not follow declaration order; for example, 11 appears near the end.
     */
    constructor(target: BaseWebViewFragment) : this(19, target)

    constructor(target: SplashActivity) : this(0, target)

    /**
     * ShareUrlActivity gets kind 2, which no branch in onChanged names; its result arrives through
     * onComplete, which casts target to ShareUrlActivity.
     */
    constructor(target: ShareUrlActivity) : this(2, target)

    constructor(target: ApplyCampaignFragment) : this(3, target)

    constructor(target: CampaignNativeFragment) : this(4, target)

    constructor(target: EarningNativeFragment) : this(5, target)

    constructor(target: NativeProfileFragment) : this(6, target)

    constructor(target: PerformanceFragment) : this(7, target)

    constructor(target: AddWorkFragmentNew) : this(8, target)

    constructor(target: AddWorkUrlFragment) : this(9, target)

    constructor(target: PublicActivityFragment) : this(10, target)

    constructor(target: FeedbackFragment) : this(12, target)

    constructor(target: NotificationFragment) : this(13, target)

    constructor(target: BankDetailsFragment) : this(14, target)

    constructor(target: PersInfoFragment) : this(15, target)

    constructor(target: PlatformLinkFragment) : this(16, target)

    constructor(target: ProfInfoFragment) : this(17, target)

    /**
     * No branch in onChanged names kind 18, so UserProfileFragment results are handled by the
     * final else branch.
     */
    constructor(target: UserProfileFragment) : this(18, target)

    constructor(target: AccountFragment) : this(11, target)

    /**
     * ActionHost uses kind 1, whose branch expects a Boolean rather than a ServiceResult.
     */
    constructor(target: ActionHost) : this(1, target)


    /**
     * LiveData calls this with each emitted value. For kinds 19 and 1, p0 is read as a Boolean;
     * for every other kind it is read as a ServiceResult. A null ServiceResult is ignored by every
     * branch except kind 14, which hides loading before it checks for null.
     */
    override fun onChanged(p0: Any?) {
        // The kind field alone selects the branch. Each branch then casts target back to the type
        // its constructor accepted.
        when (this.kind) {
            19 -> {
                val target = this.target as BaseWebViewFragment
                // Only an exact true triggers the load; false, null or any other value leaves the
                // page unchanged.
                if (p0 == true) {
                    target.loadAuthorizedPage()
                }
            }
            0 -> {
                val target = this.target as SplashActivity
                @Suppress("UNCHECKED_CAST")
                val p0 = p0 as ServiceResult?
                if (p0 != null) {
                    // success is matched only as an Int status. 1 means the session expired and
                    // the user data is wiped, 2 shows a server error, and 3 moves on silently. Any
                    // other Int, or any non-Int success, does nothing, so no next screen is
                    // opened.
                    when (val value = p0.success) {
                        is Int -> {
                            when (value) {
                                1 -> {
                                    Timber.d("Session Expired relogin")
                                    Toast.makeText(target, "Your session has expired.", Toast.LENGTH_LONG).show()
                                    // User prefs, cookies and the WebView cache are all wiped
                                    // before openNextScreen runs, so that call happens after the
                                    // session data is gone.
                                    target.userPref.clear()
                                    // removeAllCookies is only available from API 21, so older
                                    // devices skip cookie removal here. Passing a null callback
                                    // means no completion notice is requested.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                        val cookieManager = CookieManager.getInstance()
                                        cookieManager.removeAllCookies(null)
                                    }
                                    // The WebView cache is per application, so a throwaway WebView
                                    // built on this activity is enough to clear it. The argument
                                    // true also removes disk files.
                                    val webView = WebView(target)
                                    webView.clearCache(true)
                                    target.openNextScreen()
                                }
                                2 -> {
                                    Toast.makeText(target, R.string.server_error, Toast.LENGTH_LONG).show()
                                    target.openNextScreen()
                                }
                                // Status 3 opens the next screen without any message.
                                3 -> target.openNextScreen()
                            }
                        }
                    }
                }
            }
            1 -> {
                val target = this.target as ActionHost
                val p0 = p0 as Boolean?
                if (p0 == true) {
                    // As in kind 19, only an exact true runs the action.
                    target.performAction()
                }
            }
            // Two success types arrive on this observer: the application form to show, and the
            // response to submitting it, which navigates back to the campaign screen.
            3 -> {
                val target = this.target as ApplyCampaignFragment
                @Suppress("UNCHECKED_CAST")
                val p0 = p0 as ServiceResult?
                if (p0 != null) {
                    // Loading is hidden as soon as any non-null result arrives. Errors show
                    // nothing further in this branch.
                    target.hideLoading()
                    if (p0.error == null) {
                        when (val value = p0.success) {
                            is CampaignApplyFormResponse -> {
                                // formData is stored on the fragment before binding, so later
                                // reads of target.formData see the new form.
                                target.formData = value.data
                                target.viewBinding.setData(target.formData)
                                if (target.formData != null) {
                                    // The !! means campaignCriteria must be non-null whenever
                                    // formData is.
                                    target.viewBinding.profileView.setItems(target.formData?.campaignCriteria!!)
                                    val formData = target.formData
                                    if (formData != null) {
                                        val formdata = formData.formdata
                                        // Only an empty, non-null formdata list changes the button
                                        // label. For example, an empty list means there are no
                                        // further form steps, so the label becomes Submit, while a
                                        // null formdata keeps the existing label.
                                        if (formdata != null && formdata.isEmpty()) {
                                            target.viewBinding.nextButton.setText("Submit")
                                        }
                                    }
                                }
                            }

                            is ApplyCampaignResponse -> {
                                // Navigation uses a fixed action id through the fragment's own
                                // navigate helper, with the fragment's NavController.
                                val directions = ActionOnlyNavDirections(R.id.action_applyCampaignFragment_to_campaignFragment)
                                target.navigate(target.findNavController(), directions)
                            }
                        }
                    }
                }
            }
            // Campaign list results replace the adapter contents only when there is something to
            // show.
            4 -> {
                val target = this.target as CampaignNativeFragment
                @Suppress("UNCHECKED_CAST")
                val p0 = p0 as ServiceResult?
                if (p0 != null) {
                    if (p0.error == null) {
                        when (val value = p0.success) {
                            is CampaignListResponse -> {
                                val values = value.campaignList
                                // Null or empty lists are not submitted, so the adapter keeps
                                // whatever it showed before.
                                if (values != null && !values.isEmpty()) {
                                    target.campaignAdapter.submitList(values)
                                }
                            }
                        }
                    }
                    // Loading is hidden after both errors and successes.
                    target.hideLoading()
                }
            }
            // The error view is toggled by the result: shown on any error, hidden when an
            // EarningResponse arrives.
            5 -> {
                val target = this.target as EarningNativeFragment
                @Suppress("UNCHECKED_CAST")
                val p0 = p0 as ServiceResult?
                if (p0 != null) {
                    if (p0.error != null) {
                        target.viewBinding.errorView.visibility = View.VISIBLE
                    } else {
                        when (val value = p0.success) {
                            is EarningResponse -> {
                                val data = value.data
                                // The earnings object is bound even when it is null; only the list
                                // step below needs data to be non-null.
                                target.viewBinding.setEarnings(data)
                                target.viewBinding.errorView.visibility = View.GONE
                                if (data != null) {
                                    val earningList = data.earningList
                                    if (earningList != null) {
                                        // reversed returns a new list in opposite order, so
                                        // entries [a, b, c] are shown as [c, b, a]. The original
                                        // earningList is left as it was.
                                        val list = earningList.reversed()
                                        val earningAdapter = target.earningAdapter
                                        // Clearing and refilling the adapter's own items, then
                                        // calling notifyDataSetChanged, replaces the rows with a
                                        // full refresh rather than item animations.
                                        earningAdapter.items.clear()
                                        earningAdapter.items.addAll(list)
                                        earningAdapter.notifyDataSetChanged()
                                    }
                                }
                            }
                        }
                    }
                    target.hideLoading()
                }
            }
            // Profile results bind user data and refill the image adapter with the profile's
            // campaigns.
            6 -> {
                val target = this.target as NativeProfileFragment
                @Suppress("UNCHECKED_CAST")
                val p0 = p0 as ServiceResult?
                if (p0 != null) {
                    if (p0.error != null) {
                        // getContext is forced non-null, so this runs only while the fragment is
                        // attached.
                        Toast.makeText(target.getContext()!!, p0.error.toString(), Toast.LENGTH_LONG).show()
                    } else {
                        when (val value = p0.success) {
                            is UserResponse -> {
                                target.viewBinding.setData(value.data)
                                // Campaigns are read back from the binding's mData after setData,
                                // not from value.data directly.
                                val profile = target.viewBinding.mData
                                if (profile != null) {
                                    val campaigns = profile.campaigns
                                    if (campaigns != null) {
                                        val adapter = target.adapter
                                        // The adapter's images list is cleared and refilled in
                                        // place, followed by a full refresh.
                                        adapter.images.clear()
                                        adapter.images.addAll(campaigns)
                                        adapter.notifyDataSetChanged()
                                    }
                                }
                            }
                        }
                    }
                    target.hideLoading()
                }
            }
            // Performance results fill the cda collection with campaign data.
            7 -> {
                val target = this.target as PerformanceFragment
                @Suppress("UNCHECKED_CAST")
                val p0 = p0 as ServiceResult?
                if (p0 != null) {
                    // cda is cleared on every non-null result, so an error leaves it empty rather
                    // than showing stale data.
                    target.cda.clear()
                    val error = p0.error
                    if (error != null) {
                        target.viewBinding.errorView.visibility = View.VISIBLE
                        Timber.e("showError $error")
                        // An Int error is passed to Toast.makeText as a string resource id; any
                        // other error object is shown through toString. The same rule is used in
                        // most branches below.
                        if (error is Int) Toast.makeText(target.getContext(), error, Toast.LENGTH_SHORT).show()
                        else Toast.makeText(target.getContext(), error.toString(), Toast.LENGTH_SHORT).show()
                    } else {
                        when (val value = p0.success) {
                            is List<*> -> {
                                target.viewBinding.errorView.visibility = View.GONE
                                @Suppress("UNCHECKED_CAST")
                                val list = value as List<CampaignData>
                                target.cda.addAll(list)
                            }
                        }
                    }
                    target.hideLoading()
                }
            }
            // This branch serves the add-work screen: the form load, error code 213, and the
            // campaign detail that follows a campaign selection.
            8 -> {
                val target = this.target as AddWorkFragmentNew
                @Suppress("UNCHECKED_CAST")
                val p0 = p0 as ServiceResult?
                if (p0 != null) {
                    // Loading is hidden before the error check, so it goes away on both paths.
                    target.hideLoading()
                    val error = p0.error
                    if (error != null) {
                        Timber.e("showError $error")
                        if (error is Int) {
                            // Error 213 clears form.detail, rebinds the form and returns from
                            // onChanged, so no toast is shown for it.
                            if (error == 213) {
                                val form = target.viewBinding.mForm
                                if (form != null) {
                                    form.detail = null
                                }
                                target.viewBinding.setForm(form)
                                return
                            }
                            Toast.makeText(target.getContext(), error, Toast.LENGTH_SHORT).show()
                        } else {
                            Toast.makeText(target.getContext(), error.toString(), Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        when (val value = p0.success) {
                            is WorkForm -> {
                                Timber.d(value.toString())
                                // The campaign to preselect comes first from the navigation
                                // argument and otherwise from the static currentCampaignDetail.
                                // That static value is set by the CampaignDetailResponse branch
                                // below.
                                var catName = target.args.campaignId
                                if (catName == null) {
                                    catName = AddWorkFragmentNew.currentCampaignDetail?.id
                                }
                                // Preselect the campaign passed in, or the one chosen before
                                if (!catName.isNullOrBlank()) {
                                    val list = value.campaigns
                                    if (list != null) {
                                        // index starts at -1 and is incremented before each
                                        // comparison, so it equals the position of the current
                                        // item. For example, campaign ids [a, b, c] with catName b
                                        // give selectedIndex 1. If nothing matches, both selected
                                        // fields keep whatever the form already held.
                                        var index = -1
                                        for (businessItem in list) {
                                            index++
                                            if (catName == businessItem.id) {
                                                value.selectedIndex = index
                                                value.selectedCampaignId = catName
                                                break
                                            }
                                        }
                                    }
                                }
                                // The form is bound before the names list is rebuilt and before
                                // the spinner is moved.
                                target.viewBinding.setForm(value)
                                // campaignNames is cleared and refilled in the same order as
                                // value.campaigns. That shared order is what lets selectedIndex be
                                // passed to setSelection.
                                target.campaignNames.clear()
                                val names = target.campaignNames
                                var campaignNames = arrayOf<String>()
                                if (!value.campaigns.isNullOrEmpty()) {
                                    // Each campaign name is forced non-null with !!, so every
                                    // campaign in the list must have a name.
                                    val size = value.campaigns?.size!!
                                    campaignNames = Array(size) { i -> value.campaigns?.get(i)?.name!! }
                                }
                                names.addAll(campaignNames)
                                // The spinner is moved and refreshSelection runs only when
                                // selectedCampaignId is non-null, whether the match above set it
                                // or the form already carried it.
                                if (value.selectedCampaignId != null) {
                                    target.viewBinding.spinnerCampaign.setSelection(value.selectedIndex)
                                    target.refreshSelection()
                                }
                                // With no campaigns at all, a dialog explains the situation
                                // instead of leaving an empty spinner.
                                if (value.campaigns.isNullOrEmpty()) {
                                    val msg = target.getString(R.string.no_campaign)
                                    // The bold span starts where "Campaign screen" is found and
                                    // spans 15 characters, which is the length of that phrase. The
                                    // no_campaign string must contain the phrase for indexOf to
                                    // give a valid start.
                                    val startIndex = msg.indexOf("Campaign screen")
                                    val spannableString = SpannableString(msg)
                                    spannableString.setSpan(StyleSpan(Typeface.BOLD), startIndex, startIndex + 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                    // The layout is inflated with a null root because the dialog
                                    // supplies its own container through setView.
                                    val systemService = target.getContext()!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                                    val inflate = (systemService as LayoutInflater).inflate(R.layout.layout_no_campaign, null)
                                    // show returns the dialog that is already on screen, and that
                                    // dialog is handed to the button's click listener.
                                    val create = AlertDialog.Builder(target.getContext()!!)
                                        .setView(inflate)
                                        .setCancelable(true)
                                        .show()
                                    // The text and click listener are set after the dialog is
                                    // shown; this works because the inflated view is the same
                                    // object the dialog displays.
                                    val textView = inflate.findViewById<TextView>(R.id.tv_text)
                                    textView.text = spannableString
                                    val button = inflate.findViewById<Button>(R.id.btn_continue)
                                    button.setOnClickListener(DialogClickListener(create))
                                }
                            }

                            is CampaignDetailResponse -> {
                                // The static selectedPosition is reset to -1 whenever a campaign
                                // detail arrives.
                                AddWorkFragmentNew.selectedPosition = -1
                                val form = target.viewBinding.mForm
                                if (form != null) {
                                    // The detail is stored on the current form, which is then
                                    // rebound. If no form is bound, nothing is stored and null is
                                    // bound again.
                                    form.selectedDetail = value.data
                                }
                                target.viewBinding.setForm(form)
                                // This static value is the fallback that the WorkForm branch above
                                // uses for preselection the next time a form loads.
                                AddWorkFragmentNew.currentCampaignDetail = form?.selectedDetail
                                target.viewBinding.selectCampaignHint.visibility = View.GONE
                                // refreshPlatforms is called last, after currentCampaignDetail
                                // already holds the new detail.
                                AddWorkFragmentNew.refreshPlatforms()
                            }
                        }
                    }
                }
            }
            // This branch serves the add-work-by-URL screen. Platform rows carry itemIds, so a
            // per-row success or failure can be matched back to its row.
            9 -> {
                val target = this.target as AddWorkUrlFragment
                @Suppress("UNCHECKED_CAST")
                val p0 = p0 as ServiceResult?
                if (p0 != null) {
                    target.hideLoading()
                    val error = p0.error
                    if (error != null) {
                        Timber.e("showError $error")
                        if (error is SolravikException) {
                            // A SolravikException here carries the failed PlatformItem in its code.
                            // Rows whose itemId matches are marked with status -1.
                            val platformItem = error.code as PlatformItem?
                            val form = target.viewBinding.mForm
                            // Rows are copied into a new ArrayList, which is assigned to
                            // form.detail.platforms before rebinding. The binding therefore
                            // receives a new list instance.
                            val platforms = form?.platforms
                            val arrayList = ArrayList<PlatformItem>()
                            if (platforms != null) {
                                for (current in platforms) {
                                    // platformItem is only dereferenced when there is at least one
                                    // row. For example, a failed item with itemId 4 sets status -1
                                    // on the row with itemId 4 and leaves the other rows as they
                                    // were.
                                    if (current.itemId == platformItem!!.itemId) current.status = -1
                                    arrayList.add(current)
                                }
                            }
                            form?.detail?.platforms = arrayList
                            target.viewBinding.setForm(form)
                            // For this error type, the toast shows the exception's message rather
                            // than a resource id.
                            Toast.makeText(target.getContext(), error.message, Toast.LENGTH_SHORT).show()
                        } else if (error is Int) {
                            // Error 213 is handled the same way as on the add-work screen: the
                            // detail is cleared and rebound, and no toast is shown.
                            if (error == 213) {
                                val form = target.viewBinding.mForm
                                if (form != null) {
                                    form.detail = null
                                }
                                target.viewBinding.setForm(form)
                                return
                            }
                            Toast.makeText(target.getContext(), error, Toast.LENGTH_SHORT).show()
                        } else {
                            Toast.makeText(target.getContext(), error.toString(), Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        when (val value = p0.success) {
                            is WorkForm -> {
                                // Each platform gets a new itemId from the fragment's
                                // itemIdCounter, which is incremented after each read. For
                                // example, a counter of 5 and three platforms give ids 5, 6 and 7
                                // and leave the counter at 8. The success and failure paths match
                                // rows by these ids.
                                if (value.detail?.platforms != null) {
                                    val list = ArrayList<PlatformItem>()
                                    val platforms = value.detail?.platforms

                                    for (item in platforms!!) {
                                        item.itemId = target.itemIdCounter++
                                        list.add(item)
                                    }

                                    value.detail?.platforms = list
                                }
                                target.viewBinding.setForm(value)
                            }

                            is PlatformItem -> {
                                // A single PlatformItem success marks the row with the same itemId
                                // with status 1, using the same copy-and-rebind steps as the
                                // failure path.
                                val form = target.viewBinding.mForm
                                val platforms = form?.platforms
                                val arrayList = ArrayList<PlatformItem>()
                                if (platforms != null) {
                                    for (current in platforms) {
                                        if (current.itemId == value.itemId) current.status = 1
                                        arrayList.add(current)
                                    }
                                }
                                form?.detail?.platforms = arrayList
                                target.viewBinding.setForm(form)
                                Toast.makeText(target.getContext(), target.getString(R.string.add_work_success), Toast.LENGTH_LONG).show()
                            }
                        }
                    }
                }
            }
            // Each successful page of public activity items is appended, and the page number then
            // moves forward.
            10 -> {
                val target = this.target as PublicActivityFragment
                @Suppress("UNCHECKED_CAST")
                val p0 = p0 as ServiceResult?
                if (p0 != null) {
                    if (p0.error == null) {
                        when (val value = p0.success) {
                            is List<*> -> {
                                @Suppress("UNCHECKED_CAST")
                                target.items.addAll(value as List<ActivityItem>)
                                target.adapter?.notifyDataSetChanged()
                                // After the first page, FirstPageRunnable is posted to the view
                                // pager's message queue, so it runs after this callback returns
                                // and after the adapter notification.
                                if (target.page == 1) {
                                    target.viewPager.post(FirstPageRunnable(target))
                                }
                                // page advances only after a successful list. For example, page 1
                                // loads, the runnable is posted and page becomes 2; an error
                                // leaves page unchanged so the same page is requested again.
                                target.page++
                            }
                        }
                    }
                    target.hideLoading()
                }
            }
            // Account results handle logout: on success all local session state is wiped and the
            // public home screen is opened.
            11 -> {
                val target = this.target as AccountFragment
                @Suppress("UNCHECKED_CAST")
                val p0 = p0 as ServiceResult?
                if (p0 != null) {
                    // The progress bar is hidden and the image restored on both the error and the
                    // success path.
                    target.circleProgressBar.visibility = View.GONE
                    target.ivContextImage.visibility = View.VISIBLE
                    val error = p0.error
                    if (error != null) {
                        if (error is Int) Toast.makeText(target.getContext(), error, Toast.LENGTH_SHORT).show()
                        else Toast.makeText(target.getContext(), error.toString(), Toast.LENGTH_SHORT).show()
                    } else {
                        // Session prefs, cookies and the fragment's WebView cache are cleared only
                        // on success, before the new activity starts.
                        UserSessionPrefs.getInstance(target.requireContext()).clear()
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            val cookieManager = CookieManager.getInstance()
                            cookieManager.removeAllCookies(null)
                        }
                        target.webView.clearCache(true)
                        target.startActivity(Intent(target.requireContext(), PublicHomeActivity::class.java))
                        val activity = target.getActivity()
                        // The current activity is finished so that pressing back does not return
                        // to the logged-in screen.
                        activity?.finish()
                    }
                }
            }
            // Feedback results fill the adapter, and the empty view is driven by the resulting
            // item count.
            12 -> {
                val target = this.target as FeedbackFragment
                @Suppress("UNCHECKED_CAST")
                val p0 = p0 as ServiceResult?
                if (p0 != null) {
                    val error = p0.error
                    if (error != null) {
                        Timber.e("showError $error")
                        if (error is Int) Toast.makeText(target.getContext(), error, Toast.LENGTH_SHORT).show()
                        else Toast.makeText(target.getContext(), error.toString(), Toast.LENGTH_SHORT).show()
                    } else {
                        when (val value = p0.success) {
                            is List<*> -> {
                                @Suppress("UNCHECKED_CAST")
                                target.adapter.setItems(value as List<FeedbackItem>)
                            }
                        }
                    }
                    // The empty view is based on the adapter's items after any update. After an
                    // error it reflects whatever items were already there.
                    if (target.adapter.items.size > 0) {
                        target.viewDataBinding.emptyView.visibility = View.GONE
                    } else {
                        target.viewDataBinding.emptyView.visibility = View.VISIBLE
                    }
                    // The stored notification count is reset to 0 on every non-null result,
                    // including errors.
                    UserSessionPrefs.getInstance(target.getContext()!!).notificationCount = 0
                    target.hideLoading()
                }
            }
            // Notification results follow the same steps as feedback, using emptyText as the empty
            // marker.
            13 -> {
                val target = this.target as NotificationFragment
                @Suppress("UNCHECKED_CAST")
                val p0 = p0 as ServiceResult?
                if (p0 != null) {
                    val error = p0.error
                    if (error != null) {
                        Timber.e("showError $error")
                        if (error is Int) Toast.makeText(target.getContext(), error, Toast.LENGTH_SHORT).show()
                        else Toast.makeText(target.getContext(), error.toString(), Toast.LENGTH_SHORT).show()
                    } else {
                        when (val value = p0.success) {
                            is List<*> -> {
                                @Suppress("UNCHECKED_CAST")
                                target.adapter.setItems(value as List<NotificationItem>)
                            }
                        }
                    }
                    if (target.adapter.items.size > 0) {
                        target.viewDataBinding.emptyText.visibility = View.GONE
                    } else {
                        target.viewDataBinding.emptyText.visibility = View.VISIBLE
                    }
                    // As with feedback, the notification count is reset to 0 whether or not the
                    // load succeeded.
                    UserSessionPrefs.getInstance(target.getContext()!!).notificationCount = 0
                    target.hideLoading()
                }
            }
            // Bank detail results either bind the stored details and load their images, or confirm
            // a saved update with an Int success and go back.
            14 -> {
                val target = this.target as BankDetailsFragment
                @Suppress("UNCHECKED_CAST")
                val p0 = p0 as ServiceResult?
                target.hideLoading()
                if (p0 != null) {
                    val error = p0.error
                    // After an error toast and onBackPressed, execution still continues to the
                    // success match below.
                    if (error != null) {
                        if (error is Int) Toast.makeText(target.getContext(), error, Toast.LENGTH_SHORT).show()
                        else Toast.makeText(target.getContext(), error.toString(), Toast.LENGTH_SHORT).show()
                        target.requireActivity().onBackPressed()
                    }
                    when (val value = p0.success) {
                        is BankDetails -> {
                            target.viewDataBinding.setDetails(value)
                            // Each of the three images (cheque, PAN, ID proof) is loaded only when
                            // its URL is non-blank, and its view is made visible only then.
                            val photo = target.viewDataBinding.mDetails?.chequeImage
                            if (!photo.isNullOrBlank()) {
                                // A started CircularProgressDrawable, with stroke 5 and radius 30,
                                // serves as the placeholder until Glide replaces it.
                                // ic_broken_image is shown if the load fails.
                                val circularProgressBar = CircularProgressDrawable(target.getContext()!!)
                                circularProgressBar.strokeWidth = 5f
                                circularProgressBar.centerRadius = 30f
                                circularProgressBar.start()
                                target.viewDataBinding.ivCheque.visibility = View.VISIBLE
                                // Glide is given the application context, so the request is tied
                                // to the application's lifecycle rather than the fragment's.
                                Glide.with(target.getContext()?.applicationContext!!).load(target.viewDataBinding.mDetails?.chequeImage).apply(RequestOptions().placeholder(circularProgressBar).error(R.drawable.ic_broken_image)).into(target.viewDataBinding.ivCheque)
                            }
                            val panPhoto = target.viewDataBinding.mDetails?.panImage
                            if (!panPhoto.isNullOrBlank()) {
                                val circularProgressBar = CircularProgressDrawable(target.getContext()!!)
                                circularProgressBar.strokeWidth = 5f
                                circularProgressBar.centerRadius = 30f
                                circularProgressBar.start()
                                target.viewDataBinding.ivPan.visibility = View.VISIBLE
                                Glide.with(target.getContext()?.applicationContext!!).load(target.viewDataBinding.mDetails?.panImage).apply(RequestOptions().placeholder(circularProgressBar).error(R.drawable.ic_broken_image)).into(target.viewDataBinding.ivPan)
                            }
                            val idProofPhoto = target.viewDataBinding.mDetails?.idProofImage
                            if (!idProofPhoto.isNullOrBlank()) {
                                val circularProgressBar2 = CircularProgressDrawable(target.getContext()!!)
                                circularProgressBar2.strokeWidth = 5f
                                circularProgressBar2.centerRadius = 30f
                                circularProgressBar2.start()
                                target.viewDataBinding.ivIdProof.visibility = View.VISIBLE
                                Glide.with(target.getContext()?.applicationContext!!).load(target.viewDataBinding.mDetails?.idProofImage).apply(RequestOptions().placeholder(circularProgressBar2).error(R.drawable.ic_broken_image)).into(target.viewDataBinding.ivIdProof)
                            }
                        }

                        is Int -> {
                            // An Int success means the bank details were saved; the user is told
                            // and taken back.
                            Toast.makeText(target.getContext(), target.getString(R.string.profile_update_success), Toast.LENGTH_LONG).show()
                            target.requireActivity().onBackPressed()
                        }
                    }
                }
            }
            // Personal info results bind the user's details, fill the city options, or confirm a
            // saved update.
            15 -> {
                val target = this.target as PersInfoFragment
                @Suppress("UNCHECKED_CAST")
                val p0 = p0 as ServiceResult?
                if (p0 != null) {
                    val error = p0.error
                    if (error != null) {
                        Timber.e("showError $error")
                        if (error is Int) Toast.makeText(target.getContext(), error, Toast.LENGTH_SHORT).show()
                        else Toast.makeText(target.getContext(), error.toString(), Toast.LENGTH_SHORT).show()
                        target.requireActivity().onBackPressed()
                    }
                    when (val value = p0.success) {
                        is PersonalInfo -> {
                            // After binding, name and email are copied from the binding's mInfo
                            // into session prefs.
                            target.viewDataBinding.setInfo(value)
                            UserSessionPrefs.getInstance(target.getContext()!!).userName = target.viewDataBinding.mInfo?.name
                            UserSessionPrefs.getInstance(target.getContext()!!).userEmail = target.viewDataBinding.mInfo?.email
                        }

                        is List<*> -> {
                            // City options are attached to the currently bound info and rebound.
                            // If no info is bound, the options are dropped and null is bound.
                            val info = target.viewDataBinding.mInfo
                            if (info != null) {
                                @Suppress("UNCHECKED_CAST")
                                info.cityOptions = value as List<PersInfoChoice>
                            }
                            target.viewDataBinding.setInfo(info)
                        }

                        is Int -> {
                            // As on the bank screen, an Int success confirms the save and goes
                            // back.
                            Toast.makeText(target.getContext(), target.getString(R.string.profile_update_success), Toast.LENGTH_LONG).show()
                            target.requireActivity().onBackPressed()
                        }
                    }
                    // Loading is hidden after every non-null result.
                    target.hideLoading()
                }
            }
            // Platform link results either bind a FormFieldViewModel or confirm a saved update
            // with an Int.
            16 -> {
                val target = this.target as PlatformLinkFragment
                @Suppress("UNCHECKED_CAST")
                val p0 = p0 as ServiceResult?
                if (p0 != null) {
                    val error = p0.error
                    if (error != null) {
                        Log.e("showError", "$error")
                        if (error is Int) Toast.makeText(target.getContext(), error, Toast.LENGTH_SHORT).show()
                        else Toast.makeText(target.getContext(), error.toString(), Toast.LENGTH_SHORT).show()
                        // Any error goes back after the toast, and the success match below still
                        // runs.
                        target.requireActivity().onBackPressed()
                    }
                    when (val value = p0.success) {
                        is FormFieldViewModel -> target.viewDataBinding.setViewModel(value)
                        is Int -> {
                            Toast.makeText(target.getContext(), target.getString(R.string.profile_update_success), Toast.LENGTH_LONG).show()
                            target.requireActivity().onBackPressed()
                        }
                    }
                    target.hideLoading()
                }
            }
            // Professional info results bind a TalentSelection or confirm a save; errors go back
            // as on the other profile screens.
            17 -> {
                val target = this.target as ProfInfoFragment
                @Suppress("UNCHECKED_CAST")
                val p0 = p0 as ServiceResult?
                if (p0 != null) {
                    val error = p0.error
                    if (error != null) {
                        Log.e("showError", "$error")
                        if (error is Int) Toast.makeText(target.getContext(), error, Toast.LENGTH_SHORT).show()
                        else Toast.makeText(target.getContext(), error.toString(), Toast.LENGTH_SHORT).show()
                        target.requireActivity().onBackPressed()
                    }
                    when (val value = p0.success) {
                        is TalentSelection -> target.profInfoBinding.setFormData(value)
                        is Int -> {
                            Toast.makeText(target.getContext(), target.getString(R.string.profile_update_success), Toast.LENGTH_LONG).show()
                            target.requireActivity().onBackPressed()
                        }
                    }
                    target.hideLoading()
                }
            }
            else -> {
                // This branch handles every kind not listed above; in practice it is reached by
                // kind 18, UserProfileFragment.
                val target = this.target as UserProfileFragment
                @Suppress("UNCHECKED_CAST")
                val p0 = p0 as ServiceResult?
                if (p0 != null) {
                    target.hideLoading()
                    val error = p0.error
                    if (error != null) {
                        Timber.e("showError $error")
                        if (error is Int) Toast.makeText(target.getContext(), error, Toast.LENGTH_SHORT).show()
                        else Toast.makeText(target.getContext(), error.toString(), Toast.LENGTH_SHORT).show()
                    } else {
                        when (val value = p0.success) {
                            is PersonalInfo -> {
                                val photo = value.imageUrl
                                // The picture URL is saved to prefs and shown only when it is
                                // non-empty. The success toast appears for any PersonalInfo
                                // result.
                                if (!photo.isNullOrEmpty()) {
                                    val profilePic = value.imageUrl
                                    UserSessionPrefs.getInstance(target.getContext()!!).userProfilePic = profilePic
                                    if (profilePic != null) {
                                        target.setPictureFromUrl(profilePic)
                                    }
                                }
                                Toast.makeText(target.getContext()!!, target.getString(R.string.profile_pic_upload_success), Toast.LENGTH_LONG).show()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Receives the result of a short dynamic link request. On success it shares the link as plain
     * text; in both cases it finishes the activity.
     */
    override fun onComplete(p0: Task<ShortDynamicLink>) {
        val target = this.target as ShareUrlActivity
        if (p0.isSuccessful) {
            // shortLink is the link placed in the message; previewLink is only logged.
            val shortLink = p0.result.shortLink
            val flowchartLink = p0.result.previewLink
            val logger = Timber
            logger.d("shortLink $shortLink")
            logger.d("flowchartLink $flowchartLink")
            val intent = Intent().setAction("android.intent.action.SEND")
            // The calling package is stored under both the androidx and the android.support extra
            // names, so a receiver reading either key finds it.
            intent.putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", target.packageName)
            intent.putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", target.packageName)
            intent.addFlags(524288)
            // Find the activity behind the context to report it as the calling activity
            var context: Context? = target
            var activity: Activity? = null
            // The loop walks the baseContext chain until it reaches an Activity or a context that
            // is not a ContextWrapper. Here target is itself an Activity, which is a
            // ContextWrapper, so the loop stops on its first step.
            while (context is ContextWrapper) {
                if (context is Activity) {
                    activity = context
                    break
                }
                context = context.baseContext
            }
            if (activity != null) {
                val componentName = activity.componentName
                // The calling activity's component name is stored under both key names, but only
                // when an Activity was found.
                intent.putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", componentName)
                intent.putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", componentName)
            }
            intent.type = "text/plain"
            val msg = target.getString(R.string.send_to_friend)
            // The shared text names the activity item and puts the short link on a new line.
            intent.putExtra("android.intent.extra.TEXT", "Watch ${target.activityItem?.name} on Solravik\n $shortLink" as CharSequence)
            intent.setAction("android.intent.action.SEND")
            // The stream extra and clip data are removed so that only the text is shared.
            intent.removeExtra("android.intent.extra.STREAM")
            intent.clipData = null
            // and 1.inv() clears only bit 0 of the flags and keeps every other bit.
            intent.flags = intent.flags and 1.inv()
            // The chooser uses the send_to_friend string as its title.
            target.startActivity(Intent.createChooser(intent, msg))
        } else {
            // On failure, the error is only logged and nothing is shared.
            Timber.d("Error ${p0.exception?.message}")
        }
        // The activity finishes on both paths, so it stays open only long enough to launch the
        // share.
        target.finish()
    }
}
