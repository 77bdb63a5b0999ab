/*
 * Routes clicks from many screens, dialogs and list holders through one View.OnClickListener. Each
 * constructor stores the receiving object in target and a fixed number in kind, and onClick
 * switches on kind, casts target back to that type and runs that object's action. Some actions
 * only navigate, dismiss, go back or retry. Others validate user input and build request maps with
 * keys such as "criteria[id][platform]", "formdata[text][id]" or "platform[id]", then hand them to
 * a view model coroutine, a navigation result callback or a Toast. kind and target are assigned
 * only in the constructors and never change afterwards.
 */
package app.base

import android.app.Dialog
import android.os.Build
import android.view.View
import android.view.ViewAnimationUtils
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.AdapterView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.campaign.HideMiniPlayerOnAnimationEnd
import app.campaign.HideViewOnAnimationEnd
import app.campaign.NetworkStateViewHolder
import app.leaderboard.LeaderBoardHeaderViewHolder
import app.leaderboard.LeaderBoardItemViewHolder
import app.login.viewmodel.SignUpCoroutine
import app.prefs.UserSessionPrefs
import app.profile.update.SecondParamsRequestJob
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.util2.NavUtil
import app.model.LoginForm
import campaign.ui.ActionApplyCampaignFragmentToFormCampaignFragment
import campaign.ui.ActionCampaignDetailFragmentToApplyCampaignFragment
import com.solravik.me.R
import com.solravik.me.custom.MaterialSpinner
import com.solravik.me.home.BigPlayerActivity
import com.solravik.me.home.HomeActivity
import com.solravik.me.home.activity.ActivityFragment
import com.solravik.me.home.campaigns.ApplyCampaignFragment
import com.solravik.me.home.campaigns.CampaignDetailFragment
import com.solravik.me.home.campaigns.FormCampaignFragment
import com.solravik.me.home.work.AddWorkFragmentNew
import com.solravik.me.home.work.AddWorkUrlFragment
import com.solravik.me.login.fragment.OTPFragment
import com.solravik.me.login.fragment.SetPasswordFragment
import com.solravik.me.profile.fragments.PlatformLinkFragment
import com.solravik.me.settings.ResetPasswordFragment
import home.repository.PlatformChoiceListener
import kotlin.jvm.internal.Ref
import reveal.CircularRevealCompat

/**
 * One instance serves exactly one target, so a screen creates a separate dispatcher for each
 * clickable view it wires up, using the constructor that matches its own type.
 */
