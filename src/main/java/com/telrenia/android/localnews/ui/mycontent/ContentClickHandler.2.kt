/*
 * Supplies a click callback taking a view, a data item and a track event, and does nothing with
 * them.
 */
package com.telrenia.android.localnews.ui.mycontent

import android.view.View
import app.news.list.NewsFeedTrackEvent

object ContentClickHandler : Function3<View, Any, NewsFeedTrackEvent, Unit> {
    override fun invoke(view: View, data: Any, event: NewsFeedTrackEvent) {
    }
}
