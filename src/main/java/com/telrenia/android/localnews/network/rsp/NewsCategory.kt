package com.telrenia.android.localnews.network.rsp

import android.text.TextUtils

import app.language.LanguageManager

import xe.b_2

data class NewsCategory(
    @b_2("category_id")
    val id: Int = 0,
    @b_2("category_top_id")
    val categoryTopId: Int = 0,
    val names: ArrayList<CategoryName>,
    @b_2("order_num")
    val orderNum: Int = 0
    ) {
    var isCheck = false
    val name : String
        get() {
            return getNameShow()
        }

    // Picks the name for the current language, falling back to the "default" entry.
    private fun getNameShow() : String {
        val language : String = LanguageManager.defaultLanguage
        var nameShow = ""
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
        return NewsCategory(id, categoryTopId, names, orderNum).apply {
            isCheck = this@NewsCategory.isCheck
        }
    }
}
