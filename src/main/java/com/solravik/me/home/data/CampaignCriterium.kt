/*
 * Holds one campaign criterion read from JSON, with every field nullable, and derives form hints
 * from platform and criteria.
 */
package com.solravik.me.home.data

import json.JsonName

class CampaignCriterium {

	@JsonName("id")
	var id: String? = null

	@JsonName("campaign_id")
	var campaignId: String? = null

	@JsonName("platform")
	var platform: String? = null

	@JsonName("platform_id")
	var platformId: String? = null

	@JsonName("platform_profile_url")
	var platformProfileUrl: String? = null

	@JsonName("platform_src")
	var platformSrc: String? = null

	@JsonName("crawl_status")
	var crawlStatus: String? = null

	@JsonName("criteria")
	var criteria: Int? = null

	@JsonName("is_brief")
	var isBrief: String? = null

	@JsonName("position")
	var position: String? = null

	@JsonName("required")
	var required: Int? = null

	@JsonName("is_primary")
	var isPrimary: String? = null

	@JsonName("status")
	var status: String? = null

	/**
	 * True only for a positive criteria value. Null or 0 hides the count box.
	 */
	fun isShowCountBox(): Boolean {
		return criteria != null && criteria!! > 0
	}

	/**
	 * Uses the same test as isShowCountBox, so the hint is non-null exactly when the box shows.
	 * For example, platform "Instagram" with criteria 5 gives "Instagram followers Count", and a
	 * null platform gives "null followers Count".
	 */
	fun countHint() :String? {
		if(criteria!= null && criteria!! > 0) {
			return "$platform followers Count"
		}
		return null
	}

	fun profileUrlHint(): String? {
		// A null or empty platform gives no hint.
		return if (platform.isNullOrEmpty()) null
		else "$platform profile url"
	}
}
