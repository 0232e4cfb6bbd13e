/*
 * Keeps the open detail page's follow flag in step with follow events: when the event's media id
 * matches, followed becomes 1 or 0.
 */
package app.newsdetail

import com.telrenia.android.localnews.core.eventbus.FollowEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity

/**
 * 关注或取消关注事件
 */
class FollowEventHandler(
    private val activity: NewsDetailActivity
) : (FollowEvent) -> Unit {

    override fun invoke(event: FollowEvent) {
        activity.news?.takeIf { it.mediaId == event.mediaId }?.let {
            if (event.isFollow) {
                it.followed = 1
            } else {
                it.followed = 0
            }
        }
    }
}
