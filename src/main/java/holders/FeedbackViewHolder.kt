/*
 * Holder for a feedback row: it caches the title, message, time and icon views and keeps the item
 * last assigned to it. Holders are reused, so item is set on each bind.
 */
package holders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solravik.me.R
import com.solravik.me.custom.ClickDispatcher
import listeners.FeedbackClickListener
import models.FeedbackItem

/** A row of the feedback list; a tap hands its item to the listener. */
class FeedbackViewHolder(view: View, listener: FeedbackClickListener) : RecyclerView.ViewHolder(view) {
    var item: FeedbackItem? = null
    val titleView: TextView = view.findViewById(R.id.tvTitle)
    val messageView: TextView = view.findViewById(R.id.tvMessage)
    val timeView: TextView = view.findViewById(R.id.tvTime)
    val iconView: ImageView = view.findViewById(R.id.ivIcon)

    init {
        // The dispatcher is made once per holder and receives the holder itself along with the
        // listener.
        view.setOnClickListener(ClickDispatcher(this, listener))
    }
}
