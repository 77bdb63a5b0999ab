package app.profile.update

import com.solravik.me.R
import app.util2.m
import oe.f0_2
import qe.l_2
import app.registration.FormFieldUpdater
import result.Result2
import app.home.state.ServiceResult

class ParamsRequestJob(
    private val viewModel: ProfileViewModel,
    private val accountId: Long,
    private val phone: String,
    private val params: HashMap<String, String>,
) {
    suspend fun execute() {
       // The FormFieldUpdater result is kept here so the second block can turn it into a
       // ServiceResult.
       val variable =  m(f0_2.b, FormFieldUpdater(
            viewModel.repository,
            accountId,
            phone,
            params,
            null
        ))

        m(l_2.a) {
            // Failure passes on its exception message; any other result falls back to the generic
            // server_error resource.
            when(variable) {
                is Result2.Success -> {
                    viewModel.state.l(ServiceResult(success = variable.data))
                }
                is Result2.Failure -> {
                    viewModel.state.l(ServiceResult(error = variable.exception.message))
                }
                else -> {
                    viewModel.state.l(ServiceResult(error = R.string.server_error))
                }
            }

        }
    }
}
