/*
 * Turns a list of NoticeState entries into rows of three kinds: a pushed news row, a plain text
 * marker before the older records, and the prompt to open notifications. getItemViewType maps each
 * state to a number, onCreateViewHolder builds the holder for that number, and onBindViewHolder
 * casts the holder back by the state at the same position, so the three when blocks must stay in
 * step.
 */
package app.city

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.news.list.NewsFeedTrackEvent
import app.news.viewholder.NewsNoticeViewHolder
import app.newslist.CommonSmallNewsHolder
import app.ui.binding.ForecastBinding
import app.ui.binding.NewsItemBinding2

/**
 * The push history list of the notice page: pushed news rows, the marker before the older records
 * and the prompt to open notifications.
 */
class PushHistoryAdapter(
    val onClickLister: (View, Any, NewsFeedTrackEvent) -> Unit,
    val onFailLoadImage: (View, Any, NewsFeedTrackEvent) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The caller fills this list; the adapter never notifies itself, so each change needs a notify
     * call before it shows.
     */
    val items = ArrayList<NoticeState>()

    /**
     * The when has no else, so it must cover every NoticeState case; 0, 1 and 2 are the view types
     * onCreateViewHolder switches on.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is NoticeState.PushNews -> 0
        is NoticeState.LatestRecord -> 1
        is NoticeState.RecommendNewsNotice -> 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Type 1, the LatestRecord marker, falls to the else branch: a bare TextView that
        // onBindViewHolder fills with the record's content.
        return when (viewType) {
            0 -> CommonSmallNewsHolder(
                parent.context,
                NewsItemBinding2.inflate(inflater, parent, false),
                onClickLister,
                onFailLoadImage
            )
            2 -> NewsNoticeViewHolder(ForecastBinding.inflate(inflater, parent, false), onClickLister, "NoticePush")
            else -> object : RecyclerView.ViewHolder(TextView(parent.context)) {}
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is NoticeState.PushNews -> (holder as CommonSmallNewsHolder).bindNews(item.news)
            is NoticeState.LatestRecord -> (holder.itemView as TextView).text = item.content
            is NoticeState.RecommendNewsNotice -> (holder as NewsNoticeViewHolder).bindNoticeButtons()
        }
    }

    override fun getItemCount(): Int = items.size
}
