package app.notification

import app.home.state.ResponseStatus
import json.JsonKey

class NotificationResponse {
    @JsonKey("status")
    var status: ResponseStatus? = null
}