class ClickDispatcher : View.OnClickListener {
    /**
     * The clicked view is used only by kind 1, which forwards it to the spinner; every other
     * branch works from target alone and ends by returning.
     */
    public override fun onClick(view: View) {
        when (kind) {
            0 -> {
                run {
                    // The cast succeeds because kind 0 is set only by the BaseWebViewFragment
                    // constructor; the same pairing holds for every branch below.
                    var fragment = target as BaseWebViewFragment
                    // Hides the retry overlay before reloading, so the page is visible while it
                    // loads again rather than staying behind the retry view.
                    fragment.flRetry.visibility = View.GONE
                    fragment.getWebView().reload()
                    return
                }
            }

            1 -> {
                run {
                    var spinner = target as MaterialSpinner
                    // Forwards both the spinner and the clicked view to the spinner's own static
                    // click handling.
                    MaterialSpinner.onClick(spinner, view)
                    return
                }
            }

            2 -> {
                run {
                    // Toggles the top menu of the player screen with a circular reveal, using
                    // isActive to choose between opening and closing.
                    var activity = target as BigPlayerActivity
                    activity.viewBinding.rlReveal.visibility = View.VISIBLE
                    var translationLeft = activity.viewBinding.topMenu.left
                    var viewWidth = activity.viewBinding.topMenu.right
                    // The reveal center x is the menu's left plus its right edge; for left 10 and
                    // right 110 it is 120, and the center y is the menu's top.
                    var centerX = translationLeft + viewWidth
                    var translationTop = activity.viewBinding.topMenu.top
                    viewWidth = activity.viewBinding.topMenu.width
                    translationLeft = activity.viewBinding.topMenu.height
                    // The radius is the larger of the menu's width and height, for example
                    // max(200, 80) = 200, and the animation grows or shrinks between 0 and this
                    // value.
                    var finalRadius = Math.max(viewWidth, translationLeft)
                    // On Lollipop and above the platform ViewAnimationUtils is used; older
                    // versions go through CircularRevealCompat with an explicit interpolator and
                    // duration.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) run {
                        if (activity.isActive) run {
                            var anim =
                                ViewAnimationUtils.createCircularReveal(
                                    activity.viewBinding.topMenu,
                                    centerX,
                                    translationTop,
                                    0.0f,
                                    finalRadius.toFloat()
                                )
                            // The menu must be made visible before the reveal starts, or the
                            // expanding circle would animate an invisible view.
                            activity.viewBinding.topMenu.visibility = View.VISIBLE
                            anim.start()
                            // Clearing isActive makes the next click take the closing path; this
                            // branch never sets it back to true.
                            activity.isActive = false
                        }
                        else {
                            var anim =
                                ViewAnimationUtils.createCircularReveal(
                                    activity.viewBinding.topMenu,
                                    centerX,
                                    translationTop,
                                    finalRadius.toFloat(),
                                    0.0f
                                )
                            // The shrink leaves the menu drawn at radius 0, so the listener acts
                            // on the activity once the animation finishes.
                            anim.addListener(HideMiniPlayerOnAnimationEnd(activity))
                            anim.start()
                        }
                    }
                    else run {
                        var anim = CircularRevealCompat.createCircularReveal(
                            activity.viewBinding.topMenu,
                            centerX,
                            translationTop,
                            0F,
                            finalRadius.toFloat()
                        )
                        anim.interpolator = AccelerateDecelerateInterpolator()
                        anim.setDuration(1000)
                        // Both compat paths use an 800 ms duration; the opening path rebuilds its
                        // own animation instead of starting the one configured above.
                        if (activity.isActive) run {
                            anim = CircularRevealCompat.createCircularReveal(
                                activity.viewBinding.topMenu,
                                centerX,
                                translationTop,
                                0F,
                                finalRadius.toFloat()
                            )
                            anim.interpolator = AccelerateDecelerateInterpolator()
                            anim.setDuration(800)
                            anim.start()
                            activity.isActive = false
                        }
                        else run {
                            var hideAnim = CircularRevealCompat.createCircularReveal(
                                activity.viewBinding.topMenu,
                                centerX,
                                translationTop,
                                finalRadius.toFloat(),
                                0F
                            )
                            hideAnim.interpolator = AccelerateDecelerateInterpolator()
                            hideAnim.setDuration(800)
                            // The hide listener receives both the menu view and the activity so it
                            // can act on them when the shrink ends.
                            hideAnim.addListener(HideViewOnAnimationEnd(activity.viewBinding.topMenu, activity))
                            hideAnim.start()
                        }
                    }
                    return
                }
            }

            3 -> {
                run {
                    // Opens the user profile through the activity's guarded navigate helper, with
                    // no arguments, then closes any open drawer.
                    var activity = target as HomeActivity
                    activity.navigateSafely(
                        activity.navController,
                        R.id.userProfileFragment,
                        null
                    )
                    activity.drawerLayout.closeDrawers()
                    return
                }
            }

            4 -> {
                run {
                    var startState = target as NetworkStateViewHolder
                    // Invokes whatever retry action the paging adapter gave the network-state
                    // holder.
                    startState.retryCallback.invoke()
                    return
                }
            }

            5 -> {
                run {
                    var fragment = target as ActivityFragment
                    // Behaves like the system back button for the hosting activity.
                    fragment.requireActivity().onBackPressed()
                    return
                }
            }

            6 -> {
                run {
                    // Collects the applicant's answers for each campaign criterion, then either
                    // submits directly or first moves on to the extra campaign form.
                    var param = target as ApplyCampaignFragment
                    var myBinding = param.viewBinding
                    // Nothing happens when validation fails; validateInputs is expected to report
                    // the errors itself.
                    if (myBinding.profileView.validateInputs()) {
                        for (entry in myBinding.profileView.viewMap.entries) {
                            var item = entry.value
                            // Three parameters are written per criterion id; for id 4 the keys are
                            // "criteria[4][platform]", "criteria[4][is_primary]" and
                            // "criteria[4][followers]". A null item, criterium or id throws
                            // through the !! operator.
                            var phoneKey = "criteria[" + item?.criterium?.id!! + "][platform]"
                            var verifiedKey = "criteria[" + item?.criterium?.id!! + "][is_primary]"
                            var countKey = "criteria[" + item?.criterium?.id!! + "][followers]"
                            // The platform key holds the URL text, the primary flag comes from the
                            // criterium, and the followers key holds the count input text; putting
                            // the same id again overwrites the earlier values.
                            param.fieldParams.put(phoneKey, item?.urlInput?.text.toString())
                            param.fieldParams.put(verifiedKey, item?.criterium?.isPrimary!!)
                            param.fieldParams.put(countKey, item?.countInput?.text.toString())
                        }
                        // With no extra form data (null or empty) the collected fieldParams are
                        // submitted at once.
                        if (param.campaignData?.formdata == null || param.campaignData?.formdata!!.isEmpty()) {
                            param.submitForm()
                        }
                        else run {
                            // Otherwise the form screen gets the campaign title, the form data
                            // bound to the view as an array, and this fragment itself, so the
                            // answers can be returned to it.
                            var action =
                                ActionApplyCampaignFragmentToFormCampaignFragment(
                                    param.navArgs.campaignItem.title!!,
                                    myBinding.data?.formdata?.toTypedArray(),
                                    param
                                )
                            param.navigate(NavUtil.findNavController(param), action)
                        }
                    }
                    return
                }
            }

            7 -> {
                run {
                    var fragment = target as CampaignDetailFragment
                    // Passes the campaign item this detail screen was opened with straight on to
                    // the apply screen.
                    var data = fragment.navArgs.campaignItem
                    var action =
                        ActionCampaignDetailFragmentToApplyCampaignFragment(data)
                    fragment.navigate(NavUtil.findNavController(fragment), action)
                    return
                }
            }

            8 -> {
                run {
                    // Checks the required fields first, then sends every answer back to the
                    // opening screen as a map and closes this form.
                    var param = target as FormCampaignFragment
                    var adapter = param.formAdapter
                    // mapIndex mirrors the adapter position of the item being checked, so a
                    // failing field can be scrolled into view.
                    var mapIndex = 0
                    for (formdata in adapter.items) {
                        // Only required items (req == 1) with a type are checked; items of other
                        // types pass without a check.
                        if (formdata.req == 1 && formdata.type != null) {
                            when (formdata.type) {
                                "text", "textarea" -> {
                                    // A required text or textarea with an empty answer stops the
                                    // whole submission at the first such item.
                                    if (formdata.answer.length == 0) {
                                        Toast.makeText(
                                            param.getContext(),
                                            "Field Can not be empty.",
                                            Toast.LENGTH_LONG
                                        ).show()
                                        var manager = param.viewBinding.formList.layoutManager
                                        manager?.scrollToPosition(mapIndex)
                                        return
                                    }
                                }
                                "select", "radio", "checkbox" -> {
                                    // Choice-based items need at least one selected choice; a null
                                    // choices list throws through the !! operator.
                                    if (formdata.choices!!.none { it.selected }) {
                                        Toast.makeText(
                                            param.getContext(),
                                            "Please select the option.",
                                            Toast.LENGTH_LONG
                                        ).show()
                                        var manager = param.viewBinding.formList.layoutManager
                                        manager?.scrollToPosition(mapIndex)
                                        return
                                    }
                                }
                                else -> {
                                }
                            }
                        }
                        // Incremented after each item, whether or not it was checked, so it stays
                        // equal to the item's position.
                        mapIndex = mapIndex + 1
                    }
                    var map = HashMap<String, String>()
                    // Every item adds one entry keyed by its type and id; for text id 5 with
                    // answer "hi" the entry is "formdata[text][5]" to "hi".
                    for (formdata in param.formAdapter.items) {
                        var select = ""
                        var value = ""
                        if (formdata.type == "text") {
                            select = "formdata[text][" + formdata.id + "]"
                            value = formdata.answer
                        }
                        else if (formdata.type == "textarea") {
                            select = "formdata[textarea][" + formdata.id + "]"
                            value = formdata.answer
                        }
                        else if (formdata.type == "select") {
                            select = "formdata[select][" + formdata.id + "]"
                            // Only the first selected choice is sent for select and radio items;
                            // when none is selected the item is skipped and adds no entry.
                            var selected =
                                formdata.choices!!.firstOrNull { it.selected }
                            if (selected == null)
                                continue
                            value = selected.id.toString()
                        }
                        else if (formdata.type == "radio") {
                            select = "formdata[radio][" + formdata.id + "]"
                            var selected =
                                formdata.choices!!.firstOrNull { it.selected }
                            if (selected == null)
                                continue
                            value = selected.id.toString()
                        }
                        else if (formdata.type == "checkbox") {
                            select = "formdata[checkbox][" + formdata.id + "]"
                            var list = ArrayList<String>()
                            for (item in formdata.choices!!) {
                                if (item.selected)
                                    list.add(item.id.toString())
                            }
                            // Checkbox ids are joined with ", " inside brackets, so selected ids 3
                            // and 7 give "[3, 7]" and no selection gives "[]".
                            value = "[" + list.joinToString() + "]"
                        }
                        else run {
                            // Any other type, including null, is sent as an agreement field with
                            // the fixed value "on".
                            var field = "formdata[agree][" + formdata.id + "]"
                            value = "on"
                            select = field
                        }
                        map.put(select, value)
                    }
                    var result = param.args.callback
                    // The result travels back through the callback from the navigation args, and
                    // is set before the form is popped.
                    result.setResult(Result.success(map))
                    NavUtil.findNavController(param).popBackStack()
                    return
                }
            }

            9 -> {
                run {
                    // Reports the bound leaderboard item to the holder's callback; an unbound item
                    // throws through the !! operator.
                    var param = target as LeaderBoardHeaderViewHolder
                    var callback = param.callback
                    var myBinding = param.binding
                    callback.onItemClick(myBinding.leaderBoardItem!!)
                    return
                }
            }

            10 -> {
                run {
                    // Does the same for list rows as kind 9 does for the header row.
                    var param = target as LeaderBoardItemViewHolder
                    var callback = param.callback
                    var myBinding = param.binding
                    callback.onItemClick(myBinding.leaderBoardItem!!)
                    return
                }
            }

            11 -> {
                run {
                    var fragment = target as AddWorkFragmentNew
                    // Starts the permission request and picking flow of the add-work screen with a
                    // null argument.
                    fragment.requestPermissionsAndPick(null)
                    return
                }
            }

            12 -> {
                run {
                    // Closes the dialog this listener was attached to; this branch ends without
                    // its own return and reaches the shared one at the end of onClick.
                    var dialog = target as AlertDialog
                    dialog.dismiss()
                }

            }

            13 -> {
                run {
                    // Shows a single-choice dialog with the names of the platforms loaded in the
                    // view model.
                    var fragment = target as AddWorkUrlFragment
                    var viewModel = fragment.viewBinding.viewModel
                    // The list stays null when the binding has no view model, and is empty when
                    // the platform list is null or empty.
                    var fieldsList: Array<String?>? = null
                    if (viewModel != null) {
                        fieldsList = arrayOfNulls(0)
                        if (!viewModel.platformList.isNullOrEmpty()) {
                            var count = viewModel.platformList?.size!!
                            fieldsList = arrayOfNulls(count)
                            for (index in 0 until count) {
                                // A platform without a name throws through the !! operator, so
                                // every loaded platform needs one.
                                fieldsList[index] = viewModel.platformList?.get(index)?.name!!
                            }
                        }
                    }
                    var context = fragment.getContext()!!
                    var dialogBuilder = AlertDialog.Builder(context)
                    // The listener is built before the dialog exists, so the dialog is handed over
                    // through a Ref holder and filled in once create() returns.
                    var dialog = Ref.ObjectRef<Dialog>()
                    dialogBuilder.setTitle("Select Social Platform")
                    // INVALID_POSITION means no item starts checked; the choice listener receives
                    // the fragment and the dialog holder.
                    dialogBuilder.setSingleChoiceItems(fieldsList, AdapterView.INVALID_POSITION, PlatformChoiceListener(fragment, dialog))
                    dialog.element = dialogBuilder.create()
                    dialog.element.show()
                    return
                }
            }

            14 -> {
                run {
                    // Shows loading first, then verifies the entered OTP by signing up when a user
                    // name was passed in the args, or by logging in otherwise.
                    var fragment = target as OTPFragment
                    fragment.showLoading()
                    if (fragment.args.userName != null) run {
                        var viewModel = fragment.loginViewModel
                        var name = fragment.args.userName!!
                        var mobile = fragment.args.userMobile
                        var otp = fragment.viewBinding.pinOtp.text.toString()
                        // The sign-up form carries mobile, name and OTP, with its second and fifth
                        // values left null.
                        var request =
                            LoginForm(
                                mobile,
                                null,
                                name,
                                otp,
                                null
                            )
                        var exceptionHandler = viewModel.exceptionHandler
                        // Runs in the view model's scope, so it is cancelled with the view model,
                        // and failures go to the view model's exception handler.
                        viewModel.viewModelScope.launch(exceptionHandler) { SignUpCoroutine(viewModel, request)() }
                    }
                    else run {
                        var viewModel = fragment.loginViewModel
                        var mobileNo = fragment.args.userMobile
                        var otp = fragment.viewBinding.pinOtp.text.toString()
                        // The OTP goes into the third argument of loginWithPassword, with null in
                        // the second.
                        viewModel.loginWithPassword(mobileNo, null, otp)
                    }
                    return
                }
            }

            15 -> {
                run {
                    // Changes the password using the access token and user id stored in the
                    // session prefs.
                    var fragment = target as SetPasswordFragment
                    var sessionPrefs = UserSessionPrefs.getInstance(fragment.context!!)
                    var viewModel = fragment.loginViewModel
                    // A missing token or user id throws through the !! operator before the request
                    // starts and before loading is shown.
                    var token = sessionPrefs.accessToken2!!
                    var userId = sessionPrefs.userId2!!
                    var password = fragment.viewBinding.passwordEdit.text.toString()
                    viewModel.changePassword(token, userId, password)
                    // Loading is shown only after changePassword is called.
                    fragment.showLoading()
                    return
                }
            }

            16 -> {
                run {
                    // Validates up to seven platform links, then sends the non-empty ones together
                    // in a single profile update.
                    var param = target as PlatformLinkFragment
                    var myBinding = param.viewDataBinding
                    // The binding's numbered inputs are not in platform order; field3 holds
                    // Instagram, field7 YouTube, field5 TikTok and so on as assigned here.
                    var ig = myBinding.field3Input.text.toString()
                    var youtube = myBinding.field7Input.text.toString()
                    var tiktok = myBinding.field5Input.text.toString()
                    var facebook = myBinding.field1Input.text.toString()
                    var helo = myBinding.field2Input.text.toString()
                    var vigo = myBinding.field6Input.text.toString()
                    var sharechat = myBinding.field4Input.text.toString()
                    var message = ""
                    // An empty field is always allowed; a non-empty one must pass checkForValidUrl
                    // for its platform. Only the first failing field in this order produces a
                    // message.
                    if (ig.length > 0 && !param.checkForValidUrl(ig, "instagram")) {
                        message = "Please provide valid Instagram profile link"
                    }
                    else if (youtube.length > 0 && !param.checkForValidUrl(youtube, "youtube") && !param.checkForValidUrl(
                            youtube,
                            "youtu.be"
                        ) && !param.checkForValidUrl(youtube, "ytimg")) run {
                        message = "Please provide valid Youtube profile link"
                    }
                    else if (tiktok.length > 0 && !param.checkForValidUrl(tiktok, "tiktok")) run {
                        message = "Please provide valid Tiktok profile link"
                    }
                    else if (facebook.length > 0 && !param.checkForValidUrl(facebook, "facebook")) run {
                        message = "Please provide valid Facebook profile link"
                    }
                    else if (helo.length > 0 && !param.checkForValidUrl(helo, "helo")) run {
                        message = "Please provide valid Helo profile link"
                    }
                    else if (vigo.length > 0 && !param.checkForValidUrl(vigo, "vigo")) run {
                        message = "Please provide valid Vigo profile link"
                    }
                    else if (sharechat.isEmpty() || param.checkForValidUrl(
                            sharechat,
                            "sharechat"
                        )
                    ) run {
                        var viewModel = myBinding.viewModel
                        // Keys use each platform's id from the view model; when the view model or
                        // platform is null, the concatenation produces "platform[null]".
                        var igPlatformKey = "platform[" + viewModel?.instagram?.id + "]"
                        var youtubePlatformKey =
                            "platform[" + viewModel?.youtube?.id + "]"
                        var tiktokPlatformKey = "platform[" + viewModel?.tiktok?.id + "]"
                        var facebookPlatformKey =
                            "platform[" + viewModel?.facebook?.id + "]"
                        var heloPlatformKey = "platform[" + viewModel?.helo?.id + "]"
                        var vigoPlatformKey = "platform[" + viewModel?.vigo?.id + "]"
                        var shareChatPlatformKey =
                            "platform[" + viewModel?.sharechat?.id + "]"
                        var fieldMap = HashMap<String, String>()
                        // Only filled-in links are added, so empty fields are left out of the
                        // request entirely.
                        if (ig.length > 0) run {
                            fieldMap.put(igPlatformKey, ig)
                        }
                        if (youtube.length > 0) run {
                            fieldMap.put(youtubePlatformKey, youtube)
                        }
                        if (tiktok.length > 0) run {
                            fieldMap.put(tiktokPlatformKey, tiktok)
                        }
                        if (facebook.length > 0) run {
                            fieldMap.put(facebookPlatformKey, facebook)
                        }
                        if (helo.length > 0) run {
                            fieldMap.put(heloPlatformKey, helo)
                        }
                        if (vigo.length > 0) run {
                            fieldMap.put(vigoPlatformKey, vigo)
                        }
                        if (sharechat.length > 0) run {
                            fieldMap.put(shareChatPlatformKey, sharechat)
                        }
                        param.showLoading()
                        var profileViewModel = param.profileViewModel
                        // User id and token are read from the session prefs and must both be
                        // present, or the !! operator throws after loading has been shown.
                        var userId = UserSessionPrefs.getInstance(param.context!!).userId2!!
                        var token = UserSessionPrefs.getInstance(param.context!!).accessToken2!!
                        var exceptionHandler = profileViewModel.exceptionHandler
                        // The update runs in the profile view model's scope and sends its failures
                        // to that view model's exception handler.
                        profileViewModel.viewModelScope.launch(exceptionHandler) { SecondParamsRequestJob(profileViewModel, userId, token, fieldMap).execute() }
                        // Returns before the Toast, which is reached only when a validation
                        // message was set.
                        return
                    }
                    else run {
                        message = "Please provide valid Sharechat profile link"
                    }
                    // Shows the message of the first link that failed validation.
                    Toast.makeText(param.context, message, Toast.LENGTH_LONG).show()
                    return
                }
            }

            else -> {
                run {
                    // Mirrors kind 15 for the reset screen, reading the new password from the
                    // fragment's password field.
                    var fragment = target as ResetPasswordFragment
                    // This branch covers every kind not listed above; only the
                    // ResetPasswordFragment constructor sets such a value (17).
                    var sessionPrefs = UserSessionPrefs.getInstance(fragment.context!!)
                    var viewModel = fragment.loginViewModel
                    var token = sessionPrefs.accessToken2!!
                    var userId = sessionPrefs.userId2!!
                    var password = fragment.password.text.toString()
                    viewModel.changePassword(token, userId, password)
                    fragment.showLoading()
                    return
                }
            }
        }
        return
    }

    /**
     * Each constructor sets kind to its own fixed number; onClick relies on this pairing when it
     * casts target.
     */
    public constructor(target: BaseWebViewFragment) {
        this.kind = 0
        this.target = target
        return
    }

    public constructor(target: MaterialSpinner) {
        this.kind = 1
        this.target = target
        return
    }

    public constructor(target: BigPlayerActivity) {
        this.kind = 2
        this.target = target
        return
    }

    public constructor(target: HomeActivity) {
        this.kind = 3
        this.target = target
        return
    }

    public constructor(target: NetworkStateViewHolder) {
        this.kind = 4
        this.target = target
        return
    }

    public constructor(target: ActivityFragment) {
        this.kind = 5
        this.target = target
        return
    }

    public constructor(target: ApplyCampaignFragment) {
        this.kind = 6
        this.target = target
        return
    }

    public constructor(target: CampaignDetailFragment) {
        this.kind = 7
        this.target = target
        return
    }

    public constructor(target: FormCampaignFragment) {
        this.kind = 8
        this.target = target
        return
    }

    public constructor(target: LeaderBoardHeaderViewHolder) {
        this.kind = 9
        this.target = target
        return
    }

    public constructor(target: LeaderBoardItemViewHolder) {
        this.kind = 10
        this.target = target
        return
    }

    public constructor(target: AddWorkFragmentNew) {
        this.kind = 11
        this.target = target
        return
    }

    public constructor(target: AlertDialog) {
        this.kind = 12
        this.target = target
        return
    }

    public constructor(target: AddWorkUrlFragment) {
        this.kind = 13
        this.target = target
        return
    }

    public constructor(target: OTPFragment) {
        this.kind = 14
        this.target = target
        return
    }

    public constructor(target: SetPasswordFragment) {
        this.kind = 15
        this.target = target
        return
    }

    public constructor(target: PlatformLinkFragment) {
        this.kind = 16
        this.target = target
        return
    }

    /**
     * 17 has no case of its own and is handled by the else branch of onClick.
     */
    public constructor(target: ResetPasswordFragment) {
        this.kind = 17
        this.target = target
        return
    }

    // Selects which click handling applies to the target passed to the constructor
    val kind: Int
    /**
     * Stored as Any because the targets share no common type; onClick casts it to the type that
     * kind selects.
     */
    val target: Any
}
