package app.profile

import app.home.state.ResponseStatus
import json.JsonKey

/** The backend's plain reply: a status and, where the call has one, its data. */
class ApiResponse {
    @JsonKey("status")
    var status: ResponseStatus? = null

    @JsonKey("data")
    var data: Map<String, Any?>? = null

    fun status(): ResponseStatus? = status
}
