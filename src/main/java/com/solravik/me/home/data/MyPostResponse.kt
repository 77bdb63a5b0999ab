/*
 * Gson model for a post list response: a status plus the list of MyPostItem entries read from the
 * "data" key.
 */
package com.solravik.me.home.data

import app.home.state.ResponseStatus

import com.google.gson.annotations.SerializedName

class MyPostResponse {

    @SerializedName("status")
    var status: ResponseStatus? = null

    @SerializedName("data")
    var myPostData: List<MyPostItem>? = null

}
