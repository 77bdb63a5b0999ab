/*
 * Runs a foreground service that takes a picked video URI, transcodes it to 720p into a temporary
 * file, uploads that file to S3 through TransferUtility, and then posts the resulting HLS URL to
 * the backend. ACTION_START fills the companion state and starts MediaTranscoder with a
 * TranscodeCallback. handleTranscodeResult then either runs PrepareUploadFile or stores the file
 * and calls startUpload, which creates the transfer and a Room row. TransferListener callbacks
 * redraw the single notification and, on COMPLETED, enqueue the backend call. Pause, resume,
 * cancel, retry and done arrive as intents in onStartCommand, and resetUploadState clears the
 * shared companion state when the service stops or is destroyed.
 */
package com.solravik.me.home.service

import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.os.ParcelFileDescriptor
import android.os.SystemClock
import androidx.core.content.ContextCompat
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.amazonaws.mobileconnectors.s3.transferutility.TransferType
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.services.s3.model.CannedAccessControlList
import com.amazonaws.services.s3.model.ObjectMetadata
import com.amazonaws.util.IOUtils
import com.solravik.me.R
import com.solravik.me.data.remote.RetrofitFactory
import com.solravik.me.data.db.SolravikDatabase
import com.solravik.me.data.table.Campaign as CampaignWork
import java.io.File
import java.io.FileDescriptor
import java.io.IOException
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.Future
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.profile.ApiResponse
import net.ypresto.androidtranscoder.MediaTranscoder
import net.ypresto.androidtranscoder.format.Android720pFormatStrategy
import org.json.JSONException
import app.prefs.UserSessionPrefs
import retrofit2.Call
import app.upload.storage.S3TransferHelper
import timber.log.Timber
import app.upload.PrepareUploadFile
import app.upload.TranscodeCallback
import app.upload.UpdateVideoUrlCallback
import app.upload.VideoUploadNotifier

/**
 * The service is its own TransferListener, so the transfers it registers with
 * setTransferListener(this) deliver their progress, state and error callbacks to the methods
 * below.
 */
@Suppress("DEPRECATION")
class UploadService : Service(), TransferListener {

    /**
     * startUpload overwrites this with a URL built from the S3 key, which names both the folder
     * and the playlist file. The COMPLETED branch sends this value as url.
     */
    var hlsUrl = "https://cdn.example/RESOURCES/media-vod//HLS"

    /**
     * Returned by onBind. UploadBinder declares no members, so a bound client gets no handle on
     * the service through it.
     */
    private val binder = UploadBinder()

    /**
     * Assigned in onCreate. Every notification update goes through its builder and
     * notificationManager, and it is also the Context used for Intents and strings.
     */
    lateinit var notificationHelper: VideoUploadNotifier

    /**
     * Passed to startForeground. It is nulled on stop and destroy, so the next onStartCommand
     * rebuilds it.
     */
    var notification: Notification? = null

    /**
     * Holds the transcoding future so that ACTION_CANCEL can interrupt transcoding with
     * cancel(true).
     */
    var uploadFuture: Future<Void>? = null

    /**
     * Set in onCreate from S3TransferHelper, so it is ready before onStartCommand uses it.
     */
    lateinit var transferUtility: TransferUtility
    /**
     * handleTranscodeResult adds this to its coroutine context, so an uncaught failure in
     * PrepareUploadFile is logged by UploadExceptionHandler.
     */
    val exceptionHandler = UploadExceptionHandler(CoroutineExceptionHandler)

