/*
 * Holds a followed city parsed from the server, with localized names, codes and follow time, and
 * picks the name to show for the app language. Equality and same-city checks match by id first,
 * then by shown name, while hashing uses only the id.
 */
package com.telrenia.android.localnews.network.rsp

import android.text.TextUtils
import app.language.LanguageManager
import com.telrenia.android.localnews.network.req.FollowCityItemReq
import com.google.gson.annotations.SerializedName as SerializedKey

class FollowCityListItem(
        @SerializedKey("id")
        var id: String = "",
        @SerializedKey("name")
        var name: String,
        @SerializedKey("name_map")
        val names: Map<String, String>,
        @SerializedKey("follow_time")
        var followTime: Long
) {
    /**
     * Gson uses this constructor, so fields absent from the JSON keep these empty values and the
     * current time.
     */
    constructor(): this(id = "", name = "", names = HashMap(), followTime = System.currentTimeMillis())

    @SerializedKey("postal_code")
    var postalCode = ""

    @SerializedKey("admin_code")
    var adminCode = ""

    var isRecommend = false

    override fun equals(other: Any?): Boolean {
        if (other == null || other !is FollowCityListItem) return false
        return isSameCity(other.id, other.getShowName())
    }

    fun toFollowCityItemReq(): FollowCityItemReq {
        return FollowCityItemReq(id, name, names)
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    /**
     * Uses the names entry for LanguageManager.defaultLanguage, or for jp when that is empty, else
     * falls back to name; e.g. language en with no en entry gives name.
     */
    fun getShowName(): String {
        val currentLanguage = LanguageManager.defaultLanguage
        return if (TextUtils.isEmpty(currentLanguage)) {
            val mapFilter = names.filterKeys { it == "jp" }
            if (mapFilter.isNullOrEmpty()) {
                name
            } else {
                mapFilter["jp"] ?: ""
            }
        } else {
            val mapFilter = names.filterKeys { it == currentLanguage }
            if (mapFilter.isNullOrEmpty()) {
                name
            } else {
                mapFilter[currentLanguage] ?: ""
            }
        }
    }

    fun getFullDisplayName(): String {
        val zipCode =
                "${adminCode.ifEmpty { "" }} ${postalCode.ifEmpty { "" }}"
        // Both codes empty leave only a space, so just the shown name returns; adminCode A1 and
        // postalCode 500 give "Name, A1 500".
        return if (zipCode.trim().isEmpty()) {
            getShowName()
        } else "${getShowName()}, $zipCode"
    }

    /**
     * 根据cityId和cityName去判断是否是同一城市
     */
    fun isSameCity(cityId: String?, cityName: String?): Boolean {
        // An empty own id never matches by id, so the case-insensitive name check decides; only
        // cityName is trimmed before comparing.
        if (id.isNotEmpty() && id == cityId) {
            return true
        }
        // 如果cityName为null，则不是同一城市
        if (cityName == null) {
            return false
        }
        return getShowName().lowercase() == cityName.trim().lowercase()
    }
}
