/*
 * Creates the paged data source for the activity lists and publishes each new one through a
 * LiveData, so callers can follow the current source's states and retry. The Paging library calls
 * create again after each invalidation, and every call posts the new source before returning it.
 * Type 0 picks between two sources depending on whether headers were given; any other type
 * requires headers.
 */
package activity

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import app.api.ApiService
import app.campaign.RetryableDataSource
import com.solravik.me.home.data.ActivityItem
import home.repository.MyPostDataSource
import java.util.HashMap
import java.util.concurrent.Executor

class ActivityDataSourceFactory(
    private val apiService: ApiService,
    private val retryExecutor: Executor,
    private val fieldParam: HashMap<String, String>,
    private val headerParam: HashMap<String, String>?,
    private val type: Int
):
    DataSource.Factory<Int, ActivityItem>() {

    private val liveData =
        MutableLiveData<RetryableDataSource<ActivityItem>>()

    override fun create(): DataSource<Int, ActivityItem> =

        when (type) {
            0 -> {
                val dataSource = headerParam?.let {
                    ActivityPositionalDataSource(apiService, retryExecutor, fieldParam, it)
                } ?: ActivityDataSource(apiService, retryExecutor, fieldParam)

                // postValue works from any thread, and create may run off the main thread;
                // observers receive the value later on the main thread.
                liveData.postValue(dataSource)
                dataSource
            }

            else -> {

                // headerParam!! throws when a non-zero type is created without headers.
                val dataSource = MyPostDataSource(apiService, retryExecutor, fieldParam, headerParam!!) as RetryableDataSource<ActivityItem>

                liveData.postValue(dataSource)

                dataSource
            }
        }

    fun getLiveData() = when (type) {
        0 -> {
            liveData
        }
        else -> {

            liveData
        }
    }

    /** The current data source, as the lists' refresh and network states follow it. */
    val sourceLiveData: MutableLiveData<RetryableDataSource<ActivityItem>> get() = liveData
}
