/*
 * Shows a dated header and up to three daily trending keyword rows, fed by NewsRepository's unread
 * daily trending flow collected in lifecycleScope. Each emission goes through bindTrendingNews,
 * which caches the list in trendingNews, rebuilds shownNews and fills the item1 to item3 rows. A
 * BlockMediaEvent or a failed flow redraws from that cached list, while a ForyouRefreshStartEvent
 * only clears shownNews. An empty list posts ForyouTopDailyTrendsEmptyEvent for other listeners,
 * and the more button or any row with a resolved article opens TopDailyTrendsDetailActivity.
 */
package com.telrenia.android.localnews.ui.home.news

import app.bus.postEvent
import app.bus.observeEvent
import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.resources.BaseFragment
import com.telrenia.android.localnews.core.eventbus.BlockMediaEvent
import com.telrenia.android.localnews.core.eventbus.ForyouRefreshStartEvent
import com.telrenia.android.localnews.core.eventbus.ForyouTopDailyTrendsEmptyEvent
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.rsp.DailyTrendingNewsInfo
import city.location.LocationConst
import dbnews.coroutines.NewsRepository
import app.ui.binding.DailyTrendsBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import app.util.Analytics
import app.util.DateUtils
import app.util.setThrottledClickListener

class DailyTrendsFragment : BaseFragment<DailyTrendsBinding>() {

    /**
     * Last list given to bindTrendingNews; it stays null until the first bind and is the source
     * for every redraw that happens without a fresh emission.
     */
    private var trendingNews: List<DailyTrendingNewsInfo>? = null
    private val trendsSource = NewsRepository.instance
    /**
     * Articles currently bound into rows, in row order, skipping rows whose getNews() returned
     * null; it is emptied at the start of each bind and when a refresh starts.
     */
    private var shownNews: ArrayList<News> = arrayListOf()

    override fun createBinding(): DailyTrendsBinding = DailyTrendsBinding.inflate(layoutInflater)

