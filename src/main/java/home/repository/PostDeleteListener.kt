package home.repository

import com.solravik.me.home.data.MyPostItem

/** Asked to delete one of the user's posts, after the user confirms. */
interface PostDeleteListener {
    fun onDelete(myPostItem: MyPostItem)
}
