/*
 * Sends a map of form fields through FormDateUpdater for one profile id, along with value, and
 * reports the outcome to the view model's state. The update runs on the IO dispatcher, and then
 * the nested mapper runs on Main and turns the Result2 into a ServiceResult.
 */
package app.profile.update

import app.home.state.ServiceResult
import result.Result2
import com.solravik.me.R
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveFieldsLambda(
    private val viewModel: ProfileViewModel, private val profileId: Long, val value: String,
    val fields: HashMap<String, String>
) {

    suspend operator fun invoke() {
        // This suspends until update returns, which keeps the request off the main thread.
        val result = withContext(Dispatchers.IO) {
            app.registration.FormDateUpdater(
                viewModel.repository,
                profileId,
                value,
                fields
            ).update()
        }
        withContext(Dispatchers.Main) {
            SaveFieldsResultLambda(result, viewModel).invoke()
        }
    }

    class SaveFieldsResultLambda(
        private val result: Result2<Int>?,
        private val viewModel: ProfileViewModel
    ) {
        operator fun invoke() {
            // A null result falls to the else branch and posts the server_error resource id; a
            // Failure posts its exception message, which can be null.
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
