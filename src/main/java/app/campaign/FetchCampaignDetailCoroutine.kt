/*
 * Fetches campaign detail through ProfileTaskListFetch using only the id and payload, then posts
 * one ServiceResult to mutableState on the main dispatcher.
 */
package app.campaign

import result.Result2
import app.home.state.ServiceResult
import app.registration.ProfileTaskListFetch
import com.solravik.me.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun HomeViewModel.FetchCampaignDetailCoroutine(campaignId: Long, payload: String) {

        val result = withContext(Dispatchers.IO) {
            // The call receives the IO CoroutineScope that withContext provides as this.
            ProfileTaskListFetch(
                campaignId,
                payload
            )(this)
        }
        withContext(Dispatchers.Main) {
            // Failure forwards the exception's message, which can be null; other outcomes post the
            // server_error resource.
            when (result) {
                is Result2.Success -> mutableState.postValue(ServiceResult(success = result.value))
                is Result2.Failure -> mutableState.postValue(ServiceResult(error = result.exception.message))
                else -> mutableState.postValue(ServiceResult(error = R.string.server_error))
            }
        }
}
