package com.solravik.me.home.data

import uc.b_2

class Like {

    /**
     * Counts for one date split by platform, each entry pairing a name with a count.
     */
    @b_2("platform_data")
    var platformData: List<PlatformData>? = null

    @b_2("date")
    var date: String?= null

    class PlatformData {

        @b_2("count")
        var count: String?= null

        @b_2("name")
        var name: String?= null

    }
}