    companion object {
        // uploadState holds either 0 or this value. START, PAUSE and RESUME set it, while
        // stopUploadService, resetUploadState and a null intent clear it. handleTranscodeResult
        // and startUpload do nothing unless it is set.
        const val STATE_CONNECTED = 1
        // The one id shared by startForeground and every notify call, so each update replaces the
        // same notification.
        const val NOTIFICATION_ID = 1001

        // Handled in onStartCommand. Any other action, including ACTION_DONE sent by the Done
        // button, falls into the branch that stops the service.
        const val ACTION_START = "ACTION_START"
        const val ACTION_PAUSE = "ACTION_PAUSE"
        const val ACTION_RESUME = "ACTION_RESUME"
        const val ACTION_RETRY = "ACTION_RETRY"
        const val ACTION_CANCEL = "ACTION_CANCEL"
        const val ACTION_DONE = "ACTION_DONE"

        // These fields live in the companion, so they outlast a single service instance until
        // resetUploadState restores the defaults written here.
        var retryCount = 0
        var uploadState = 0
        var description: String? = null
        var taskId = ""
        // -1 means no S3 transfer exists yet. Pause, resume and cancel check for it.
        var transferId = -1
        var contentUri: Uri? = null
        var selectedFile: File? = null
        /** The campaign work a re-upload replaces (0 for a new one). */
        var campaignWorkId = 0

        // Acts only while an upload is active and both the source descriptor and the temporary
        // file exist, and it closes the descriptor first. An unprepared file goes to
        // PrepareUploadFile in a main-thread coroutine. A prepared one becomes selectedFile and is
        // uploaded at once.
        fun handleTranscodeResult(
            uploadService: UploadService,
            isPrepared: Boolean,
            transcodedPath: String?,
            pfd: ParcelFileDescriptor?,
            tempFile: File?
        ) {
            Timber.d(transcodedPath)
            if (pfd != null && tempFile != null && uploadState == STATE_CONNECTED) {
                pfd.close()
                if (!isPrepared) {
                    // GlobalScope ties the coroutine to no lifecycle, so stopping the service does
                    // not cancel it.
                    GlobalScope.launch(Dispatchers.Main + uploadService.exceptionHandler) {
                        PrepareUploadFile(uploadService, tempFile).run(this)
                    }
                } else {
                    // startUpload reads selectedFile, so it must be assigned before the call.
                    selectedFile = tempFile
                    Timber.d(tempFile.path)
                    uploadService.startUpload()
                }
            }
        }

        // Switches the notification to its finished look: a full bar, 100 %, the success text,
        // green colour, and a single Done button. If the builder is null, nothing changes.
        fun updateDoneNotification(uploadService: UploadService) {
            uploadService.notificationHelper.builder?.let { builder ->
                builder.mActions.clear()
                builder.setProgress(100, 100, false)
                builder.setSubText("100 %")
                val intent = Intent(uploadService.notificationHelper, UploadService::class.java).apply {
                    action = ACTION_DONE
                }
                val donePendingIntent =
                    PendingIntent.getService(uploadService.notificationHelper.applicationContext, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT)
                builder.addAction(
                    R.drawable.ic_done_black,
                    uploadService.notificationHelper.getString(R.string.done),
                    donePendingIntent
                )
                builder.setContentTitle("")
                builder.setContentText(uploadService.notificationHelper.getString(R.string.upload_success))
                builder.setColor(
                    ContextCompat.getColor(
                        uploadService.notificationHelper.applicationContext,
                        R.color.snackBarGreen
                    )
                )
                uploadService.notificationHelper.notificationManager.notify(
                    NOTIFICATION_ID, builder.build()
                )
            }
        }

        // Restores every companion field to its initial value. onDestroy and stopUploadService
        // both call it, so the next ACTION_START starts from the defaults.
        fun resetUploadState() {
            retryCount = 0
            selectedFile = null
            uploadState = 0
            description = null
            contentUri = null
            taskId = ""
            transferId = -1
            campaignWorkId = 0
        }
    }

    override fun onBind(intent: Intent): IBinder {
        Timber.d("onBind | STATE_CONNECTED : $uploadState")
        return binder
    }

    /**
     * Cancels all notifications of this manager and resets shared state even when the service is
     * destroyed without stopUploadService.
     */
    override fun onDestroy() {
        super.onDestroy()
        notificationHelper.notificationManager.cancelAll()
        notification = null
        resetUploadState()
        Timber.d("onDestroy | STATE_CONNECTED : $uploadState")
    }

    /**
     * onCreate runs before any onStartCommand, so both lateinit fields are ready there. The
     * progress notification is built here for startForeground.
     */
    override fun onCreate() {
        Timber.d("onCreate | STATE_CONNECTED : $uploadState")
        super.onCreate()
        transferUtility = S3TransferHelper.getTransferUtility(applicationContext)
        notificationHelper = VideoUploadNotifier(applicationContext)
        notification = notificationHelper.showProgressNotification()
    }

    /**
     * Acts only while the transfer is IN_PROGRESS. The bar is drawn on a 0–100 scale, so the value
     * from calculatePercent sets both the bar and the "%" sub text, while the content text shows
     * both byte counts formatted by formatBytes.
     */
    override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {
        val transferObserver: TransferObserver? = transferUtility.getTransferById(id)
        if (transferObserver?.state == TransferState.IN_PROGRESS) {
            val contentText =
                S3TransferHelper.formatBytes(bytesCurrent) + "/" + S3TransferHelper.formatBytes(bytesTotal)
            val progress = S3TransferHelper.calculatePercent(bytesCurrent, bytesTotal)
            val subText = "${S3TransferHelper.calculatePercent(bytesCurrent, bytesTotal)} %"
            notificationHelper.builder?.let {
                it.setContentTitle("Video upload in progress")
                it.setContentText(contentText)
                it.setProgress(100, progress, false)
                it.setSubText(subText)
                notificationHelper.notificationManager.notify(NOTIFICATION_ID, it.build())
            }
        }
    }

