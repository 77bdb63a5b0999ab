/*
 * Exposes leaderboard data as LiveData streams derived from one Listing. Each public stream is a
 * switchMap over repoResult. Placing a new Listing in repoResult moves all four streams to that
 * Listing's sources together.
 */
package app.leaderboard

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import app.api.ApiService
import app.base.BaseViewModel
import app.home.mapper.NetworkStateSelectors
import app.home.mapper.PagedListMapper
import app.home.mapper.RefreshStateSelectors
import app.home.mapper.SessionExpireSelectors
import app.home.state.Listing

import com.solravik.me.home.data.LeaderBoardItem

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class LeaderBoardViewModel constructor(val apiService: ApiService) : BaseViewModel() {

    /**
     * A fixed pool of five worker threads owned by this view model.
     */
    val executor: ExecutorService = Executors.newFixedThreadPool(5)
    val repoResult = MutableLiveData<Listing<LeaderBoardItem>>()
    /**
     * Each selector maps a Listing to one of its LiveData sources. These streams emit nothing
     * until repoResult holds a value.
     */
    val pagedList = Transformations.switchMap(repoResult, NetworkStateSelectors.pagedListSelector)
    val networkState = Transformations.switchMap(repoResult, RefreshStateSelectors.networkStateSelector)
    val refreshState = Transformations.switchMap(repoResult, SessionExpireSelectors.refreshStateSelector)
    val sessionExpire = Transformations.switchMap(repoResult, PagedListMapper.sessionExpireSelector)
}
