/*
 * Fetches the performance chart on the IO dispatcher, turns the response into a Result2, then
 * publishes it to the repository's uiState on the main thread.
 */
package home.repository

import app.home.state.ServiceResult
import result.Result2
import com.solravik.me.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException

class PerformanceLauncher(
    private val repository: HomeRepository,
    private val params: HashMap<String, String>
) {
    suspend fun launch() {
        withContext(Dispatchers.IO) {
            // If the call returns null, let is skipped and the IO block yields null, which reaches
            // the else branch below and posts the server_error string resource.
            repository.apiService.getPerformanceChart(params)?.let {
                if (it.body()?.status != null) {
                    // 212 is the server's success code
                    if (it.body()?.status?.code == 212) {
                        // A 212 body with null data throws here, and the launching coroutine's
                        // exception handler reports it through uiState.
                        val data = it.body()?.data!!
                        return@withContext Result2.Success(data)
                    } else {
                        return@withContext Result2.Failure(IOException(it.body()?.status?.message))
                    }
                } else {
                    // A missing body or status ends up here.
                    return@withContext Result2.Failure(IOException("Server Error"))
                }
            }
        }.let {
            // MutableLiveData.value may only be set on the main thread, so this switch is required
            // before touching uiState.
            withContext(Dispatchers.Main) {
                when (it) {
                    is Result2.Success -> repository.uiState.value =
                        ServiceResult(success = it.data)
                    is Result2.Failure -> repository.uiState.value =
                        ServiceResult(error = it.exception.message)
                    else -> repository.uiState.value =
                        ServiceResult(error = R.string.server_error)
                }
            }
        }
    }

}