    /**
     * Maps each S3 transfer state onto the notification, retries failures and reports a finished
     * upload to the backend. WAITING_FOR_NETWORK and the states not listed change nothing.
     */
    override fun onStateChanged(id: Int, transferState: TransferState?) {
        Timber.d("$transferState")
        when (transferState) {
            TransferState.IN_PROGRESS -> {
                // Actions are cleared before Pause and Cancel are added, so repeated IN_PROGRESS
                // callbacks do not stack duplicate buttons.
                notificationHelper.builder?.let {
                    it.setContentTitle(notificationHelper.getString(R.string.upload_in_progress))
                    it.mActions.clear()
                    it.addAction(notificationHelper.createPauseAction())
                    it.addAction(notificationHelper.createCancelAction())
                    it.setColor(
                        ContextCompat.getColor(notificationHelper.applicationContext, R.color.colorPurplePink)
                    )
                    notificationHelper.notificationManager.notify(NOTIFICATION_ID, it.build())
                }
            }
            TransferState.PAUSED -> {
                notificationHelper.builder?.let {
                    it.setContentTitle(notificationHelper.getString(R.string.upload_paused))
                    it.mActions.clear()
                    // The Resume button sends ACTION_RESUME back to onStartCommand, which resumes
                    // transferId. FLAG_UPDATE_CURRENT reuses a matching PendingIntent and updates
                    // its extras.
                    val intent = Intent(notificationHelper, UploadService::class.java).apply {
                        action = ACTION_RESUME
                    }
                    val resumePendingIntent =
                        PendingIntent.getService(notificationHelper.applicationContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                    it.addAction(
                        R.drawable.ic_play_black,
                        notificationHelper.getString(R.string.resume),
                        resumePendingIntent
                    )
                    it.addAction(notificationHelper.createCancelAction())
                    it.setColor(
                        ContextCompat.getColor(notificationHelper.applicationContext, R.color.colorPurplePink)
                    )
                    notificationHelper.notificationManager.notify(NOTIFICATION_ID, it.build())
                }
            }
            TransferState.WAITING_FOR_NETWORK -> {

            }
            TransferState.FAILED -> {
                // Keep resuming the failed transfer until the retry limit is reached
                if (retryCount < 10000) {
                    // The same id is resumed and this service is attached again as the listener of
                    // its observer. If no observer is found for the id, the failure notification
                    // is shown instead.
                    transferUtility.resume(id)
                    val transferObserver = transferUtility.getTransferById(id)
                    if (transferObserver != null) {
                        transferObserver.setTransferListener(this@UploadService)
                    } else {
                        notificationHelper.showFailureNotification()
                    }
                } else {
                    notificationHelper.showFailureNotification()
                }
                // Grows on every FAILED callback, including those past the limit. Only
                // resetUploadState sets it back to 0.
                retryCount++
                Timber.d("Video Failed retry attempts : $retryCount")
            }
            // Posts the HLS URL, task id, type and description through postMyWorkCall, with the
            // stored user id and access token as headers. UpdateVideoUrlCallback receives the
            // response.
            TransferState.COMPLETED -> {
                val userPrefs = UserSessionPrefs.get(applicationContext)
                val headerMap = HashMap<String, String>().apply {
                    put("user-id", userPrefs.getUserId2().toString())
                    put("authorization", userPrefs.getAccessToken2().toString())
                }
                val body = HashMap<String, String>().apply {
                    put("url", hlsUrl)
                    put("task_id", taskId)
                    put("type", "video")
                    put("description", description.toString())
                    // The value comes from the Room row that startUpload saved under this transfer
                    // id. "0", meaning new work, is left out, so campaign_work_id is sent only for
                    // a re-upload.
                    SolravikDatabase.getInstance(applicationContext).solravikDao().getById(id)?.campaignWorkId
                        ?.takeIf { it != "0" }?.let { put("campaign_work_id", it) }
                }
                val apiService = RetrofitFactory.createApiService()
                // If building the call throws JSONException, call stays null and nothing is
                // enqueued.
                var call: Call<ApiResponse>? = null
                try {
                    call = apiService.postMyWorkCall(headerMap, body)
                } catch (e: JSONException) {
                }
                call?.enqueue(UpdateVideoUrlCallback(this))
            }
            else -> {

            }
        }
    }

    /**
     * Errors are only logged here. Retrying happens in the FAILED branch of onStateChanged.
     */
    override fun onError(id: Int, ex: Exception?) {
        Timber.d("id : $id || exception : ${ex?.message}")
    }

    /**
     * On every command, startForeground runs before any action is handled, reusing the
     * notification or building it again after a stop.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Timber.d("onStartCommand | STATE_CONNECTED : $uploadState")
        if (notification == null) {
            notification = notificationHelper.showProgressNotification()
        }

        startForeground(NOTIFICATION_ID, notification!!)
        if (intent != null) {
            when (intent.action) {
                // The picked file comes with the intent (file_uri); without it the !! below throws.
                ACTION_START -> {
                    // These extras fill the companion state that startUpload and the COMPLETED
                    // branch read later. A missing campaign_id becomes "", and a missing
                    // campaign_work_id becomes 0.
                    uploadState = STATE_CONNECTED
                    contentUri = intent.getParcelableExtra("file_uri")
                    description = intent.getStringExtra("file_desc")
                    taskId = intent.getStringExtra("campaign_id") ?: ""
                    campaignWorkId = intent.getIntExtra("campaign_work_id", 0)
                    val size = getFileSize(contentUri!!)
                    val sizeInKb = size.toDouble() / 1024.0
                    val sizeInMb: Double =
                        String.format(Locale.US, "%.2f", sizeInKb / 1024.0).toDouble()
                    Timber.d("File Size : $size,In Kb $sizeInKb In Mb $sizeInMb")

                    var tempFile: File? = null
                    try {
                        // The output name is always Test.mp4 in the app's external files
                        // directory, so each start overwrites the previous transcoding output.
                        var dir = applicationContext?.getExternalFilesDir(null)
                        dir = File(dir, ".")
                        if (!dir.exists()) {
                            dir.mkdir()
                        }
                        tempFile = File(dir, "Test.mp4")
                    } catch (e: IOException) {
                        Timber.e(e, "Failed to create temporary file.")
                    }

                    // The source descriptor stays open while transcoding runs and is handed to
                    // TranscodeCallback. handleTranscodeResult closes it later. Without a
                    // descriptor, nothing is transcoded.
                    val pfd = applicationContext?.contentResolver?.openFileDescriptor(contentUri!!, "r")
                    pfd?.let {
                        val fdIn: FileDescriptor = it.fileDescriptor
                        // uptimeMillis gives the callback a start time that wall-clock changes do
                        // not shift.
                        val startTime: Long = SystemClock.uptimeMillis()
                        val callback = TranscodeCallback(this@UploadService, size, startTime, Ref.ObjectRef<File>().apply { element = tempFile }, it)
                        Timber.d("transcoding into $tempFile")
                        MediaTranscoder.getInstance().run {
                            // The 720p strategy is given 2,500,000 bit/s video, 128,000 bit/s
                            // audio and 1 audio channel. The returned future is kept so that
                            // cancel can stop it.
                            uploadFuture = this.transcodeVideo(
                                fdIn, tempFile?.absolutePath,
                                Android720pFormatStrategy(2500000, 128000, 1), callback
                            )
                        }
                    }
                }

                ACTION_RETRY -> {
                    // Uploads the already transcoded selectedFile again. startUpload does nothing
                    // unless uploadState is still set and selectedFile exists.
                    startUpload()
                }
                ACTION_PAUSE -> {
                    // Without a transfer id there is nothing to pause, so only an error is logged.
                    // uploadState is set either way, so a later resume or retry still runs.
                    if (transferId != -1) {
                        transferUtility.pause(transferId)
                    } else {
                        Timber.e(getString(R.string.can_not_pause))
                    }
                    uploadState = STATE_CONNECTED
                }
                ACTION_RESUME -> {
                    if (transferId != -1) {
                        transferUtility.resume(transferId)
                    } else {
                        Timber.e(getString(R.string.can_not_resume))
                    }
                    uploadState = STATE_CONNECTED
                }
                ACTION_CANCEL -> {
                    // With a known id, only that transfer is cancelled and its record deleted.
                    // Without one, every UPLOAD transfer of the TransferUtility is cancelled.
                    // Transcoding is then interrupted and the service stops.
                    if (transferId != -1) {
                        transferUtility.cancel(transferId)
                        transferUtility.deleteTransferRecord(transferId)
                    } else {
                        transferUtility.cancelAllWithType(TransferType.UPLOAD)
                    }
                    uploadFuture?.cancel(true)
                    stopUploadService()
                }
                else -> {
                    // Unknown actions and ACTION_DONE end up here.
                    stopUploadService()
                }
            }
        } else {
            // A null intent resets the state and stops the service.
            uploadState = 0
            stopUploadService()
        }
        // START_NOT_STICKY means the system does not recreate the service after killing it.
        return START_NOT_STICKY
    }

    // Up to Android 9 the size column is queried, later the descriptor's size is read
    private fun getFileSize(fileUri: Uri): Long {
        // If the query fails or returns no row, getLong throws, the catch logs it and 0 is
        // returned. The cursor is closed in finally either way.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            var cursor: Cursor? = null
            try {
                val proj = arrayOf("_size")
                cursor =
                    applicationContext.contentResolver.query(fileUri, proj, null, null, null)
                val columnIndex =
                    cursor!!.getColumnIndexOrThrow("_size")
                cursor.moveToFirst()
                return cursor.getLong(columnIndex)
            } catch (e: Exception) {
                Timber.e("getRealPathFromURI ${e.message}")
            } finally {
                cursor?.close()
            }
            return 0L
        } else {
            // use closes the stream, and with it the descriptor, once statSize has been read. A
            // null descriptor gives 0.
            val pfd = applicationContext.contentResolver.openFileDescriptor(fileUri, "r")
            return if (pfd != null) {
                val inputStream = ParcelFileDescriptor.AutoCloseInputStream(pfd)
                // The descriptor's size is read, not the content, so memory use no longer
                // equals the file size.
                inputStream.use { pfd.statSize }
            } else
                0L
        }
    }

    /**
     * Runs only while uploadState is set and contentUri and selectedFile exist. Example key: task
     * "42", user 7 and time 1700000000000 give "42-7-1700000000000". That key names the S3 object
     * under media-vod/input and the HLS folder and playlist, and the transfer id is then stored
     * along with a Room row.
     */
    fun startUpload() {
        if (uploadState == STATE_CONNECTED) {
            val userPrefsData = UserSessionPrefs.get(applicationContext)
            notificationHelper.builder?.let {
                it.setContentTitle(notificationHelper.getString(R.string.preparing_upload))
                it.setContentText("")
                it.setSubText("")
                it.mActions.clear()
                it.addAction(notificationHelper.createPauseAction())
                it.addAction(notificationHelper.createCancelAction())
                it.setColor(
                    ContextCompat.getColor(notificationHelper.applicationContext, R.color.colorPurplePink)
                )
                // The bar stays indeterminate until the first progress callback sets a real
                // percentage.
                it.setProgress(100, 0, true)
                it.setOngoing(true)
                notificationHelper.notificationManager.notify(NOTIFICATION_ID, it.build())
            }
            if (contentUri != null) {
                selectedFile?.let { selectedFile ->
                    val key = "${taskId}-${userPrefsData.getUserId2()}-${System.currentTimeMillis()}"

                    val fileExtension = selectedFile.path.substring(selectedFile.path.lastIndexOf("."))
                    key + fileExtension
                    hlsUrl = "https://cdn.example/RESOURCES/media-vod//HLS/${key}/${key}.m3u8"
                    // Registering this service as the listener routes the transfer's callbacks to
                    // onProgressChanged and onStateChanged. The id is kept for pause, resume and
                    // cancel.
                    transferId = transferUtility.upload(
                        "media-vod/input",
                        key,
                        selectedFile,
                        ObjectMetadata(),
                        CannedAccessControlList.PublicRead
                    ).also { t ->
                        t.setTransferListener(this)
                    }.id
                    // The Room table keeps the upload's state under its transfer id.
                    SolravikDatabase.getInstance(applicationContext).solravikDao().insert(
                        CampaignWork(0, transferId, taskId, campaignWorkId.toString(), contentUri.toString(),
                            hlsUrl, description, 0, 1, 0, 0, System.currentTimeMillis()))
                }
            }
        }
    }

    /**
     * Clears shared state and the helper's transferUtility field, leaves the foreground, cancels
     * notifications and then calls stopSelf, after which onDestroy runs the same notification and
     * state reset again.
     */
    fun stopUploadService() {
        uploadState = 0
        S3TransferHelper.transferUtility = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            stopForeground(STOP_FOREGROUND_REMOVE)
        }
        stopForeground(true)
        notificationHelper.notificationManager.cancelAll()
        notification = null
        resetUploadState()
        stopSelf()
    }

    inner class UploadBinder : Binder()
}
