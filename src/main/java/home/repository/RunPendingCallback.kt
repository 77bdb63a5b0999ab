/*
 * Takes the holder's pending retry callback, clears it so it runs once, and runs it on the
 * holder's retryExecutor.
 */
package home.repository

import activity.ActivityDataSourceFactory

class RunPendingCallback(private val holder: ActivityDataSourceFactory) : () -> Unit {

    override fun invoke() {
        holder.getLiveData().value?.let {
            val callback = it.retryCallback
            it.retryCallback = null

            if (callback != null) {
                it.retryExecutor.execute { callback.invoke() }
            }
        }
    }

}
