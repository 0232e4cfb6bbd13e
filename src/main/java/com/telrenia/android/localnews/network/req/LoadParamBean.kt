/*
 * Paging state for a list load: request token, page number, time cutoff, whether more pages exist
 * and a city id, passed between Android components as a Parcelable. The parcel constructor must
 * read fields in the order writeToParcel writes them: string, int, long, byte, string.
 */
package com.telrenia.android.localnews.network.req

import android.os.Parcel
import android.os.Parcelable

/**
 * maxTime defaults to the time the object is built.
 */
data class LoadParamBean(
    var reqToken: String,
    var page: Int = 1,
    var maxTime: Long = System.currentTimeMillis()
) :
    Parcelable {

    /**
     * hasNext and cityId sit outside the primary constructor, so equals, hashCode and copy ignore
     * them.
     */
    var hasNext = true

    var cityId: String = ""

    /**
     * cityId is left out of this text.
     */
    override fun toString(): String {
        return "hasNext $hasNext reqToken $reqToken, page $page, maxTime $maxTime"
    }

    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readLong()
    ) {
        // hasNext is written as byte 1 or 0, so any nonzero byte reads back as true.
        hasNext = parcel.readByte() != 0.toByte()
        cityId = parcel.readString() ?: ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        parcel.writeString(reqToken)
        parcel.writeInt(page)
        parcel.writeLong(maxTime)
        parcel.writeByte(if (hasNext) 1 else 0)
        parcel.writeString(cityId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LoadParamBean> {
        override fun createFromParcel(parcel: Parcel): LoadParamBean {
            return LoadParamBean(parcel)
        }

        override fun newArray(size: Int): Array<LoadParamBean?> {
            return arrayOfNulls(size)
        }
    }

}
