/*
 * Puts the response's news into the shared Ref so the caller sees it; when it is null, nothing
 * else happens. Otherwise it fills the detail content and sets newsType to "video" when noticeType
 * is "12" and to "push" otherwise. It then saves the news through newsRepository and reads it back
 * by newsId.
 */
package app.push

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.rsp.NewsInfoRsp
import com.telrenia.android.localnews.ui.push.MorningNightPaperActivity
import kotlin.jvm.internal.Ref

suspend fun MorningNightPaperActivity.newsDetailCoroutine(newsInfoRsp: NewsInfoRsp, news: Ref.ObjectRef<News?>) {
    news.element = newsInfoRsp.news
    val tag = TAG
    news.element?.let {
        it.detailNewsSetContent()
        it.newsType = if (it.noticeType == "12") {
            "video"
        } else {
            "push"
        }
        newsRepository.saveNews(it, false, false)
        val newsRsp = newsRepository.getNewsById(it.newsId)
        val logTag = TAG
        newsRsp?.id
        newsRsp?.newsId
        newsRsp?.newsType
        newsRsp?.objType
    }
}
