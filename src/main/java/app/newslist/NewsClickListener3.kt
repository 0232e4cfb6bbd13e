/*
 * Reports a story click through one of two holders chosen by type. Type 0 casts to ForyouTopHolder
 * and sends the top story event. Any other value casts to TopNewsViewHolder and sends the source
 * event.
 */
package app.newslist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.news.list.NewsFeedTrackEvent
import app.news.list.TopNewsViewHolder
import com.telrenia.android.localnews.model.News

class NewsClickListener3(
    private val viewHolder: RecyclerView.ViewHolder,
    private val news: News,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val holder = viewHolder as ForyouTopHolder
                val item = news
                holder.onClickLister(v, item, NewsFeedTrackEvent.CLICK_FORYOU_TOP)
                return
            }
            else -> {
                // A holder of another class fails this cast when the click happens.
                val holder2 = viewHolder as TopNewsViewHolder
                val item2 = news
                holder2.onClickListener(v, item2, NewsFeedTrackEvent.CLICK_SOURCE)
                return
            }
        }
    }
}
