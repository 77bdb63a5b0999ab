/*
 * Callback contract for S3 transfer events, where each call also carries the campaign whose video
 * transfer it reports. The exception passed to onError may be null.
 */
package com.solravik.me.custom

import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.solravik.me.data.table.Campaign as CampaignWork

interface VideoProgressListener {

    fun onStateChanged(id: Int, campaign: CampaignWork, state: TransferState)

    fun onProgressChanged(id: Int, campaign: CampaignWork, bytesCurrent: Long, bytesTotal: Long)

    fun onError(id: Int, campaign: CampaignWork, ex: Exception?)
}
