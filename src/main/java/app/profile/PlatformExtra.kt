package app.profile

import json.JsonKey

/** One of the social platforms the user has linked: work URLs are added per platform. */
class PlatformExtra {
    @JsonKey("id")
    var id: String? = null

    @JsonKey("name")
    var name: String? = null

    @JsonKey("image")
    var image: String? = null
}
