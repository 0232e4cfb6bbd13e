package local

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import app.news.list.NewsFeedTrackEvent
import app.ui.action.LocationClickListener
import com.telrenia.android.localnews.jp.R

/**
 * Row at the end of the local feed: "NextPage" offers the next page, "empty" says there is no
 * more, any other error shows its message and retries on click.
 */
class LocalExpandHolder(
    parent: ViewGroup,
    val onAction: (View, Any, NewsFeedTrackEvent) -> Unit,
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_local_expand, parent, false)
) {
    private val expandText: TextView = itemView.findViewById(R.id.expand_text)

    fun bind(state: LoadState) {
        val message = (state as? LoadState.Error)?.error?.message
        when (message) {
            "NextPage" -> {
                expandText.setText(R.string.App_More_Symbolic)
                expandText.setOnClickListener { onAction.invoke(it, "expand", NewsFeedTrackEvent.CLICK_EXPAND) }
            }
            "empty" -> {
                expandText.setText(R.string.App_LocalNews_NoDataRetry)
                expandText.setOnClickListener(LocationClickListener(this, 1))
            }
            else -> {
                expandText.text = message ?: itemView.context.getString(R.string.App_Retry)
                expandText.setOnClickListener(LocationClickListener(this, 1))
            }
        }
    }
}
