package jh

import android.view.View
import app.news.list.NewsFeedTrackEvent
import com.telrenia.android.localnews.network.rsp.ActivityListInfo

/** A tap on a local-event row: handed on with CLICK_NEW_ACTIVITY_ITEM. */
class ItemClickAction(val holder: LocalEventNewsHolder, val info: ActivityListInfo) : (View) -> Unit {
    override fun invoke(view: View) {
        holder.onClickLister(view, info, NewsFeedTrackEvent.CLICK_NEW_ACTIVITY_ITEM)
    }
}
