/*
 * Fetches a list of PersInfoChoice from the registration backend for accountId, phone and code. It
 * then posts either the reply body or a server_error ServiceResult to viewModel.state. The network
 * call runs on the IO dispatcher, and its reply is carried out through ref into a block on the
 * main dispatcher.
 */
package app.profile.update

import app.api.ApiService
import com.solravik.me.R
import app.profile.PersInfoChoice
import app.network.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import app.home.state.ServiceResult

class RegistrationLoader(
    private val accountId: Long,
    private val phone: String,
    private val code: String,
    private val viewModel: ProfileViewModel,
) {
    suspend fun load() {
        var ref: Response<List<PersInfoChoice>>? = null
        withContext(Dispatchers.IO) {
            val apiClient = ApiClient("https://www.app-backend.example/registration/")

            // The cast throws if service is not an ApiService, and no exception raised here is
            // caught, so it leaves load instead of being posted as a result.
            val cities = (apiClient.service as ApiService).getCities(accountId, phone, code)
            ref = cities
        }
        withContext(Dispatchers.Main) {
            // A null ref and an unsuccessful reply both report the same server_error result.
            ref?.let {
                if (it.isSuccessful) {
                    viewModel.state.postValue(ServiceResult(success = it.body()))
                } else {
                    viewModel.state.postValue(ServiceResult(error = R.string.server_error))
                }
            } ?: run {
                viewModel.state.postValue(ServiceResult(error = R.string.server_error))
            }

        }
    }
}
