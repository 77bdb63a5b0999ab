package app.profile.update

import app.api.ApiService
import com.solravik.me.R
import app.util2.m
import model.PersInfoChoice
import app.network.ApiClient
import nf.y_2
import oe.f0_2
import qe.l_2
import app.home.state.ServiceResult

class RegistrationLoader(
    private val accountId: Long,
    private val phone: String,
    private val code: String,
    private val viewModel: ProfileViewModel,
) {
    suspend fun load() {
        // Declared outside both blocks so the second block can read what the first stored; it
        // stays null if the first block never assigns it.
        var ref: y_2<List<PersInfoChoice>>? = null
        m(f0_2.b) {
            val apiClient = ApiClient("https://www.app-backend.example/registration/")

            val cities = (apiClient.service as ApiService).getCities(accountId, phone, code)
            ref = cities
        }
        m(l_2.a) {
            // A null ref and a false b() both report the same server_error result.
            ref?.let {
                if (it.b()) {
                    viewModel.state.l(ServiceResult(success = it.b))
                } else {
                    viewModel.state.l(ServiceResult(error = R.string.server_error))
                }
            } ?: run {
                viewModel.state.l(ServiceResult(error = R.string.server_error))
            }

        }
    }
}
