package app.profile

import json.JsonKey

/** A campaign the user can add work to, as its choice in the campaign spinner. */
class SpinnerOption {
    @JsonKey("id")
    var id: String? = null

    /** The campaign's task id, which the screen fetches the campaign and uploads under. */
    @JsonKey("title")
    var title: String? = null

    /** The campaign's name, as the spinner shows it. */
    @JsonKey("name")
    var name: String? = null
}
