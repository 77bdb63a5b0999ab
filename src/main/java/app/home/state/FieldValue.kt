package app.home.state

import json.JsonKey

/** One link of the social-profile form. */
class FieldValue {
    @JsonKey("id")
    var id: Int? = null

    @JsonKey("url")
    var text: String? = null
}
