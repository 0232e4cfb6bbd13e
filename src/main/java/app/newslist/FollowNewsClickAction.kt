/*
 * Handles a follow tap on a tag row: it logs the tap, shows a followed message only when
 * news.followed is 0, flips the follow icon and forwards the click.
 */
package app.newslist

import android.view.View
import app.news.list.NewsFeedTrackEvent
import app.util.Analytics
import app.util.showLoadingMessage
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.News

class FollowNewsClickAction(
    private val holder: TagViewHolder,
    private val news: News,
    private val mediaName: String,
    private val following: Boolean,
) : (View) -> Unit {
    override fun invoke(view: View) {
        Analytics.logEventWithArgs("NewsTag_Click", "Type", "Media", "From", holder.event)
        if (news.followed == 0) {
            val followedFormat = holder.binding.root.context.getString(R.string.App_Followed, mediaName)
            followedFormat.showLoadingMessage()
        }
        // Uses the following value captured at construction, so repeated taps without a rebind all
        // set the same state.
        holder.setFollowed(!following)
        holder.onClickLister(view, news, NewsFeedTrackEvent.DETAIL_CLICK_FOLLOW)
    }
}
