package app.home.state

import androidx.lifecycle.LiveData
import androidx.paging.PagedList

/**
 * Bundles the observable states and the actions for one paged list, so callers can call refresh
 * and retry directly.
 */
data class Listing<T>(
        // the LiveData of paged lists
        val pagedList: LiveData<PagedList<T>>,
        // the network request status
        val networkState: LiveData<NetworkState>,
        // the refresh status, separate from networkState
        val refreshState: LiveData<NetworkState>,
        // refreshes the data
        val refresh: () -> Unit,
        // retries failed requests
        val retry: () -> Unit,
        val sessionExpire:LiveData<String>
)
