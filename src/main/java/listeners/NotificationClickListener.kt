/*
 * Callback receiving the NotificationItem of the tapped notification row.
 */
package listeners

import models.NotificationItem

interface NotificationClickListener {
    fun onNotificationClick(notificationItem: NotificationItem)
}
