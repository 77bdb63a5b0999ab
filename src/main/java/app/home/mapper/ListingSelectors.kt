package app.home.mapper

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import app.home.state.Listing
import app.home.state.NetworkState
import com.solravik.me.home.data.LeaderBoardItem

/** Pick one of a leaderboard Listing's LiveData, for Transformations.switchMap. */
/** Picks the parts of a listing; as a mapping of its own, it hands on what it is given. */
object NetworkStateSelectors : io.reactivex.functions.Function<Any, Any> {
    override fun apply(value: Any): Any = value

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
