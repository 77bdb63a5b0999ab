package com.solravik.me.home.data

import app.home.state.ResponseStatus

import uc.b_2

class LeaderBoardResponse {

    @b_2("status")
    var status: ResponseStatus? = null

    /**
     * Private setter: readers get the list but cannot replace it from outside.
     */
    @b_2("data")
    var data: List<LeaderBoardItem>? = null
        private set

}
