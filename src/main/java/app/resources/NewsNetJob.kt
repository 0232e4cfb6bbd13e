package app.resources

import com.telrenia.android.localnews.network.event.NewsletterEvent

/** Network reports of the push-click splash (NotifySplashActivity). */
object NewsNetJob {
    /** Reports the click on a newsletter push, as the other newsletter sources (12, 14) do. */
    suspend fun closeNotificationParam(newsId: Long, fcm: Boolean, resId: Int) {
        NewsletterEvent.onClickEvent(newsId, resId, if (fcm) NewsletterEvent.FROM_PUSH else NewsletterEvent.FROM_PUSH_LOCAL)
    }
}
