/*
 * Feeds a RecyclerView with event cards taken from activityList, using one card layout for every
 * row. Each row is inflated from ItemLocalEventNewsBinding into a BannerHolder that keeps the
 * click callback. Binding fills in the location, cover image, title, date range and a
 * bold-labelled place line, then attaches a throttled click action built from the holder and the
 * item. Callers fill activityList directly and must notify the adapter themselves.
 */
package app.city

import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.news.list.NewsFeedTrackEvent
import app.newslist.ActivityClickAction
import app.newslist.BannerHolder
import com.bumptech.glide.Glide
import app.ui.binding.ItemLocalEventNewsBinding
import app.util.DateUtils
import app.util.setThrottledClickListener
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.network.rsp.ActivityListInfo

class ActivityListAdapter(val onClickListener: (View, Any, NewsFeedTrackEvent) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val activityList = ArrayList<ActivityListInfo>()

    override fun getItemCount(): Int {
        return activityList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemLocalEventNewsBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return BannerHolder(binding, onClickListener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bannerHolder = holder as BannerHolder
        val item = activityList[position]
        val binding = bannerHolder.binding
        val layoutParams = binding.root.layoutParams
        binding.root.layoutParams = layoutParams
        // Admin area and city are joined with no separator between them.
        binding.tvLocation.text = "${item.admin}${item.city}"
        // The placeholder drawable shows in the image view while the cover is loading.
        Glide.with(binding.newsImage).load(item.coverUrl)
            .placeholder(R.drawable.no_pictures_for_activity).into(binding.newsImage)
        binding.newsTitle.text = item.title
        // Start and end use different date formats and are joined by a tilde.
        binding.tvActivityDate.text =
            DateUtils.formatDateIso(item.startTime) + "~" + DateUtils.formatMonthDay(item.endTime)
        // bold "event site" label followed by the place
        val builder = SpannableStringBuilder()
        val string = SpannableString(binding.root.context.getString(R.string.App_JP_EventSite))
        string.setSpan(StyleSpan(Typeface.BOLD), 0, string.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The bold span covers only the label text, so the full-width colon, the space and
        // placeDisplay that follow keep the normal weight.
        builder.append(string).append("\uff1a ").append(item.placeDisplay)
        binding.tvActivityLocation.text = builder
        // This is set on every bind, so a recycled row always clicks through with the item now at
        // its position.
        binding.root.setThrottledClickListener(ActivityClickAction(bannerHolder, item))
    }
}
