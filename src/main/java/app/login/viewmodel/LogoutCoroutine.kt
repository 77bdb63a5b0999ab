/*
 * Runs StatusCheckCall with the view model's repository, auth key and time on Dispatchers.IO, then
 * posts the outcome to the view model's loginResult. As a suspend function it must be invoked from
 * a coroutine, and it catches nothing, so exceptions reach that coroutine.
 */
package app.login.viewmodel

import result.Result2
import app.home.state.ServiceResult
import app.registration.StatusCheckCall
import com.solravik.me.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LogoutCoroutine(
    private val viewModel: LoginViewModel,
    private val au: String,
    private val time: Long
)  {
    suspend operator fun invoke() {

        val result = withContext(Dispatchers.IO) {
            StatusCheckCall(viewModel.loginRepository, au, time)()
        }
        withContext(Dispatchers.Main) {
            when (result) {
                is Result2.Success -> {
                    viewModel.loginResult.postValue(ServiceResult(success = result.value))
                }
                is Result2.Failure -> {
                    viewModel.loginResult.postValue(ServiceResult(error = result.exception.message))
                }
                else -> {
                    // Any other Result2 outcome posts the logout_failed resource id.
                    viewModel.loginResult.postValue(ServiceResult(error =R.string.logout_failed))
                }
            }
        }
    }
}
