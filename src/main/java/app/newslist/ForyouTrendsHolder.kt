/*
 * Builds the For You daily trends card: bind adds one text row per trend just above llMore and
 * hands row taps to DailyTrendsClickListener. init runs only for a FragmentActivity context; it
 * wires the calendar and "more" taps, refreshes the calendar icon on each
 * GoogleTrendsSubscriptionEvent and appends a container for the real-time trends fragment. Rows
 * are tracked, so a rebind of a recycled holder removes the old ones first.
 */
package app.newslist

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import app.bus.AppViewModelHolder
import app.news.list.NewsFeedTrackEvent
import app.ui.binding.NewsForyouTrendsBinding
import app.util.Analytics
import app.util.CalendarUtils
import app.util.ImageTinter
import app.util.setThrottledClickListener
import com.telrenia.android.localnews.core.eventbus.GoogleTrendsSubscriptionEvent
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.rsp.DailyTrendingNewsInfo
import com.telrenia.android.localnews.ui.home.news.ForyouTopTimeTrendsFragment
import com.telrenia.android.localnews.ui.home.news.TopDailyTrendsDetailActivity
import kotlinx.coroutines.Dispatchers

class ForyouTrendsHolder(
    fm: Fragment,
    val binding: NewsForyouTrendsBinding,
    val onClickLister: (View, Any, NewsFeedTrackEvent) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {
    private val items = arrayListOf<Any>()

    /** The shown trends' news (the first unblocked one of each), for show reports. */
    var trendNewsList: List<News> = emptyList()
        private set
    private val rows = arrayListOf<View>()

    /** One row per trend (keyword and heat) above the "more" row; a tap hands on its news, else its keyword. */
    fun bind(list: List<DailyTrendingNewsInfo>) {
        items.clear()
        items.addAll(list)
        // Trends whose getNews returns null are dropped, so three trends with one lacking news
        // give two entries.
        trendNewsList = list.mapNotNull { it.getNews() }
        rows.forEach { binding.root.removeView(it) }
        rows.clear()
        list.forEach { info ->
            val row = TextView(binding.root.context).apply {
                // A null keyword renders as an empty string, leaving two spaces and then the heat
                // text.
                text = "${info.keywords ?: ""}  ${info.formatHot()}"
                setOnClickListener(DailyTrendsClickListener(this@ForyouTrendsHolder, info.getNews(), info))
            }
            // Each row goes in at llMore's current index, which pushes llMore down by one. With
            // llMore at index 2, the first row lands at 2 and the second at 3, so the rows keep
            // list order above it.
            binding.root.addView(row, binding.root.indexOfChild(binding.llMore))
            rows.add(row)
        }
        updateCalendarIcon()
    }


    init {
        val ct = binding.root.context
        if (ct is FragmentActivity){
            // The observer is bound to the activity's lifecycle from CREATED on the main
            // dispatcher; if getEventViewModel gives null, no observer is registered.
            AppViewModelHolder.getEventViewModel()?.observeEvent<GoogleTrendsSubscriptionEvent>(ct,
                GoogleTrendsSubscriptionEvent::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false) {
                updateCalendarIcon()
            }

            binding.ivSub.setThrottledClickListener(CalendarClickAction(ct))
            binding.llMore.setThrottledClickListener(TrendsMoreClickAction(ct))
            // The real-time trends card under the daily ones, a child of the feed's fragment [fm]; added once the row
            // is on screen, where the fragment finds its container.
            val timeTrends = FragmentContainerView(ct).apply { id = R.id.foryou_time_trends }
            binding.root.addView(timeTrends)
            timeTrends.post {
                // The post may run after fm is detached, so isAdded guards it. The lookup keeps a
                // second fragment from being added, and commitNowAllowingStateLoss applies the add
                // at once without throwing after state is saved.
                if (fm.isAdded && fm.childFragmentManager.findFragmentById(timeTrends.id) == null) {
                    fm.childFragmentManager.beginTransaction().add(timeTrends.id, ForyouTopTimeTrendsFragment()).commitNowAllowingStateLoss()
                }
            }

        }

    }
    /**
     * The cast holds because init only builds this action with a FragmentActivity.
     */
    class CalendarClickAction(private val context: Context) : (View)-> Unit {
        override fun invoke(v: View) {
            Analytics.logSubEvent("Add_Calendar_Click", "From", "GoogleTrends Foryou")
            CalendarUtils.subscribeGoogleTrends(context as FragmentActivity)
        }
    }
    class TrendsMoreClickAction(private val context: Context) : (View)-> Unit {
        override fun invoke(v: View) {
            Analytics.logEvent2("DailyTrend_More_Click")
            TopDailyTrendsDetailActivity.start(context as Activity?)
        }
    }

    /**
     * Picks authority_notify2 tinted c5 when subscribed and authority_notify tinted i1 otherwise;
     * runs on each bind and on every subscription event.
     */
    fun updateCalendarIcon() {
        binding.ivSub.visibility = View.GONE
        if (CalendarUtils.isGoogleTrendsSubscribed()) {
            binding.ivSub.setImageResource(R.drawable.authority_notify2)
            ImageTinter.tintWithColorRes(binding.ivSub, R.color.c5)
        } else {
            binding.ivSub.setImageResource(R.drawable.authority_notify)
            ImageTinter.tintWithColorRes(binding.ivSub, R.color.i1)
        }
    }

}

/** Opens the daily trends list (nothing without an activity). */
private fun TopDailyTrendsDetailActivity.Companion.start(activity: Activity?) {
    activity?.startActivity(Intent(activity, TopDailyTrendsDetailActivity::class.java))
}
