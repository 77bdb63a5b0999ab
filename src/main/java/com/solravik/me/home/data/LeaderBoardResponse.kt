/*
 * Gson model for a leaderboard response: a status and a list of LeaderBoardItem entries that only
 * Gson's reflection can fill, since the setter is private.
 */
package com.solravik.me.home.data

import app.home.state.ResponseStatus

import com.google.gson.annotations.SerializedName

class LeaderBoardResponse {

    @SerializedName("status")
    var status: ResponseStatus? = null

    @SerializedName("data")
    var data: List<LeaderBoardItem>? = null
        private set

}
