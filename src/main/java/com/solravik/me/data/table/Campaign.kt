package com.solravik.me.data.table

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One work video on its way up: the S3 transfer that carries it and where the upload stands.
 */
@Entity(tableName = "campaign_table")
data class Campaign(
    @PrimaryKey(autoGenerate = true) val id: Int,
    val transferId: Int,
    val campaignId: String,
    val campaignWorkId: String,
    val videoUri: String,
    val videoAWSUrl: String?,
    val videoDescription: String?,
    val processingStatus: Int,
    val transferStatus: Int,
    val bytesCurrent: Long,
    val bytesTotal: Long,
    val time: Long
) {
    /** Where the video is streamed from once processed. */
    val videoUrl: String? get() = videoAWSUrl

    /** The campaign's task the work is posted to. */
    val taskId: String get() = campaignId
}
