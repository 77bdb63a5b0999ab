/*
 * Lets the user view and edit a profile photo and open the sections for personal, professional,
 * link and bank details. A tap on the change-photo control shows a bottom sheet whose camera and
 * gallery choices come back to onClick, which starts a Dexter permission check. The image then
 * returns through onActivityResult and goes to UCrop for a square crop. The cropped file is sent
 * as a multipart upload inside the view model's coroutine scope. Name, bio and photo URL are read
 * from UserSessionPrefs when the view is created.
 */
package com.solravik.me.profile.fragments

import android.Manifest
import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentManager
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import app.base.BaseFragment
import app.base.ViewModelFactory
import app.callbacks.CallbackDispatcher
import callbacks.token
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.solravik.me.R
import com.solravik.me.home.FullScreenImageActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.karumi.dexter.Dexter
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import app.databinding.ProfileBinding
import kotlinx.coroutines.launch
import app.profile.listeners.GalleryPermissionListener
import app.profile.listeners.ImageCapturePermissionListener
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import app.prefs.UserSessionPrefs
import timber.log.Timber
import app.profile.update.ProfileViewModel
import app.profile.update.UploadProfilePhotoRequest
import java.io.File
import java.net.MalformedURLException
import java.net.URI
import java.net.URL
import java.util.Locale

class UserProfileFragment : BaseFragment(), View.OnClickListener {

    companion object {
        const val CAMERA_REQUEST_CODE = 0
    }

    init {
        // This is a process-wide AppCompat switch, so each new instance of the fragment repeats
        // the same call.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
    }
    lateinit var viewBinding: ProfileBinding
    /**
     * Read by onActivityResult for a camera result and passed to createCameraImageUri, which needs
     * it non-null, so it must be set before the camera returns.
     */
    var photoFileName: String? = null
    /**
     * The request codes must differ from each other and from UCrop.REQUEST_CROP, because
     * onActivityResult tells the three results apart only by this value.
     */
    val GALLERY_REQUEST_CODE = 1
    /**
     * Crop settings that startCrop reads when building UCrop's options: output is capped at
     * 500x500 pixels, JPEG quality is 80 and the aspect ratio is locked to 1:1.
     */
    var maxSizeX = 500
    var maxSizeY = 500
    var compressionQuality = 80
    var aspectRatioX = 1
    var aspectRatioY = 1
    /**
     * Kept so that the camera and gallery branches of onClick can dismiss the sheet that sent the
     * tap.
     */
    private var imagePickerSheet: ImagePickerBottomSheet? = null

    /**
     * Handles the taps on this fragment's own views and on both rows of the picker sheet, since
     * the sheet is given this fragment as its listener.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tvCamera -> {
                openCamera()
                imagePickerSheet?.dismiss()
            }
            R.id.tvGallery -> {
                openGallery()
                imagePickerSheet?.dismiss()
            }
            R.id.ivChangePhoto -> {
                // A new sheet is made on every tap; the reference to the previous one is
                // overwritten.
                imagePickerSheet = ImagePickerBottomSheet(this)
                imagePickerSheet?.show(childFragmentManager, imagePickerSheet?.tag)
            }
            R.id.icProfilePhoto -> {
                val photoUrl = UserSessionPrefs.getInstance(context!!).userProfilePic
                // Nothing opens when no photo URL is stored; otherwise the full-screen viewer gets
                // the URL under the "url" extra.
                photoUrl?.let {
                    val intent =
                        Intent(context, FullScreenImageActivity::class.java)
                    intent.putExtra("url", photoUrl)
                    startActivity(intent)
                }
            }
            R.id.viewPersonal -> {
                navigate(findNavController(),R.id.action_userProfileFragment_to_persInfoFragment)
            }
            R.id.viewProfessional -> {
                navigate(findNavController(),R.id.action_userProfileFragment_to_profInfoFragment)
            }
            R.id.viewLinks -> {
                navigate(findNavController(),R.id.action_userProfileFragment_to_myProfileFragment)
            }
            R.id.viewBank -> {
                navigate(findNavController(),R.id.action_userProfileFragment_to_bankDetailsFragment)
            }
        }
    }

    private fun openGallery() {
        Dexter.withActivity(activity!!)
            .withPermissions(
                *arrayOf<String>(
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            )
            .withListener(GalleryPermissionListener(this))
            .check()
    }

    private fun openCamera() {
        Dexter.withActivity(activity!!)
            .withPermissions(
                *arrayOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            )
            .withListener(ImageCapturePermissionListener(this))
            .check()
    }

    /**
     * Only inflates the picker layout and hands taps on its gallery and camera rows to the given
     * listener; it holds no state of its own.
     */
    class ImagePickerBottomSheet(private val clickListener: View.OnClickListener) : BottomSheetDialogFragment() {

