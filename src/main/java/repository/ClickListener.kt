package repository

import android.view.View
import androidx.navigation.fragment.findNavController
import com.solravik.me.R
import com.solravik.me.home.posts.MyPostsFragment

/** The add-work button (kind 0) and the empty list's notice (1) both open the add-work screen. */
class ClickListener(private val fragment: MyPostsFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.navigate(fragment.findNavController(), R.id.addWorkFragmentNew)
    }
}
