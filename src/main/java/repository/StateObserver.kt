package repository

import android.widget.Toast
import androidx.lifecycle.Observer
import app.home.state.NetworkState
import app.home.state.ServiceResult
import com.solravik.me.R
import com.solravik.me.home.posts.MyPostsFragment

/**
 * The My Posts screen's states: kind 0 the first page's load (loading shown while it runs), 1 an
 * expired session, 2 the answer to a delete (the list is loaded again after one).
 */
class StateObserver(private val fragment: MyPostsFragment, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> if (value == NetworkState.running) fragment.showLoading() else fragment.hideLoading()
            1 -> (value as String?)?.let { fragment.handleSessionExpire(it) }
            else -> {
                val result = value as ServiceResult? ?: return
                fragment.hideLoading()
                val error = result.error
                if (error != null) {
                    if (error is Int) Toast.makeText(fragment.context, error, Toast.LENGTH_SHORT).show()
                    else Toast.makeText(fragment.context, error.toString(), Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(fragment.context, R.string.delete_work_success, Toast.LENGTH_SHORT).show()
                    fragment.viewModel.repoResult.value?.refresh?.invoke()
                }
            }
        }
    }
}
