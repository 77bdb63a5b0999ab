/*
 * Holds a response status and the list of strings under "data".
 */
package com.solravik.me.home.data

import json.JsonName
import app.home.state.ResponseStatus

class BitlyUrlResponse {
	@JsonName("status")
	var status: ResponseStatus? = null
	@JsonName("data")
	var data:List<String?>?= null

}
