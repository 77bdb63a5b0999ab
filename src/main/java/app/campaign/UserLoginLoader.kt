/*
 * Looks up a user by id and credentials through the repository service on Dispatchers.IO, then
 * sets a ServiceResult on the view model's mutable state from Dispatchers.Main.
 */
package app.campaign

import app.home.state.ServiceResult
import result.Result2
import app.util2.ContextRunner
import com.solravik.me.R
import com.solravik.me.home.data.UserResponse
import java.io.IOException
import kotlinx.coroutines.Dispatchers

class UserLoginLoader(
  private val viewModel: HomeViewModel,
  private val userId: Long,
  private val username: String,
  private val password: String,
) {

  /** Fetches the user, suspending the current coroutine until it gets the result. */
  suspend fun login() {
    val result = ContextRunner.run(Dispatchers.IO) {
      val response: UserResponse? = viewModel.homeRepository.service.getUser(
        userId,
        username,
        password
      )?.body()
      // A null body and a body with a null status both become a Failure holding an IOException
      // with the message Server Error.
      if (response?.status != null) {
        Result2.Success(response)
      } else {
        Result2.Failure(IOException("Server Error"))
      }
    }
    ContextRunner.run(Dispatchers.Main) {
      if (result is Result2.Success) {
        viewModel.mutableState.value = ServiceResult(success = result.data)
      } else if (result is Result2.Failure) {
        // Here the error is the exception's message, not a numeric code.
        viewModel.mutableState.value = ServiceResult(error = result.exception.message)
      } else {
        viewModel.mutableState.value = ServiceResult(error = R.string.server_error)
      }
    }
  }
}
