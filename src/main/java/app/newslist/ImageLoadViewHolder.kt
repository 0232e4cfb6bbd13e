package app.newslist

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.news.list.NewsFeedTrackEvent
import app.ui.binding.AvatarItemBinding

/**
 * from names the screen. VideoClickHandler logs analytics only for ForYou, NewsDetail or Local.
 */
class ImageLoadViewHolder(
    val context: Context,
    val binding: AvatarItemBinding,
    val onFailLoadImage: (
        View,
        Any,
        NewsFeedTrackEvent
    ) -> Unit,
    val onClickLister: (
        View,
        Any,
        NewsFeedTrackEvent
    ) -> Unit,
    val from: String
) : RecyclerView.ViewHolder(binding.root)
