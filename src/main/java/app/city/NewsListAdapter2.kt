/*
 * Shows a feed of SmallNews entries through ListAdapter and DiffUtil. Each entry is either a news
 * item drawn in one of three layouts, a separator, or an ad. The layout ID itself serves as the
 * view type. getItemViewType picks it, onCreateViewHolder builds the matching holder, and
 * onBindViewHolder calls getItemViewType again to pick how to bind. News items follow the browser
 * mode stored in MMKV, so one preference decides which of the three news holders is used.
 */
package app.city

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.news.adapter.BindingViewHolder
import app.news.list.NewsFeedTrackEvent
import app.news.viewholder.CompactNewsViewHolder
import app.news.viewholder.DetailSmallHolder
import app.news.viewholder.HistoryTodayHolder
import app.newslist.AdHolder
import app.ui.binding.AdNormalBinding
import app.ui.binding.ItemNewsDetailStyleBinding
import app.ui.binding.ItemNewsDetailStyleCompactBinding
import app.ui.binding.ItemNewsDetailSmallBinding
import app.ui.binding.NewsLineBinding
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.SmallNews
import com.tencent.mmkv.MMKV
import com.telrenia.android.localnews.ui.settings.BrowserModeActivity

class NewsListAdapter2(
    private val context: FragmentActivity,
    private val onClickLister: Function3<View, @ParameterName(name = "news") Any?, @ParameterName(
        name = "event"
    ) NewsFeedTrackEvent, Unit>,
    private val onFailLoadImage: Function3<View, @ParameterName(name = "news") Any?, @ParameterName(
        name = "event"
    ) NewsFeedTrackEvent, Unit>) :
        ListAdapter<SmallNews, RecyclerView.ViewHolder>(diffCallback) {
    /**
     * Gets the destroyAction of each AdHolder this adapter creates. Entries are added in
     * onCreateViewHolder and never removed here, so the list grows with every ad holder inflated.
     */
    var adViewHolders = arrayListOf<Any>()

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<SmallNews>() {
            override fun areItemsTheSame(oldItem: SmallNews, newItem: SmallNews): Boolean {
                // Items count as the same only when equals says so, so areContentsTheSame is asked
                // only about pairs that are already equal.
                return oldItem == newItem
            }

            // Items are compared through getContentSame and separators by desc. Mixed or other
            // kinds fall back to equals.
            override fun areContentsTheSame(oldItem: SmallNews, newItem: SmallNews): Boolean =
                if (oldItem is SmallNews.Item && newItem is SmallNews.Item) {
                    oldItem.news.getContentSame(newItem.news)
                } else if (oldItem is SmallNews.Separator && newItem is SmallNews.Separator) {
                    oldItem.desc == newItem.desc
                } else {
                    oldItem == newItem
                }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The mode is read from MMKV on every call, using MODE_HALF as the default and also
        // whenever reading throws. For example, a stored MODE_NO gives the compact layout, and a
        // value other than HALF or NO gives the full item_news_detail_style.
        val mode = try {
            MMKV.defaultMMKV().decodeInt("browser_mode_key_jp", BrowserModeActivity.MODE_HALF)
        } catch (e: Exception) {
            e.toString()
            BrowserModeActivity.MODE_HALF
        }
        return when (val news = getItem(position)) {
            is SmallNews.Item -> {
                when (mode) {
                    BrowserModeActivity.MODE_HALF -> R.layout.item_news_detail_style_small
                    BrowserModeActivity.MODE_NO -> R.layout.item_news_detail_style_compact
                    else -> R.layout.item_news_detail_style
                }
            }
            is SmallNews.Separator -> {
                R.layout.item_news_line
            }

            is SmallNews.AdItem -> {
                R.layout.item_ad_style_normal
            }

            // A null item gives view type 0. That matches no layout case, so onCreateViewHolder
            // builds the line holder from its else branch.
            null -> {
                0
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        // The view type is worked out again here, so each branch casts holder to the class that
        // onCreateViewHolder makes for that same layout ID. Separators and type 0 match no branch,
        // so nothing is bound for them.
        when (getItemViewType(position)) {
            R.layout.item_news_detail_style -> {
                if (item is SmallNews.Item) {
                    (holder as HistoryTodayHolder).bind(
                        item.news
                    )
                }
            }

            R.layout.item_news_detail_style_small -> {
                if (item is SmallNews.Item) {
                    (holder as DetailSmallHolder).bind(item.news)
                }
            }

            R.layout.item_news_detail_style_compact -> {
                if (item is SmallNews.Item) {
                    (holder as CompactNewsViewHolder).bind(
                        item.news
                    )
                }
            }

            R.layout.item_ad_style_normal -> {
                // The ad is loaded only when both the holder and the item have the ad types, and
                // the divider line inside the ad layout is hidden.
                if (holder is AdHolder && item is SmallNews.AdItem) {
                    holder.loadAd(item.positionId)
                    holder.binding.line.visibility = View.GONE
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.item_news_detail_style -> {
                HistoryTodayHolder(
                    context,
                    ItemNewsDetailStyleBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    ),
                    onClickLister,
                    onFailLoadImage
                )
            }
            R.layout.item_news_detail_style_small -> {
                DetailSmallHolder(
                    context,
                    ItemNewsDetailSmallBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    ),
                    onClickLister,
                    onFailLoadImage
                )
            }
            R.layout.item_news_detail_style_compact -> {
                CompactNewsViewHolder(
                    context,
                    ItemNewsDetailStyleCompactBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    ),
                    onClickLister,
                    onFailLoadImage
                )
            }
            R.layout.item_ad_style_normal -> {
                val binding = AdNormalBinding.inflate(LayoutInflater.from(context), parent, false)
                val holder = AdHolder(binding)
                // The destroyAction is recorded when the holder is created, not when it is bound,
                // so there is one entry per ad holder.
                adViewHolders.add(holder.destroyAction)
                holder
            }
            else -> {
                // item_news_line and view type 0 both end up here. This branch inflates from
                // parent.context, while the others use the activity.
                val binding = NewsLineBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                BindingViewHolder(binding)
            }
        }
    }


    /**
     * Only HistoryTodayHolder is released on recycle. The other holders get no cleanup here.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is HistoryTodayHolder) {
            holder.release()
        }
    }
}
