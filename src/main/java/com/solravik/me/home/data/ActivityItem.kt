/*
 * Holds one activity entry read from JSON through @JsonName keys. Every field is nullable, the
 * counts are kept as strings, and bitlyUrl holds a list of strings. The class implements
 * Parcelable by hand: the Parcel constructor reads the fields in exactly the order writeToParcel
 * writes them, and Android rebuilds instances through CREATOR.
 */
package com.solravik.me.home.data

import android.os.Parcel
import android.os.Parcelable
import json.JsonName

/**
 * The no-argument constructor leaves every field null. The Parcel constructor calls it first and
 * then fills the fields.
 */
class ActivityItem() : Parcelable {
	@JsonName("task_id")
	var taskId: String? = null

	@JsonName("user_id")
	var userId: String? = null

	@JsonName("profile_pic")
	var profilePic: String? = null

	@JsonName("name")
	var name: String? = null

	@JsonName("profile_url")
	var profileUrl: String? = null

	/**
	 * The counts stay as the strings received and are never parsed here, so a non-numeric value
	 * passes through unchanged.
	 */
	@JsonName("total_comments")
	var totalComments: String? = null

	@JsonName("total_views")
	var totalViews: String? = null

	@JsonName("total_shares")
	var totalShares: String? = null

	@JsonName("total_likes")
	var totalLikes: String? = null

	@JsonName("video_description")
	var videoDescription: String? = null

	@JsonName("video_url")
	var videoUrl: String? = null

	@JsonName("video_share_text")
	var videoShareText: String? = null

	@JsonName("campaign_works_id")
	var workId: String? = null

	/**
	 * Both the list and its elements may be null.
	 */
	@JsonName("bitly_url")
	var bitlyUrl: List<String?>? = null

	/**
	 * The read order must match writeToParcel field by field. A new field goes at the same
	 * position in both, or every later field is read into the wrong property.
	 */
	constructor(parcel: Parcel) : this() {
		taskId = parcel.readString()
		userId = parcel.readString()
		profilePic = parcel.readString()
		name = parcel.readString()
		profileUrl = parcel.readString()
		totalComments = parcel.readString()
		totalViews = parcel.readString()
		totalShares = parcel.readString()
		totalLikes = parcel.readString()
		videoDescription = parcel.readString()
		videoUrl = parcel.readString()
		videoShareText = parcel.readString()
		workId = parcel.readString()
		// Returns null when writeToParcel wrote a null list, so null survives the round trip.
		bitlyUrl = parcel.createStringArrayList()
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(taskId)
		parcel.writeString(userId)
		parcel.writeString(profilePic)
		parcel.writeString(name)
		parcel.writeString(profileUrl)
		parcel.writeString(totalComments)
		parcel.writeString(totalViews)
		parcel.writeString(totalShares)
		parcel.writeString(totalLikes)
		parcel.writeString(videoDescription)
		parcel.writeString(videoUrl)
		parcel.writeString(videoShareText)
		parcel.writeString(workId)
		// Written last, matching the read order.
		parcel.writeStringList(bitlyUrl)
	}

	override fun describeContents(): Int {
		// No file descriptors are written, so the flags are 0.
		return 0
	}

	/**
	 * Lists every field by hand, so a new field must be added here too.
	 */
	override fun toString(): String {
		return "ActivityItem(taskId=$taskId, userId=$userId, profilePic=$profilePic, name=$name, profileUrl=$profileUrl, totalComments=$totalComments, totalViews=$totalViews, totalShares=$totalShares, totalLikes=$totalLikes, videoDescription=$videoDescription, videoUrl=$videoUrl, videoShareText=$videoShareText, workId=$workId, bitlyUrl=$bitlyUrl)"
	}

	/**
	 * Naming the companion CREATOR exposes it as the static CREATOR field that Android looks up to
	 * rebuild the class from a Parcel.
	 */
	companion object CREATOR : Parcelable.Creator<ActivityItem> {
		override fun createFromParcel(parcel: Parcel): ActivityItem {
			return ActivityItem(parcel)
		}

		override fun newArray(size: Int): Array<ActivityItem?> {
			// The slots start null and are filled by the caller.
			return arrayOfNulls(size)
		}
	}
}
