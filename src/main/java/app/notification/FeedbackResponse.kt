package app.notification

import app.home.state.ResponseStatus
import json.JsonKey

class FeedbackResponse {
    @JsonKey("status")
    var status: ResponseStatus? = null
}
