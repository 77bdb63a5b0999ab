package com.solravik.me.home.data

import uc.b_2

/**
 * Each date carries a list of per-platform counts, kept as strings.
 */
class VideoView {
    @b_2("date")
    var date: String? = null

    @b_2("platform_data")
    var platformData: List<PlatformData>? = null
    class PlatformData {

        @b_2("count")
        var count: String? = null

        @b_2("name")
        var name: String? = null
    }
}
