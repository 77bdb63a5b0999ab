package app.home.state

import json.JsonKey

/** A reply that carries only its status. */
class StatusHolder {
    @JsonKey("status")
    var status: ResponseStatus? = null
}
