/*
 * Holds the API service and feeds two observable channels: paged listings switched through
 * repoResult, and one-off results posted to uiState. Each LiveData derived from repoResult follows
 * the matching field of whichever Listing was set last. The two load methods start coroutines in
 * viewModelScope that hand off to launcher classes, which write their outcome back into uiState.
 * Any exception escaping those coroutines becomes an error message in uiState through the shared
 * handler.
 */
package home.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.Transformations
import app.api.ApiService
import app.base.BaseViewModel
import app.home.state.Listing
import app.home.state.ServiceResult
import com.solravik.me.home.data.MyPostItem
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class HomeRepository(
    val apiService: ApiService,
) : BaseViewModel() {
    /**
     * Fixed pool of five threads, exposed to callers as NETWORK_IO.
     */
    internal val executor: ExecutorService = Executors.newFixedThreadPool(5)
    internal val repoResult = MutableLiveData<Listing<MyPostItem>>()

    /**
     * switchMap drops the old Listing's source and follows the new one each time repoResult
     * changes, so these four stay tied to the same Listing.
     */
    val pagedList = Transformations.switchMap(repoResult) { it.pagedList }
    val networkState = Transformations.switchMap(repoResult) { it.networkState }
    val refreshState = Transformations.switchMap(repoResult) { it.refreshState }
    val sessionExpire = Transformations.switchMap(repoResult) { it.sessionExpire }

    internal val uiState = MutableLiveData<ServiceResult>()
    val uiStates: LiveData<ServiceResult> = uiState

    private val exceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(
            context: CoroutineContext,
            exception: Throwable,
        ) {
            uiState.value = ServiceResult(error = exception.message)
        }
    }


    /** The executor the lists' pages are fetched on. */
    val NETWORK_IO: ExecutorService get() = executor

    /** The performance of the user's campaigns; uiStates gets the list. */
    fun loadPerformance(params: HashMap<String, String>) = viewModelScope.launch(exceptionHandler) {
        PerformanceLauncher(this@HomeRepository, params).launch()
    }

    /** Deletes one of the user's posts; uiStates gets the answer. */
    fun deletePost(params: HashMap<String, String>, taskId: String) = viewModelScope.launch(exceptionHandler) {
        // taskId is passed as SearchLauncher's query argument, which goes to deleteMyWork.
        SearchLauncher(this@HomeRepository, params, taskId).launch()
    }

    /** Where the repository's loads run, failures going to uiStates. */
    val ioDispatcher: CoroutineContext get() = Dispatchers.IO + exceptionHandler
}
