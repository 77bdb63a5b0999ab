package app.home.mapper

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import app.home.state.Listing
import app.home.state.NetworkState
import com.solravik.me.home.data.LeaderBoardItem

/** Pick one of a leaderboard Listing's LiveData, for Transformations.switchMap. */
object NetworkStateSelectors {
    val pagedListSelector = Function<Listing<LeaderBoardItem>, LiveData<PagedList<LeaderBoardItem>>> { it.pagedList }
}

object RefreshStateSelectors {
    val networkStateSelector = Function<Listing<LeaderBoardItem>, LiveData<NetworkState>> { it.networkState }
}

object SessionExpireSelectors {
    val refreshStateSelector = Function<Listing<LeaderBoardItem>, LiveData<NetworkState>> { it.refreshState }
}

object PagedListMapper {
    val sessionExpireSelector = Function<Listing<LeaderBoardItem>, LiveData<String>> { it.sessionExpire }
}
