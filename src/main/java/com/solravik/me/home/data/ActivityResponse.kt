/*
 * Wraps a response: its status and the activity items under "data".
 */
package com.solravik.me.home.data

import json.JsonName
import app.home.state.ResponseStatus

class ActivityResponse
{
	@JsonName("status")
	var status: ResponseStatus? = null

	@JsonName("data")
	var activityData: List<ActivityItem?>? = null

}
