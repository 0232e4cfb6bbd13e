/*
 * Routes clicks from the follow feed by event type. Each branch casts the payload to what it
 * expects, then opens a screen, posts an event or calls the fragment's view model. Rapid repeat
 * taps are dropped before any of this. Article opens go through the fragment's result launcher,
 * and only when the fragment sits in MainActivity. Types that no branch matches are ignored.
 */
package app.feed.follow

import android.view.View

import app.bus.postEvent
import app.news.list.NewsFeedTrackEvent
import app.newsdetail.NewsDetailLauncher
import app.util.Analytics
import app.util.isRapidTap

import com.telrenia.android.localnews.core.eventbus.SwitchNewTabEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsMedia
import com.telrenia.android.localnews.network.req.LoadParamBean
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.comment.CommentListActivity
import com.telrenia.android.localnews.ui.me.follow.FollowedMediaActivity
import com.telrenia.android.localnews.ui.news.media.MediaHomeActivity
import com.telrenia.android.localnews.ui.settings.discovery.DiscoveryMediaActivity

/**
 * 点击回调
 */
internal class FollowClickHandler(val fragment: FollowNewsFragment) :
  Function3<View, Any, NewsFeedTrackEvent, Unit> {
  override fun invoke(v: View, any: Any, type: NewsFeedTrackEvent) {
    // A tap that isRapidTap flags is dropped entirely, before any branch runs.
    if (isRapidTap()) {
      return
    }
    when (type) {
      NewsFeedTrackEvent.CLICK_NEW -> {
        val news = any as News
        // The item is marked read whether or not the launch below happens.
        news.isRead = 1
        val activity = fragment.activity
        if (activity is MainActivity) {
          Analytics.logEvent("Home_Follow_News_Click")
          // If the launcher is null, the click is still logged but nothing opens.
          fragment.activityResultLauncher?.let {
            it.launch(
              NewsDetailLauncher.NewsDetailInput().apply {
                upEventFrom = "Follow"
                autoId = news.id
                newsId = news.newsId
                // The fragment's current page key is passed along with the item's ids.
                bean = LoadParamBean("", fragment.page, 0L)
              }
            )
          }
        }
      }
      NewsFeedTrackEvent.CLICK_DISCOVER -> {
        DiscoveryMediaActivity.start(fragment.activity)
      }

      NewsFeedTrackEvent.CLICK_MEDIA -> {
        when (any) {
          is NewsMedia -> {
            MediaHomeActivity.start(
              fragment.requireActivity(),
              any.mediaId,
              false
            )
          }
        }
      }

      NewsFeedTrackEvent.FOLLOW_CLICK -> {
        if (any is News) {
          // Passes the item's current followed state and a constant 1 to the view model.
          fragment.viewModel.markMediaFollow(
            any.mediaId,
            any.followed,
            1
          )
        }
      }
      NewsFeedTrackEvent.CLICK_GO_TO_FOLLOWING_PAGE -> {
        FollowedMediaActivity.start(
          fragment.requireActivity(),
          "Following"
        )
      }
      NewsFeedTrackEvent.CLICK_EXPAND -> {
        postEvent(SwitchNewTabEvent())
        fragment.delTopPutState()
      }
      NewsFeedTrackEvent.CLICK_NEW_LIST_COMMENT -> {
        (any as? News)?.let { news ->//新闻评论
          CommentListActivity.start(
            fragment.requireActivity(),
            news.objType,
            news.newsId
          )
        }
      }
      NewsFeedTrackEvent.MEDIA_ID_CLICK -> {
        if (any is News) {
          MediaHomeActivity.start(fragment.requireActivity(), any.mediaId, false)
        }
      }
      NewsFeedTrackEvent.CLICK_NOTICE_OPEN -> {
        // Does nothing if the fragment has no notice manager.
        fragment.noticeManager?.openNotificationSettings()
      }
      else -> Unit
    }
  }
}
