package repository

import android.view.View
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import app.home.state.NetworkState
import com.solravik.me.home.data.MyPostItem
import com.solravik.me.home.posts.MyPostsFragment
import home.repository.MyPostAdapter

/** Kind 0 hands the pages of posts to the list (the notice shows while it is empty); 1 its network state. */
class ListObserver(
    private val fragment: MyPostsFragment,
    private val adapter: MyPostAdapter,
    private val kind: Int
) : Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        if (kind == 0) {
            val list = value as PagedList<MyPostItem>?
            adapter.submitList(list)
            fragment.viewDataBinding.emptyListView.visibility = if (list.isNullOrEmpty()) View.VISIBLE else View.GONE
        } else {
            adapter.setNetworkState(value as NetworkState?)
        }
    }
}
