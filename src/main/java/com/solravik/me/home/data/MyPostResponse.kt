package com.solravik.me.home.data

import app.home.state.ResponseStatus

import uc.b_2

class MyPostResponse {

    @b_2("status")
    var status: ResponseStatus? = null

    /**
     * Unlike the other responses here, this list has a public setter.
     */
    @b_2("data")
    var myPostData: List<MyPostItem>? = null

}
