package app.auth

import app.home.state.ResponseStatus
import json.JsonKey

/** A reply that carries only its status. */
class StatusEnvelope {
    @JsonKey("status")
    var status: ResponseStatus? = null
}
