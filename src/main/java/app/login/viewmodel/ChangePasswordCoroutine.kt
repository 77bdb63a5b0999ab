/*
 * Maps a password change's Result2 to a ServiceResult on loginResult. Success carries its data,
 * Failure its exception message, and any other Result2 the server_error string id. An exception
 * thrown by SubmitFormCall leaves withContext, so invoke rethrows it and posts nothing.
 */
package app.login.viewmodel

import app.home.state.ServiceResult
import app.registration.SubmitFormCall
import com.solravik.me.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result.Result2

/**
 * Changes the password: the request runs on IO and its outcome goes to loginResult on Main.
 */
class ChangePasswordCoroutine(
    private val viewModel: LoginViewModel,
    private val authKey: String,
    private val time: Long,
    private val params: HashMap<String, String>
) {
    suspend operator fun invoke() {
        val result = withContext(Dispatchers.IO) {
            SubmitFormCall(viewModel.loginRepository, authKey, time, params)()
        }
        withContext(Dispatchers.Main) {
            when (result) {
                is Result2.Success -> viewModel.loginResult.postValue(ServiceResult(success = result.data))
                is Result2.Failure -> viewModel.loginResult.postValue(ServiceResult(error = result.exception.message))
                else -> viewModel.loginResult.postValue(ServiceResult(error = R.string.server_error))
            }
        }
    }
}
