/*
 * Copies share, like and read counts from a like/share event into the detail screen's news and
 * rebinds the like/share bar. Events raised by the view itself, or for other news, are ignored.
 */
package app.newsdetail

import com.telrenia.android.localnews.core.eventbus.LikeShareEvent
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity

class LikeShareEventHandler(private val activity: NewsDetailActivity) : Function1<LikeShareEvent, Unit> {
    override fun invoke(event: LikeShareEvent) {
        if (event.isFromViewSelf) return
        
        val news = activity.news ?: return
        if (event.news.newsId != news.newsId) return
        
        news.showShareCount = event.news.shareCount
        news.showLikeCount = event.news.likeCount
        news.readCount = event.news.readCount
        activity.getBinding().likeShareView.bindNews(event.news)
    }
}
