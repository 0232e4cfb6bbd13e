/*
 * Handles a tag click on the event search screen: when the clicked item is a String tag, it logs
 * Event_Tag_Click from Event_Search and opens the tag screen with that tag and the activity's
 * adminName; other items do nothing.
 */
package com.telrenia.android.localnews.ui.localevent

import android.view.View
import app.news.list.NewsFeedTrackEvent
import app.util.Analytics

class EventSearchTagClick(private val activity: SearchEventActivity) :
    Function3<View, Any, NewsFeedTrackEvent, Unit> {
    override fun invoke(view: View, any: Any, newsClickEnum: NewsFeedTrackEvent) {
        if (any is String) {
            Analytics.logEvent("Event_Tag_Click", "From", "Event_Search")
            LocalEventTagActivity.LAUNCHER.start(view.context, any, activity.adminName)
        }
    }
}
