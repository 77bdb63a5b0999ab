/*
 * Picks a video for a campaign, starts its upload through a service, and lists running upload
 * transfers alongside the selected campaign's own uploads. Tapping a row either opens the video
 * picker, moves to the URL entry screen, or shows pause, resume and cancel controls for a
 * transfer. The picked file's Uri goes from onActivityResult through a description dialog to
 * startUpload. The adapter, transfer observers, upload list and checked row live in the companion
 * object, so every instance of the fragment shares them. refreshUploads rebuilds that list on
 * resume, and updateUploadItems refreshes rows by index in place.
 */
package com.solravik.me.home.work

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.base.BaseFragment
import com.solravik.me.home.service.UploadService
import app.base.ClickDispatcher
import app.base.ViewModelFactory
import app.campaign.HomeViewModel
import app.databinding.CampaignListBinding
import logging.Logger
import app.home.state.PlatformItemBundle
import app.platform.ActionAddWorkFragmentNewToAddWorkUrlFragment
import app.platform.AddVideoDescDialogFragment
import app.platform.AddWorkFragmentNewArgs
import app.platform.ItemClickListener
import app.platform.SpinnerFocusListener
import app.platform.TextInputCallback
import app.platform.UploadTransferListener
import app.platform.WorkListAdapter
import app.prefs.UserSessionPrefs
import app.profile.TaskDetail.CampaignProgressInfo
import app.upload.storage.S3TransferHelper
import app.callbacks.CallbackDispatcher
import app.callbacks.CountUtils
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.amazonaws.mobileconnectors.s3.transferutility.TransferType
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.solravik.me.R
import com.solravik.me.home.data.VideoUploadData
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import java.net.URISyntaxException

class AddWorkFragmentNew : BaseFragment(), TextInputCallback, ItemClickListener, View.OnClickListener {

    val args: AddWorkFragmentNewArgs by navArgs()
    private val spinnerItems = ArrayList<String>()

    lateinit var homeViewModel: HomeViewModel
    lateinit var userPref: UserSessionPrefs
    private var selectedUpload: VideoUploadData? = null
    lateinit var viewBinding: CampaignListBinding

    var savedCampaign: PlatformItemBundle? = null

    /**
     * Needs a file Uri already picked through onActivityResult; without one it shows a toast and
     * starts nothing.
     */
    override fun startUpload(desc: String) {
        Logger.tree.d(desc)
        if (selectedFileUri == null) {
            Toast.makeText(context, "Could not find the filepath of the selected file", Toast.LENGTH_LONG).show()
            return
        } else {
            val intent = Intent(context, VideoUploadService::class.java)
            // The upload runs through the fuller of the two upload services.
            intent.setClass(context!!, UploadService::class.java).action = UploadService.ACTION_START
            intent.putExtra("file_uri", selectedFileUri)
            intent.putExtra("file_desc", desc)
            intent.putExtra("transferOperation", "upload")
            // The campaign id sent is the bound model's title, and the work id falls back to 0
            // when no row is selected, as after a picker opened with request code 1.
            intent.putExtra("campaign_id", viewBinding.viewModel?.title)
            intent.putExtra("campaign_work_id", selectedUpload?.campaignWorkId ?: 0)

            context?.startService(intent)

        }
    }

    /**
     * Status decides the action. 217 and 219 open the picker with request code 2, so
     * selectedUpload is kept and the new file is tied to that row's work id. 218 opens the URL
     * screen. A null status marks a transfer row, which shows the controls. Any other status
     * leaves the controls hidden and only moves the checked position.
     */
    override fun onUploadItemClicked(item: VideoUploadData, position: Int) {
        viewBinding.controlLayout.visibility = View.GONE

        selectedUpload = item
        when (item.status) {

            217 -> {
                requestPermissionsAndPick(2)
            }
            219 -> {
                requestPermissionsAndPick(2)
            }
            218 -> {
                val edit = ActionAddWorkFragmentNewToAddWorkUrlFragment(
                    selectedUpload!!.campaignWorkId.toString(),
                    viewBinding.viewModel?.title.toString()
                )

                navigate(findNavController(), edit)
            }
            null -> {
                viewBinding.controlLayout.visibility = View.VISIBLE
                // The tertiary button's text set here is what onClick later reads to choose
                // between pause and resume.
                when (item.state) {
                    TransferState.PAUSED -> {
                        viewBinding.secondaryButton.visibility = View.VISIBLE
                        viewBinding.tertiaryButton.text = "Resume"
                    }
                    TransferState.IN_PROGRESS -> {
                        viewBinding.secondaryButton.visibility = View.VISIBLE
                        viewBinding.tertiaryButton.text = "Pause"
                    }
                    TransferState.COMPLETED -> {
                        viewBinding.controlLayout.visibility = View.GONE
                    }
                    else -> {
                        viewBinding.tertiaryButton.text = "Resume"
                        viewBinding.secondaryButton.visibility = View.VISIBLE
                    }
                }
                uploadList?.get(position)?.checked = true

            }
        }

        // Only one row stays checked. A click on row 3 after row 1 unchecks row 1, and -1 means no
        // earlier row to clear.
        if (checkedPosition >= 0 && checkedPosition != position) {
            uploadList?.get(checkedPosition)?.checked = false
        }

        checkedPosition = position
        platformAdapter?.notifyDataSetChanged()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Request code 1 is a fresh upload, so it drops any selected row; code 2, from
        // onUploadItemClicked, keeps it for the work id.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            selectedUpload = null

            selectedFileUri = data?.data //The uri with the location of the file
            if (selectedFileUri != null) {
                try {
                    val descDialog = AddVideoDescDialogFragment()
                    descDialog.show(childFragmentManager, "AddVideoDescFragment")
                    // The listener is set after show, on the same dialog object, with this
                    // fragment as the receiver.
                    descDialog.videoDescListener = this

                } catch (e: URISyntaxException) {
                    Toast.makeText(
                        context,
                        "Unable to get the file from the given URI. See error log for details",
                        Toast.LENGTH_LONG
                    ).show()

                    Logger.tree.e(e, "Unable to upload file from the given uri")
                }

            }
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {

            selectedFileUri = data?.data //The uri with the location of the file
            if (selectedFileUri != null) {
                try {
                    val descDialog = AddVideoDescDialogFragment()
                    descDialog.show(childFragmentManager, "AddVideoDescFragment")
                    descDialog.videoDescListener = this

                } catch (e: URISyntaxException) {
                    Toast.makeText(
                        context,
                        "Unable to get the file from the given URI. See error log for details",
                        Toast.LENGTH_LONG
                    ).show()

                    Logger.tree.e(e, "Unable to upload file from the given uri")
                }

            }
        }
    }

