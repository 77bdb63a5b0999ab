package app.platform

import timber.log.Timber

import com.solravik.me.home.work.VideoUploadService

import app.profile.ApiResponse

import nf.b_2
import nf.d_2
import nf.y_2

class VideoUrlUpdateCallback(val service: VideoUploadService) :
    d_2<ApiResponse> {
    override fun onFailure(
        call: b_2<ApiResponse>,
        t: Throwable
    ) {
        Timber.e("updateVideoUrlToServer " + t.message)
        // A failed call only logs, then stops the service the same way.
        service.stopIfNoActiveTransfers()
    }

    override fun onResponse(
        call: b_2<ApiResponse>,
        response: y_2<ApiResponse>
    ) {
        // Any response, whatever its status, stops the service if no transfers remain.
        service.stopIfNoActiveTransfers()
    }
}
