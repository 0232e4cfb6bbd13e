package app.actions

import com.telrenia.android.localnews.ui.comment.CommentListActivity
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity

/**
 * A detail opened for its comments (entry 11) opens the comment list once the page is up
 * (kind 3; the detail posts it half a second after binding the news).
 */
class DelayedOpen(private val activity: NewsDetailActivity, private val kind: Int) : Runnable {
    override fun run() {
        if (kind != 3 || activity.isFinishing) return
        val news = activity.news ?: return
        activity.startActivity(CommentListActivity.newIntent(activity, news.objType, news.newsId, false, false))
    }
}
