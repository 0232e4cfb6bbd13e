/*
 * Records a video news item found under a search key.
 */
package com.telrenia.android.localnews.model

data class SearchVideoNews(val newsId:Long, val searchKey:String){
    /**
     * Outside the constructor, so equality compares only newsId and searchKey.
     */
    var id:Long = 0
}
