/*
 * Holds one campaign listing as read from JSON and lets it pass between Android components through
 * a Parcel. The Parcel constructor reads the fields in exactly the order writeToParcel writes
 * them, and the platform calls CREATOR to rebuild instances. Three small helpers turn fields into
 * view choices: whether a text box replaces the image, whether the apply button appears, and the
 * title's initial letter.
 */
package com.solravik.me.home.data

import android.os.Parcel
import android.os.Parcelable

import json.JsonKey

class CampaignItem() : Parcelable {
    @JsonKey("id")
    var id: String? = null

    @JsonKey("title")
    var title: String? = null

    @JsonKey("description")
    var description: String? = null

    /**
     * The key is matched as written, so its spelling must stay as it is even though the property
     * is named platformId.
     */
    @JsonKey("plateform_id")
    var platformId: String? = null

    @JsonKey("image")
    var image: String? = null

    @JsonKey("video")
    var video: String? = null

    @JsonKey("status")
    var status: String? = null

    @JsonKey("created_by")
    var createdBy: String? = null

    @JsonKey("created_at")
    var createdAt: String? = null

    @JsonKey("updated_at")
    var updatedAt: String? = null

    @JsonKey("starting_date")
    var startingDate: String? = null

    @JsonKey("ending_date")
    var endingDate: String? = null

    @JsonKey("camp_url_flag")
    var campUrlFlag: String? = null

    @JsonKey("allow_ci_camp_url")
    var allowCiCampUrl: String? = null

    @JsonKey("task_id")
    var taskId: String? = null

    @JsonKey("has_approve")
    var hasApprove: String? = null

    @JsonKey("comment")
    var comment: String? = null

    @JsonKey("platform")
    var platform: String? = null

    @JsonKey("platform_src")
    var platformSrc: String? = null

    /**
     * Unlike the string fields around it, this one is an Int, and only the value 1 turns the apply
     * button on.
     */
    @JsonKey("is_apply_enable")
    var isApplyEnable: Int? = null

    fun showTextBox(): Boolean {
        // True for both null and empty image text, so a missing image falls back to the text box.
        return image.isNullOrEmpty()
    }

    fun showApplyBtn(): Boolean {
        return isApplyEnable != null && isApplyEnable == 1
    }

    fun titleInitial(): String {
        // No title has no initial (not the text "NULL", nor a first letter that is not there).
        if (title.isNullOrEmpty()) return ""
        // For "summer sale" this gives "S"; uppercase() uses Kotlin's locale-independent rules.
        return title?.get(0).toString().uppercase()
    }

    /**
     * The reads must match writeToParcel one for one and in the same order, so a new field must go
     * in at the same position in both.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        title = parcel.readString()
        description = parcel.readString()
        platformId = parcel.readString()
        image = parcel.readString()
        video = parcel.readString()
        status = parcel.readString()
        createdBy = parcel.readString()
        createdAt = parcel.readString()
        updatedAt = parcel.readString()
        startingDate = parcel.readString()
        endingDate = parcel.readString()
        campUrlFlag = parcel.readString()
        allowCiCampUrl = parcel.readString()
        taskId = parcel.readString()
        hasApprove = parcel.readString()
        comment = parcel.readString()
        platform = parcel.readString()
        platformSrc = parcel.readString()
        // readInt cannot give null, so a null isApplyEnable comes back as 0, and showApplyBtn
        // returns false in both cases.
        isApplyEnable = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(platformId)
        parcel.writeString(image)
        parcel.writeString(video)
        parcel.writeString(status)
        parcel.writeString(createdBy)
        parcel.writeString(createdAt)
        parcel.writeString(updatedAt)
        parcel.writeString(startingDate)
        parcel.writeString(endingDate)
        parcel.writeString(campUrlFlag)
        parcel.writeString(allowCiCampUrl)
        parcel.writeString(taskId)
        parcel.writeString(hasApprove)
        parcel.writeString(comment)
        parcel.writeString(platform)
        parcel.writeString(platformSrc)
        // writeInt takes a primitive, so null is written as 0.
        parcel.writeInt(isApplyEnable ?:0)
    }

    override fun describeContents(): Int {
        // No file descriptors are written, so no content flags are reported.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CampaignItem> {
        override fun createFromParcel(parcel: Parcel): CampaignItem {
            return CampaignItem(parcel)
        }

        override fun newArray(size: Int): Array<CampaignItem?> {
            return arrayOfNulls(size)
        }
    }
}
