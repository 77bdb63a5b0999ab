/*
 * Callback for activity item clicks, passing the item, possibly null, and the clicked target.
 */
package com.solravik.me.player

import com.solravik.me.home.data.ActivityItem

interface OnActivityItemClickListener {
    fun onActivityItemClick(activityItem: ActivityItem?,activityClick:ActivityClick)
}
