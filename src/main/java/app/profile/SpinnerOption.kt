package app.profile

import json.JsonKey

/** A campaign the user can add work to, as its choice in the campaign spinner. */
class SpinnerOption {
    @JsonKey("id")
    var id: String? = null

    @JsonKey("title")
    var title: String? = null

    val name: String? get() = title
}
