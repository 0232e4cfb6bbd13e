/*
 * Shows a list of News items in two looks chosen by each item's objType. A value of 1 gives a
 * NewsCardViewHolder on the ItemNorPostDefault layout, and any other value gives an
 * ElectionNewsHolder on the ad card layout. The screen edits the list returned by getList and
 * notifies the adapter. The click callback goes to both holders, the image-failure callback only
 * to the news card.
 */
package app.city

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.election.candidate.ElectionNewsHolder
import app.news.list.NewsFeedTrackEvent
import app.ui.binding.AdCardBinding
import app.ui.binding.ItemNorPostDefaultBinding
import com.telrenia.android.localnews.model.News
import app.newslist.NewsCardViewHolder

class NewsListAdapter(
    private val context: Context,
    private val onClickListener: (View, Any, NewsFeedTrackEvent) -> Unit,
    private val onFailLoadImage: (View, Any, NewsFeedTrackEvent) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val newsList = ArrayList<News>()

    /** The adapter's own list; the screen fills it and then notifies the adapter. */
    fun getList(): ArrayList<News> = newsList

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        // Holders of any other type are left unbound.
        when (holder) {
            is NewsCardViewHolder -> {
                val data = newsList[position]
                holder.bind(
                    position,
                    data,
                    false,
                )
            }
            is ElectionNewsHolder -> {
                holder.bind(newsList[position])
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // Only objType 1 gets the news card; 0, 2 or any other value falls to ElectionNewsHolder.
        return if (viewType == 1) {
            val binding =
                ItemNorPostDefaultBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            NewsCardViewHolder(context, binding, onClickListener, onFailLoadImage, false)
        } else {
            val binding =
                AdCardBinding.inflate(LayoutInflater.from(context), parent, false)
            ElectionNewsHolder(binding, onClickListener, false)
        }
    }

    override fun getItemCount() = newsList.size

    override fun getItemViewType(position: Int): Int {
        // The view type is the item's objType as is, so it must match the values
        // onCreateViewHolder tests.
        return newsList[position].objType
    }
}
