/*
 * Forwards a click on a feed item's share button or user icon to an OnActivityItemClickListener.
 * It passes the item bound at construction and a click kind chosen by clickType.
 */
package app.activity.ui

import android.view.View
import com.solravik.me.home.data.ActivityItem
import com.solravik.me.player.ActivityClick
import com.solravik.me.player.OnActivityItemClickListener

class ActivityItemClickListener(val listener: OnActivityItemClickListener, val item: ActivityItem, val clickType: Int) :
        View.OnClickListener {
    override fun onClick(v: View?) {
        // 0 is the share button, any other value the user icon
        if (clickType == 0) {
            listener.onActivityItemClick(item, ActivityClick.SHARE_CLICK)
        } else {
            listener.onActivityItemClick(item, ActivityClick.USER_CLICK)
        }
    }
}
