/*
 * Forwards a list-row click to the owning holder's callback, choosing the holder type and tracking
 * event by kind. Kind 0 reports a ForyouLocationItem with the location-yes event. Any other kind
 * reports a News through a HottestNewsViewHolder with the source-click event.
 */
package app.newslist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.news.list.HottestNewsViewHolder
import app.news.list.NewsFeedTrackEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel

class ClickRouter(
    private val owner: RecyclerView.ViewHolder,
    private val item: Any,
    private val kind: Int
) : View.OnClickListener {
    // kind selects which holder this click belongs to
    override fun onClick(v: View) {
        // Owner and item are cast only when clicked, so a mismatched kind fails at click time, not
        // at construction.
        when (kind) {
            0 ->
                (owner as ForyouLocationHolder).onClickLister(
                    v,
                    item as NewsModel.ForyouLocationItem,
                    NewsFeedTrackEvent.CLICK_LOCATION_YES
                )
            else ->
                (owner as HottestNewsViewHolder).onClickListener(
                    v,
                    item as News,
                    NewsFeedTrackEvent.CLICK_SOURCE
                )
        }

    }

}
