/*
 * Tracks one video upload and the server's review of it. Unannotated fields hold upload progress
 * set by the caller, including the TransferState from the AWS S3 transfer utility. Annotated
 * fields come from JSON through Gson. The getters derive display text: statusMessage maps the
 * transfer state, and percentage with showTextWithPercent combine uploadStatus and progress.
 * commentString substitutes a default when the comment is blank.
 */
package com.solravik.me.home.data

import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import logging.Logger
import com.google.gson.annotations.SerializedName

class VideoUploadData {

    var campaignId: String? = null
    var progress: Int = 0
    var bytes: String? = null
    /**
     * Set separately from statusMessage; statusMessage never writes into it.
     */
    var uploadStatus: String = "Preparing for video upload"
    var showResumePause: Boolean = false
    var observerId: Int? = null
    var isChecked: Boolean = false
    var fileName: String? = null
    var fileKey: String? = null
    var state: TransferState? = null

    @SerializedName("source")
    var source: Int? = null

    @SerializedName("status")
    var status: Int? = null

    @SerializedName("comment")
    var comment: String? = null

    @SerializedName("video_url")
    var videoUrl: String? = null


    @SerializedName("campaign_work_id")
    var campaignWorkId: Int? = null

    val commentString: String
        get() {
            // Whitespace-only comments also count as blank and get the default text.
            return if (comment.isNullOrBlank()) "Please improve your video"
            else comment!!
        }

    val isIndeterminate: Boolean
        get() {
            // Zero or negative progress counts as indeterminate.
            return progress <= 0
        }

    val percentage: String
        get() {
            // Progress 42 gives "42 %", with a space before the sign.
            return "$progress %"
        }

    val statusMessage: String
        get() {
            Logger.d("getStatus ${state?.name}")
            // A null state, or any state not listed here, shows the preparing text.
            return when (state) {
                TransferState.IN_PROGRESS -> "Video upload in progress"
                TransferState.PAUSED -> "Video uploading paused"
                TransferState.FAILED -> "Video uploading Failed"
                TransferState.CANCELED -> "Video uploading has been cancelled"
                TransferState.COMPLETED -> "Video has been uploaded successfully"
                else -> "Preparing for video upload"
            }
        }

    // Falls back to the second dash-separated part of the file key
    val taskId: String?
        get() {
            // Writes the derived value back into campaignId, so later reads reuse it; fileKey
            // "a-b-c" gives "b", while a key with no dash makes get(1) throw.
            if (campaignId == null) campaignId = fileKey?.split("-")?.get(1)

            return campaignId
        }

    fun showTextWithPercent(): String {
        // With the defaults this gives "Preparing for video upload 0 %".
        return "$uploadStatus $percentage"
    }

    override fun toString(): String {
        return "VideoUploadData(" +
            "campaignId=" + campaignId +
            ", progress=" + progress +
            ", bytes=" + bytes +
            ", uploadStatus=" + uploadStatus +
            ", showResumePause=" + showResumePause +
            ", observerId=" + observerId +
            ", isChecked=" + isChecked +
            ", fileName=" + fileName +
            ", fileKey=" + fileKey +
            ", state=" + state +
            ", source=" + source +
            ", status=" + status +
            ", comment=" + comment +
            ", videoUrl=" + videoUrl +
            ", campaignWorkId=" + campaignWorkId +
            ')'.toString()
    }

    /**
     * Alias over isChecked; the JvmName accessors avoid a JVM signature clash with the setChecked
     * setter that isChecked already generates.
     */
    var checked: Boolean
        @JvmName("getCheckedFlag") get() = isChecked
        @JvmName("setCheckedFlag") set(value) {
            isChecked = value
        }
}
