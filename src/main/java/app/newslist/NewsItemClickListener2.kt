/*
 * Handles one click in a way chosen by type. Type 0 forwards a tap on a hot-comment news item, and
 * type 1 handles the retry control on a user home page. Any other value marks a news item read and
 * forwards it.
 */
package app.newslist

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.comment2.EmptyStateView2
import app.news.list.NewsFeedTrackEvent
import app.userhome.LoadUserInfoCoroutine
import app.util.Analytics
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.user.UserHomePageActivity
import kotlinx.coroutines.launch

class NewsItemClickListener2(
    val source: Any, val target: Any, val type: Int
) : View.OnClickListener {
    /**
     * Stores the callback in source and the news in target, and uses type 2 so the click takes the
     * else branch.
     */
    constructor(
        news: News, onNewsItemClick: (View, Any, NewsFeedTrackEvent) -> Unit
    ) : this(onNewsItemClick, news, 2)

    override fun onClick(view: View) {
        // type selects what source and target hold
        when (type) {
            0 -> {
                val hotCommentHolder = source as HotCommentHolder
                val news = target as News
                Analytics.logEvent2("Sum_News_mostdiscussed_Click")
                // Unlike the else branch, this path does not change the read flag.
                hotCommentHolder.onClickLister(view, news, NewsFeedTrackEvent.CLICK_NEW_LIST_COMMENT)
            }

            1 -> {
                val stateView = source as EmptyStateView2
                val activity = target as UserHomePageActivity
                // The tag must be a Boolean, so null or any other type throws here; true means
                // retry loading.
                if (view.tag as Boolean) {
                    stateView.visibility = View.GONE
                    // lifecycleScope cancels the load if the activity is destroyed first.
                    activity.lifecycleScope.launch { LoadUserInfoCoroutine(activity).run() }
                } else {
                    // Set before the settings screen opens, even if no handler is found for the
                    // intent.
                    activity.openedWirelessSettings = true
                    val intent = Intent("android.settings.WIRELESS_SETTINGS")
                    // Starts the intent only when some activity can handle it, which avoids
                    // ActivityNotFoundException.
                    if (intent.resolveActivity(activity.packageManager) != null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        activity.startActivity(intent)
                    }
                }
            }

            else -> {
                val news = target as News
                val onNewsItemClick = source as (View, Any, NewsFeedTrackEvent) -> Unit
                news.isRead = 1
                onNewsItemClick(view, news, NewsFeedTrackEvent.CLICK_NEW_LOCAL_TOP)
            }
        }
    }
}
