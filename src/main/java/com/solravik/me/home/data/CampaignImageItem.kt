/*
 * Holds an image entry's id, image and title, filled from JSON keys.
 */
package com.solravik.me.home.data

import json.JsonKey

class CampaignImageItem {
    @JsonKey("id")
    var id: String? = null

    @JsonKey("image")
    var image: String? = null

    @JsonKey("title")
    var title: String? = null
}
