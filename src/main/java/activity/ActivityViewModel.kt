/*
 * Holds the activity feed's state: repoResult carries the current Listing, and switchMap exposes
 * its paged list, network, refresh and session-expiry streams, so storing a new Listing moves all
 * four observers onto it. loadActivities fetches on the IO dispatcher, maps the response to a
 * ServiceResult and publishes it through resultStateLive on Main. Exceptions thrown along the way
 * reach the same LiveData through ViewModelExceptionHandler.
 */
package activity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.paging.PagedList
import app.api.ApiService
import app.base.BaseViewModel
import com.solravik.me.R
import com.solravik.me.home.data.ActivityItem
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result.Result2
import app.home.state.Listing
import app.home.state.NetworkState
import app.home.state.ServiceResult
import java.io.IOException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class ActivityViewModel(val apiService: ApiService) : BaseViewModel() {


   private val executor: ExecutorService

   /** The executor the feed's pages are fetched on. */
   val NETWORK_IO: ExecutorService get() = executor
   val repoResult: MutableLiveData<Listing<ActivityItem>>
   val pagedList: LiveData<PagedList<ActivityItem>>
   val networkState: LiveData<NetworkState>
   val refreshState: LiveData<NetworkState>
   val sessionExpire: LiveData<String>
   private val resultState: MutableLiveData<ServiceResult> = MutableLiveData<ServiceResult>()
   val resultStateLive: LiveData<ServiceResult> = resultState

   /**
    * An exception escaping loadActivities, such as a network failure inside getActivity, ends up
    * here and becomes an error ServiceResult carrying its message.
    */
   class ViewModelExceptionHandler(private val viewModel: ActivityViewModel) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

      override fun handleException(context: CoroutineContext, exception: Throwable) {
         viewModel.resultState.value = ServiceResult(error = exception.message)
      }
   }

   private val exceptionHandler: CoroutineExceptionHandler

   fun loadActivities(params: HashMap<String, String>) = viewModelScope.launch(exceptionHandler) {

      val response =
         withContext(Dispatchers.IO) { apiService.getActivity(params) }

      // A null response maps to null and so to the server_error resource id; a missing body or a
      // body without activityData becomes a Failure.
      val data: Result2<List<ActivityItem?>>? =
         if (response == null) null
         else if (response.body()?.activityData != null)
            Result2.Success(response.body()!!.activityData!!)
         else Result2.Failure(IOException("Some Error"))

      withContext(Dispatchers.Main) {

         when (data) {

            is Result2.Success -> resultState.value =
               ServiceResult(success = data.data)
            is Result2.Failure -> resultState.value =
               ServiceResult(error = data.exception.message)
            else -> resultState.value = ServiceResult(error = R.string.server_error)
         }
      }
   }

   init {
      executor = Executors.newFixedThreadPool(5)
      repoResult = MutableLiveData<Listing<ActivityItem>>()
      // switchMap re-subscribes whenever repoResult gets a new Listing, dropping the old Listing's
      // source.
      pagedList = Transformations.switchMap(
         repoResult
      ) { input -> input.pagedList }
      networkState = Transformations.switchMap(
         repoResult
      ) { input -> input.networkState }
      refreshState = Transformations.switchMap(
         repoResult
      ) { input -> input.refreshState }
      sessionExpire = Transformations.switchMap(
         repoResult
      ) { input -> input.sessionExpire }
      // Assigned last, after every LiveData exists; loadActivities only reads it once the object
      // is built.
      exceptionHandler = ViewModelExceptionHandler(this)
   }
}
