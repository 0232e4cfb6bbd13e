/*
 * Row types for a media detail list; being sealed, a when expression over it must cover all five
 * subclasses.
 */
package com.telrenia.android.localnews.model

sealed class MediaDetailModel {

    /**
     * desc defaults to null here, while BottomItem requires it to be passed.
     */
    data class TopHeaderItem(val desc: String? = null) : MediaDetailModel()

    data class MediaHeaderItem(val newsMedia: NewsMedia) : MediaDetailModel()

    data class MediaNewsItem(val news: News) : MediaDetailModel()

    data class MediaOfflineItem(
        val mediaId: Int,
        val mediaName: String,
        val iconUrl: String,
        val homeUrl: String
    ) : MediaDetailModel()

    data class BottomItem(val desc: String?) : MediaDetailModel()
}
