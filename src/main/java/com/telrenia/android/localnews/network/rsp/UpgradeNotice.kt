/*
 * Carries an upgrade notice's title, body and two version strings, filled from JSON by Gson
 * through the serialized keys and passed between Android components as a Parcelable.
 */
package com.telrenia.android.localnews.network.rsp

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as SerializedKey

data class UpgradeNotice(
    val title: String?,
    val content: String?,
    @SerializedKey("app_version") val appVersion: String?,
    @SerializedKey("client_version") val clientVersion: String?
) : Parcelable {
    
    /**
     * Reads the four strings in exactly the order writeToParcel writes them, because a Parcel is
     * read back in write order and any swap silently mixes up fields.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString())
    
    override fun describeContents(): Int {
        return 0
    }
    
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(content)
        parcel.writeString(appVersion)
        parcel.writeString(clientVersion)
    }
    
    /**
     * Named CREATOR so Android finds it when unparcelling; newArray hands back an array of null
     * slots.
     */
    companion object CREATOR : Parcelable.Creator<UpgradeNotice> {
        override fun createFromParcel(parcel: Parcel): UpgradeNotice {
            return UpgradeNotice(parcel)
        }
        
        override fun newArray(size: Int): Array<UpgradeNotice?> {
            return arrayOfNulls(size)
        }
    }
    
}
