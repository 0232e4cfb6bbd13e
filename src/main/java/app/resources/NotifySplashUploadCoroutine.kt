/*
 * Looks up the news by id and returns if it is absent; otherwise reports a not-interested click
 * with the scene, plus FROM_PUSH for normal news and FROM_PUSH_LOCAL otherwise.
 */
package app.resources

import com.telrenia.android.localnews.network.event.NewsletterEvent
import dbnews.coroutines.NewsRepository

internal suspend fun notifySplashUpload(newsId: Long, isNormal: Boolean, scene: Int) {
    NewsRepository.instance.getNewsById(newsId) ?: return
    val sceneValue = if (isNormal) NewsletterEvent.FROM_PUSH else NewsletterEvent.FROM_PUSH_LOCAL
    NewsletterEvent.Companion.onClickNotInterestedEvent(newsId, scene, sceneValue)
}
