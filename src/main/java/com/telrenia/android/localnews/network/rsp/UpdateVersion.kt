/*
 * Describes an app update offer read from JSON and passed between Android components as a
 * Parcelable. The Parcel constructor reads the ten fields in the same order writeToParcel writes
 * them, three ints then seven strings, so the two must change together. The force and notice
 * checks combine forceUpdate with a list of ignored versions kept in MMKV. That list is stored as
 * a count key plus numbered keys. If reading it throws, the error goes to Crashlytics and those
 * keys are removed. getEventStyle and getEventType turn the update method and the force flag into
 * strings.
 */
package com.telrenia.android.localnews.network.rsp

import com.google.gson.reflect.TypeToken
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics as Logger
import app.network.api.UserCenter
import json.GsonProvider
import com.google.gson.annotations.SerializedName as SerializedKey
import com.tencent.mmkv.MMKV

data class UpdateVersion(
    @SerializedKey("remind_type") val reminderType: Int,
    @SerializedKey("force_update") val forceUpdate: Int, // 0 不强制 1 强制
    @SerializedKey("update_method") val updateMethod: Int,
    @SerializedKey("download_url") val downloadUrl: String = "",
    @SerializedKey("redirect_url") val directUrl: String = "",
    @SerializedKey("title") val title: String = "",
    @SerializedKey("content") val content: String = "",
    @SerializedKey("client_version") val version: String,
    @SerializedKey("new_package_name") val pkg: String,
    @SerializedKey("splash_class_name") val scn: String
) : Parcelable {

    /**
     * Every int is 0 and every string empty, so notForce() is true for this form.
     */
    constructor() : this(0, 0, 0, "", "", "", "", "", "", "")

    /**
     * Null strings from the parcel become empty, so fields read back are never null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    @Suppress("unused")
    fun isFullForce(): Boolean {
        return forceUpdate == FORCE_TYPE_FULL
    }

    fun notForce(): Boolean {
        return forceUpdate == FORCE_TYPE_NONE
    }

    @Suppress("unused")
    fun isNonForceAndIgnore(): Boolean {
        return notForce() && isVersionIgnore()
    }

    @Suppress("unused")
    fun showNotice(): Boolean {
        // False only for an optional update whose version is ignored; forceUpdate 1 or 2 always
        // gives true.
        return notForce().not() || isVersionIgnore().not()
    }

    /**
     * The int at ignore_version_array_index gives a count n, and keys ignore_version0 to
     * ignore_version(n-1) each hold a JSON string. For example, count 2 reads ignore_version0 and
     * ignore_version1.
     */
    private fun isVersionIgnore(): Boolean {
        var tempListValue = arrayListOf<String>()
        var tempValue = ""
        try {
            val storeTemp = try {
                MMKV.defaultMMKV().decodeInt("ignore_version_array_index")
            } catch (e: Exception) {
                e.toString()
                0
            }
            // A missing or zero count leaves the list empty, so the version counts as not ignored.
            for (i in 0 until storeTemp) {
                tempValue = try {
                    MMKV.defaultMMKV().decodeString("ignore_version$i") ?: ""
                } catch (e: Exception) {
                    e.toString()
                    ""
                }
                if (!TextUtils.isEmpty(tempValue)) {
                    val gson = GsonProvider.getGson()
                    // A malformed stored value makes fromJson throw, which runs the cleanup below.
                    // Values already added stay in the list and still count.
                    tempListValue.add(gson.fromJson(tempValue, object : TypeToken<String>() {}.type))
                }
            }
        } catch (e: Throwable) {
            // 读取失败：上报异常并清空已保存的忽略版本
            try {
                Logger.getInstance().setCustomKey(
                    "User",
                    "${UserCenter.getUser() ?: ""}"
                )
                Logger.getInstance().setCustomKey(
                    "Data",
                    "MMKV getArray key ignore_version, tempValue $tempValue, class " + String::class
                )
                Logger.getInstance().recordException(e)
                // The count is read again so the numbered keys up to it can be removed before the
                // count key itself.
                val mmkvFun = MMKV.defaultMMKV()
                val stringRemoveKey: (Int) -> String = { it -> "ignore_version$it" }
                val storeTemp = try {
                    MMKV.defaultMMKV().decodeInt("ignore_version_array_index")
                } catch (e: Exception) {
                    e.toString()
                    0
                }
                for (i in 0 until storeTemp) {
                    mmkvFun.removeValueForKey(stringRemoveKey.invoke(i))
                }
                val indexKey = "ignore_version_array_index"
                mmkvFun.removeValueForKey(indexKey)
            } catch (e: Exception) {
                e.toString()
            }
        }
        // Needs an exact string match with version.
        return tempListValue.run {
            this.contains(version)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(reminderType)
        parcel.writeInt(forceUpdate)
        parcel.writeInt(updateMethod)
        parcel.writeString(downloadUrl)
        parcel.writeString(directUrl)
        parcel.writeString(title)
        parcel.writeString(content)
        parcel.writeString(version)
        parcel.writeString(pkg)
        parcel.writeString(scn)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UpdateVersion> {
        override fun createFromParcel(parcel: Parcel): UpdateVersion {
            return UpdateVersion(parcel)
        }

        override fun newArray(size: Int): Array<UpdateVersion?> {
            return arrayOfNulls(size)
        }
    }

    fun getEventStyle(): String {
        // Google Play updates (method 1) give "0", and any other method gives "1".
        return if (updateMethod == UPDATE_TYPE_GP) {
            "0"
        } else {
            "1"
        }
    }

    fun getEventType(): String {
        // Returns the raw force flag as text, so 1 becomes "1".
        return forceUpdate.toString()
    }
}
