/*
 * Holds a content tag's id, name, color and description and makes it Parcelable; the parcel
 * constructor and writeToParcel must keep the same field order.
 */
package com.telrenia.android.localnews.network.rsp

import android.os.Parcel
import android.os.Parcelable

/**
 * @desc LocalContentTag
 */
data class LocalContentTag(
    val id: String,
    val name: String,
    val color: String,
    val desc: String
) : Parcelable {
    /**
     * Reads the four strings back in the order writeToParcel wrote them, turning any null into an
     * empty string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
    ) {
    }

    /**
     * Gives an all-empty tag, which LocalContentTagInfo uses for its own no-arg constructor.
     */
    constructor() : this("", "", "", "")

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(color)
        parcel.writeString(desc)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up a Parcelable's creator through the static field named CREATOR, so the
     * companion carries that name.
     */
    companion object CREATOR : Parcelable.Creator<LocalContentTag> {
        override fun createFromParcel(parcel: Parcel): LocalContentTag {
            return LocalContentTag(parcel)
        }

        override fun newArray(size: Int): Array<LocalContentTag?> {
            return arrayOfNulls(size)
        }
    }
}
