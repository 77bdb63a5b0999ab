/*
 * Fetches feedback or notifications on viewModelScope and posts each outcome to feedbackResult.
 * Both loads share that LiveData, so the later reply overwrites the earlier.
 */
package app.feedback

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.ApiService
import app.base.BaseViewModel
import app.home.state.ResponseStatus
import app.home.state.ServiceResult
import com.solravik.me.R
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

/** Loads the alert tabs' lists: the user's notifications and the brands' feedback. */
class FeedbackViewModel(private val apiService: ApiService) : BaseViewModel() {
    val feedbackResult = MutableLiveData<ServiceResult>()

    /**
     * A request error thrown in either load ends its coroutine here and posts the throwable's
     * message as the error, which can be null.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        feedbackResult.postValue(ServiceResult(error = throwable.message))
    }

    fun loadFeedback(headers: HashMap<String, String>) {
        viewModelScope.launch(exceptionHandler) {
            val body = apiService.getFeedbacks(headers).body()
            feedbackResult.postValue(toResult(body?.status, body?.data))
        }
    }

    fun loadNotifications(query: HashMap<String, String>, headers: HashMap<String, String>) {
        viewModelScope.launch(exceptionHandler) {
            val body = apiService.getNotifications(headers, query).body()
            feedbackResult.postValue(toResult(body?.status, body?.data))
        }
    }

    /**
     * A null status, as with a missing body, gives the server_error string id. Code 200 gives the
     * items, or an empty list when they are null. Any other code, say 404, gives the reply's
     * message.
     */
    private fun toResult(status: ResponseStatus?, items: List<Any>?): ServiceResult = when {
        status == null -> ServiceResult(error = R.string.server_error)
        status.code == 200 -> ServiceResult(success = items ?: emptyList<Any>())
        else -> ServiceResult(error = status.message)
    }
}
