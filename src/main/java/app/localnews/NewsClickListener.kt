/*
 * Reports a click on the view as a CLICK_FORYOU_TOP event for its News through the host's
 * trackExposure, doing nothing while that callback is null.
 */
package app.localnews

import android.view.View
import com.telrenia.android.localnews.model.News
import app.news.list.NewsFeedTrackEvent

internal class NewsClickListener(
    private val host: ForyouTopNewsFragment,
    private val news: News
) : View.OnClickListener {

    override fun onClick(view: View) {
        host.trackExposure?.invoke(view, news, NewsFeedTrackEvent.CLICK_FORYOU_TOP)
    }
}
