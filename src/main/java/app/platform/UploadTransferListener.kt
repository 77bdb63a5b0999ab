/*
 * Receives S3 TransferUtility callbacks for uploads. Each of the three callbacks logs the transfer
 * id with its error, byte progress or new state, then calls AddWorkFragmentNew.updateUploadItems.
 * The listener keeps no state of its own, so one instance can be attached to several transfers.
 */
package app.platform

import timber.log.Timber

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState

import com.solravik.me.home.work.AddWorkFragmentNew

class UploadTransferListener : TransferListener {
    override fun onError(id: Int, ex: Exception) {
        Timber.d(ex, "Error during upload: $id")
        AddWorkFragmentNew.updateUploadItems()
    }

    override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {
        val logger = Timber
        // bytesTotal is formatted before bytesCurrent, the reverse of the parameter order.
        val format = String.format("onProgressChanged: %d, total: %d, current: %d", id, bytesTotal, bytesCurrent)
        logger.d(format)
        AddWorkFragmentNew.updateUploadItems()
    }

    override fun onStateChanged(id: Int, newState: TransferState) {
        Timber.d("onStateChanged: $id, $newState")
        AddWorkFragmentNew.updateUploadItems()
    }
}
