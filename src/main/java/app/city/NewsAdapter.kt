/*
 * Adapter for NewsModel items, diffed with NewsModelDiffCallback and shown as
 * CommonSmallNewsHolder rows. A full bind passes the item's news to bindNews for search and post
 * items. A bind with payloads only refreshes read state, and only for search items. When a holder
 * is recycled, Glide loads into both its image views are cleared.
 */
package app.city

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.NewsModel
import app.ui.binding.NewsItemBinding2
import app.news.list.NewsFeedTrackEvent
import com.bumptech.glide.Glide
import app.newslist.CommonSmallNewsHolder

class NewsAdapter(
    val context: Context,
    val onClickLister: (View, Any, NewsFeedTrackEvent) -> Unit,
    val onFailLoadImage: (View, Any, NewsFeedTrackEvent) -> Unit,
) : ListAdapter<NewsModel, RecyclerView.ViewHolder>(NewsModelDiffCallback()) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Delegates to the typed overload at the end; the cast holds because onCreateViewHolder
        // only creates CommonSmallNewsHolder.
        onBindViewHolder(
            holder as CommonSmallNewsHolder,
            position
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return CommonSmallNewsHolder(
            context,
            NewsItemBinding2.inflate(LayoutInflater.from(parent.context), parent, false),
            onClickLister,
            onFailLoadImage
        )
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val newsHolder = holder as CommonSmallNewsHolder
        super.onViewRecycled(newsHolder)
        // Exceptions from clearing are caught and printed, so recycling goes on.
        try {
            Glide.with(NewsApplication.INSTANCE)
                .clear(newsHolder.binding.image)
            Glide.with(NewsApplication.INSTANCE)
                .clear(newsHolder.binding.topImage)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val newsHolder = holder as CommonSmallNewsHolder
        // Non-empty payloads mean a partial update: a SearchNewsItem only rebinds its read state,
        // and other types leave the row as it is.
        if (!payloads.isEmpty()) {
            when (val item = getItem(position)) {
                is NewsModel.SearchNewsItem -> {
                    newsHolder.bindReadState(item.news)
                }

                else -> {
                }
            }
        } else {
            onBindViewHolder(newsHolder, position)
        }
    }

    /**
     * SearchNewsItem and NorPostItem both bind their news; any other subtype, or a null item,
     * leaves the holder's previous content unchanged.
     */
    fun onBindViewHolder(holder: CommonSmallNewsHolder, position: Int) {
        getItem(position)?.let {
            when (it) {
                is NewsModel.SearchNewsItem -> {
                    holder.bindNews(it.news)
                }

                is NewsModel.NorPostItem -> {
                    holder.bindNews(it.news)
                }

                else -> {
                }
            }
        }
    }
}
