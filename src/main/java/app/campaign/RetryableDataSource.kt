package app.campaign

import androidx.lifecycle.t_2

import app.home.adapter.PagedDataSource
import app.home.state.NetworkState

import java.util.concurrent.Executor

/**
 * A failed load stores retryCallback; retry() hands it to retryExecutor.
 */
abstract class RetryableDataSource<T>(val retryExecutor: Executor) :
    PagedDataSource<Int, T>() {
    var retryCallback: (() -> Any?)? = null
    val networkState = t_2<NetworkState>()
    val initialState = t_2<NetworkState>()

    // Runs the pending retry callback once on the retry executor.
    fun retry() {
        val callback = retryCallback
        // Cleared before scheduling, so repeated retry() calls run one callback at most once.
        retryCallback = null
        if (callback != null) {
            retryExecutor.execute(Function0Runnable(callback))
        }
    }

}
