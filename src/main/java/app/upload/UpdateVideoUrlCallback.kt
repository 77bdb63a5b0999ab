/*
 * Retrofit callback that refreshes the upload-done notification through
 * UploadService.updateDoneNotification on both failure and response. Only failure is logged, and
 * the response status and body are not checked.
 */
package app.upload

import app.profile.ApiResponse
import com.solravik.me.home.service.UploadService
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class UpdateVideoUrlCallback(private val service: UploadService) : Callback<ApiResponse> {
    override fun onFailure(call: Call<ApiResponse>, t: Throwable) {
        Timber.e("updateVideoUrlToServer " + t.message)
        UploadService.updateDoneNotification(service)
    }

    override fun onResponse(
        call: Call<ApiResponse>,
        response: Response<ApiResponse>
    ) {
        UploadService.updateDoneNotification(service)
    }
}
