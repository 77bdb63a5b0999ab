/*
 * Serves pages of public activity items from the API to Android Paging, moving forward only, with
 * page numbers as keys. Both load methods write the page number into the shared query map, enqueue
 * an asynchronous call and report progress through the inherited networkState. loadInitial also
 * reports through initialState. On any failure they store a retryCallback that repeats the same
 * load, and on success they clear it. loadBefore never loads anything, so the list only grows
 * forward from page 1.
 */
package activity

import androidx.paging.PageKeyedDataSource
import timber.log.Timber

import app.api.ApiService
import app.campaign.RetryableDataSource
import com.solravik.me.home.data.ActivityItem
import com.solravik.me.home.data.ActivityResponse
import java.util.concurrent.Executor
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.home.state.NetworkState

/**
 * fieldParam is the caller's own map and is changed in place: its "page" entry is overwritten on
 * every load.
 */
class ActivityDataSource(
    private val apiService: ApiService,
    retryExecutor: Executor,
    private val fieldParam: HashMap<String, String>
) : RetryableDataSource<ActivityItem>(retryExecutor) {

    /**
     * Left as a log call, so no pages are ever loaded in front of the first one.
     */
    override fun loadBefore(
        params: PageKeyedDataSource.LoadParams<Int>,
        callback: PageKeyedDataSource.LoadCallback<Int, ActivityItem>
    ) {
        Timber.d( "loadBefore")
    }

    // Loads the page following the requested key.
    override fun loadAfter(
        params: PageKeyedDataSource.LoadParams<Int>,
        callback: PageKeyedDataSource.LoadCallback<Int, ActivityItem>
    ) {
        networkState.postValue(NetworkState.running)
        // Key n requests page n. For key 3, "page" becomes "3".
        fieldParam["page"] = "${params.key}"
        try {
            // The try block covers exceptions thrown while building or enqueueing the call, not
            // errors from the network; those arrive in onFailure.
            val activityCall: Call<ActivityResponse>? = apiService.getPublicActivityCall(fieldParam)
            activityCall?.enqueue(object : Callback<ActivityResponse> {
                override fun onResponse(
                    call: Call<ActivityResponse>,
                    response: Response<ActivityResponse>
                ) {
                    // This local val shadows the inherited networkState, which is why the post
                    // below qualifies it with this@ActivityDataSource.
                    val networkState = when {
                        response.isSuccessful -> {
                            // A missing body is treated as an empty page, and the next key is
                            // still offered.
                            val list = response.body()?.activityData ?: emptyList()
                            retryCallback = null
                            // Next key is the current key plus one, so key 3 yields 4.
                            callback.onResult(list, params.key + 1)
                            NetworkState.success
                        }
                        else -> {
                            // The lambda captures the same params and callback, so a retry
                            // requests the same page again.
                            retryCallback = { loadAfter(params, callback) }
                            // A 500 response becomes "error code: 500".
                            NetworkState.failed("error code: ${response.raw().code}")
                        }
                    }
                    this@ActivityDataSource.networkState.postValue(networkState)
                }

                override fun onFailure(call: Call<ActivityResponse>, e2: Throwable) {
                    retryCallback = { loadAfter(params, callback) }
                    val error = NetworkState.failed(e2.message ?: "unknown err")
                    networkState.postValue(error)
                }
            })
        } catch (e: Exception) {
            retryCallback = { loadAfter(params, callback) }
            val error = NetworkState.failed(e.message ?: "unknown err")
            networkState.postValue(error)
        }
    }

    // Loads the first page.
    override fun loadInitial(
        params: PageKeyedDataSource.LoadInitialParams<Int>,
        callback: PageKeyedDataSource.LoadInitialCallback<Int, ActivityItem>
    ) {
        // The first page is always 1, whatever the initial params say.
        fieldParam["page"] = "1"
        networkState.postValue(NetworkState.running)
        initialState.postValue(NetworkState.running)
        try {
            val activityCall: Call<ActivityResponse>? = apiService.getPublicActivityCall(fieldParam)
            activityCall?.enqueue(object : Callback<ActivityResponse> {
                override fun onResponse(
                    call: Call<ActivityResponse>,
                    response: Response<ActivityResponse>
                ) {
                    if (response.isSuccessful) {
                        val list = response.body()?.activityData ?: emptyList()
                        retryCallback = null
                        networkState.postValue(NetworkState.success)
                        initialState.postValue(NetworkState.success)
                        // Passes no previous key, and 2 as the next key, which starts loadAfter's
                        // key-to-page sequence.
                        callback.onResult(list, null, 2)
                    } else {
                        retryCallback = { loadInitial(params, callback) }
                        networkState.postValue(NetworkState.failed("error code: ${response.raw().code}"))
                        initialState.postValue(NetworkState.failed("error code: ${response.raw().code}"))
                    }
                }

                override fun onFailure(call: Call<ActivityResponse>, e4: Throwable) {
                    retryCallback = { loadInitial(params, callback) }
                    val error = NetworkState.failed(e4.message ?: "unknown error")
                    networkState.postValue(error)
                    initialState.postValue(error)
                }
            })
        } catch (e: Exception) {
            retryCallback = { loadInitial(params, callback) }
            val error = NetworkState.failed(e.message ?: "unknown error")
            networkState.postValue(error)
            initialState.postValue(error)
        }
    }
}
