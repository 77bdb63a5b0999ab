/*
 * Submits an apply form through ProfileTaskFetch with the campaign id, auth and payload on the IO
 * dispatcher, then posts one ServiceResult to mutableState on the main dispatcher.
 */
package app.campaign

import result.Result2
import app.home.state.ServiceResult
import app.registration.ProfileTaskFetch
import com.solravik.me.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun HomeViewModel.SubmitApplyFormWithStatusCoroutine(campaignId: Long, auth: String, payload: String) {

        val result = withContext(Dispatchers.IO) {
            // It is invoked with the IO CoroutineScope from withContext as its argument.
            ProfileTaskFetch(
                campaignId,
                auth,
                payload
            )(this)
        }
        withContext(Dispatchers.Main) {
            // Failure posts 213 regardless of the exception.
            when (result) {
                is Result2.Success -> mutableState.postValue(ServiceResult(success = result.value))
                is Result2.Failure -> mutableState.postValue(ServiceResult(error = 213))
                else -> mutableState.postValue(ServiceResult(error = R.string.server_error))
            }
        }
}
