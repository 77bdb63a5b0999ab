/*
 * Wraps a campaign list reply: the items under "data" and a status.
 */
package com.solravik.me.home.data

import app.home.state.ResponseStatus

import json.JsonKey

class CampaignListResponse {

    @JsonKey("data")
    var campaignList: List<CampaignItem>? = null

    @JsonKey("status")
    var status: ResponseStatus? = null
}
