/*
 * Forwards a click on a For You top news view to the fragment's trackExposure callback with
 * CLICK_FORYOU_TOP. When that callback is null the click does nothing.
 */
package app.localnews

import android.view.View
import app.news.list.NewsFeedTrackEvent
import com.telrenia.android.localnews.model.News

class ForYouClickListener(
    val fragment: ForyouTopNewsFragment,
    val news: News
) : View.OnClickListener {

    override fun onClick(view: View) {
        val trackExposure = fragment.trackExposure
        if (trackExposure != null) {
            trackExposure.invoke(view, news, NewsFeedTrackEvent.CLICK_FORYOU_TOP)
        }
    }
}
