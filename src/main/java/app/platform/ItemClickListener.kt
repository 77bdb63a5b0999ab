package app.platform

import com.solravik.me.home.data.VideoUploadData

/** Told which row of the work list was tapped. */
interface ItemClickListener {
    fun onUploadItemClicked(item: VideoUploadData, position: Int)
}
