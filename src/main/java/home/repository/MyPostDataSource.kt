/*
 * Loads post items page by page from the API for the Paging library, appending pages in the
 * forward direction only. The first page is fetched synchronously in loadInitial and later pages
 * asynchronously in loadAfter. Both write the page number into the shared fieldParam map before
 * calling getMyWorkCall. Each load posts running and then success or a failed state to
 * networkState, with initialState also updated for the first page. A status code of 401 in the
 * body posts its message to errorMessage, and each failure stores a retry closure that repeats the
 * same load.
 */
package home.repository

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import app.campaign.RetryableDataSource
import app.api.ApiService
import app.home.state.NetworkState
import com.solravik.me.home.data.MyPostItem
import com.solravik.me.home.data.MyPostResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber
import java.io.IOException
import java.util.HashMap
import java.util.concurrent.Executor

class MyPostDataSource(private val apiService: ApiService,
                       retryExecutor: Executor,
                       private val fieldParam: HashMap<String, String>,
                       private val headerParam: HashMap<String, String>)
    : RetryableDataSource<MyPostItem>(retryExecutor) {

    /**
     * Reads and writes of retry go straight to the inherited retryCallback property, so assigning
     * retry sets retryCallback itself.
     */
    private var retry by this::retryCallback

    override fun loadAfter(params: PageKeyedDataSource.LoadParams<Int>, callback: PageKeyedDataSource.LoadCallback<Int, MyPostItem>) {
        this.networkState.postValue(NetworkState.running)
        // The map is changed in place for every request, so getMyWorkCall receives the page key of
        // the most recent load.
        fieldParam["page"] = "${params.key}"
        try {
            val call = apiService.getMyWorkCall(headerParam,fieldParam)
            // A null call enqueues nothing, and no state after running is posted.
            call?.enqueue(object : Callback<MyPostResponse> {
                override fun onResponse(call: Call<MyPostResponse>, response: Response<MyPostResponse>) {
                    if(response.isSuccessful) {
                        var itemList: List<MyPostItem> = emptyList()
                        response.body()?.let {
                            it.status?.let { status ->
                                if(status.code == 401) {
                                    errorMessage.postValue(status.message)
                                }
                            }
                            itemList = it.myPostData?: emptyList()
                        }

                        // A successful HTTP response clears any stored retry and passes the next
                        // key as key + 1 (page 3 leads to 4), even when the body is missing and
                        // the list is empty.
                        this@MyPostDataSource.retry = null
                        callback.onResult(itemList, params.key+1)
                        networkState.postValue(NetworkState.success)
                    } else {
                        // The retry closure keeps the same params and callback, so retrying
                        // requests the same page again.
                        this@MyPostDataSource.retry = {
                            loadAfter(params, callback)
                        }
                        networkState.postValue(NetworkState.factory.failed("error code: ${response.raw().code}"))

                    }
                }

                override fun onFailure(call: Call<MyPostResponse>, t: Throwable) {
                    this@MyPostDataSource.retry = {
                        loadAfter(params, callback)
                    }
                   networkState.postValue(NetworkState.factory.failed(t.message ?: "unknown err"))
                }

            })
        } catch (e: Exception) {
            this@MyPostDataSource.retry = {
                loadAfter(params, callback)
            }
            networkState.postValue(NetworkState.factory.failed(e.message ?: "unknown err"))
        }

    }

    /**
     * Nothing is loaded before the first page.
     */
    override fun loadBefore(params: PageKeyedDataSource.LoadParams<Int>, callback: PageKeyedDataSource.LoadCallback<Int, MyPostItem>) {

    }

    override fun loadInitial(params: PageKeyedDataSource.LoadInitialParams<Int>, callback: PageKeyedDataSource.LoadInitialCallback<Int, MyPostItem>) {
        // The first load always requests page 1.
        fieldParam["page"] = "1"
        try {
            val call = this.apiService.getMyWorkCall(headerParam, fieldParam)
            networkState.postValue(NetworkState.running)
            initialState.postValue(NetworkState.running)

            val execute = call?.let {
                try {
                    // An exception while executing is logged and yields null. The load then
                    // reports success with an empty list. An IOException is rethrown instead, and the catch outside
                    // this block sets a retry.
                    it.execute()
                } catch (e: Exception) {
                    Timber.e(e)
                    if (e is IOException) throw e

                    null
                }
            }


            val response = execute?.body()
            response?.status.let {
                if(it?.code == 401) {
                    errorMessage.postValue(it.message)
                }
            }

            var itemList: List<MyPostItem> = response?.myPostData?: emptyList()
            this@MyPostDataSource.retry = null
            networkState.postValue(NetworkState.success)
            initialState.postValue(NetworkState.success)
            // The previous key is null because nothing comes before page 1, and the next key is 2,
            // which loadAfter then increments.
            callback.onResult(itemList, null, 2)
        } catch (ioException: IOException) {
            // An IOException from execute or from the inner rethrow lands here; it posts the same
            // failed state to both LiveData values and stores a retry of the first load.
            this@MyPostDataSource.retry = {
                loadInitial(params, callback)
            }
            val error = NetworkState.factory.failed(ioException.message ?: "unknown error")
            networkState.postValue(error)
            initialState.postValue(error)
        }
    }

}
