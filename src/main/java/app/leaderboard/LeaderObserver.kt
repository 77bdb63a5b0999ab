/*
 * Routes LiveData updates to a LeaderNativeFragment. The eventType fixed at construction decides
 * how each value is cast and handled, so an instance must only observe data of the matching type,
 * or the cast throws ClassCastException. List deliveries increment fragment.page, and that counter
 * decides whether adapter network states are passed on.
 */
package app.leaderboard

import androidx.lifecycle.Observer
import androidx.paging.PagedList
import app.home.state.NetworkState
import com.solravik.me.home.data.LeaderBoardItem
import logging.Logger
import com.solravik.me.home.leaders.LeaderNativeFragment

// eventType: 0 = network state, 1 = loaded list, 2 = adapter network state, other = session expiry message
class LeaderObserver(
    private val fragment: LeaderNativeFragment,
    private val eventType: Int
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when(eventType) {
            0 -> {
                val netState = t as NetworkState?
                when {
                    // Only LOADING shows the indicator; LOADED, errors and null all hide it.
                    netState == NetworkState.LOADING -> {
                        fragment.showLoading()
                    }
                    else -> {
                        fragment.hideLoading()
                    }
                }
            }

            1 -> {
                val buttonAction = t as PagedList<LeaderBoardItem>
                Logger.d(buttonAction.toString())
                fragment.page++
                fragment.adapter.submitList(buttonAction)
            }

            2 -> {
                val netState = t as NetworkState?
                if (fragment.page > 1)
                   fragment.adapter.setNetworkState(netState)
            }

            else -> {
                // A null message is ignored, so session expiry handling runs only for an actual
                // string.
                val message = t as String?
                message?.let {
                    fragment.handleSessionExpire(it)
                }
            }
        }
    }

}
