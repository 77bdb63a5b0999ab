/*
 * A foreground service that starts S3 transfers for a video file described by intent extras. For
 * uploads it stores a Campaign row holding the transfer id and a derived playlist path, and keeps
 * the description in shared preferences keyed by that same id. UploadTransferListener reacts to
 * transfer states: on completion it reads the row and description back by id and posts them to the
 * API, on failure it resumes the transfer with a fresh listener, and on cancel it stops the
 * service once no upload is still active. A cancel action, or the last cancelled upload, ends in
 * cleanupAndStop, which resets the shared retry counter and removes the notification.
 */
package com.solravik.me.home.work

import android.app.Notification
import android.app.Service
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.os.IBinder
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.amazonaws.mobileconnectors.s3.transferutility.TransferType
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.services.s3.model.ObjectMetadata
import com.solravik.me.data.db.SolravikDatabase
import com.solravik.me.data.remote.RetrofitFactory
import dao.CampaignDao
import com.solravik.me.data.table.Campaign as CampaignWork
import org.json.JSONException
import app.platform.UploadNotificationHelper
import app.platform.VideoUrlUpdateCallback
import app.prefs.UserSessionPrefs
import timber.log.Timber
import app.network.ApiClient
import app.upload.storage.S3TransferHelper
import app.upload.storage.UriPathResolver
import java.io.File

class VideoUploadService : Service() {

    /**
     * Every use goes through safe calls, so if the helper returns null, no transfer is started,
     * cancelled or resumed.
     */
    var transferUtility: TransferUtility? = null
    lateinit var userPref: UserSessionPrefs
    private lateinit var notificationHelper: UploadNotificationHelper
    /**
     * Kept so later starts reuse one notification; cleanupAndStop clears it, so the next start
     * builds a new one.
     */
    private var notification: Notification? = null
    /**
     * Maps a transfer id, as a string, to the video description; written when an upload starts and
     * read when it completes.
     */
    private lateinit var sharedPref: SharedPreferences
    private lateinit var campaignDao: CampaignDao

    override fun onCreate() {
        super.onCreate()
        transferUtility = S3TransferHelper.getTransferUtility(applicationContext)
        notificationHelper = UploadNotificationHelper(applicationContext)
        notification = notificationHelper.showNotification()
        sharedPref = getSharedPreferences("UPLOAD_PREF", MODE_PRIVATE)
        userPref = UserSessionPrefs.from(applicationContext)
        campaignDao = SolravikDatabase.getInstance(applicationContext).solravikDao()
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        if (notification == null) {
            notification = notificationHelper.showNotification()
        }
        // Every start, including a cancel request, puts the service in the foreground with
        // notification id 1002 before doing anything else.
        startForeground(1002, notification)

        if (intent?.action == "ACTION_CANCEL") {
            // Cancel all global upload tasks
            transferUtility?.cancelAllWithType(TransferType.UPLOAD)
            // After cancelling, the upload records are deleted too, so later getTransfersWithType
            // calls no longer list them.
            transferUtility?.getTransfersWithType(TransferType.UPLOAD)?.forEach(fun(observer: TransferObserver) {
                transferUtility?.deleteTransferRecord(observer.id)
            })
            cleanupAndStop()
            return START_NOT_STICKY
        } else {
            // Android passes a null intent when it restarts a sticky service; that case starts no
            // transfer but still returns START_STICKY.
            if (intent != null) {
                val fileUri: Uri = intent.getParcelableExtra("file_uri")!!
                val dataTaskId = intent.getStringExtra("campaign_id")
                // Defaults to 0 when absent; the row stores "0", which is non-empty, so the
                // completion post still sends campaign_work_id as "0".
                val campaignWorkId = intent.getIntExtra("campaign_work_id",0)
                val path = UriPathResolver.getFilePath(applicationContext, fileUri)
                val fileToUpload = File(path)
                val videoDesc = intent.getSerializableExtra("file_desc") as String
                // E.g. campaign_id "42", userId 7 and time 1700000000000 give
                // "42-7-1700000000000"; a missing campaign_id becomes the text "null" in the key.
                val zipName = dataTaskId + "-" + userPref.userId + "-" + System.currentTimeMillis() // S3 key

                // Any transferOperation other than "download" or "upload" starts nothing.
                if (intent.getStringExtra("transferOperation") == "download") {
                    Timber.d("Downloading $zipName")
                    val downloadObserver: TransferObserver? = transferUtility?.download("sample-vod/MP4", zipName, fileToUpload)
                    downloadObserver?.setTransferListener(LoggingTransferListener())
                } else if (intent.getStringExtra("transferOperation") == "upload") {
                    Timber.d("Uploading $zipName")

                    // S3 Upload
                    val uploadObserver: TransferObserver? = transferUtility?.upload("sample-vod/input", zipName, fileToUpload, ObjectMetadata(),null)
                    uploadObserver?.setTransferListener(UploadTransferListener())
                    // Built from the same key, so each upload's row points at its own playlist
                    // path.
                    val videoPath = "https://cdn.example/RESOURCES/sample-vod//HLS/$zipName/$zipName.m3u8" // Hard coded endpoint
                    // Save Campaign file name into DB
                    val process = uploadObserver?.let {
                        CampaignWork(
                            0, it.id,
                            dataTaskId!!, campaignWorkId.toString(), fileUri.toString(),
                            videoPath, videoDesc, 0,
                            1, 0, 0,System.currentTimeMillis()
                        )
                    }
                    val apiClient = ApiClient(campaignDao)
                    process?.let { apiClient.dao.insert(it) }

                    // Save Desc to Shared prefs as require later for POST API
                    sharedPref.edit().putString(uploadObserver?.id.toString(), videoDesc).apply()
                }
            }
            return START_STICKY
        }
    }

