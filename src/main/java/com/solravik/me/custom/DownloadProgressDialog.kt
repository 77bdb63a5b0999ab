/*
 * Shows a dialog that cannot be cancelled, downloads an activity item's video from S3 into app
 * storage, and shows the download's progress. When the download finishes, it opens a share chooser
 * with the video, the share text and the links. progressDialog stores the item in the shared
 * companion field, inflates the layout and calls setContent. setContent starts the download and
 * wires up the transfer listener and the cancel button. If the item has no links, a link request
 * runs in parallel, and its result is used only if it arrives before the download completes.
 * Because the item field is shared, the latest progressDialog call decides what the share helpers
 * read.
 */
package com.solravik.me.custom

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.amazonaws.mobileconnectors.s3.transferutility.TransferType
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import android.view.View
import com.amazonaws.services.s3.AmazonS3URI
import com.solravik.me.R
import com.solravik.me.data.remote.RetrofitFactory
import com.solravik.me.home.callbacks.OnDownloadingComplete
import com.solravik.me.home.data.ActivityItem
import com.solravik.me.home.data.BitlyUrlResponse
import com.solravik.me.home.data.VideoUploadData
import app.databinding.UploadItemBindingBase as UploadItemBinding
import app.prefs.UserSessionPrefs
import app.upload.storage.S3TransferHelper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File
import java.net.URI

class DownloadProgressDialog {

