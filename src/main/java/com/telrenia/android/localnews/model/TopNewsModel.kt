/*
 * Sealed set of top-news variants, each holding a News except SmallAdItem, which holds a position
 * id; BottomItem's News may be null.
 */
package com.telrenia.android.localnews.model

sealed class TopNewsModel {
    /**
     * True for every variant except SmallAdItem and BottomItem.
     */
    fun checkDrawDivider() : Boolean {
        return !(this is TopNewsModel.SmallAdItem || this is TopNewsModel.BottomItem)
    }


    data class HottestNews(var news: News) : TopNewsModel()
    data class TopNews(val news: News, val topNum: Int = -1) : TopNewsModel()
    data class BottomItem (val news:News?): TopNewsModel()
    data class SearchTopNews(val news: News) : TopNewsModel()
    data class SmallAdItem(val positionId:String):TopNewsModel()
}
