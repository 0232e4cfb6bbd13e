/*
 * Shows the followed media of one FollowMediaItem as a RecyclerView list with one cell per entry
 * in medias plus one trailing cell. getItemViewType picks the trailing cell's kind from
 * medias.size and num, onCreateViewHolder inflates the matching binding, and onBindViewHolder
 * fills it. The two trailing kinds are sized from the holder's containerWidth. Every holder gets
 * the constructor's onClickListener, and all binding reads the shared mediaItem, which is null
 * until a caller sets it.
 */
package app.city

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.news.list.NewsFeedTrackEvent
import app.ui.binding.ItemFollowTopMediaBinding
import app.ui.binding.ItemFollowTopMediaDiscoverBinding
import app.ui.binding.ItemFollowTopMediaLastBinding
import app.util.setThrottledClickListener
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.NewsMedia
import com.telrenia.android.localnews.model.NewsModel
import home2.DiscoverBindListener
import home2.DiscoverMediaViewHolder
import home2.LastMediaClickListener
import home2.LastMediaViewHolder
import home2.MediaViewHolder

/**
 * onClickListener is handed unchanged to each holder type when it is created; the adapter itself
 * never calls it.
 */
class FollowMediaAdapter(val onClickListener: (View, Any, NewsFeedTrackEvent) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * While this is null the list is empty: getItemCount returns 0 and getItemViewType falls back
     * to 1.
     */
    var mediaItem: NewsModel.FollowMediaItem? = null

    // 1 = media item, 2 = trailing "+N" item, 3 = trailing discover item
    override fun getItemViewType(position: Int): Int {
        // Only the last position, medias.size, can be a trailing type. With 3 medias and num 3 it
        // is 3 (discover). With 3 medias and num 9, or with 6 medias and any num, it is 2 (the +N
        // cell).
        return mediaItem?.run {
            when {
                medias.size <= 4 -> {
                    if (num <= 4) {
                        when {
                            position < medias.size -> 1
                            else -> 3
                        }
                    } else {
                        when {
                            position < medias.size -> 1
                            else -> 2
                        }
                    }
                }
                position < medias.size -> 1
                else -> 2
            }
        } ?: 1
    }

    override fun getItemCount(): Int {
        // The extra cell is the trailing +N or discover item, so 5 medias give 6 cells.
        return mediaItem?.run { (medias.size + 1) } ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            3 -> {
                DiscoverMediaViewHolder(
                    ItemFollowTopMediaDiscoverBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    ), onClickListener
                )
            }

            2 -> {
                LastMediaViewHolder(
                    ItemFollowTopMediaLastBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    ), onClickListener
                )
            }

            else -> {
                MediaViewHolder(
                    ItemFollowTopMediaBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    ), onClickListener
                )
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is LastMediaViewHolder) {
            mediaItem?.let {
                holder.binding.run {
                    // The count shown is what lies beyond four, so num 9 gives the label "+5".
                    val num = it.num - 4
                    val lp = root.layoutParams
                    // The cell is a fifth of containerWidth, so a 1000 px container gives a 200 px
                    // cell.
                    lp.width = holder.containerWidth / 5
                    root.layoutParams = lp
                    // If styling the count text throws, the stack trace is printed and binding
                    // still sizes the icon and sets the click listener.
                    try {
                        mediaNum.apply {
                            animationDelay = 500L
                            animationDuration = 1500L
                            typeface = ResourcesCompat.getFont(
                                root.context, R.font.barlow_condensed
                            )
                            text = ("+$num")
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                    val lpp = sourceIcon.layoutParams
                    // Integer division runs before the 0.7 factor, so containerWidth 1003 gives
                    // 200 and then a 140 px icon.
                    val size = (holder.containerWidth / 5 * 0.7).toInt()
                    lpp.height = size
                    lpp.width = size
                    sourceIcon.layoutParams = lpp
                    root.setOnClickListener(LastMediaClickListener(holder, 0))
                }
            }
        } else if (holder is DiscoverMediaViewHolder) {
            // The discover cell gets the same fifth-width cell and 70% icon as the +N cell, but it
            // reads no mediaItem data and uses a throttled click listener.
            holder.binding.run {
                val lp = root.layoutParams
                lp.width = holder.containerWidth / 5
                root.layoutParams = lp
                val lpp = sourceIcon.layoutParams
                val size = (holder.containerWidth / 5 * 0.7).toInt()
                lpp.height = size
                lpp.width = size
                sourceIcon.layoutParams = lpp
                root.setThrottledClickListener(DiscoverBindListener(holder))
            }
        } else if (holder is MediaViewHolder) {
            mediaItem?.run {
                // Type 1 is returned for a position below medias.size, so this index is in range.
                // The cast expects each element to be a NewsMedia.
                holder.bind(medias[position] as NewsMedia)
            }
        }
    }
}