    companion object {
        /**
         * Holds the item from the most recent progressDialog call. setContent and the share
         * helpers read it, so calling those helpers before any dialog is built throws.
         */
        lateinit var item: ActivityItem

        /** Resumes the paused downloads; the dialog stays up to show their progress. */
        fun resumeDownload(transferUtility: TransferUtility, dialog: Dialog, view: View) {
            // Every paused download tracked by this utility is resumed, not only the one from the
            // current dialog.
            transferUtility.getTransfersWithType(TransferType.DOWNLOAD)
                .filter { it.state == TransferState.PAUSED }
                .forEach { transferUtility.resume(it.id) }
        }
        /**
         * Builds the dialog and starts the download at once; the caller is left to show the
         * returned dialog.
         */
        fun progressDialog(
            context: Context,
            activityItem: ActivityItem,
            onDownloadingComplete: OnDownloadingComplete
        ): Dialog {
            // Must run before setContent, which reads item for the video URL and the link data.
            this.item = activityItem

            val dialog = Dialog(context)
            val viewBinding: UploadItemBinding =
                UploadItemBinding.inflate(LayoutInflater.from(context))
            dialog.setContentView(viewBinding.root)
            setContent(viewBinding, dialog, onDownloadingComplete, context)
            // Back presses and outside touches cannot close it. Its own code closes it only on
            // cancel, on completion or on an error.
            dialog.setCancelable(false)
            // A transparent window background leaves only the inflated layout visible.
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            return dialog
        }


        private fun setContent(
            viewBinding: UploadItemBinding,
            dialog: Dialog,
            onDownloadingComplete: OnDownloadingComplete,
            context: Context
        ) {

            // API 21 and up take tint lists on the progress bar. Older versions get the same color
            // applied as a color filter on each drawable.
            if (Build.VERSION.SDK_INT >= 21) {
                viewBinding.progressUpload.progressTintList =
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            viewBinding.tvUploadStatus.context,
                            R.color.colorPurplePink
                        )
                    )
                viewBinding.progressUpload.indeterminateTintList =
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            viewBinding.tvUploadStatus.context,
                            R.color.colorPurplePink
                        )
                    )
            } else {
                viewBinding.progressUpload.indeterminateDrawable.setColorFilter(
                    ContextCompat.getColor(
                        viewBinding.tvUploadStatus.context,
                        R.color.colorPurplePink
                    ), PorterDuff.Mode.SRC_IN
                )
                viewBinding.progressUpload.progressDrawable.setColorFilter(
                    ContextCompat.getColor(
                        viewBinding.tvUploadStatus.context,
                        R.color.colorPurplePink
                    ), PorterDuff.Mode.SRC_IN
                )
            }

            val transferUtility =
                S3TransferHelper.getTransferUtility(viewBinding.root.context)


            // Every dialog targets the same file path, videos/video.mp4 under the app's files
            // directory.
            val dir = File(viewBinding.root.context.filesDir, "videos")

            val file = File(dir, "video.mp4")

            //Getting the s3 resource link

            val videoKey = item.videoUrl!!.split("/").reversed()[0].split(".")

            // The key comes from the URL's last path segment split on dots. For example,
            // .../clip.m3u8 gives [clip, m3u8].
            var s3Uri: URI = URI(item.videoUrl!!)

            // Only a segment with exactly one dot and an m3u8 extension is remapped. clip.m3u8
            // becomes the fixed MP4 prefix plus clip.mp4, while a.b.m3u8 (three parts) keeps the
            // original URL.
            if (videoKey.size == 2 && videoKey[1] == "m3u8") {
                val mp4Url =
                    "https://vod-bucket.s3.example/MP4/" + videoKey[0] + ".mp4"
                s3Uri = URI(mp4Url)
            }


            //bitly url formation
            val bitlyUrl = item.bitlyUrl
            // Links are requested only when they are missing. The request is asynchronous, so
            // sharing may happen before the links arrive, and then it uses the fallback link.
            if (bitlyUrl.isNullOrEmpty()) {
                fetchBitlyUrls(UserSessionPrefs.getInstance(context))
            }

            // AmazonS3URI splits the URI into the bucket and key that the download needs.
            val s3 = AmazonS3URI(s3Uri)

            // The transfer starts with this call; progress and completion are reported to the
            // listener set below.
            val downloader = transferUtility.download(
                s3.bucket,
                s3.key,
                file
            )

            // One data object is reused; every callback changes it and reassigns it to the binding
            // to refresh the view.
            val videoUpload = VideoUploadData()
            videoUpload.uploadStatus =
                viewBinding.root.context.getString(R.string.preparing_video_share)

            downloader.setTransferListener(object : TransferListener {

                override fun onStateChanged(id: Int, state: TransferState) {
                    // It is assigned on each state change, so the preparing status shows from the
                    // first state event, before any progress arrives.
                    viewBinding.videoUpload = videoUpload
                    if (state == TransferState.COMPLETED) {
                        // The authority must match a FileProvider declared for the app; the
                        // content URI lets another app read this private file.
                        val uri = FileProvider.getUriForFile(
                            viewBinding.root.context,
                            "com.solravik.me.provider",
                            file
                        )
                        val intent = Intent()
                        intent.action = Intent.ACTION_SEND
                        // The text is built at completion time, so it uses the item and links
                        // current then, for example "text, link1, link2".
                        intent.putExtra(
                            Intent.EXTRA_TEXT, "${getShareText()}, ${getShareUrls()}"
                        )
                        intent.putExtra(Intent.EXTRA_STREAM, uri)
                        intent.type = "*/*"
                        // Without this flag, the chosen app could not open the content URI.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        // If no app can take the share, the error is ignored, and the completion
                        // callback and dismiss still run.
                        try {
                            viewBinding.root.context.startActivity(
                                Intent.createChooser(intent, viewBinding.root.context.getString(R.string.send_to_friend))
                            )
                        } catch (e: ActivityNotFoundException) {
                        }

                        onDownloadingComplete.onDownLoadingComplete()
                        dialog.dismiss()
                    }
                }

                override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {
                    // The percentage comes from the byte counts; for example, 512 of 2048 gives
                    // 0.25 * 100 = 25. Float division keeps fractions that integer division would
                    // drop to 0.
                    videoUpload.progress = ((bytesCurrent.toFloat() / bytesTotal) * 100).toInt()
                    viewBinding.videoUpload = videoUpload
                }

                // On failure, the dialog closes without calling the completion callback.
                override fun onError(id: Int, ex: java.lang.Exception) {
                    ex.printStackTrace()
                    dialog.dismiss()
                }
            })

            viewBinding.btnCancel.setOnClickListener {
                // This cancels every download in the utility, not only the one this dialog
                // started.
                transferUtility.cancelAllWithType(TransferType.DOWNLOAD)
                dialog.dismiss()
            }
        }

        /**
         * Posts the creator and task ids along with the session's user id and token. On a matching
         * status, it stores the returned links on the captured item; any other outcome leaves the
         * item unchanged.
         */
        private fun fetchBitlyUrls(userPref: UserSessionPrefs){
            // The links go to the item asked for, even when another dialog replaces the shared one.
            val item = item
            val headerMap: MutableMap<String, String>? = HashMap()
            headerMap!!["user-id"] = java.lang.String.valueOf(userPref.getUserId2())
            headerMap["authorization"] =
                java.lang.String.valueOf(userPref.getAccessToken2())
            val bodyMap: MutableMap<String, String?>? = HashMap()
            bodyMap!!["creater_user_id"] = java.lang.String.valueOf(item.userId)
            bodyMap["task_id"] =
                java.lang.String.valueOf(item.taskId)

            val retrofit = RetrofitFactory.createApiService()

            try {
                // The casts hold because both maps were created as HashMap. The try covers only
                // building and enqueuing the call; network errors arrive in onFailure, which
                // ignores them.
                retrofit.postActivityDistributionCall(headerMap as HashMap<String, String>, bodyMap as HashMap<String, String>).enqueue(object :
                    Callback<BitlyUrlResponse>{
                    override fun onResponse(
                        call: Call<BitlyUrlResponse>,
                        response: Response<BitlyUrlResponse>
                    ) {
                        val responseBody = response.body()
                        // A null body or status does not equal 212, so nothing is stored.
                        val success = responseBody?.status?.code == 212
                        if (success)
                        item.bitlyUrl = responseBody!!.data
                    }

                    override fun onFailure(call: Call<BitlyUrlResponse>, t: Throwable) {
                    }
                })
            }catch (exception : Exception){
                //do nothing
            }
        }

        /**
         * Returns the item's share text, or the fixed default when that text is null or empty.
         */
        fun getShareText() : String {
            return if (item.videoShareText.isNullOrEmpty()){
                "At Vidora, we want the influencers to be financially independent even the micro influencers. Grow, mentor, train them and ensure they earn and are able to do this full time and make this a career."
            }else {
                item.videoShareText!!
            }
        }

        fun getShareUrls() : String {
            // joinToString separates links with ", ", so [a, b] gives "a, b". A null or empty list
            // falls back to the store link.
            val urls = item.bitlyUrl?.joinToString()
            return if (urls.isNullOrEmpty()) {
                "https://play.google.com/store/apps/details?id=com.solravik.me"
            } else {
                urls
            }
        }
    }
}
