/*
 * Submits one platform's work item on the IO dispatcher, then publishes the outcome to the view
 * model's state on the main thread, because LiveData.value may only be set there.
 */
package app.campaign

import result.Result2
import app.home.state.ServiceResult
import app.registration.ApiRepository2
import app.registration.PlatformTaskSubmit
import com.solravik.me.home.data.PlatformItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ItemLoader(
    private val homeRepository: ApiRepository2,
    private val urlParams: HashMap<String, String>,
    private val platformItem: PlatformItem,
    private val videoId: String,
    private val homeViewModel: HomeViewModel
) {
    /**
     * Callers must run this from a coroutine, since it suspends through both context switches.
     */
    suspend operator fun invoke() {
        val response: Result2<PlatformItem>? = withContext(Dispatchers.IO) {
            PlatformTaskSubmit(videoId, platformItem, homeRepository, urlParams)()
        }
        // A null result matches neither branch, so state keeps its previous value.
        withContext(Dispatchers.Main) {
            if (response is Result2.Success) {
                response.data.let { item ->
                    item.status = 1
                    homeViewModel.mutableState.value = ServiceResult(success = item)
                }
            } else if (response is Result2.Failure) {
                homeViewModel.mutableState.value = ServiceResult(error = response.exception.message)
            }
        }
    }

}
