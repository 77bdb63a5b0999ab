/*
 * Follows the same flow as the other profile update jobs, with a FormOptionUpdater: the update
 * runs on the IO dispatcher with viewModel's repository, accountId, phone and params. Its Result2
 * is then mapped on the main dispatcher to a ServiceResult posted to viewModel.state.
 */
package app.profile.update

import com.solravik.me.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.registration.FormOptionUpdater
import result.Result2
import app.home.state.ServiceResult

class ThirdParamsRequestJob(
    private val viewModel: ProfileViewModel,
    private val accountId: Long,
    private val phone: String,
    private val params: HashMap<String, String>,
) {
    suspend fun execute() {
       val variable =  withContext(Dispatchers.IO) { FormOptionUpdater(
            viewModel.repository,
            accountId,
            phone,
            params
        ).update() }

        withContext(Dispatchers.Main) {
            // Success carries its data straight into the success field, and only a result matching
            // neither branch falls back to server_error.
            when(variable) {
                is Result2.Success -> {
                    viewModel.state.postValue(ServiceResult(success = variable.data))
                }
                is Result2.Failure -> {
                    viewModel.state.postValue(ServiceResult(error = variable.exception.message))
                }
                else -> {
                    viewModel.state.postValue(ServiceResult(error = R.string.server_error))
                }
            }

        }
    }
}