        /** The framework recreates the sheet with this one: a choice goes to the profile screen that holds it. */
        constructor() : this(View.OnClickListener { view ->
            val sheet = FragmentManager.findFragment<ImagePickerBottomSheet>(view)
            (sheet.parentFragment as View.OnClickListener).onClick(view)
            // Dismissed here because a sheet recreated by the framework has no imagePickerSheet
            // reference left in the parent to close it.
            sheet.dismiss()
        })

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View? {
            return inflater.inflate(R.layout.layout_image_picker_bottom_sheet, container, false)
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            view.findViewById<TextView>(R.id.tvGallery).setOnClickListener(clickListener)
            view.findViewById<TextView>(R.id.tvCamera).setOnClickListener(clickListener)
        }
    }


    /**
     * Copies the picked image's display name into a file path inside the cache directory and opens
     * UCropActivity to crop from the source URI into that path. The result comes back to
     * onActivityResult under UCrop.REQUEST_CROP.
     */
    internal fun startCrop(uri: Uri) {
        var destinationUri: Uri? = null
        val destinationFolder = context?.cacheDir

        // The display name is read from the first row of the content resolver's query. If there is
        // no cursor or no name, mFileName stays null and the !! below throws.
        val fileCursor: Cursor? =
            context?.contentResolver!!.query(uri, null, null, null, null)
        var mFileName: String? = null
        if (fileCursor != null) {
            val indexedName: Int = fileCursor.getColumnIndex(
                OpenableColumns.DISPLAY_NAME
            )
            fileCursor.moveToFirst()
            mFileName = fileCursor.getString(indexedName)
            fileCursor.close()
        }

        // Only the last path segment of the name is kept, so "a/b/photo.jpg" becomes
        // cacheDir/photo.jpg.
        val destinationFile = File(destinationFolder, File(mFileName!!).name)
        val baseFolder = (destinationFolder ?: File("")).canonicalFile
        // Rejects a name whose file would not sit directly inside the cache directory. For
        // example, a name of ".." gives cacheDir/.., whose canonical parent is one level above
        // cacheDir, so no crop is started.
        if (destinationFile.canonicalFile.parentFile != baseFolder) {
            Timber.e("Invalid file name for crop destination: $mFileName")
            return
        }
        destinationUri = Uri.fromFile(destinationFile)
        val options = Bundle()
        options.putInt(
            UCrop.Options.EXTRA_COMPRESSION_QUALITY,
            compressionQuality
        )
        options.putInt(
            UCrop.Options.EXTRA_TOOL_BAR_COLOR, ContextCompat.getColor(context!!, R.color.whiteColor)
        )
        options.putInt(
            UCrop.Options.EXTRA_STATUS_BAR_COLOR,
            ContextCompat.getColor(context!!, R.color.colorPrimaryDark)
        )
        options.putInt(
            UCrop.Options.EXTRA_UCROP_COLOR_WIDGET_ACTIVE,
            ContextCompat.getColor(context!!, R.color.colorBlack)
        )
        // Both ratio values are 1, so the crop frame is square.
        options.putFloat(UCrop.EXTRA_ASPECT_RATIO_X, aspectRatioX.toFloat())
        options.putFloat(UCrop.EXTRA_ASPECT_RATIO_Y, aspectRatioY.toFloat())
        options.putInt(UCrop.EXTRA_MAX_SIZE_X, maxSizeX)
        options.putInt(UCrop.EXTRA_MAX_SIZE_Y, maxSizeY)

        // The UCrop intent is built by hand: the input and output URIs and all options go into one
        // extras bundle.
        val intent: Intent = Intent()
        val bundle = Bundle()
        bundle.putParcelable(UCrop.EXTRA_INPUT_URI, uri)
        bundle.putParcelable(UCrop.EXTRA_OUTPUT_URI, destinationUri)
        bundle.putAll(options)

        intent.setClass(context!!, UCropActivity::class.java)
        intent.putExtras(bundle)

        startActivityForResult(intent, UCrop.REQUEST_CROP)
    }

