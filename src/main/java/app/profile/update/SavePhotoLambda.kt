/*
 * Uploads one multipart part through FileUploadRequest and reports the outcome to the view model's
 * state. The request runs on the IO dispatcher, and then the nested mapper runs on Main and
 * converts the Result2 into a ServiceResult.
 */
package app.profile.update

import app.home.state.ServiceResult
import okhttp3.MultipartBody
import result.Result2
import com.solravik.me.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SavePhotoLambda(private val profileViewModel: ProfileViewModel, private val uid:Long, private val accessToken2:String ,private val body:MultipartBody.Part) {
    suspend operator fun invoke() {
        val result = withContext(Dispatchers.IO) {
            // FileUploadRequest is called through its invoke operator rather than a named method;
            // invoke suspends until it returns.
            app.registration.FileUploadRequest(
                profileViewModel.repository,
                uid,
                accessToken2,
                body
            )()
        }
        withContext(Dispatchers.Main){
            SavePhotoResultLambda(result, profileViewModel).invoke()
        }
    }

    class SavePhotoResultLambda(
        private val result: Result2<Int>?,
        private val viewModel: ProfileViewModel
    ) {
        operator fun invoke() {
            // Success posts its data and Failure posts its exception message, which may be null; a
            // null result, or any other Result2 type, posts the server_error resource id.
            when (result) {
                is Result2.Success -> {
                    viewModel.state.postValue(ServiceResult(success = result.data))
                }
                is Result2.Failure -> {
                    viewModel.state.postValue(ServiceResult(error = result.exception.message))
                }
                else -> {
                    viewModel.state.postValue(ServiceResult(error = R.string.server_error))
                }
            }

        }
    }
}
