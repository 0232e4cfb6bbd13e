package app.newsdetail

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import com.telrenia.android.localnews.widget.LikeShareView

/** The bottom bar's like changed: the page's own copy of the news takes the new like state. */
class LikeShareCallback(private val activity: NewsDetailActivity) : LikeShareView.OnNewsActionListener {
    override fun onAction(news: News) {
        val pageNews = activity.detailFragment?.news ?: return
        if (pageNews.newsId == news.newsId) {
            pageNews.isLiked = news.isLiked
            pageNews.likeCount = news.likeCount
        }
    }
}
