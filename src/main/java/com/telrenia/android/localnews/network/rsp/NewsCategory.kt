/*
 * Gson model for one news category, linked to a top-level group by categoryTopId, with a localized
 * display name worked out on each read and a selection flag kept outside the constructor.
 */
package com.telrenia.android.localnews.network.rsp

import android.text.TextUtils

import app.language.LanguageManager

import com.google.gson.annotations.SerializedName

data class NewsCategory(
    @SerializedName("category_id")
    val id: Int = 0,
    @SerializedName("category_top_id")
    val categoryTopId: Int = 0,
    val names: ArrayList<CategoryName>,
    @SerializedName("order_num")
    val orderNum: Int = 0
    ) {
    /**
     * Declared in the body, so it is left out of equals, hashCode and the generated copy; deepCopy
     * carries it over by hand.
     */
    var isCheck = false
    val categoryId: Int
        get() = id
    val name : String
        get() {
            return getNameShow()
        }

    // Picks the name for the current language, falling back to the "default" entry.
    private fun getNameShow() : String {
        val language : String = LanguageManager.defaultLanguage
        var nameShow = ""
        // An empty language uses only the "default" entry; e.g. names default=News and
        // fr=Actualités give Actualités for fr, News for de, and "" if neither is present.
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

    override fun toString(): String {
        return "NewsCategory(id=$id, name='$names', isCheck=$isCheck)"
    }

    fun deepCopy(): NewsCategory {
        // The new instance shares this object's names list rather than duplicating it.
        return NewsCategory(id, categoryTopId, names, orderNum).apply {
            isCheck = this@NewsCategory.isCheck
        }
    }
}
