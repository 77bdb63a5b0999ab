/*
 * Lets the user edit bank and identity details and attach cropped photos of a cheque, PAN and
 * Aadhar. On view creation it shows loading and launches FetchUserLambda on the view model's
 * scope; the view model's uiState is observed through a CallbackDispatcher. A photo row's click
 * stores its id in pendingViewId and then opens the camera or the gallery. A camera shot goes
 * through startCrop to the crop screen, and the crop result becomes a multipart "file" part sent
 * by one of three jobs chosen by pendingViewId. The save button gathers seven text inputs into a
 * map for ParamsRequestJob, and every job gets uid and accessToken2 from UserSessionPrefs.
 */
package com.solravik.me.profile.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import androidx.activity.addCallback
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.base.BaseFragment
import app.base.ViewModelFactory
import app.callbacks.CallbackDispatcher
import app.callbacks.CountUtils
import app.campaign.DispatchRunnable
import androidx.core.content.ContextCompat as ColorUtils
import app.databinding.SocialProfileEditBinding
import logging.Logger
import app.prefs.UserSessionPrefs
import app.profile.update.FetchUserLambda
import app.profile.update.ParamsRequestJob
import app.profile.update.ProfileViewModel
import app.profile.update.SaveDetailsLambda
import app.profile.update.SavePhotoLambda
import app.profile.update.SaveSettingsLambda
import app.util2.ContextRunner
import app.util2.NavUtil
import com.solravik.me.R
import com.solravik.me.home.FullScreenImageActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.yalantis.ucrop.UCropActivity
import java.io.File
import java.net.URI
import java.util.HashMap
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class BankDetailsFragment : BaseFragment(), View.OnClickListener {

    companion object {
        /**
         * Request codes must stay distinct (0 camera, 1 gallery, 69 crop) because onActivityResult
         * tells the flows apart only by this number.
         */
        const val CAMERA_REQUEST_CODE = 0
    }

    private val GALLERY_REQUEST_CODE = 1
    /**
     * Sent to the crop screen as its compression quality, on a 0 to 100 scale.
     */
    private var compressionQuality = 80

    /**
     * File name of the pending camera shot under externalCacheDir/camera; it is null until
     * openCamera runs, and the camera branch of onActivityResult dereferences it with !!.
     */
    private var pendingPhotoName: String? = null
    /**
     * View id of the photo row the user last tapped; while it is 0 no branch of the crop-result
     * when matches, so nothing is previewed or uploaded.
     */
    private var pendingViewId: Int = 0

    lateinit var viewDataBinding: SocialProfileEditBinding
    private lateinit var profileViewModel: ProfileViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the same view model instance survives configuration changes.
        profileViewModel = ViewModelProvider(this, ViewModelFactory()).get(ProfileViewModel::class.java)
        reObserve(profileViewModel.uiState, this, CallbackDispatcher(this))
        // A camera or crop result can come to a recreated fragment: the photo's name and row come back.
        pendingPhotoName = savedInstanceState?.getString("pendingPhotoName")
        // A null bundle on first creation gives null, which falls back to 0; a bundle without the
        // key also gives 0 from getInt.
        pendingViewId = savedInstanceState?.getInt("pendingViewId") ?: 0
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("pendingPhotoName", pendingPhotoName)
        outState.putInt("pendingViewId", pendingViewId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_bank_details, container, false)
        // Starts empty; the ivCheque, ivPan and ivAadhar branches in onClick read image links from
        // it and return early while a link is blank.
        viewDataBinding.dataObject = null
        return viewDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showLoading()
        // The job runs in the view model's scope with its exception handler; context!! holds here
        // because the fragment is attached once its view exists.
        ContextRunner.launch(
                NavUtil.scopeOf(profileViewModel),
                profileViewModel.exceptionHandler,
                null,
                FetchUserLambda(
                    profileViewModel = profileViewModel,
                    uid = CountUtils.unwrapCount(UserSessionPrefs.get(context!!)),
                    accessToken2 = UserSessionPrefs.get(context!!).accessToken2!!))

        // Every listener is this fragment, so onClick dispatches on the clicked view's id.
        viewDataBinding.hintView.setOnClickListener(this)
        viewDataBinding.subtitleView.setOnClickListener(this)
        viewDataBinding.errorView.setOnClickListener(this)
        viewDataBinding.headingView.setOnClickListener(this)
        viewDataBinding.captionView.setOnClickListener(this)
        viewDataBinding.titleView.setOnClickListener(this)
        viewDataBinding.saveButton.setOnClickListener(this)
        viewDataBinding.middleIcon.setOnClickListener(this)
        viewDataBinding.rightIcon.setOnClickListener(this)
        viewDataBinding.leftIcon.setOnClickListener(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Logs this fragment's class name as the current analytics screen.
        activity?.let { FirebaseAnalytics.getInstance(it).setCurrentScreen(activity!!, BankDetailsFragment::class.java.simpleName, null) }
        // The callback is bound to this fragment's lifecycle; it disables itself before calling
        // onBackPressed so the dispatcher does not route the press back into it again.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            hideLoading()
            this.isEnabled = false
            hideLoading()
            requireActivity().onBackPressed()
        }
    }

    /**
     * Results are dispatched by request code first and by result code second.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            CAMERA_REQUEST_CODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    // The camera wrote into the EXTRA_OUTPUT URI and returns no data, so the same
                    // URI is rebuilt from pendingPhotoName.
                    val cameraImageUri = getCameraImageUri(pendingPhotoName!!)
                    startCrop(cameraImageUri)
                }
            }
            GALLERY_REQUEST_CODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    val imageUri = data?.data
                    // The picked URI, possibly null, goes to DispatchRunnable, posted on the
                    // current thread's Looper 500 ms later.
                    Handler().postDelayed(DispatchRunnable(this, imageUri), 500)
                }
            }
            // uCrop result
            69 -> {
                // 69 is the request code startCrop launches with.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val resultUri: Uri? = data.getParcelableExtra<Uri>("com.yalantis.ucrop.OutputUri")
                    resultUri?.let {
                        val file = File(URI(it.toString()))
                        val extension = MimeTypeMap.getFileExtensionFromUrl(file.toString())
                        val mimeType: String? = extension?.let {
                            val mime = MimeTypeMap.getSingleton()
                            mime.getMimeTypeFromExtension(extension.lowercase())
                        }

                        val mediaTypeString = mimeType ?: "image/*"

                        val requestFile =
                                file.asRequestBody(
                                        mediaTypeString.toMediaTypeOrNull())

                        val body =
                                MultipartBody.Part.createFormData("file", file.name, requestFile)
                        showLoading()
                        // The camera id and the gallery id of the same row share a branch; each
                        // branch shows the crop in its own preview and starts its own upload job.
                        when (pendingViewId) {
                            R.id.tvCameraCheque, R.id.tvGalleryCheque -> {
                                viewDataBinding.middleIcon.setImageURI(resultUri)
                                viewDataBinding.middleIcon.visibility = View.VISIBLE
                                ContextRunner.launch(
                                        NavUtil.scopeOf(profileViewModel),
                                        profileViewModel.exceptionHandler,
                                        null,
                                        SaveSettingsLambda(
                                            profileViewModel = profileViewModel,
                                            uid = CountUtils.unwrapCount(UserSessionPrefs.get(context!!)),
                                            accessToken2 = UserSessionPrefs.get(context!!).accessToken2!!,
                                            body = body))
                            }
                            R.id.tvCameraPan, R.id.tvGalleryPan -> {
                                viewDataBinding.rightIcon.setImageURI(resultUri)
                                viewDataBinding.rightIcon.visibility = View.VISIBLE
                                ContextRunner.launch(
                                        NavUtil.scopeOf(profileViewModel),
                                        profileViewModel.exceptionHandler,
                                        null,
                                        SavePhotoLambda(
                                            profileViewModel = profileViewModel,
                                            uid = CountUtils.unwrapCount(UserSessionPrefs.get(context!!)),
                                            accessToken2 = UserSessionPrefs.get(context!!).accessToken2!!,
                                            body = body))
                            }
                            R.id.tvCameraAadhar, R.id.tvGalleryAadhar -> {
                                viewDataBinding.leftIcon.setImageURI(resultUri)
                                viewDataBinding.leftIcon.visibility = View.VISIBLE
                                ContextRunner.launch(
                                        NavUtil.scopeOf(profileViewModel),
                                        profileViewModel.exceptionHandler,
                                        null,
                                        SaveDetailsLambda(
                                            profileViewModel = profileViewModel,
                                            uid = CountUtils.unwrapCount(UserSessionPrefs.get(context!!)),
                                            accessToken2 = UserSessionPrefs.get(context!!).accessToken2!!,
                                            body = body))
                            }
                        }
                    }
                } else if (resultCode == 96) {
                    // The crop screen's error comes back under its own request code, 69.
                    Logger.e("RESULT_ERROR, Crop error: ${data?.getSerializableExtra("com.yalantis.ucrop.Error")}")
                }
            }
            // Reads the error under the same extra key as the resultCode 96 case above; data!!
            // throws if the result carries no intent.
            96 -> {
                val cropError: Throwable? =
                        data!!.getSerializableExtra("com.yalantis.ucrop.Error") as Throwable?
                Logger.e("RESULT_ERROR, Crop error: $cropError")
            }
        }
    }

    override fun onClick(v: View?) {
        // A null view gives a null id, which matches no branch.
        when (v?.id) {
            R.id.tvGalleryPan -> {
                // Set before the picker opens, because the crop result later reads it to choose
                // the preview and the upload job.
                pendingViewId = R.id.tvGalleryPan
                openGallery()
            }
            R.id.tvCameraPan -> {
                pendingViewId = R.id.tvCameraPan
                openCamera()
            }
            R.id.tvGalleryCheque -> {
                pendingViewId = R.id.tvGalleryCheque
                openGallery()
            }
            R.id.tvCameraCheque -> {
                pendingViewId = R.id.tvCameraCheque
                openCamera()
            }
            R.id.tvGalleryAadhar -> {
                pendingViewId = R.id.tvGalleryAadhar
                openGallery()
            }
            R.id.tvCameraAadhar -> {
                pendingViewId = R.id.tvCameraAadhar
                openCamera()
            }
            R.id.ivCheque -> {
                // A missing or blank link returns early, so the full-screen viewer never opens
                // with an empty url.
                val link: String = viewDataBinding.dataObject?.chequeImage ?: ""
                if (link.isBlank()) return
                val intent = Intent(context, FullScreenImageActivity::class.java).apply {
                    putExtra("url", link)
                }
                startActivity(intent)
            }
            R.id.ivPan -> {
                val link: String = viewDataBinding.dataObject?.panImage ?: ""
                if (link.isBlank()) return
                val intent = Intent(context, FullScreenImageActivity::class.java).apply {
                    putExtra("url", link)
                }
                startActivity(intent)
            }
            R.id.ivAadhar -> {
                val link: String = viewDataBinding.dataObject?.aadharImage ?: ""
                if (link.isBlank()) return
                val intent = Intent(context, FullScreenImageActivity::class.java).apply {
                    putExtra("url", link)
                }
                startActivity(intent)
            }
            R.id.btnSave -> {
                showLoading()
                // Values are the inputs' raw text, untrimmed and possibly empty; the keys are the
                // form names the job sends.
                val detailsHashMap: HashMap<String, String> = hashMapOf()
                detailsHashMap["beneficiary_name"] = viewDataBinding.addressInput.text.toString()
                detailsHashMap["account_number"] = viewDataBinding.emailInput.text.toString()
                detailsHashMap["ifsc_code"] = viewDataBinding.noteInput.text.toString()
                detailsHashMap["bank_name"] = viewDataBinding.cityInput.text.toString()
                detailsHashMap["bank_address"] = viewDataBinding.phoneInput.text.toString()
                detailsHashMap["pan_number"] = viewDataBinding.extraInput.text.toString()
                detailsHashMap["aadhar_number"] = viewDataBinding.nameInput.text.toString()
                ContextRunner.launch(
                        NavUtil.scopeOf(profileViewModel),
                        profileViewModel.exceptionHandler,
                        null,
                        ParamsRequestJob(
                            profileViewModel = profileViewModel,
                            uid = CountUtils.unwrapCount(UserSessionPrefs.get(context!!)),
                            accessToken2 = UserSessionPrefs.get(context!!).accessToken2!!,
                            params = detailsHashMap))
            }
        }
    }

    /**
     * Copies the source's display name into a destination under cacheDir, then opens UCropActivity
     * with input, output and option extras; the result returns under request code 69.
     */
    fun startCrop(uri: Uri) {
        val cacheDir = context?.cacheDir
        var fileName: String? = null
        // A null cursor leaves fileName null, so the !! below throws; a missing DISPLAY_NAME
        // column gives index -1, and getString then fails.
        val cursor: Cursor? = context?.contentResolver!!.query(uri, null, null, null, null)
        cursor?.let {
            val index: Int = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            it.moveToFirst()
            fileName = it.getString(index)
            it.close()
        }
        // Only the last path segment is kept: "a/b/photo.jpg" becomes "photo.jpg".
        val destination = File(cacheDir, File(fileName!!).name)
        // The destination must sit directly in cacheDir after canonicalisation; a name of ".."
        // resolves to cacheDir's parent, whose parent is not cacheDir, so require throws
        // IllegalArgumentException.
        require(destination.canonicalFile.parentFile == cacheDir?.canonicalFile) { "Invalid file name: $fileName" }
        val destinationUri: Uri = Uri.fromFile(destination)
        val options = Bundle().apply {
            putInt("com.yalantis.ucrop.CompressionQuality", compressionQuality)
            // The crop screen scales its bitmap to at most 1080 on this setting.
            putInt("com.yalantis.ucrop.MaxBitmapSize", 1080)
            // Free-style crop lets the user drag the frame to any aspect ratio.
            putBoolean("com.yalantis.ucrop.FreeStyleCrop", true)
            putInt("com.yalantis.ucrop.ToolbarColor", ColorUtils.getColor(context!!, R.color.whiteColor))
            putInt("com.yalantis.ucrop.StatusBarColor", ColorUtils.getColor(context!!, R.color.colorPrimaryDark))
            putInt("com.yalantis.ucrop.UcropColorWidgetActive", ColorUtils.getColor(context!!, R.color.colorBlack))
        }
        // Launch the crop screen with input/output URIs and the options above
        val intent = Intent()
        // These keys are the extra names UCropActivity reads; the output URI is the one the 69
        // branch later turns back into a File.
        val extras = Bundle().apply {
            putParcelable("com.yalantis.ucrop.InputUri", uri)
            putParcelable("com.yalantis.ucrop.OutputUri", destinationUri)
            putAll(options)
        }
        intent.setClass(context!!, UCropActivity::class.java)
        intent.putExtras(extras)
        startActivityForResult(intent, 69)
    }

    fun openGallery() {
        // Dexter asks for both permissions, and the picker opens only when all are granted; if any
        // is denied, nothing happens.
        Dexter.withActivity(activity!!)
                .withPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(object : MultiplePermissionsListener {
                    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                        if (report.areAllPermissionsGranted()) {
                            val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                            startActivityForResult(intent, GALLERY_REQUEST_CODE)
                        }
                    }

                    override fun onPermissionRationaleShouldBeShown(permissions: MutableList<PermissionRequest>, token: PermissionToken) {
                        // Continues straight to the system prompt without showing a rationale.
                        token.continuePermissionRequest()
                    }
                }).check()
    }

    /**
     * The directory is created on demand; getUriForFile throws IllegalArgumentException unless a
     * FileProvider with authority "<packageName>.provider" covers this path.
     */
    fun getCameraImageUri(photoName: String): Uri {
        val cameraPhotosDir = File(context?.externalCacheDir, "camera")
        if (!cameraPhotosDir.exists())
            cameraPhotosDir.mkdirs()
        val imageFile = File(cameraPhotosDir, photoName)
        return FileProvider.getUriForFile(context!!, "${context?.packageName}.provider", imageFile)
    }

    fun openCamera() {
        Dexter.withActivity(activity!!)
                .withPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(object : MultiplePermissionsListener {
                    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                        if (report.areAllPermissionsGranted()) {
                            // Named from the current millis, e.g. "12345.jpg"; it is stored before
                            // launch and saved in onSaveInstanceState so the result can rebuild
                            // the same URI.
                            pendingPhotoName = "${System.currentTimeMillis()}.jpg"
                            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, getCameraImageUri(pendingPhotoName!!))
                            // With no app able to take the picture, nothing launches, though
                            // pendingPhotoName stays set.
                            if (intent.resolveActivity(context?.packageManager!!) != null) {
                                startActivityForResult(intent, CAMERA_REQUEST_CODE)
                            }
                        }
                    }

                    override fun onPermissionRationaleShouldBeShown(permissions: MutableList<PermissionRequest>, token: PermissionToken) {
                        // As in openGallery, this skips the rationale and lets the request
                        // continue.
                        token.continuePermissionRequest()
                    }
                }).check()
    }
}
