/*
 * Links a news item to one category by id and name.
 */
package com.telrenia.android.localnews.model

data class PreferenceNews(val newsId : Long, val categoryId: Int, val categoryName : String) {
    /**
     * Declared outside the constructor, so data-class equals, hashCode and copy ignore it.
     */
    var id: Long = 0
}
