package repository

import com.solravik.me.home.posts.MyPostsFragment

/** The retry of the posts list's network-state row: loads the failed page again. */
class PostDiffCallback(private val fragment: MyPostsFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.repoResult.value?.retry?.invoke()
    }
}
