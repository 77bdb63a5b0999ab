package app.campaign

import androidx.lifecycle.MutableLiveData

import androidx.paging.PageKeyedDataSource as PagedDataSource
import app.home.state.NetworkState

import java.util.concurrent.Executor

/**
 * A failed load stores retryCallback; retry() hands it to retryExecutor.
 */
abstract class RetryableDataSource<T>(val retryExecutor: Executor) :
    PagedDataSource<Int, T>() {
    var retryCallback: (() -> Any?)? = null
    val networkState = MutableLiveData<NetworkState>()
    val initialState = MutableLiveData<NetworkState>()

    // Runs the pending retry callback once on the retry executor.
    fun retry() {
        val callback = retryCallback
        // Cleared before scheduling, so repeated retry() calls run one callback at most once.
        retryCallback = null
        if (callback != null) {
            retryExecutor.execute(Function0Runnable(callback))
        }
    }


    /** The server's message when it answers that the session has expired. */
    val errorMessage = MutableLiveData<String>()

    /** The first page's load state, as the lists' refresh indicator follows it. */
    val initialLoad: MutableLiveData<NetworkState> get() = initialState
}
