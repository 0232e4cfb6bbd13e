/*
 * Carries a deep link string, a Google-or-not flag, a link type and a parameter map, and passes
 * them through Parcelable. Callers set the type with setDeepLinkType and add parameters with
 * setDeepLinkParameter. writeToParcel and the Parcel constructor must use the same field order:
 * string, flag byte, type ordinal or -1, then the map.
 */
package com.telrenia.android.localnews.model.deeplink

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

class DeepLinkData(val deepLink: String, private val isGoogle: Boolean) : Parcelable {
    var deepLinkType: DeepLinkEnum? = null
    var parameterMap: HashMap<String, String> = HashMap()

    fun setDeepLinkParameter(name: String, value: String) {
        // Empty names are skipped, and a repeated name replaces its earlier value.
        if (!TextUtils.isEmpty(name)) {
            parameterMap.put(name, value)
        }
    }

    override fun toString(): String {
        return ("deepLink: " + deepLink + ", isGoogle : " + isGoogle
                + ", deepLinkType: " + deepLinkType?.name
                + ", parameterMap: " + parameterMap)
    }

    fun setDeepLinkType(name: String) {
        // A name that matches no DeepLinkEnum type, such as "news", leaves deepLinkType unchanged.
        when (name) {
            DeepLinkEnum.Weather.type -> deepLinkType = DeepLinkEnum.Weather
            DeepLinkEnum.Category.type -> deepLinkType = DeepLinkEnum.Category
            DeepLinkEnum.Topic.type -> deepLinkType = DeepLinkEnum.Topic
            DeepLinkEnum.Top.type -> deepLinkType = DeepLinkEnum.Top
            DeepLinkEnum.Local.type -> deepLinkType = DeepLinkEnum.Local
        }
    }

    constructor(parcel: Parcel) : this(
        parcel.readString()?:"",
        parcel.readByte() != 0.toByte()) {
        val deepLinkTypeType = parcel.readInt()
        if (deepLinkTypeType != -1){
            // Turns the stored ordinal back into the enum, so writer and reader must share the
            // same DeepLinkEnum order.
            deepLinkType = DeepLinkEnum.values()[deepLinkTypeType]
        }
        // API 33 and later use the typed readHashMap overload, and older levels use the untyped
        // one.
        parameterMap = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            parcel.readHashMap(HashMap::class.java.classLoader, String::class.java, String::class.java) as HashMap<String, String>
        } else {
            parcel.readHashMap(HashMap::class.java.classLoader) as HashMap<String, String>
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deepLink)
        parcel.writeByte(if (isGoogle) 1 else 0)
        parcel.writeInt(deepLinkType?.ordinal?:-1)
        parcel.writeMap(parameterMap)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeepLinkData> {
        override fun createFromParcel(parcel: Parcel): DeepLinkData {
            return DeepLinkData(parcel)
        }

        override fun newArray(size: Int): Array<DeepLinkData?> {
            return arrayOfNulls(size)
        }
    }

    fun eventType() = if (isGoogle) "GG_DDL" else "FB_DDL"

    fun apiType() = if (isGoogle) "GG" else "FB"
}
