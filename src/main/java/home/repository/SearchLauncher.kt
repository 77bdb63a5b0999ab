/*
 * Calls deleteMyWork on the IO dispatcher with the params and query, maps the response to Result2
 * and posts it to uiState on the main thread, following the same steps as PerformanceLauncher.
 */
package home.repository

import app.home.state.ServiceResult
import result.Result2
import com.solravik.me.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException

class SearchLauncher(
    private val repository: HomeRepository,
    private val params: HashMap<String, String>,
    private val query: String
) {
    suspend fun launch() {
        withContext(Dispatchers.IO) {
            // A null response skips let, so the IO block yields null and the else branch posts the
            // server_error resource.
            repository.apiService.deleteMyWork(params, query)?.let {
                if (it.body()?.status != null) {
                    // 212 is the server's success code
                    if (it.body()?.status?.code == 212) {
                        // Success carries the constant 26 rather than any response data, and
                        // observers receive it as ServiceResult.success.
                        return@withContext Result2.Success(26)
                    } else {
                        return@withContext Result2.Failure(IOException(it.body()?.status?.message))
                    }
                } else {
                    return@withContext Result2.Failure(IOException("Server Error"))
                }
            }
        }.let {
            // Setting uiState.value must happen on the main thread.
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
