package app.profile

import json.JsonKey

/** A choice of the personal-details form (a city): its key and the label shown. */
class PersInfoChoice {
    @JsonKey("key")
    var key: String? = null

    @JsonKey("label")
    var label: String? = null
}
