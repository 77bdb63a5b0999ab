package app.home.state

import json.JsonKey

/** One link of the social-profile form. */
class FieldValue {
    @JsonKey("url")
    var text: String? = null
}
