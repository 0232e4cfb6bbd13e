/*
 * Models an area keyword from the API whose display name is picked from a per-language map by the
 * current default language, falling back to the plain name.
 */
package com.telrenia.android.localnews.network.rsp

import android.text.TextUtils

import app.language.LanguageManager

import com.google.gson.annotations.SerializedName as SerializedKey

data class AreaKeyWord(
    val id: String, val name: String, @SerializedKey("admin_name") val adminName: String, @SerializedKey("name_map") val names: HashMap<String, String>
) {
    /**
     * Empty instance with blank strings and an empty map, which Gson can build through this
     * no-argument constructor.
     */
    constructor() : this("", "", "", HashMap())

    /**
     * Declared outside the primary constructor, so follow takes no part in equals, hashCode or
     * copy.
     */
    var follow = false
    fun getShowName(): String {
        val language = LanguageManager.defaultLanguage
        if (TextUtils.isEmpty(language)) {
            // 如果为空，默认设置为日语
            val map = names.filter {
                it.key == "jp"
            }
            return if (map.isEmpty()) {
                name
            } else {
                map["jp"] ?: ""
            }
        } else {
            val map = names.filter {
                it.key == language
            }
            return if (map.isEmpty()) {
                name
            } else {
                map[language] ?: ""
            }
        }
    }

    override fun toString(): String {
        return "#$id $name $names follow $follow"
    }

}
