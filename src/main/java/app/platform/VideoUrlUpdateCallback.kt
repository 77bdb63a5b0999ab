/*
 * Completes a video URL update request by asking VideoUploadService to stop if no transfers
 * remain, on both success and failure. Failures are also logged with their message.
 */
package app.platform

import timber.log.Timber

import com.solravik.me.home.work.VideoUploadService

import app.profile.ApiResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VideoUrlUpdateCallback(val service: VideoUploadService) :
    Callback<ApiResponse> {
    override fun onFailure(
        call: Call<ApiResponse>,
        t: Throwable
    ) {
        Timber.e("updateVideoUrlToServer " + t.message)
        service.stopIfNoActiveTransfers()
    }

    override fun onResponse(
        call: Call<ApiResponse>,
        response: Response<ApiResponse>
    ) {
        // Retrofit delivers error HTTP statuses here too, and the body is not checked.
        service.stopIfNoActiveTransfers()
    }
}
