/*
 * Submits a user's settings as maps of old and new key-value pairs through FormSubmit on
 * Dispatchers.IO, then stores the outcome as a ServiceResult in the view model's mutable state.
 */
package app.campaign

import app.home.state.ServiceResult
import result.Result2
import app.registration.FormSubmit
import app.util2.ContextRunner
import com.solravik.me.R
import kotlinx.coroutines.Dispatchers

class SettingsSaver(
  private val viewModel: HomeViewModel,
  private val oldValues: HashMap<String, String>,
  private val newValues: HashMap<String, String>,
  private val userId: String,
) {

  /** Submits the values, suspending the current coroutine until it gets the result. */
  suspend fun save() {
    val result =
      ContextRunner.run(
        Dispatchers.IO) {
        FormSubmit(
          viewModel.homeRepository,
          oldValues,
          newValues,
          userId
        )()
      }
    // The mapping matches EarningsLoader. Success passes on its data, Failure becomes code 213 and
    // drops its exception, and anything else becomes the server_error resource, all set on
    // Dispatchers.Main.
    ContextRunner.run(Dispatchers.Main) {
      if (result is Result2.Success) {
        viewModel.mutableState.value = ServiceResult(success = result.data)
      } else if (result is Result2.Failure) {
        viewModel.mutableState.value = ServiceResult(error = 213)
      } else {
        viewModel.mutableState.value = ServiceResult(error = R.string.server_error)
      }
    }
  }
}