    override fun initViews() {
        observeEvent<ForyouRefreshStartEvent>(
            dispatcher = Dispatchers.Main.immediate,
            minActiveState = Lifecycle.State.CREATED,
            isSticky = false
        ) {
            shownNews.clear()
        }
        // Redraws from the cached list without fetching again; before the first bind trendingNews
        // is null, so the event does nothing.
        observeEvent<BlockMediaEvent>(
            dispatcher = Dispatchers.Main.immediate,
            minActiveState = Lifecycle.State.CREATED,
            isSticky = false
        ) {
            trendingNews?.let {
                bindTrendingNews(it)
            }
        }

        requireContext().run {
            val time = System.currentTimeMillis()
            val month = resources.getString(DateUtils.getMonthRes(time))
            // Only JP and KR append a localized suffix to the day number; for any other country
            // the day is the bare number.
            val day = "${DateUtils.formatDayOfMonth(time)}${
                if (LocationConst.getCountryCode() == "JP")
                    getString(R.string.App_Sun)
                else if (LocationConst.getCountryCode() == "KR")
                    getString(
                        R.string.App_Date_Sunday
                    ) else ""
            }"
            // JP and KR join month, day and weekday with no separators and the weekday in
            // parentheses; every other country gets "weekday, month day".
            val timeText =
                if (LocationConst.getCountryCode() == "JP" || LocationConst.getCountryCode() == "KR") "$month$day(${DateUtils.weekdayName})"
                else "${DateUtils.weekdayName}, $month $day"
            binding?.tvTime?.text = timeText
            binding?.llMore?.setThrottledClickListener {
                Analytics.logEvent("DailyTrend_More_Click")
                val activity = requireActivity()
                activity.startActivity(
                    Intent(
                        activity,
                        TopDailyTrendsDetailActivity::class.java
                    )
                )
            }
            // The collection is tied to the fragment's lifecycleScope rather than to the view,
            // which is why binding is always reached through safe calls here and in
            // bindTrendingNews.
            lifecycleScope.launch {
                trendsSource.getRecommendUnreadDailyTrendingNews()
                    .catch {
                        trendingNews?.let {
                            bindTrendingNews(it)
                        }
                    }
                    .collect {
                        it.data?.let {
                            bindTrendingNews(it)
                        }
                    }
            }
        }
    }

    override fun initListeners() {}

    private fun bindTrendingNews(news: List<DailyTrendingNewsInfo>) {
        trendingNews = news
        // The event is posted while binding still runs; with an empty list neither visibility
        // branch nor the loop matches, so the rows keep whatever state they had.
        if (news.isEmpty()) {
            postEvent(ForyouTopDailyTrendsEmptyEvent())
        }
        shownNews.clear()

        binding?.let { b ->
            val listSize = news.size
            // Hides unused rows, for example two entries hide only item3. Rows are never hidden
            // for three or more entries, and each bound row sets itself VISIBLE below, so a longer
            // list after a shorter one shows the rows again.
            if (listSize == 1) {
                b.item2.visibility = View.GONE
                b.item3.visibility = View.GONE
            } else if (listSize == 2) {
                b.item3.visibility = View.GONE
            }

            var index = 0
            news.forEach {
                val item = it
                // Only indices 0 to 2 have a branch, so entries beyond the third are read but
                // never shown.
                when (index++) {
                    0 -> {
                        // This local shadows the parameter. A null article shows the
                        // App_ViewHideNews text in color c5 and turns the row's click into a
                        // no-op.
                        val news = item.getNews()
                        news?.let { shownNews.add(it) }
                        b.item1.visibility = View.VISIBLE
                        b.tvTitle1.text = item.keywords.orEmpty()
                        b.tvHot1.text = item.formatHot()
                        if (news == null) {
                            b.tvDes1.setTextColor(
                                ContextCompat.getColor(requireContext(), R.color.c5)
                            )
                        } else {
                            b.tvDes1.setTextColor(
                                ContextCompat.getColor(requireContext(), R.color.t1)
                            )
                        }
                        b.tvDes1.text = news?.title ?: (b.tvDes1.context.getString(R.string.App_ViewHideNews))
                        b.vLoading1.visibility = View.GONE
                        // The listener captures this bind's article, and the next bind replaces
                        // the listener, so a click always reflects the latest data.
                        b.item1.setOnClickListener {
                            if (news == null) {
                                return@setOnClickListener
                            }
                            val activity = requireActivity()
                            activity.startActivity(Intent(activity, TopDailyTrendsDetailActivity::class.java))
                        }
                    }
                    // Same binding as the first row, applied to the item2 views.
                    1 -> {
                        val news = item.getNews()
                        news?.let { shownNews.add(it) }
                        b.item2.visibility = View.VISIBLE
                        b.tvTitle2.text = item.keywords.orEmpty()
                        b.tvHot2.text = item.formatHot()
                        if (news == null) {
                            b.tvDes2.setTextColor(
                                ContextCompat.getColor(requireContext(), R.color.c5)
                            )
                        } else {
                            b.tvDes2.setTextColor(
                                ContextCompat.getColor(requireContext(), R.color.t1)
                            )
                        }
                        b.tvDes2.text = news?.title ?: (b.tvDes2.context.getString(R.string.App_ViewHideNews))
                        b.vLoading2.visibility = View.GONE
                        b.item2.setOnClickListener {
                            if (news == null) {
                                return@setOnClickListener
                            }
                            val activity = requireActivity()
                            activity.startActivity(Intent(activity, TopDailyTrendsDetailActivity::class.java))
                        }
                    }
                    // Same binding as the first row, applied to the item3 views.
                    2 -> {
                        val news = item.getNews()
                        news?.let { shownNews.add(it) }
                        b.item3.visibility = View.VISIBLE
                        b.tvTitle3.text = item.keywords.orEmpty()
                        b.tvHot3.text = item.formatHot()
                        if (news == null) {
                            b.tvDes3.setTextColor(
                                ContextCompat.getColor(requireContext(), R.color.c5)
                            )
                        } else {
                            b.tvDes3.setTextColor(
                                ContextCompat.getColor(requireContext(), R.color.t1)
                            )
                        }
                        b.tvDes3.text = news?.title ?: (b.tvDes3.context.getString(R.string.App_ViewHideNews))
                        b.vLoading3.visibility = View.GONE
                        b.item3.setOnClickListener {
                            if (news == null) {
                                return@setOnClickListener
                            }
                            val activity = requireActivity()
                            activity.startActivity(Intent(activity, TopDailyTrendsDetailActivity::class.java))
                        }
                    }
                }

            }
        }
    }

    companion object
}