    /**
     * Attached to downloads only; each callback just logs.
     */
    class LoggingTransferListener : TransferListener {
        private var firstEvent: Boolean = true
        override fun onStateChanged(id: Int, state: TransferState) {
            Timber.d("onStateChanged: $id, $state")
            if (firstEvent) {
                firstEvent = false
            }
        }

        override fun onProgressChanged(id: Int, current: Long, total: Long) {
            Timber.d("onProgressChanged: %d, total: %d, current: %d", id, total, current)
            if (firstEvent) {
                firstEvent = false
            }
        }

        override fun onError(id: Int, ex: Exception) {
            Timber.e(ex, "onError: $id")
            if (firstEvent) {
                firstEvent = false
            }
        }
    }

    /**
     * Every upload that is neither COMPLETED nor CANCELED counts as active, so a FAILED or paused
     * upload keeps the service running.
     */
    fun stopIfNoActiveTransfers() {
        val activeUploads = ArrayList<TransferObserver>()
        transferUtility?.getTransfersWithType(TransferType.UPLOAD)?.forEach(fun(observer: TransferObserver) {
            if (observer.state != TransferState.COMPLETED && observer.state != TransferState.CANCELED) {
                activeUploads.add(observer)
            }
        })
        if (activeUploads.isEmpty()) {
            cleanupAndStop()
        }
    }

    /**
     * Inner so it can use the service's DAO, preferences and transfer utility.
     */
    inner class UploadTransferListener : TransferListener {
        private var firstEvent: Boolean = true
        override fun onStateChanged(id: Int, state: TransferState) {
            Timber.d("onStateChanged: $id, $state")
            // The first callback on each listener instance refreshes the fragment's upload list
            // once; the new instance attached after a retry refreshes it again.
            if (firstEvent) {
                //To Refresh the list for On availability of network
                AddWorkFragmentNew.refreshUploads()
                firstEvent = false
            }

            when {
                state === TransferState.COMPLETED -> {
                    // On S3 upload completion, post the stored work record to the API
                    val process = ApiClient(campaignDao).dao.getById(id)
                    Timber.d(process.toString())

                    // No row for this transfer id means nothing is posted.
                    if (process != null) {
                        val userPrefs = UserSessionPrefs.from(applicationContext)
                        val headerParams = HashMap<String, String>()
                        headerParams["user-id"] = userPrefs.userId.toString()
                        headerParams["authorization"] = userPrefs.authToken.toString()
                        val fieldParams = HashMap<String, String?>()
                        fieldParams["url"] = process.videoUrl
                        fieldParams["task_id"] = process.taskId
                        fieldParams["type"] = "video"
                        if (process.campaignWorkId.isNotEmpty()) {
                            fieldParams["campaign_work_id"] = process.campaignWorkId
                        }
                        // A missing description is sent as an empty string.
                        fieldParams["description"] = sharedPref.getString(id.toString(), "")
                        val apiService = RetrofitFactory.createApiService()
                        Timber.d(fieldParams.toString())
                        // A JSONException while building the call leaves call null, so no request
                        // is sent.
                        val call = try {
                            apiService.postMyWorkCall(headerParams, fieldParams as HashMap<String, String>)
                        } catch (e: JSONException) {
                            null
                        }
                        // The callback receives this service so it can act on the response.
                        call?.enqueue(VideoUrlUpdateCallback(this@VideoUploadService))
                    }
                }
                state === TransferState.CANCELED -> {
                    // Check if any pending transfer, otherwise stop service
                    stopIfNoActiveTransfers()
                }
                // retryCount is shared by all transfers through the companion object and only
                // resets in cleanupAndStop; once it reaches 10000, failures are counted and logged
                // but not resumed.
                state === TransferState.FAILED -> {
                    if (retryCount < 10000) {
                        transferUtility?.resume(
                            id
                        )
                        val uploadObserver: TransferObserver? =
                            transferUtility?.getTransferById(id)
                        uploadObserver?.setTransferListener(
                            UploadTransferListener()
                        )
                    }
                    retryCount ++
                    Timber.d("Video Failed retry attempts : $retryCount")
                }
            }
        }

        override fun onProgressChanged(id: Int, current: Long, total: Long) {
            Timber.d("onProgressChanged: %d, total: %d, current: %d", id, total, current)
            if (firstEvent) {
                //To Refresh the list for On availability of network
                AddWorkFragmentNew.refreshUploads()
                firstEvent = false
            }
        }

        override fun onError(id: Int, ex: Exception) {
            // Errors are only logged; retries are driven by the FAILED state in onStateChanged.
            Timber.e("onError: $id, ${ex.message}")
            if (firstEvent) {
                //To Refresh the list for On availability of network
                AddWorkFragmentNew.refreshUploads()
                firstEvent = false
            }
        }
    }

    /**
     * Runs on an explicit cancel, or when a cancelled upload leaves no active ones.
     */
    private fun cleanupAndStop() {
        S3TransferHelper.transferUtility = null
        // On API 24 and later the flag form removes the notification; the boolean form then runs
        // on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            stopForeground(STOP_FOREGROUND_REMOVE)
        }
        stopForeground(true)
        // cancelAll removes every notification this app posted, not only the foreground one.
        notificationHelper.notificationManager.cancelAll()
        notification = null
        retryCount = 0
        stopSelf()
    }

    /**
     * Holds the retry counter, which lives outside any single service instance.
     */
    companion object {
        var retryCount = 0
    }
}
