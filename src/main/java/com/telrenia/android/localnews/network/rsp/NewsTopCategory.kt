/*
 * Gson model of a top-level category whose display name is picked from its localized names using
 * LanguageManager.defaultLanguage.
 */
package com.telrenia.android.localnews.network.rsp

import android.text.TextUtils

import app.language.LanguageManager

import com.google.gson.annotations.SerializedName

data class NewsTopCategory(
    @SerializedName("category_top_id")
    val categoryTopId: Int = 0,
    val names : ArrayList<CategoryName>,
    @SerializedName("order_num")
    val orderNum: Int = 0
) {
    /**
     * The getter ignores the stored value and recomputes from names on every read, so a language
     * change shows on the next access.
     */
    var name: String = ""
        get() = getShowName()

    // Picks the name for the current language, falling back to the "default" entry.
    private fun getShowName() : String {
        val language : String = LanguageManager.defaultLanguage
        var nameShow = ""
        // Same lookup as NewsCategory: exact language match first, then "default", else an empty
        // string when neither entry exists.
        if(TextUtils.isEmpty(language)){
            val nameList = names.filter {
                it.lang == "default"
            }
            if(nameList.isNotEmpty()){
                nameShow = nameList[0].name
            }
        } else {
            val nameList = names.filter {
                it.lang == language
            }
            if(nameList.isEmpty()){
                val nameListDefault = names.filter {
                    it.lang == "default"
                }
                if(nameListDefault.isNotEmpty()){
                    nameShow = nameListDefault[0].name
                }
            } else {
                nameShow = nameList[0].name
            }
        }
        return nameShow
    }
}
