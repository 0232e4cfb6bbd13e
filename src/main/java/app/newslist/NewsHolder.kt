/*
 * Holds the binding of an image news item, along with a news tap callback and a second callback,
 * onFailLoadImage, that takes any item.
 */
package app.newslist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.news.list.NewsFeedTrackEvent
import app.ui.binding.ImageItemBinding
import com.telrenia.android.localnews.model.News

class NewsHolder(
    val binding: ImageItemBinding,
    val onClickListener: (View, News, NewsFeedTrackEvent) -> Unit,
    val onFailLoadImage: (View, Any, NewsFeedTrackEvent) -> Unit,
) : RecyclerView.ViewHolder(binding.rootLayout)
