/*
 * Describes one form field read from JSON: id, required flag, type, label and choice list. It also
 * carries an answer and a selection flag that exist only in memory. Gson fills the mapped fields,
 * and the Parcelable methods copy them between components; the constructor must read values in the
 * order that writeToParcel writes them. choiceArray turns the choices into an array of labels.
 */
package com.solravik.me.home.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class Formdatum() : Parcelable {
    @SerializedName("id")
    var id: Int? = null

    @SerializedName("req")
    var req: Int? = null

    @SerializedName("type")
    var type: String? = null

    @SerializedName("label")
    var label: String? = null

    @SerializedName("choices")
    var choices: List<ChoiceItem>? = null

    // Extra variables
    @Transient
    var answer: String = ""

    /**
     * Both this and answer are transient, so Gson skips them, and writeToParcel does not write
     * them. After unparcelling, answer is back to empty and selected to false.
     */
    @Transient
    var selected = false

    /**
     * Reads id, req, type, label and choices in exactly the order writeToParcel writes them;
     * reordering either side mixes up the fields.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readValue(Int::class.java.classLoader) as? Int
        req = parcel.readValue(Int::class.java.classLoader) as? Int
        type = parcel.readString()
        label = parcel.readString()
        // Uses ChoiceItem's CREATOR to rebuild the list that writeTypedList stored.
        choices = parcel.createTypedArrayList(ChoiceItem)
    }

    /**
     * Returns the labels in choice order, or an empty array when choices is null or empty. A
     * choice with a null label throws at the !! operator.
     */
    fun choiceArray(): Array<String> {
        val list = mutableListOf<String>()
        if(choices != null && !choices!!.isNullOrEmpty())
        choices?.forEach {
            list.add(it.label!!)
        }
        return list.toTypedArray()
    }

    override fun toString(): String {
        return "Formdatum(id=$id, req=$req, type=$type, label=$label, choices=$choices, answer='$answer', selected=$selected)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeValue(req)
        parcel.writeString(type)
        parcel.writeString(label)
        parcel.writeTypedList(choices)
    }

    /**
     * Android finds this companion by the name CREATOR to rebuild Formdatum instances from a
     * Parcel.
     */
    companion object CREATOR : Parcelable.Creator<Formdatum> {
        override fun createFromParcel(parcel: Parcel): Formdatum {
            return Formdatum(parcel)
        }

        override fun newArray(size: Int): Array<Formdatum?> {
            return arrayOfNulls(size)
        }
    }


}
