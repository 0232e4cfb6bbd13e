package jh

import android.view.View
import app.news.list.NewsFeedTrackEvent
import com.telrenia.android.localnews.network.rsp.ActivityDetailInfo
import com.telrenia.android.localnews.ui.localevent.LocalEventTagActivity

/** A tap on a tag of the detail row opens that tag's events in the event's prefecture. */
class TagClickCallback(val holder: TemperatureSlider, val detailInfo: ActivityDetailInfo) :
    (View, Any, NewsFeedTrackEvent) -> Unit {
    override fun invoke(view: View, tag: Any, event: NewsFeedTrackEvent) {
        if (tag is String) {
            LocalEventTagActivity.LAUNCHER.start(view.context, tag, detailInfo.admin)
        }
    }
}