    /**
     * Every action uses selectedUpload's observer id, so a row must have been selected first.
     */
    override fun onClick(v: View?) {
        if (v != null && v.id == R.id.btnPauseResume) {
            if (viewBinding.tertiaryButton.text == "Pause") {
                //Pause the upload
                transferUtility?.pause(selectedUpload?.observerId!!)

            } else {
                //Resume the upload
                transferUtility?.resume(selectedUpload?.observerId!!)
            }

        } else if (v != null && v.id == R.id.btnCancel) {
            //Cancel the upload
            transferUtility?.cancel(selectedUpload?.observerId!!)
            // Cancel also deletes the stored transfer record and drops its observer from the
            // shared list, so the next refreshUploads no longer lists it.
            transferUtility?.deleteTransferRecord(selectedUpload?.observerId!!)
            transferObservers?.remove(transferUtility?.getTransferById(selectedUpload?.observerId!!))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Session prefs must be ready before the fetch at the end of this method, which needs a
        // count and the access token.
        userPref = UserSessionPrefs.getInstance(context!!)

        // Starts with no checked row, so the first row click clears nothing.
        checkedPosition = -1


        uploadList = ArrayList()
        // The shared transfer utility has to be set before refreshUploads runs in onResume, or no
        // transfers are listed.
        transferUtility = S3TransferHelper.getTransferUtility(context!!)

        val factory = ViewModelFactory()
        homeViewModel = ViewModelProvider(this, factory)[HomeViewModel::class.java]

        // Loading is shown before the fetch; the state observed through CallbackDispatcher gets
        // the result.
        showLoading()

        val callback = CallbackDispatcher(this)
        homeViewModel.state.reObserve(this, callback)

        Logger.tree.d("Fetch details")

        homeViewModel.fetchCampaignDetail(
            CountUtils.unwrapCount(userPref),
            userPref.accessToken2!!
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        viewBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_work_new, container, false)
        return viewBinding.root
    }

    /**
     * Listeners are removed from every observer so a paused screen gets no progress updates;
     * refreshUploads attaches a new one on resume.
     */
    override fun onPause() {
        super.onPause()

        //Detach all listeners
        if (transferObservers != null && transferObservers?.isNotEmpty() == true) {
            for (observer in transferObservers!!) {
                observer.cleanTransferListener()
            }
        }

        savedCampaign = viewBinding.viewModel
    }

    /**
     * Lazy, so one spinner listener is made on first use and reused each time the view is
     * recreated.
     */
    val listener = lazy { AddWorkSpinnerListener(this) }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.rvPlatform.isNestedScrollingEnabled = false

        viewBinding.tertiaryButton.setOnClickListener(this)
        viewBinding.secondaryButton.setOnClickListener(this)

        platformAdapter = WorkListAdapter(this)
        viewBinding.rvPlatform.adapter = platformAdapter

        viewBinding.primaryButton.setOnClickListener(ClickDispatcher(this))

        // The spinner adapter is backed by spinnerItems itself, so names added to campaignNames
        // show once the adapter is notified.
        val arrayAdapter = ArrayAdapter<String>(context!!, R.layout.simple_spinner_dropdown_item, spinnerItems)
        arrayAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item)

        viewBinding.campaignSpinner.adapter = arrayAdapter

