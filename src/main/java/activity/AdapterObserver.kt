/*
 * Feeds the ActivityAdapter from the fragment's LiveData: type 0 submits each paged list and
 * counts it in fragment.page, and any other type passes network state to the adapter.
 */
package activity

import androidx.lifecycle.Observer
import androidx.paging.PagedList
import com.solravik.me.home.activity.ActivityFragment
import com.solravik.me.home.data.ActivityItem
import app.home.state.NetworkState

class AdapterObserver(fragment: ActivityFragment, adapter: ActivityAdapter, type: Int) : Observer<Any?> {

   private val type: Int = type
   private val fragment: ActivityFragment = fragment
   private val adapter: ActivityAdapter = adapter

   override fun onChanged(t: Any?) {
      when (type) {
         0 -> {
            (fragment as ActivityFragment).page++
            (adapter as ActivityAdapter).submitList(t as PagedList<ActivityItem>?)
         }
         else -> {
            val fragment = fragment as ActivityFragment
            val adapter = adapter as ActivityAdapter
            val currentNetworkState: NetworkState? = t as NetworkState?

            if (fragment.page > 1) {
               adapter.setNetworkState(currentNetworkState)
            }
         }
      }
   }
}
