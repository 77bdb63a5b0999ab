package app.campaign

import app.home.state.ServiceResult
import app.util2.ContextRunner
import kotlinx.coroutines.Dispatchers

class SessionChecker(
  private val viewModel: HomeViewModel,
  private val userId: Long,
  private val token: String,
) {

  /** Checks the session, suspending the current coroutine until it gets the result. */
  suspend fun check() {
    val intValue = ContextRunner.run(Dispatchers.IO) {

      val platformLinkResponse = viewModel.homeRepository.service.getPlatformLink(
        userId,
        token
      )?.body()
      // Collapses the reply into a code: 2 for no body, 1 for status 401, 3 for anything else.
      val response: Int = if (platformLinkResponse == null) {
        2 // no response body
      } else if (platformLinkResponse.status?.code == 401) {
        1 // unauthorized
      } else {
        3 // any other status
      }
      response
    }

    ContextRunner.run(Dispatchers.Main) {
      // Every outcome, even 401 or a missing body, is posted as success carrying that code.
      viewModel.mutableState.value = ServiceResult(success = intValue)
    }
  }
}
