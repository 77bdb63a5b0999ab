/*
 * A notification reply: its status and its notification items, read from "status" and "data".
 */
package app.notification

import app.home.state.ResponseStatus
import json.JsonKey
import models.NotificationItem

class NotificationResponse {
    @JsonKey("status")
    var status: ResponseStatus? = null

    @JsonKey("data")
    var data: List<NotificationItem>? = null
}
