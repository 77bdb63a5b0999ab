/*
 * Holds one selectable option read from JSON and can be passed through a Parcel. writeValue and
 * readValue keep id and sel null when they were null.
 */
package com.solravik.me.home.data

import android.os.Parcel
import android.os.Parcelable

import json.JsonKey

class ChoiceItem() : Parcelable {
    /**
     * Not written to the parcel, so an item rebuilt from one starts with false.
     */
    @Transient
    var selected: Boolean = false

    @JsonKey("id")
    var id: Int? = null

    @JsonKey("sel")
    var sel: Int? = null

    @JsonKey("label")
    var label: String? = null

    constructor(parcel: Parcel) : this() {
        // as? Int turns any value that is not an Int, including a written null, into null.
        id = parcel.readValue(Int::class.java.classLoader) as? Int
        sel = parcel.readValue(Int::class.java.classLoader) as? Int
        label = parcel.readString()
    }

    override fun toString(): String {
        return "ChoiceItem(id=$id, sel=$sel, label=$label, selected=$selected)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeValue(sel)
        parcel.writeString(label)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChoiceItem> {
        override fun createFromParcel(parcel: Parcel): ChoiceItem {
            return ChoiceItem(parcel)
        }

        override fun newArray(size: Int): Array<ChoiceItem?> {
            return arrayOfNulls(size)
        }
    }
}
