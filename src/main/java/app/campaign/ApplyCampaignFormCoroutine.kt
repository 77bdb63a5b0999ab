/*
 * Sends a campaign application through homeRepo on the IO dispatcher, then posts exactly one
 * ServiceResult to mutableState from the main dispatcher.
 */
package app.campaign

import result.Result2
import app.home.state.ServiceResult
import app.registration.CampaignApplyRequest
import com.solravik.me.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun HomeViewModel.ApplyCampaignFormCoroutine(campaignId: Long, auth: String, payload: String) {

        val result = withContext(Dispatchers.IO) {
            CampaignApplyRequest(
                homeRepo,
                campaignId,
                auth,
                payload
            )()
        }
        withContext(Dispatchers.Main) {
            // Failure ignores its exception and posts the fixed value 213; any other Result2 case
            // posts the server_error string resource.
            when (result) {
                is Result2.Success -> mutableState.postValue(ServiceResult(success = result.value))
                is Result2.Failure -> mutableState.postValue(ServiceResult(error = 213))
                else -> mutableState.postValue(ServiceResult(error = R.string.server_error))
            }
        }
}
