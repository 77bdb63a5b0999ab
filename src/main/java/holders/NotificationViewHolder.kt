/*
 * Holder for a notification row: it caches the title, message, time and icon views and keeps the
 * item last assigned to it. Holders are reused, so item is set on each bind.
 */
package holders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solravik.me.R
import com.solravik.me.custom.ClickDispatcher
import listeners.NotificationClickListener
import models.NotificationItem

/** A row of the notification list; a tap hands its item to the listener. */
class NotificationViewHolder(view: View, listener: NotificationClickListener) : RecyclerView.ViewHolder(view) {
    var item: NotificationItem? = null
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
