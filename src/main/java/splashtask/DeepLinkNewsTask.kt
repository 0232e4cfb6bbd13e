package splashtask

import android.content.Intent
import app.analytics.AppAnalytics
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.event.EmailClickActionEvent
import com.telrenia.android.localnews.ui.splash.SplashActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The news of an email/share deep link has loaded (app.splash.OnNewsFullCallback launches this):
 * queues the link's news-detail event (its open-screen event was queued when the link came in) and
 * hands the news to the splash's intent, as SaveNewsCallback does for shared news. [type] is the
 * link's source label ("Email_Web", ...).
 */
class DeepLinkNewsTask(
    val activity: SplashActivity,
    val intent: Intent,
    val deepLinkValue: String,
    val type: String,
    val email: String,
    val emailId: String,
    val newsIdStr: String,
    val news: News,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AppAnalytics.enqueue(
            EmailClickActionEvent(EmailClickActionEvent.Action.NEWS_DETAIL_SHOW, deepLinkValue, email, emailId, newsIdStr)
        )
        val newsAutoId = withContext<Long>(Dispatchers.IO) {
            try {
                activity.getRepository().getNewsById(news.newsId)?.id ?: 0L
            } catch (th: Throwable) {
                th.printStackTrace()
                0L
            }
        }
        if (!activity.isFinishing && !activity.isDestroyed) {
            intent.putExtra("intent_param_from", 100019)
            intent.putExtra("news_id", news.newsId)
            intent.putExtra("news_auto_id", newsAutoId)
            intent.putExtra("obj_type", news.objType)
        }
    }
}
