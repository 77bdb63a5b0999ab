package activity

import com.solravik.me.home.callbacks.OnDownloadingComplete

/** Once the shared video is downloaded (and handed to the share sheet), the row plays again. */
class DownloadListener(private val holder: PlayerViewHolder) : OnDownloadingComplete {
    override fun onDownLoadingComplete() {
        holder.isPrepared = false
        holder.play()
    }
}
