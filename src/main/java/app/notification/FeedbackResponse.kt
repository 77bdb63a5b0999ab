/*
 * A feedback reply: its status and its list of feedback items, read from "status" and "data".
 */
package app.notification

import app.home.state.ResponseStatus
import json.JsonKey
import models.FeedbackItem

class FeedbackResponse {
    @JsonKey("status")
    var status: ResponseStatus? = null

    @JsonKey("data")
    var data: List<FeedbackItem>? = null
}
