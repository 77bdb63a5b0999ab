/*
 * Fetches earnings for one user and date range through EarningFetch on Dispatchers.IO, then puts a
 * ServiceResult into the view model's mutable state.
 */
package app.campaign

import app.home.state.ServiceResult
import result.Result2
import app.registration.EarningFetch
import app.util2.ContextRunner
import com.solravik.me.R
import kotlinx.coroutines.Dispatchers

class EarningsLoader(
  private val viewModel: HomeViewModel,
  private val userId: Long,
  private val dateRange: String,
) {

  /** Loads the data, suspending the current coroutine until it gets the result. */
  suspend fun load() {
    val result = ContextRunner.run(
      Dispatchers.IO) {
      EarningFetch(
        viewModel.homeRepository,
        userId,
        dateRange
      )()
    }
    // State is written only on Dispatchers.Main. Success passes on its data, Failure becomes error
    // code 213, and any other result becomes the server_error string resource.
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
