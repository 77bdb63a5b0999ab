/*
 * Gson model for a performance response: a status plus a list of CampaignData read from the "data"
 * key.
 */
package com.solravik.me.home.data

import app.home.state.ResponseStatus

import com.google.gson.annotations.SerializedName

class PerformanceResponse {

    @SerializedName("status")
    var status: ResponseStatus? = null

    @SerializedName("data")
    var data: List<CampaignData>? = null

}
