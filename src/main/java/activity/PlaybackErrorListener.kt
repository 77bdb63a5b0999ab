/*
 * Handles a playback error on a feed holder by showing a long toast and then, if a listener is set
 * and the holder never became prepared, asking that listener to retry it.
 */
package activity

import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.solravik.me.R
import player.Playable

class PlaybackErrorListener(
    private val holder: RecyclerView.ViewHolder,
    private val adapter: ActivityAdapter
):
    Playable.ErrorListener {

    override fun onError(e: Exception) {
        Toast.makeText(
            holder.itemView.context,
            holder.itemView.context.getString(R.string.error_playing),
            Toast.LENGTH_LONG
        ).show()
        adapter.listener?.let {
            // The cast throws unless the holder is a PlayerViewHolder, which is the only kind the
            // adapter attaches this listener to.
            if (!(holder as PlayerViewHolder).isPrepared) it.onRetry(holder)
        }
    }

}
