package app.auth

import app.home.state.ResponseStatus
import json.JsonKey

class ItemEnvelope {
    @JsonKey("status")
    var status: ResponseStatus? = null
}
