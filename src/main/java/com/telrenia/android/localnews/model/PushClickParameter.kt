/*
 * Carries the details of a tapped push notification as a Parcelable so it can travel in a Bundle.
 * writeToParcel writes the properties in declaration order, the Parcel constructor reads them back
 * in that same order, and CREATOR is what the framework calls to rebuild an instance. Adding,
 * moving or retyping a property means changing both sides together.
 */
package com.telrenia.android.localnews.model

import android.os.Parcel
import android.os.Parcelable

class PushClickParameter(
    val noticeId: Int = 0,
    val from : Int = 0,
    val action : Int = 0,
    val eventFun : String? = null,
    val noticeType : String? = null,
    val pushId: String? = null,
    val jumpPape: String? = null,
    val objType: Int =0,
    val newsId: Long = 0,
    val resId: Int = 0,
    val autoId: Long =0,
    val newsEvent: String? = null,
    val mediaId: String? = null,
    val recommendType: String? = null,
    val stateName: String? = null,
    val cityName : String? = null,
    val iso: String? = null,
    val fromFcm: Boolean = true,
    val hintPush: Boolean = false
) : Parcelable {
    /**
     * Each read must match writeToParcel in order and type, or every later field is misread; a
     * nonzero byte reads back as true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(noticeId)
        parcel.writeInt(from)
        parcel.writeInt(action)
        // Nullable strings round-trip, since writeString records null and readString returns it.
        parcel.writeString(eventFun)
        parcel.writeString(noticeType)
        parcel.writeString(pushId)
        parcel.writeString(jumpPape)
        parcel.writeInt(objType)
        parcel.writeLong(newsId)
        parcel.writeInt(resId)
        parcel.writeLong(autoId)
        parcel.writeString(newsEvent)
        parcel.writeString(mediaId)
        parcel.writeString(recommendType)
        parcel.writeString(stateName)
        parcel.writeString(cityName)
        parcel.writeString(iso)
        // Booleans are written as one byte, 1 or 0, matching the readByte checks above.
        parcel.writeByte(if (fromFcm) 1 else 0)
        parcel.writeByte(if (hintPush) 1 else 0)
    }

    /**
     * 0 declares that no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR makes Kotlin expose the static CREATOR field that Parcelable
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<PushClickParameter> {
        override fun createFromParcel(parcel: Parcel): PushClickParameter {
            return PushClickParameter(parcel)
        }

        override fun newArray(size: Int): Array<PushClickParameter?> {
            return arrayOfNulls(size)
        }
    }
}
