/*
 * Shows trending keywords as a wrapping grid of tag cards. The outer holder sets up a Flexbox list
 * whose adapter takes the item list on each bind. Each card holder keeps its keyword in info,
 * forwards container taps to the shared callback as a hot-word click, and launches a follow toggle
 * on CAScope when the icon is tapped. The icon and card color reflect whether NewsTagRepository
 * holds the keyword as followed at bind time.
 */
package app.newslist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.rsp.DailyTrendingNewsInfo
import hotkey.NewsTagRepository
import app.news.list.NewsFeedTrackEvent
import app.ui.binding.CardPairBinding
import app.ui.binding.ItemNewsHotKeyHolderBinding
import app.util.setThrottledClickListener
import app.util.AppDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The scope of the keyword follow taps (IO, errors to the app handler). */
private val CAScope = CoroutineScope(Dispatchers.IO + AppDispatchers.errorHandler)

class NewsHotKeyHolder(
    binding: ItemNewsHotKeyHolderBinding,
    val onClickLister: (View, Any, NewsFeedTrackEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    val adapter = HotKeyAdapter(onClickLister)

    init {
        // FlexboxLayoutManager wraps tags onto new lines instead of scrolling them in one row.
        binding.tags.layoutManager = FlexboxLayoutManager(binding.root.context)
        binding.tags.adapter = adapter
    }

    fun bindHotSearchTerms(item: NewsModel.HotSearchTermItem) {
        adapter.setItems(item.list)
    }

    class HotKeyAdapter(
        val onClickLister: (View, Any, NewsFeedTrackEvent) -> Unit
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        val items = ArrayList<DailyTrendingNewsInfo>()

        /**
         * Replaces the whole list and redraws every row; an empty list clears the grid.
         */
        fun setItems(list: List<DailyTrendingNewsInfo>) {
            items.clear()
            items.addAll(list)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return HotKeyHolder(
                CardPairBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                ), onClickLister
            )
        }

        /**
         * The item is stored in info first, so the holder's click handlers act on the keyword now
         * shown.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val viewHolder = (holder as HotKeyHolder)
            val item = items[position]
            viewHolder.info = item
            viewHolder.binding.text.text = item.keywords
            // A null keyword is looked up as an empty string. Followed keywords get the check icon
            // and a c5_7 card, others get the add icon and a c2 card, and both icons are tinted
            // c5.
            if (NewsTagRepository.hasFollowTag(item.keywords ?: "")) {
                viewHolder.binding.icon.apply {
                    setImageResource(R.drawable.icon_line_determine)
                    setColorFilter(ContextCompat.getColor(viewHolder.binding.firstCard.context, R.color.c5))
                }
                viewHolder.binding.secondCard.setCardBackgroundColor(
                    ContextCompat.getColor(viewHolder.binding.firstCard.context, R.color.c5_7)
                )
            } else {
                viewHolder.binding.icon.apply {
                    setImageResource(R.drawable.icon_line_add)
                    setColorFilter(ContextCompat.getColor(viewHolder.binding.firstCard.context, R.color.c5))
                }
                viewHolder.binding.secondCard.setCardBackgroundColor(
                    ContextCompat.getColor(viewHolder.binding.firstCard.context, R.color.c2)
                )
            }
        }

        override fun getItemCount(): Int = items.size

    }

    class HotKeyHolder(
        val binding: CardPairBinding,
        val onClickLister: (View, Any, NewsFeedTrackEvent) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.container.setThrottledClickListener {
                info?.run {
                    onClickLister.invoke(it, this, NewsFeedTrackEvent.CLICK_HOT_WORDS)
                }
            }
            // The lambda's parameter is the tapped icon view, and its selected state is passed as
            // the current follow value; the coroutine runs on IO and sends errors to the app
            // handler.
            binding.icon.setThrottledClickListener { follow ->
                CAScope.launch {
                    followHotKey(info!!, follow.isSelected, this@HotKeyHolder)
                }
            }
        }

        /**
         * The adapter sets this on each bind. It is null until the first bind, so container taps
         * before then do nothing.
         */
        var info: DailyTrendingNewsInfo? = null
    }

}
