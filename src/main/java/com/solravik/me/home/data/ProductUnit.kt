package com.solravik.me.home.data

import uc.b_2

/**
 * Count and date both stay nullable strings; nothing parses them here.
 */
class ProductUnit {

    @b_2("count")
    var count: String? = null

    @b_2("date")
    var date: String? = null
}