    /**
     * Sends each result according to its request code. A camera or gallery image goes on to
     * startCrop, and a crop result leads to the upload.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == CAMERA_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // Get the file's content URI
                val providerUri = createCameraImageUri(photoFileName)
                startCrop(providerUri)
            }
        } else if (requestCode == GALLERY_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                val dataUri = data?.data
                // The crop is started 500 ms later, posted on the photo view; if the intent
                // carried no URI, nothing happens.
                viewBinding.icProfilePhoto.postDelayed({
                    dataUri?.let {
                        startCrop(dataUri)
                    }
                }, 500)
            }
        } else if (requestCode == UCrop.REQUEST_CROP) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    showLoading()
                    val resultUri = data.getParcelableExtra<Uri?>(UCrop.EXTRA_OUTPUT_URI)
                    if (resultUri != null) {
                        // The cropped file is shown at once as a local preview, before any upload
                        // result arrives.
                        viewBinding.icProfilePhoto.setImageURI(resultUri)
                        var file = File(URI(resultUri.toString()))
                        val fileNameFromUrl= MimeTypeMap.getFileExtensionFromUrl(file.toString())
                        var type: String? = null
                        if(fileNameFromUrl != null) {
                            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileNameFromUrl.lowercase(Locale.getDefault()))
                        }
                        val mediaType = (type ?: "image/*").toMediaTypeOrNull()
                        val fRequest = file.asRequestBody(mediaType)
                        // The multipart field name is "file" and the part keeps the cropped file's
                        // own name.
                        val fileToUpload = MultipartBody.Part.createFormData("file", file.name, fRequest)
                        val authCount = UserSessionPrefs.getInstance(context!!).token
                        // The upload needs a stored access token; if there is none, the !! throws
                        // here before anything is launched.
                        val accessToken = UserSessionPrefs.getInstance(context!!).accessToken!!
                        val viewModelScope = profileViewModel.viewModelScope
                        val exceptionHandler = profileViewModel.exceptionHandler
                        // Launched in the view model's scope with its exception handler, so the
                        // request is tied to the view model's lifetime rather than to this
                        // callback.
                        viewModelScope.launch(exceptionHandler) {
                            UploadProfilePhotoRequest(profileViewModel,authCount, accessToken, fileToUpload )
                        }
                    }
                }
            } else if (resultCode == UCrop.RESULT_ERROR) {
                // Only a crop error is logged; a cancelled crop falls through both branches and
                // changes nothing.
                val cropError = data?.getSerializableExtra(UCrop.EXTRA_ERROR) as Throwable?
                Timber.e("RESULT_ERROR, Crop error: $cropError")
            }
        }
    }

    /**
     * Create a file Uri for saving a camera image
     */
    fun createCameraImageUri(fileName: String?): Uri {
        val callingPackage = "camera"
        val folder =
            File(context?.externalCacheDir, callingPackage)
        if (!folder.exists()) folder.mkdirs()
        val imageFile = File(folder, fileName!!)
        return FileProvider.getUriForFile(
            context!!,
            context?.packageName.toString() + ".provider",
            imageFile
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is created here, before any view or result callback can reach the
        // lateinit profileViewModel below.
        profileViewModel = ViewModelProvider(this, ViewModelFactory()).get(ProfileViewModel::class.java)
        // Subscribes this fragment to the view model's UI state through CallbackDispatcher.
        profileViewModel.uiState.reObserve(this, CallbackDispatcher(this))
    }
    private lateinit var profileViewModel: ProfileViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding = ProfileBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    /**
     * Wires every tappable view to onClick and fills the header from stored session data. A blank
     * or missing name or bio hides its text view instead of showing an empty one.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.ivChangePhoto.setOnClickListener(this)
        viewBinding.icProfilePhoto.setOnClickListener(this)
        viewBinding.viewPersonal.setOnClickListener(this)
        viewBinding.viewProfessional.setOnClickListener(this)
        viewBinding.viewLinks.setOnClickListener(this)
        viewBinding.viewBank.setOnClickListener(this)
        val prefs = UserSessionPrefs.getInstance(context!!)
        prefs.apply {
            userProfilePic?.let {
                setPictureFromUrl(it)
            }
            if (prefs.userName.isNullOrBlank()) {
                viewBinding.tvName.visibility = View.GONE
            } else {
                viewBinding.tvName.text = prefs.userName
                viewBinding.tvName.visibility = View.VISIBLE
                // The person-name and capitalised-words flags are combined with a bitwise or into
                // a single input type.
                viewBinding.tvName.inputType =
                    InputType.TYPE_TEXT_VARIATION_PERSON_NAME or InputType.TYPE_TEXT_FLAG_CAP_WORDS
            }

            if (prefs.userBio.isNullOrBlank()) {
                viewBinding.tvDesc.visibility = View.GONE
            } else {
                viewBinding.tvDesc.text = prefs.userBio
                viewBinding.tvDesc.visibility = View.VISIBLE
            }
        }

    }

    /**
     * The URL constructor is used only as a check. A value without a protocol, such as
     * "/media/a.jpg", throws MalformedURLException and gets the fixed site prefix added before
     * loading.
     */
    fun setPictureFromUrl(picture: String) {
        var p = picture
        try {
            URL(p)
        } catch (e: MalformedURLException) {
            println("Malformed URL: " + e.message)
            p = "https://www.app.example" + picture
        }
        Timber.d("setPicture " + p)
        // A running spinner is shown as Glide's placeholder until the image loads; a failed load
        // shows ic_broken_image.
        val circularProgressDrawable = CircularProgressDrawable(context!!)
        circularProgressDrawable.strokeWidth = 5f
        circularProgressDrawable.centerRadius = 30f
        circularProgressDrawable.start()
        // 115dp converted to pixels for both sides
        Glide.with(context?.applicationContext!!)
            .load(p)
            .override(
                (context!!.resources.displayMetrics.density * 115f).toInt(),
                (115f * context!!.resources.displayMetrics.density).toInt()
            )
            .apply(
                RequestOptions()
                    .placeholder(circularProgressDrawable)
                    .error(R.drawable.ic_broken_image)
            )
            .into(viewBinding.icProfilePhoto)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Records this screen's name with Firebase Analytics each time the fragment attaches to an
        // activity.
        if (activity != null) {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(activity!!)
            firebaseAnalytics.setCurrentScreen(
                activity!!,
                "UserProfileFragment", null
            )

        }

    }
}
