package com.solravik.me.home.data

import uc.b_2

/**
 * Both values stay strings, so any numeric or date use must parse them first.
 */
class Click {

    @b_2("count")
    var count: String?= null

    @b_2("date")
    var date: String?= null
}
