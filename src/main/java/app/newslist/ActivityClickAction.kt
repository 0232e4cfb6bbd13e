/*
 * Turns a banner click into a View callback that forwards the view and its activity info to the
 * holder's listener with CLICK_NEW_ACTIVITY_ITEM.
 */
package app.newslist

import android.view.View
import app.news.list.NewsFeedTrackEvent
import com.telrenia.android.localnews.network.rsp.ActivityListInfo

class ActivityClickAction(val holder: BannerHolder, val info: ActivityListInfo) : (View) -> Unit {
    override fun invoke(view: View) {
        holder.onClickListener(view, info, NewsFeedTrackEvent.CLICK_NEW_ACTIVITY_ITEM)
    }
}
