/*
 * Click callback that reports the clicked view and its item to a LocalServiceViewHolder with the
 * local coupon click event.
 */
package app.newslist

import android.view.View
import app.news.list.NewsFeedTrackEvent

class ConsumeClickAction(
    private val owner: LocalServiceViewHolder,
    private val item: Any
) : (View) -> Unit {
    override fun invoke(it: View) {
        owner.onClickListener(
            it,
            item,
            NewsFeedTrackEvent.CLICK_LOCAL_COUPON
        )
    }
}
