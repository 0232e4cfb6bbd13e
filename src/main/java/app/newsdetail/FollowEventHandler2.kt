/*
 * Applies a follow or unfollow event to the fragment's current news. It sets followed to 1 or 0
 * and refreshes the paragraph adapter, but only when the event's mediaId matches. Otherwise, or
 * with no news loaded, the event is ignored.
 */
package app.newsdetail

import androidx.viewbinding.ViewBinding
import com.telrenia.android.localnews.core.eventbus.FollowEvent
import com.telrenia.android.localnews.ui.news.detail.NewsDetailBaseFragment

class FollowEventHandler2(private val owner: NewsDetailBaseFragment<*>) :
    (FollowEvent) -> Unit {
    override fun invoke(event: FollowEvent) {
        val news = owner.news
        if (news != null && news.mediaId == event.mediaId) {
            if (event.isFollow) {
                news.followed = 1
            } else {
                news.followed = 0
            }
            owner.paragraphAdapter?.updateFollow(news)
        }
    }
}
