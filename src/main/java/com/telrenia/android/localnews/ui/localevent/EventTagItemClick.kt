/*
 * Handles a feed item click: an ActivityListInfo item opens the event detail screen with
 * "Event_Tag" as its source, and any other item type is ignored.
 */
package com.telrenia.android.localnews.ui.localevent

import android.view.View
import app.news.list.NewsFeedTrackEvent
import com.telrenia.android.localnews.network.rsp.ActivityListInfo

object EventTagItemClick : Function3<View, Any, NewsFeedTrackEvent, Unit> {
    override fun invoke(view: View, any: Any, newsClickEnum: NewsFeedTrackEvent) {
        if (any is ActivityListInfo) {
            LocalEventDetailActivity.LAUNCHER.start(view.context, any, "Event_Tag")
        }
    }
}
