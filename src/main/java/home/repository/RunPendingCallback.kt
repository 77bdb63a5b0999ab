package home.repository

import activity.ActivityDataSourceFactory

class RunPendingCallback(private val holder: ActivityDataSourceFactory) : () -> Unit {

    override fun invoke() {
        holder.getLiveData().value?.let {
            val callback = it.callback
            // Cleared before running, so repeated calls run one callback at most once.
            it.callback = null

            if (callback != null) {
                it.executor.execute { callback.invoke() }
            }
        }
    }

}
