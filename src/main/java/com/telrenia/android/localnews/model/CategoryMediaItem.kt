package com.telrenia.android.localnews.model

import com.telrenia.android.localnews.network.rsp.NewsCategory

data class CategoryMediaItem(
    var isOpen: Boolean = true,
    val title: String,
    val orderNum: Int,
    val medias: MutableList<NewsMedia>
){
    var position = 0
    lateinit var category: NewsCategory

    /** A group of the discovery page at this position: the category's name heads it, its medias are added as matched. */
    constructor(position: Int, category: NewsCategory, isOpen: Boolean) : this(isOpen, category.name, category.orderNum, ArrayList()) {
        this.position = position
        this.category = category
    }
}
