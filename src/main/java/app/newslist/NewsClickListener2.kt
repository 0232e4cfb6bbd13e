/*
 * Handles taps on a news row in one of two ways chosen by type. In both, the news is marked read
 * and passed on with a tracking event.
 */
package app.newslist

import android.view.View
import app.news.list.NewsFeedTrackEvent
import app.util.Analytics
import com.telrenia.android.localnews.model.News

class NewsClickListener2(
    val owner: News,
    val payload: Any, val type: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // type 0: payload is the hot comment holder; otherwise it is the click callback
        when (type) {
            0 -> {
                // A payload of the wrong kind for the given type throws ClassCastException here.
                val hotCommentHolder = payload as HotCommentHolder
                Analytics.logEvent2("Sum_News_mostdiscussed_Click")
                // Marked read before rebinding, so the holder redraws the row in its read state.
                owner.isRead = 1
                hotCommentHolder.bindTypeAndReadState(owner)
                hotCommentHolder.onClickLister(view,
                    owner,
                    NewsFeedTrackEvent.CLICK_NEW_HOT_COMMENT)
            }

            else -> {
                val local = payload as (View, Any, NewsFeedTrackEvent) -> Unit
                owner.isRead = 1
                local(view, owner, NewsFeedTrackEvent.CLICK_NEW_LOCAL_TOP)
            }
        }
    }
}