        viewBinding.campaignSpinner.onItemSelectedListener = listener.value
        viewBinding.campaignSpinner.onFocusChangeListener = SpinnerFocusListener

    }

    /**
     * The bound model and its title must be set, since the title is passed as the form's campaign.
     */
    fun fetchCampaignDetails() {
        showLoading()

        homeViewModel.submitApplyForm(
            CountUtils.unwrapCount(userPref),
            userPref.accessToken2!!,
            viewBinding.viewModel?.title!!
        )
    }

    /**
     * A null request code falls back to 1, which onActivityResult treats as a fresh upload.
     */
    fun requestPermissionsAndPick(requestCode: Int?) {
        Dexter.withActivity(activity!!)
            .withPermissions(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            .withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    // If any of the three permissions is refused, no picker opens and nothing is
                    // shown.
                    if (report.areAllPermissionsGranted()) {
                        val intent = Intent(Intent.ACTION_GET_CONTENT)
                        intent.type = "video/*"

                        startActivityForResult(intent, requestCode ?: 1)


                    }
                }

                override fun onPermissionRationaleShouldBeShown(
                    permissions: MutableList<PermissionRequest>,
                    token: PermissionToken
                ) {
                    // The request goes on without showing a rationale first.
                    token.continuePermissionRequest()
                }

            }).check()
    }

    override fun onResume() {
        super.onResume()
        refreshUploads()
    }

    /**
     * These fields outlive any one fragment instance and are shared by all of them.
     */
    companion object {
        var platformAdapter: WorkListAdapter? = null

        var campaignProgressInfo: CampaignProgressInfo? = null
        var transferUtility: TransferUtility? = null
        var transferObservers: MutableList<TransferObserver>? = null
        var selectedFileUri: Uri? = null
        var uploadList: ArrayList<VideoUploadData>? = null
        /**
         * onCreate resets this to -1 before any click can read it.
         */
        var checkedPosition = 0

        /** The detail of the campaign picked in the spinner, kept for the next visit. */
        var currentCampaignDetail: CampaignProgressInfo? = null
        var selectedPosition = -1

        /** Shows the picked campaign's platforms and uploads. */
        fun refreshPlatforms() {
            campaignProgressInfo = currentCampaignDetail
            refreshUploads()
        }

        /**
         * Rows are built in two parts: first one row per upload transfer, then the campaign's own
         * uploads. With 3 transfers, one of whose task id matches the campaign id, the list gets 2
         * transfer rows followed by the campaign's uploads.
         */
        fun refreshUploads() {
            if (uploadList != null && platformAdapter != null) {
                platformAdapter!!.setItems(uploadList!!)
            }
            uploadList?.clear()

            transferObservers = transferUtility?.getTransfersWithType(TransferType.UPLOAD)
            Logger.tree.d("Called $transferObservers")
            // One listener object is shared by all transfers listed here.
            val observer = UploadTransferListener()
            val skipped = ArrayList<TransferObserver>()

            transferObservers?.forEach {
                // Each observer is refreshed before its row is built, so the row shows the
                // transfer's current state.
                it.refresh()
                val observerData = S3TransferHelper
                    .buildUploadData(it, false, null)

                if (observerData.taskId != campaignProgressInfo?.campaignId)
                    uploadList?.add(observerData)
                else skipped.add(it)

                it.setTransferListener(observer)

            }
            // A skipped transfer has no row, so it leaves the list that rows are matched against
            // by index, and its listener goes with it.
            transferObservers?.removeAll(skipped)
            skipped.forEach { it.cleanTransferListener() }

            // Campaign uploads go after the transfer rows, so transfer row i keeps index i in both
            // lists.
            if (campaignProgressInfo != null && campaignProgressInfo?.uploads != null) {
                uploadList?.addAll(campaignProgressInfo?.uploads!!)
            }

            // The adapter keeps a copy, so it is handed the list as rebuilt.
            uploadList?.let { platformAdapter?.setItems(it) }
            platformAdapter?.notifyDataSetChanged()
        }

        /**
         * transferObservers must be set, as by refreshUploads, since its size bounds the loop.
         * Observer i is paired with row i by position alone.
         */
        fun updateUploadItems() {
            for (i in transferObservers!!.indices) {
                val it = transferObservers?.get(i)

                val uploadData = uploadList?.get(i)

                // A row is rebuilt only when its campaign id differs from the current campaign's.
                // It keeps its checked mark when i is the checked position, and only that row is
                // redrawn.
                if (uploadData?.campaignId != campaignProgressInfo?.campaignId) {


                    val observerData = S3TransferHelper
                        .buildUploadData(it!!, checkedPosition == i, uploadData)
                    uploadList?.set(i, observerData)
                    platformAdapter?.notifyItemChanged(i)
                }
            }
        }
    }

    /** The campaigns' names, as the spinner lists them. */
    val campaignNames: ArrayList<String> get() = spinnerItems

    /** Shows the names just set and fetches the detail of the campaign now picked. */
    fun refreshSelection() {
        (viewBinding.campaignSpinner.adapter as? ArrayAdapter<*>)?.notifyDataSetChanged()
        // Fetching needs the bound model's title, as in fetchCampaignDetails.
        fetchCampaignDetails()
    }
}
