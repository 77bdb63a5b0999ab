/*
 * Loads one page of campaigns through homeRepo with the given auth on the IO dispatcher, then
 * posts one ServiceResult to mutableState from the main dispatcher.
 */
package app.campaign

import result.Result2
import app.home.state.ServiceResult
import app.registration.CampaignListFetch
import com.solravik.me.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun HomeViewModel.FetchCampaignListCoroutine(page: Long, auth: String) {

        val result = withContext(Dispatchers.IO) {
            CampaignListFetch(
                homeRepo,
                page,
                auth
            )()
        }
        withContext(Dispatchers.Main) {
            // Success posts the fetched value; Failure posts the fixed value 213; any other
            // Result2 case posts the server_error resource.
            when (result) {
                is Result2.Success -> mutableState.postValue(ServiceResult(success = result.value))
                is Result2.Failure -> mutableState.postValue(ServiceResult(error = 213))
                else -> mutableState.postValue(ServiceResult(error = R.string.server_error))
            }
        }
}
