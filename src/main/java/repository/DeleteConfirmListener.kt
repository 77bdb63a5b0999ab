/*
 * Dialog button handler that deletes one post through the fragment's view model, sending the
 * session's user id and token as headers.
 */
package repository

import android.content.DialogInterface
import app.prefs.UserSessionPrefs
import com.solravik.me.home.data.MyPostItem
import com.solravik.me.home.posts.MyPostsFragment

/** "Yes" on the delete question: the post is deleted on the backend. */
class DeleteConfirmListener(private val fragment: MyPostsFragment, private val item: MyPostItem) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val prefs = UserSessionPrefs.getInstance(fragment.requireContext())
        val headers = hashMapOf(
            "user-id" to prefs.userId.toString(),
            "authorization" to prefs.accessToken.toString()
        )
        // The delete's answer reaches StateObserver, which hides this loading.
        fragment.showLoading()
        // The post is identified to the backend by its taskId as text.
        fragment.viewModel.deletePost(headers, item.taskId.toString())
    }
}
