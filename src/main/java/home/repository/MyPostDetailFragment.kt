package home.repository

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solravik.me.R
import com.solravik.me.custom.ClickDispatcher
import com.solravik.me.home.data.MyPostItem

/**
 * A row of the user's posts without a video: the post's link, platform and text. A tap on the row
 * opens the link; the delete control asks the listener to delete the post.
 */
class MyPostDetailFragment(view: View, listener: PostDeleteListener) : RecyclerView.ViewHolder(view) {
    var item: MyPostItem? = null
    val myPost: MyPostItem? get() = item

    val profileSource = ProfileSource()
    val profileImage: ImageView = view.findViewById(R.id.ivProfile)
    val nameText: TextView = view.findViewById(R.id.tvUserName)
    val categoriesText: TextView = view.findViewById(R.id.tvCategories)
    val talentsText: TextView = view.findViewById(R.id.tvTalents)
    val descriptionText: TextView = view.findViewById(R.id.tvDesc)
    val platformText: TextView = view.findViewById(R.id.tvPlatform)
    val platformImage: ImageView = view.findViewById(R.id.ivPlatform)

    init {
        view.setOnClickListener(ClickDispatcher(this, view))
        view.findViewById<View>(R.id.ivDelete).setOnClickListener(ClickDispatcher(listener, this))
    }

    /** Where the row's picture comes from: the post's own link image. */
    inner class ProfileSource {
        fun getUrl(): String? = item?.url
    }
}
