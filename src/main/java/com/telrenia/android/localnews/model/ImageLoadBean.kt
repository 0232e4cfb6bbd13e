/*
 * Records an image load event: the picture type, load time, city, success flag and network type,
 * plus a mutable count.
 */
package com.telrenia.android.localnews.model

const val PICTURE_TYPE_COVER = "CoverPicture"
const val PICTURE_TYPE_DETAIL = "DetailsPicture"

data class ImageLoadBean(
    val pictureType: String,
    val loadTime: String,
    var count: Int = 0,
    val currentCity: String,
    val loadStatus: Boolean,
    val netType: String
) {

    /**
     * Compares every field except count, so an event with the same attributes is recognised
     * whatever count it holds.
     */
    fun isUpEventSame(
        pictureType: String,
        loadTime: String,
        currentCity: String,
        loadStatus: Boolean,
        netType: String
    ): Boolean {
        return pictureType == this.pictureType && loadTime == this.loadTime && currentCity == this.currentCity && loadStatus == this.loadStatus && netType == this.netType
    }
}
