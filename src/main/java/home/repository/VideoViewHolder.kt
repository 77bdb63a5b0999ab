package home.repository

import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solravik.me.R
import im.ene.toro.widget.PressablePlayerSelector

/** A row of the user's posts with a video: its thumbnail, the creator and the post's text. */
class VideoViewHolder(view: View, val selector: PressablePlayerSelector) : RecyclerView.ViewHolder(view) {
    var videoUri: Uri? = null

    val profileSource = ProfileSource()
    val profileImage: ImageView = view.findViewById(R.id.ivProfile)
    val nameText: TextView = view.findViewById(R.id.tvUserName)
    val categoriesText: TextView = view.findViewById(R.id.tvCategories)
    val talentsText: TextView = view.findViewById(R.id.tvTalents)
    val descriptionText: TextView = view.findViewById(R.id.tvDesc)
    val thumbnail: ImageView = view.findViewById(R.id.ivThumb)

    /** Where the row's picture comes from: the video itself. */
    inner class ProfileSource {
        fun getUrl(): String? = videoUri?.toString()
    }
}
