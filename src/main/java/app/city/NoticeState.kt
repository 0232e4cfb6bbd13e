/*
 * Three kinds of notice: a pushed news item, a latest-record text and a recommendation text, with
 * both texts defaulting to empty.
 */
package app.city

import com.telrenia.android.localnews.model.News

sealed class NoticeState {
    data class  PushNews(val news: News):NoticeState()
    data class  LatestRecord(val content: String= ""):NoticeState()
    data class  RecommendNewsNotice(val str: String=""):NoticeState()

}
