package com.solravik.me.home.data

import app.home.state.ResponseStatus

import uc.b_2

class PerformanceResponse {

    @b_2("status")
    var status: ResponseStatus? = null

    /**
     * Stays null until assigned, so callers must treat null apart from an empty list.
     */
    @b_2("data")
    var data: List<CampaignData>? = null

}
