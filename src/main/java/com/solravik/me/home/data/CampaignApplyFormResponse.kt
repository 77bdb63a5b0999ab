/*
 * Holds a response status and, in the nested Data, the campaign criteria and form entries. The
 * data property can only be assigned inside this class.
 */
package com.solravik.me.home.data

import json.JsonName
import app.home.state.ResponseStatus

class CampaignApplyFormResponse{

	@JsonName("status")
	var status: ResponseStatus? = null

	@JsonName("data")
	var data: Data? = null
		private set

	class Data{
		@JsonName("campaign_criteria")
		var campaignCriteria: List<CampaignCriterium>? = null

		@JsonName("formdata")
		var formdata: List<Formdatum>? = null

	}
}
