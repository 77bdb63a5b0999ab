/*
 * Holds one leaderboard entry filled from JSON by Gson, plus a display type that Gson maps by the
 * field name itemDisplayType and that defaults to 0. Helper methods derive display values: an
 * uppercase initial, whether to show a text box instead of a picture, and an earning caption. The
 * Parcelable methods write the eight fields in a fixed order, and the Parcel constructor must read
 * them back in that same order.
 */
package com.solravik.me.home.data

import android.os.Parcel
import android.os.Parcelable

import java.util.Locale

import com.google.gson.annotations.SerializedName

class LeaderBoardItem() : Parcelable {

    @SerializedName("user_id")
    var userId: String?= null

    @SerializedName("base64userid")
    var base64userid: String?= null

    @SerializedName("name")
    var name: String?= null

    @SerializedName("profile_pic")
    var profilePic: String?= null

    @SerializedName("city_name")
    var cityName: String?= null

    @SerializedName("category")
    var category: String?= null

    @SerializedName("earning")
    var earning: String?= null

    // Custom
    var itemDisplayType: Int = 0


    /**
     * Reads the seven strings and then the int in the order writeToParcel writes them; any change
     * to one side must be matched on the other.
     */
    constructor(parcel: Parcel) : this() {
        userId = parcel.readString()
        base64userid = parcel.readString()
        name = parcel.readString()
        profilePic = parcel.readString()
        cityName = parcel.readString()
        category = parcel.readString()
        earning = parcel.readString()
        itemDisplayType = parcel.readInt()
    }

    /**
     * For "riya" this returns "R". A null name yields "NULL", because a null Char prints as "null"
     * before uppercasing, and an empty name throws when get(0) finds no character.
     */
    fun nameInitial() : String {
        return name?.get(0).toString().uppercase(Locale.ROOT)
    }

    /**
     * True when profilePic is null or empty, so a text box can stand in for the picture.
     */
    fun showTextBox() : Boolean {
        return profilePic.isNullOrEmpty()
    }

    /**
     * String templates print null as text, so a missing earning gives "Earning null".
     */
    fun displayEarningString() : String {
        return "Earning $earning"
    }

    override fun toString(): String {
        return "LeaderBoardItem(userId=$userId, base64userid=$base64userid, name=$name, profilePic=$profilePic, cityName=$cityName, category=$category, earning=$earning, itemDisplayType=$itemDisplayType)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
        parcel.writeString(base64userid)
        parcel.writeString(name)
        parcel.writeString(profilePic)
        parcel.writeString(cityName)
        parcel.writeString(category)
        parcel.writeString(earning)
        parcel.writeInt(itemDisplayType)
    }

    /**
     * Android finds this companion by the name CREATOR when it unparcels a LeaderBoardItem.
     */
    companion object CREATOR : Parcelable.Creator<LeaderBoardItem> {
        override fun createFromParcel(parcel: Parcel): LeaderBoardItem {
            return LeaderBoardItem(parcel)
        }

        override fun newArray(size: Int): Array<LeaderBoardItem?> {
            return arrayOfNulls(size)
        }
    }


}
