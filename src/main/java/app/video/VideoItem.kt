/*
 * Pairs a News record with a VideoType in a data class that extends BaseVideoItem.
 */
package app.video

import com.telrenia.android.localnews.model.News

data class VideoItem constructor(val news: News, val videoType: VideoType) : BaseVideoItem()
