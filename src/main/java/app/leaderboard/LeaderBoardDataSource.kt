/*
 * Loads the leaderboard page by page for Android Paging. The first page is fetched synchronously
 * with page number 1. Each later page is requested asynchronously with the key handed back by the
 * previous load. Every load reports progress through networkState, and the first load also through
 * initialState. On failure, a load stores in retryCallback a lambda that repeats the same load
 * with the same params and callback, and a success clears it. Both the state holders and
 * retryCallback come from RetryableDataSource.
 */
package app.leaderboard

import app.api.ApiService
import app.campaign.RetryableDataSource
import app.home.state.NetworkState
import logging.Logger
import retrofit2.Call as ApiCall
import retrofit2.Callback as ApiCallback
import retrofit2.Response as ApiResponse
import androidx.paging.PageKeyedDataSource.LoadCallback as KeyCallback
import androidx.paging.PageKeyedDataSource.LoadInitialCallback as InitialCallback
import androidx.paging.PageKeyedDataSource.LoadInitialParams as InitialParams
import androidx.paging.PageKeyedDataSource.LoadParams as KeyParams
import com.solravik.me.home.data.LeaderBoardItem
import com.solravik.me.home.data.LeaderBoardResponse
import java.io.IOException
import java.util.HashMap
import java.util.concurrent.Executor

/**
 * headerParam is sent unchanged with every request, so the page number is the only value that
 * varies between calls.
 */
class LeaderBoardDataSource(
    private val apiService: ApiService,
    retryExecutor: Executor,
    val headerParam: HashMap<String,String>
) : RetryableDataSource<LeaderBoardItem>(retryExecutor) {

    var leaderList = arrayListOf<LeaderBoardItem>()

    override fun loadAfter(
        params: KeyParams<Int>,
        callback: KeyCallback<Int, LeaderBoardItem>
    ) {
        networkState.postValue(NetworkState.LOADING)
        try {
            // The call is only enqueued here, so this method returns before the response arrives;
            // anything thrown while getting or enqueuing the call lands in the catch below.
            apiService.getLeaderBoardCall(headerParam,params.key).apply {
                this?.enqueue(object : ApiCallback<LeaderBoardResponse?> {
                    override fun onResponse(call: ApiCall<LeaderBoardResponse?>, response: ApiResponse<LeaderBoardResponse?>) {
                        if (response.isSuccessful) {
                            var mDataList = response.body()?.data ?: emptyList()
                            retryCallback = null
                            // The next key is this key plus one, so key 2 hands back 3; a null
                            // body delivers an empty page and still advances the key.
                            callback.onResult(mDataList, params.key + 1)
                            networkState.postValue(NetworkState.LOADED)
                        } else {
                            // On an HTTP error the paging callback is not called, so this page
                            // stays pending until retryCallback reruns the same load.
                            retryCallback = { loadAfter(params, callback) }
                            networkState.postValue( NetworkState.error("error code: ${response.raw().code}"
                            ))
                        }
                    }

                    override fun onFailure(call: ApiCall<LeaderBoardResponse?>, t: Throwable) {
                        retryCallback = { loadAfter(params, callback) }
                        networkState.postValue( NetworkState.error(t.message ?: "unknown err"))
                    }
                })
            }
        } catch (e1: Exception) {
            // Exceptions thrown before any response exists get the same retry and error state as a
            // network failure.
            retryCallback = {
                loadAfter(
                    params,
                    callback
                )
            }
            networkState.postValue(
                NetworkState.error(
                    e1.message
                        ?: "unknown err"
                )
            )
        }
    }

    override fun loadInitial(
        params: InitialParams<Int>,
        callback: InitialCallback<Int, LeaderBoardItem>
    ) {
        try {
            // Runs the request on the calling thread, and the first page is always number 1.
            apiService.getLeaderBoardCall(headerParam,1).run {
                networkState.postValue(NetworkState.LOADING)
                initialState.postValue(NetworkState.LOADING)
                //loading
                val res = try {
                    // A failed request is logged; an I/O failure goes on to the error branch below,
                    // and any other yields null, so the page is delivered empty
                    // and both states still end LOADED.
                    this?.execute()
                } catch (ex: Exception) {
                    Logger.e(ex)
                    if (ex is IOException) throw ex
                    null
                }
                val mDataList = res?.body()?.data ?: emptyList()
                retryCallback = null
                networkState.postValue(NetworkState.LOADED)
                initialState.postValue(NetworkState.LOADED)
                // A null previous key tells PageKeyedDataSource there is no earlier page, and 2 is
                // the key the first loadAfter receives.
                callback.onResult(mDataList, null, 2)

            }
        } catch (e: IOException) {
            // Only I/O failures reach here, and the state posts and callback above are skipped, so
            // the retry redoes the whole first load.
            retryCallback = { loadInitial(params, callback) }
            val error = NetworkState.error(e.message ?: "unknown error")
            networkState.postValue(error)
            initialState.postValue(error)
        }
    }

    override fun loadBefore(
        params: KeyParams<Int>,
        callback: KeyCallback<Int, LeaderBoardItem>
    ) {

    }
}
