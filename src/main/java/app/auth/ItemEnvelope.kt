/*
 * Parses a JSON reply holding a status and one PayoutItem under data.
 */
package app.auth

import app.home.state.ResponseStatus
import json.JsonKey

class ItemEnvelope {
    @JsonKey("status")
    var status: ResponseStatus? = null

    @JsonKey("data")
    var data: PayoutResponse.PayoutItem? = null
}
