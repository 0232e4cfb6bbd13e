/*
 * A suspending extension on TtsPushReceiver that stores a fetched page of news as headlines, picks
 * the next item using upcomingNewsIds, fetches its full content and starts speaking it. The shared
 * receiver state is reset before paragraphs load, and only then is the item queued and spoken.
 */
package app.tts

import android.content.Context
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.req.PageResponse

suspend fun TtsPushReceiver.nextNewsCoroutine(resp: PageResponse<News>, context: Context) {
    resp.toString()
    val newsList = resp.list
    // A null or empty page ends the call before anything is saved or played.
    if (newsList.isNullOrEmpty()) {
        resp.list.toString()
        return
    }
    newsList.map {
        val news = it
        news.apply {
            newsType = mediaId.toString()
            type = NewsModel.TYPE_HEADLINES
        }
        newsRepository.saveNews(news, isShouldDel = false, isClickFeedback = false)
    }
    val next = newsRepository.getNextNews(TtsPushReceiver.upcomingNewsIds)
    // With no next item, the receiver state is left unchanged and nothing is spoken.
    if (next == null) {
        TtsPushReceiver.upcomingNewsIds.toString()
        for (ln in newsRepository.getReadNews()) {
            ln.newsId
            ln.isRead
            ln.duplicateShow
            ln.voiceId
            ln.videoId
        }
        return
    }
    val full = getFullContentNews(next)
    TtsPushReceiver.currentNews = full
    newsRepository.updateNews(next.newsId)
    TtsPushReceiver.isReading = false
    TtsPushReceiver.isFromNewsDetail = false
    TtsPushReceiver.charOffset = 0
    // Paragraphs load only when the full-content fetch produced an item, but queueing and speaking
    // still run either way.
    if (TtsPushReceiver.currentNews != null) {
        loadParagraphs(context)
    }
    queueCurrentNews()
    speakCurrentNews()
}
