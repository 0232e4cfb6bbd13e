/*
 * Click callback that reports the clicked view and its item to a LocalServiceViewHolder with the
 * header weather click event.
 */
package app.newslist

import android.view.View
import app.news.list.NewsFeedTrackEvent

class WeatherClickAction(
    private val owner: LocalServiceViewHolder,
    private val item: Any
) : (View) -> Unit {
    override fun invoke(it: View) {
        owner.onClickListener(
            it,
            item,
            NewsFeedTrackEvent.CLICK_HEADER_WEATHER
        )
    }
}
