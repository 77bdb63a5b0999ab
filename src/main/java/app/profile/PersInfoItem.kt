package app.profile

import json.JsonKey

/** A choice of the personal-details form (a state): its key and the label shown. */
class PersInfoItem {
    @JsonKey("key")
    var key: String? = null

    @JsonKey("label")
    var label: String? = null
}
