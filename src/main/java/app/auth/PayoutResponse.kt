/*
 * Reads a reply through JsonKey names: status, and data parsed into the nested PayoutItem.
 */
package app.auth

import app.home.state.ResponseStatus
import json.JsonKey

/** The reply to a login: its status and the signed-in user. */
class PayoutResponse {
    @JsonKey("status")
    var status: ResponseStatus? = null

    @JsonKey("data")
    var item: PayoutItem? = null

    /**
     * All fields default to null, so a key missing from the reply leaves its field null.
     */
    class PayoutItem {
        @JsonKey("access_token")
        var accessToken: String? = null

        @JsonKey("id")
        var id: Long? = null

        @JsonKey("name")
        var name: String? = null

        @JsonKey("profile_pic")
        var profilePic: String? = null

        @JsonKey("bio")
        var bio: String? = null
    }
}
