/*
 * Submits an apply form as an ApiRequest built from campaign id, auth and payload, without
 * homeRepo, then posts one ServiceResult to mutableState on the main dispatcher.
 */
package app.campaign

import result.Result2
import app.home.state.ServiceResult
import app.registration.ApiRequest
import com.solravik.me.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun HomeViewModel.SubmitApplyFormCoroutine(campaignId: Long, auth: String, payload: String) {

        val result = withContext(Dispatchers.IO) {
            ApiRequest(
                campaignId,
                auth,
                payload
            )()
        }
        withContext(Dispatchers.Main) {
            // Failure drops its exception and posts 213; other Result2 cases post the server_error
            // resource.
            when (result) {
                is Result2.Success -> mutableState.postValue(ServiceResult(success = result.value))
                is Result2.Failure -> mutableState.postValue(ServiceResult(error = 213))
                else -> mutableState.postValue(ServiceResult(error = R.string.server_error))
            }
        }
}
