/*
 * Links a news id to a tag id and a recommend value.
 */
package com.telrenia.android.localnews.model

data class LocalizationTagNews constructor(
    val newsId: Long,
    val tagId: String,
    val recommend: Int,
) {
    var id: Long = 0
}
