/*
 * Models a followed entry as either a news media item or a category; each takes its name from the
 * media's name or the category string.
 */
package com.telrenia.android.localnews.model

sealed class FollowedMedia(val name: String) {
    data class MediaItem(val newsMedia: NewsMedia) : FollowedMedia(newsMedia.mediaName)
    data class MediaCategory(val category: String) : FollowedMedia(category) {
        var isFirst = false
    }
}
