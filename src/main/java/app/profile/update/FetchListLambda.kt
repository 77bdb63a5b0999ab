/*
 * Calls RegistrationFlowCall with a key and query to obtain a UserProfile and stores the outcome
 * in the view model's state as a ServiceResult. FetchListLambda.invoke gets the Result2 first,
 * then FetchListResultLambda maps it: success carries the profile, failure carries the exception
 * message, and anything else becomes a generic error. Each call overwrites the current state.
 */
package app.profile.update

import app.home.state.ServiceResult
import app.home.state.UserProfile
import app.registration.RegistrationFlowCall
import app.util2.ContextRunner
import com.solravik.me.R
import kotlinx.coroutines.Dispatchers
import result.Result2

class FetchListLambda (
    val viewModel: ProfileViewModel,
    val key: Long,
    val query: String,

    ) {

        // Loads on the IO dispatcher, then publishes the result on the main dispatcher.
        suspend fun invoke() {
                        val json = ContextRunner.run(Dispatchers.IO) {
                            RegistrationFlowCall(viewModel.repository, key, query)()
                        }
                        ContextRunner.run(Dispatchers.Main) { FetchListResultLambda(json, viewModel).invoke() }
        }


    class FetchListResultLambda (
        private val result: Result2<UserProfile?>?,
        val viewModel: ProfileViewModel

        ) {
            suspend fun invoke() {
                // Success may still hold a null UserProfile, which is passed on as is. A null
                // result reports the server_error resource.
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
