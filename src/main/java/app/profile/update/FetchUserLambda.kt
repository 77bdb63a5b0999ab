/*
 * Requests a BankDetail through ParsedResponseCall using a user id and access token and puts the
 * outcome into the view model's state as a ServiceResult. FetchUserLambda.invoke obtains the
 * Result2, then FetchUserResultLambda maps it to either a success or an error entry. Unlike the
 * sibling classes, the outer constructor names its view model profileViewModel, but the state it
 * writes is the same.
 */
package app.profile.update

import app.home.state.BankDetail
import app.home.state.ServiceResult
import app.registration.ParsedResponseCall
import app.util2.ContextRunner
import com.solravik.me.R
import kotlinx.coroutines.Dispatchers
import result.Result2

class FetchUserLambda (
    val profileViewModel: ProfileViewModel,
    val uid: Long,
    val accessToken2: String,

    ) {

        // Loads on the IO dispatcher, then publishes the result on the main dispatcher.
        suspend fun invoke() {
                        val json = ContextRunner.run(Dispatchers.IO) {
                            ParsedResponseCall(profileViewModel.repository, uid, accessToken2)()
                        }
                        ContextRunner.run(Dispatchers.Main) { FetchUserResultLambda(json, profileViewModel).invoke() }
        }


    class FetchUserResultLambda (
        private val result: Result2<BankDetail?>?,
        val viewModel: ProfileViewModel

        ) {
            suspend fun invoke() {
                // A null result, or any case other than Success and Failure, produces the
                // server_error resource as its error. A Success with a null BankDetail is stored
                // without any change.
                when (result) {
                    is Result2.Success -> viewModel.state.value = ServiceResult(success = result.value)
                    is Result2.Failure -> viewModel.state.value =
                        ServiceResult(error = result.exception.message)

                    else -> viewModel.state.value =
                        ServiceResult(error = R.string.server_error)
                }
            }
        }

}
