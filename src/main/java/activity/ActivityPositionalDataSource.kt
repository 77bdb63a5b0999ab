/*
 * Loads activity pages from the API by page number: the first page synchronously and each later
 * page with an asynchronous Retrofit call. Each load posts running and then success or failed to
 * networkState, and loadInitial posts them to initialState as well. A failure stores a
 * retryCallback that reruns the same load with the same params, and a success clears it. The page
 * number is written into fieldParam before each request, so the map shared with the factory always
 * holds the last page requested.
 */
package activity

import app.api.ApiService
import app.campaign.RetryableDataSource
import app.home.state.NetworkState
import com.solravik.me.home.data.ActivityItem
import com.solravik.me.home.data.ActivityResponse
import java.io.IOException
import java.util.HashMap
import java.util.concurrent.Executor
import logging.Logger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ActivityPositionalDataSource(
    private val apiService: ApiService,
    retryExecutor: Executor, private val fieldParam: HashMap<String, String>,
    private val headerParam: HashMap<String, String>
) : RetryableDataSource<ActivityItem>(retryExecutor) {

    /**
     * Leaves the callback uncalled, so nothing is ever loaded before the first page.
     */
    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, ActivityItem>
    ) {

    }

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, ActivityItem>
    ) {
        fieldParam["page"] = "1"

        try {
            val call = apiService.getActivityCall(headerParam, fieldParam)


            networkState.postValue(NetworkState.factory.running)
            initialState.postValue(NetworkState.factory.running)

            // A synchronous call on the paging fetch thread. A failed request is logged and
            // an I/O failure goes on to the catch below; any other becomes an empty first page.
            val json = call?.let {
                try {
                    it.execute()
                } catch (e: Exception) {
                    Logger.e(e)
                    if (e is IOException) throw e
                    null
                }
            }

            // A null call also ends as an empty first page posted as success, and so does a
            // response with an error status, because Retrofit returns no body for it.
            val data = json?.body()?.activityData ?: emptyList()

            retryCallback = null
            networkState.postValue(NetworkState.factory.success)
            initialState.postValue(NetworkState.factory.success)

            // A null key before means there is no earlier page; 2 as the key after makes the first
            // loadAfter request page 2.
            callback.onResult(data, null, 2)
        } catch (e: IOException) {
            // Only I/O failures reach this catch, and the stored retry reruns loadInitial with the
            // same params and callback.
            retryCallback = { loadInitial(params, callback) }
            val error = NetworkState.factory.failed(e.message ?: "unknown error")
            networkState.postValue(error)
            initialState.postValue(error)
        }

    }

    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, ActivityItem>
    ) {

        networkState.postValue(NetworkState.factory.running)

        // Example: key 3 sends page "3" and, on success, passes 4 on as the next key.
        fieldParam["page"] = params.key.toString()

        try {
            val call = apiService.getActivityCall(headerParam, fieldParam)

            // enqueue returns at once and the result arrives in the callbacks, so this method does
            // not wait for the response.
            call?.enqueue(object : Callback<ActivityResponse> {

                override fun onFailure(
                    call: Call<ActivityResponse>,
                    t: Throwable
                ) {
                    retryCallback = { loadAfter(params, callback) }
                    networkState.postValue(NetworkState.factory.failed(t.message ?: "unknown err"))
                }

                override fun onResponse(
                    call: Call<ActivityResponse>,
                    response: Response<ActivityResponse>
                ) {
                    // An error status does not call the paging callback; it stores a retry for the
                    // same key and reports the status code.
                    if (response.isSuccessful) {
                        val data = response.body()?.activityData ?: emptyList()
                        retryCallback = null
                        callback.onResult(data, params.key + 1)
                        networkState.postValue(NetworkState.factory.success)
                    } else {
                        retryCallback = { loadAfter(params, callback) }
                        networkState.postValue(NetworkState.factory.failed("error code: ${response.code()}"))
                    }
                }
            })
        } catch (e: Exception) {
            // Catches exceptions thrown while building or enqueuing the call, not exceptions
            // thrown inside the callbacks.
            retryCallback = { loadAfter(params, callback) }
            networkState.postValue(NetworkState.factory.failed(e.message ?: "unknown err"))
        }

    }



}
