/*
 * Shows a plain list of News as image tiles in a RecyclerView, using one view type and
 * ImageLoadViewHolder for every row. The click and image-failure callbacks and the from string are
 * passed to each holder it creates.
 */
package app.city

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.news.list.NewsFeedTrackEvent
import app.newslist.ImageLoadViewHolder
import app.ui.binding.AvatarItemBinding
import com.telrenia.android.localnews.model.News

class ShortsVideoAdapter(
    private val context: Context,
    private val onFailLoadImage: Function3<View, @ParameterName(name = "news") Any?, @ParameterName(
        name = "event"
    ) NewsFeedTrackEvent, Unit>,
    private val onClickLister: Function3<View, @ParameterName(name = "news") Any, @ParameterName(
        name = "event"
    ) NewsFeedTrackEvent, Unit>,
    private val from: String,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val newsList: MutableList<News> = ArrayList()

    /**
     * Returns the live backing list, not a copy. Callers who change it must notify the adapter
     * themselves, because nothing here does.
     */
    fun getList(): MutableList<News> {
        return newsList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = AvatarItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ImageLoadViewHolder(
            context,
            binding,
            onFailLoadImage,
            onClickLister,
            from
        )
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each row is bound through bind5 with the News at the same index. A position past the
        // list's end would throw.
        val news = newsList[position]
        (holder as ImageLoadViewHolder).bind5(
            news
        )
    }


    override fun getItemCount(): Int {
        return newsList.size
    }
}
