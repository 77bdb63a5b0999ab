/*
 * Runs the photo upload and turns its outcome into a ServiceResult on the view model's state: the
 * returned data on success, the exception's message on failure, and the server_error string
 * resource for any other result.
 */
package app.profile.update

import app.home.state.ServiceResult
import app.registration.ImageUploadRequest
import com.solravik.me.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import result.Result2

/** Uploads the cropped profile photo; state gets the profile with the photo's new address. */
suspend fun UploadProfilePhotoRequest(viewModel: ProfileViewModel, userId: Long, token: String, photo: MultipartBody.Part) {
    // The network call runs on Dispatchers.IO. The state is set only after it returns, back on the
    // caller's dispatcher.
    val result = withContext(Dispatchers.IO) {
        ImageUploadRequest(viewModel.repository, userId, token, photo)()
    }
    when (result) {
        is Result2.Success -> viewModel.state.value = ServiceResult(success = result.data)
        is Result2.Failure -> viewModel.state.value = ServiceResult(error = result.exception.message)
        else -> viewModel.state.value = ServiceResult(error = R.string.server_error)
    }
}
