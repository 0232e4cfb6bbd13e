/*
 * Routes taps on feed items to their actions. These are opening a news detail, a media home page
 * or a comment list, toggling a media follow, or opening notification settings. Each event is
 * first passed through a rapid-tap guard. It is then dispatched on its track-event type, and most
 * branches check the payload's runtime type before acting. Event types with no branch here fall
 * through and do nothing.
 */
package app.localnews

import app.home.jobs.lastLoadId
import android.view.View
import app.news.list.NewsFeedTrackEvent
import app.newsdetail.NewsDetailLauncher
import app.util.Analytics
import app.util.isRapidTap
import com.telrenia.android.localnews.core.eventbus.FOLLOW_FROM_FORYOU_LIST
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsMedia
import com.telrenia.android.localnews.network.req.LoadParamBean
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.comment.CommentListActivity
import com.telrenia.android.localnews.ui.news.media.MediaHomeActivity

class NewsItemClickHandler(private val fragment: LocalFragment) : (View, Any, NewsFeedTrackEvent) -> Unit {
    override fun invoke(v: View, newsOrMedia: Any, eventType: NewsFeedTrackEvent) {
        // Repeated taps in quick succession are dropped before any branch runs.
        if (isRapidTap()) return
        when (eventType) {
            //news item
            NewsFeedTrackEvent.CLICK_NEW -> {
                // CLICK_NEW must carry a News; any other payload throws ClassCastException here.
                val news = newsOrMedia as News
                // The item is marked read even when the host is not MainActivity.
                news.isRead = 1
                val activity = fragment.activity
                if (activity is MainActivity) {
                    Analytics.logEvent("LatestNews_Click")
                    // The load parameters carry an empty first field, the fragment's current page
                    // and the view model's last load id. The detail screen receives them as
                    // newsInputBean.
                    val params = LoadParamBean("", fragment.page, fragment.viewModel.lastLoadId)
                    NewsDetailLauncher.openNews(
                        fragment.requireActivity(),
                        news,
                        newsInputBean = params,
                    )
                }
            }

            //media name click
            NewsFeedTrackEvent.CLICK_MEDIA_NAME -> if (newsOrMedia is News) {
                // This branch and the next open the same screen but expect different payloads: a
                // News for a tap on the name, a NewsMedia for a tap on the image.
                MediaHomeActivity.start(fragment.requireActivity(), newsOrMedia.mediaId, false)
            }

            //media image click
            NewsFeedTrackEvent.CLICK_MEDIA -> {
                if (newsOrMedia is NewsMedia) {
                    MediaHomeActivity.start(fragment.requireActivity(), newsOrMedia.mediaId, false)
                }
            }


            NewsFeedTrackEvent.CLICK_NEW_LIST_COMMENT -> {
                if (newsOrMedia is News) {
                    // The comment list is keyed by both the item's object type and its news id.
                    CommentListActivity.start(
                        fragment.requireActivity(),
                        newsOrMedia.objType,
                        newsOrMedia.newsId
                    )
                }
            }

            NewsFeedTrackEvent.MEDIA_FOLLOW -> {
                if (newsOrMedia is News) {
                    // The current followed flag is passed along so the view model can decide the
                    // new state. FOLLOW_FROM_FORYOU_LIST tags where the follow came from.
                    fragment.viewModel.markMediaFollow(
                        newsOrMedia.mediaId, newsOrMedia.followed, FOLLOW_FROM_FORYOU_LIST
                    )
                }
            }

            // If noticeManager is null, the tap does nothing.
            NewsFeedTrackEvent.CLICK_NOTICE_OPEN -> fragment.noticeManager?.openNotificationSettings()

            else -> {}
        }
    }
}
