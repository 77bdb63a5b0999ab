/*
 * Submits the given LoginForm through RegisterOtpCall on Dispatchers.IO and posts the outcome to
 * the view model's loginResult, the same stream the login calls use. It must run inside a
 * coroutine, and exceptions from the call propagate to it.
 */
package app.login.viewmodel

import result.Result2
import app.home.state.ServiceResult
import app.model.LoginForm
import app.registration.RegisterOtpCall
import com.solravik.me.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SignUpCoroutine(
    private val viewModel: LoginViewModel,
    private val loginForm: LoginForm
)  {
    suspend operator fun invoke() {

        val result = withContext(Dispatchers.IO) {
            RegisterOtpCall(viewModel.loginRepository, loginForm)()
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
                    // Any other Result2 outcome posts login_failed, the same id the login calls
                    // use.
                    viewModel.loginResult.postValue(ServiceResult(error =R.string.login_failed))
                }
            }
        }
    }
}
