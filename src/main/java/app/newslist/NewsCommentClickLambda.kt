/*
 * Forwards a tap on a news card's comment control to the card holder with the
 * CLICK_NEW_LIST_COMMENT event.
 */
package app.newslist

import android.view.View
import app.news.list.NewsFeedTrackEvent
import com.telrenia.android.localnews.model.News

class NewsCommentClickLambda(
    val adHolder: NewsCardViewHolder,
    val news: News
) : (View) -> Unit {
    override fun invoke(view: View) {
        adHolder.onClickLister(view, news, NewsFeedTrackEvent.CLICK_NEW_LIST_COMMENT)
    }
}
