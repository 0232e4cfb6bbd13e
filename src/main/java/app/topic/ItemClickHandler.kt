/*
 * Routes feed taps by event type. The notice hint opens notification settings, comment taps open
 * the comment list, and every other event opens a News item in the detail screen. Taps that
 * isRapidTap flags are dropped before any routing.
 */
package app.topic

import android.view.View
import app.news.list.NewsFeedTrackEvent
import app.util.Analytics
import app.util.isRapidTap
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.ui.comment.CommentListActivity
import app.newsdetail.NewsDetailLauncher

class ItemClickHandler(private val fragment: TopicFragment) :
    Function3<View, Any, NewsFeedTrackEvent, Unit> {
    override fun invoke(
        view: View,
        item: Any,
        event: NewsFeedTrackEvent,
    ) {

        if (isRapidTap()) {
            return
        }

        when (event) {
            // The first event type is not handled here
            NewsFeedTrackEvent.values()[0] -> Unit

            NewsFeedTrackEvent.CLICK_NOTICE_OPEN -> {
                // 通知提示点击
                fragment.noticeManager?.openNotificationSettings()
            }

            NewsFeedTrackEvent.CLICK_NEW_LIST_COMMENT -> {
                // 评论点击
                item.let {
                    if (item is News) {
                        CommentListActivity.start(
                            fragment.requireContext(),
                            item.objType,
                            item.newsId
                        )
                    }
                }
            }

            else -> {
                // 新闻点击
                if (item is News) {
                    Analytics.logEvent(
                        "TopticNews_Click",
                        "Topic_ID",
                        fragment.viewModel.currentTopic
                    )
                    item.title
                    // The read flag is set on the same object the adapter holds, before the detail
                    // screen opens.
                    item.isRead = 1
                    // The detail screen is always forced to the for-you type here, whatever the
                    // item's own type.
                    NewsDetailLauncher.openNews(
                        fragment.requireActivity(),
                        item,
                        forceToType = NewsModel.TYPE_FORYOU
                    )
                }
            }
        }
    }
}
