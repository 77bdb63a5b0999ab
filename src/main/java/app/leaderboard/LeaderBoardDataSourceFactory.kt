/*
 * Builds a new LeaderBoardDataSource each time paging asks for one, reusing the same service,
 * executor and headers. It publishes each new source on sourceLiveData, so observers can reach the
 * current source, for instance to retry or to watch its state.
 */
package app.leaderboard

import androidx.lifecycle.MutableLiveData
import app.campaign.RetryableDataSource
import app.api.ApiService
import androidx.paging.DataSource as Callback2
import com.solravik.me.home.data.LeaderBoardItem
import java.util.HashMap
import java.util.concurrent.Executor

class LeaderBoardDataSourceFactory(
    private val apiService: ApiService,
    private val retryExecutor: Executor,
    private val headerParam: HashMap<String,String>
) : Callback2.Factory<Int, LeaderBoardItem>() {

    val sourceLiveData = MutableLiveData<RetryableDataSource<LeaderBoardItem>>()
    override fun create(): Callback2<Int, LeaderBoardItem> {
        val source = LeaderBoardDataSource(apiService, retryExecutor,headerParam)
        sourceLiveData.postValue(source)
        return source
    }
}
