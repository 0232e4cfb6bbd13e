/*
 * Records a news item found under a search key, with its link.
 */
package com.telrenia.android.localnews.model

data class SearchNews(val newsId:Long, val searchKey:String, val linkUrl:String){
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it.
     */
    var id:Long = 0
}
