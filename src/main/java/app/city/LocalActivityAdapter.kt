/*
 * Shows local event models in a RecyclerView with two row kinds: a detail row for
 * LocalEventDetailItem and a news row for every other item. getItemViewType returns a layout
 * resource ID, onCreateViewHolder turns that ID into a TemperatureSlider or LocalEventNewsHolder,
 * and onBindViewHolder casts the holder back by the same item test, so the three methods must
 * agree. The activity and click lambda given to the constructor are handed on to each holder and
 * its listeners.
 */
package app.city

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.newslist.ActionClickListener2
import app.newslist.SwitchClickListener
import app.ui.binding.ItemLocalActivityDetailBinding as ActivityDetailBinding
import app.ui.binding.ItemLocalEventNewsBinding as ActivityListBinding
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.gms.maps.SupportMapFragment
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.LocalActivityModel
import app.election.candidate.SpaceItemDecoration
import jh.ItemClickAction
import jh.LocalEventNewsHolder
import jh.MapReadyCallback
import jh.TagClickCallback
import jh.TemperatureSlider
import app.util.DateUtils
import app.util.dpToPx
import app.util.setThrottledClickListener
import app.news.list.NewsFeedTrackEvent
import com.bumptech.glide.Glide

/**
 * activity may be null; detail rows then skip the map request, the header text and the zoom
 * listeners.
 */
class LocalActivityAdapter(
    val activity: FragmentActivity?,
    val onClickLister: (View, Any, NewsFeedTrackEvent) -> Unit) :
    ListAdapter<LocalActivityModel, RecyclerView.ViewHolder>(LocalActivityDiffCallback()) {

    /**
     * Builds a new list from currentList plus the given items, so ListAdapter gets a different
     * list instance to diff against; items are appended in order with no duplicate check.
     */
    fun appendItems(list: List<LocalActivityModel>) {
        val items = currentList.toMutableList()
        items.addAll(list)
        submitList(items)
    }

    /**
     * Layout resource IDs double as view types; only LocalEventDetailItem gets the detail layout,
     * and all other items get the news layout.
     */
    override fun getItemViewType(position: Int): Int {
        return if (getItem(position) is LocalActivityModel.LocalEventDetailItem) {
            R.layout.item_local_activity_detail
        } else {
            R.layout.item_local_event_news
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (item is LocalActivityModel.LocalEventDetailItem) {
            // The cast holds only because onCreateViewHolder built a TemperatureSlider for this
            // same view type.
            val b = holder as TemperatureSlider
            // The holder gets the activity and detailInfo before the map request below, since
            // MapReadyCallback receives the holder.
            b.activity = activity
            b.detailInfo = item.detailInfo
            val detailInfo = item.detailInfo
            // When detailInfo is null, none of these views are updated; only the zoom listeners
            // further down are set.
            if (detailInfo != null) {
                val b2Local = b.activity
                if (b2Local != null) {
                    // The map fragment is looked up in the activity's fragment manager by
                    // R.id.map; if it is absent or is not a SupportMapFragment, no map is
                    // requested.
                    val mapFragment = b2Local.supportFragmentManager.findFragmentById(R.id.map)
                        as? SupportMapFragment
                    mapFragment?.getMapAsync(MapReadyCallback(b, b2Local))
                }
                val bd = b.activity
                if (bd != null) {
                    with(b.binding) {
                        // Admin and city are joined with no separator.
                        tvLocation.text = detailInfo.admin + detailInfo.city
                        Glide.with(newsImage).load(detailInfo.coverUrl)
                            .placeholder(R.drawable.no_pictures_for_activity)
                            .into(newsImage)
                        newsTitle.text = detailInfo.title
                        tvData.text = bd.getString(R.string.App_JP_EventDate) + "： "
                        // Start date in ISO form, a tilde, then the end date as month and day.
                        tvEventDate.text = DateUtils.formatDateIso(detailInfo.startTime) + "~" + DateUtils.formatMonthDay(
                            detailInfo.endTime
                        )
                        // Both branches set visibility because a recycled holder may still show
                        // the previous row's description.
                        if (detailInfo.timeDisplay.isNotEmpty()) {
                            tvDateDesc.visibility = View.VISIBLE
                            tvDateDesc.text = detailInfo.timeDisplay
                        } else {
                            tvDateDesc.visibility = View.GONE
                        }
                    }
                }
                // A new table adapter is made on each bind and refreshed after its entries are
                // set.
                val tableAdapter = DetailTableAdapter().apply {
                    entries = detailInfo.dataTable
                    notifyDataSetChanged()
                }

                val tagAdapter = LocalEventTagAdapter(TagClickCallback(b, detailInfo))
                tagAdapter.tags = detailInfo.tags

                with(b.binding) {
                    rvDataTable.adapter = tableAdapter
                    rvTag.layoutManager = FlexboxLayoutManager(b.activity)
                    rvTag.adapter = tagAdapter
                    // Adding the 10dp spacing only when no decoration exists keeps repeated binds
                    // of the same holder from stacking spacing.
                    if (rvTag.itemDecorationCount <= 0) {
                        rvTag.addItemDecoration(SpaceItemDecoration(10.dpToPx().toInt()))
                    }
                }
            }
            // Zoom buttons get listeners only when an activity was supplied; both listeners get
            // the holder, the activity and 1.
            if (activity != null) {
                b.binding.zoomMax.setOnClickListener(SwitchClickListener(b, activity, 1))
                b.binding.zoomMin.setOnClickListener(
                    ActionClickListener2(
                        b,
                        activity,
                        1
                    )
                )
            }
        } else {
            // Any item that is not a detail item must be a LocalEventItem, or this cast throws.
            val newsItem = item as LocalActivityModel.LocalEventItem
            val b = holder as LocalEventNewsHolder
            with(b.binding) {
                val it = newsItem.info
                tvLocation.text = it.admin + it.city
                Glide.with(newsImage).load(it.coverUrl)
                    .placeholder(R.drawable.no_pictures_for_activity).into(newsImage)
                newsTitle.text = it.title
                tvActivityDate.text = DateUtils.formatDateIso(it.startTime) + "~" + DateUtils.formatMonthDay(it.endTime)
                val title = SpannableString(root.context.getString(R.string.App_JP_EventSite))
                // The bold span covers only the site label, and the exclusive flags keep it from
                // spreading to the text appended after it.
                title.setSpan(StyleSpan(Typeface.BOLD), 0, title.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                val location = SpannableStringBuilder().append(title).append("： ").append(it.placeDisplay)
                tvActivityLocation.setText(location)
                // The throttled listener gets the holder and this event's info for its click
                // action.
                root.setThrottledClickListener(ItemClickAction(b, it))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than the detail layout ID gets the news holder; both holders receive
        // the adapter's click lambda.
        if (viewType == R.layout.item_local_activity_detail) {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_local_activity_detail, parent, false)
            val binding = ActivityDetailBinding.bind(itemView)
            return TemperatureSlider(binding, onClickLister)
        } else {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_local_activity_news, parent, false)
            val binding = ActivityListBinding.bind(itemView)
            return LocalEventNewsHolder(binding, onClickLister)
        }
    }
}
