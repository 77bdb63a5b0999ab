/*
 * Sends params through a FormFieldUpdater on the IO dispatcher, using the view model's repository,
 * uid and accessToken2. It then switches to the main dispatcher and posts the outcome to
 * profileViewModel.state as a ServiceResult. Each execute call builds a new updater, so calls
 * share no state.
 */
package app.profile.update

import com.solravik.me.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.registration.FormFieldUpdater
import result.Result2
import app.home.state.ServiceResult

class ParamsRequestJob(
    private val profileViewModel: ProfileViewModel,
    private val uid: Long,
    private val accessToken2: String,
    private val params: HashMap<String, String>,
) {
    suspend fun execute() {
       val variable =  withContext(Dispatchers.IO) { FormFieldUpdater(
            profileViewModel.repository,
            uid,
            accessToken2,
            params
        ).update() }

        withContext(Dispatchers.Main) {
            when(variable) {
                is Result2.Success -> {
                    profileViewModel.state.postValue(ServiceResult(success = variable.data))
                }
                is Result2.Failure -> {
                    profileViewModel.state.postValue(ServiceResult(error = variable.exception.message))
                }
                else -> {
                    // Any result that is neither Success nor Failure gets the generic server_error
                    // resource instead of a message.
                    profileViewModel.state.postValue(ServiceResult(error = R.string.server_error))
                }
            }

        }
    }
}
