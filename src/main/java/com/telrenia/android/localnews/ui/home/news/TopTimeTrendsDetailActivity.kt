/*
 * Shows real-time trending items for one RealtimeNewsType at a time, starting from the type passed
 * to start. initData registers event-bus observers, wires the type picker and triggers the first
 * load. loadData either reuses a non-empty cached list from newsByType or shows a loading dialog
 * and fetches on the IO dispatcher, caching the result under the type selected when the fetch
 * began. showNews builds a fresh adapter whose clicks open an article or search the related
 * trends.
 */
package com.telrenia.android.localnews.ui.home.news

import android.content.Intent
import android.app.Activity
import app.localnews.TimeTrendingAdapter as TimeTrendsAdapter
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.news.list.BaseNotifyActivity
import app.news.list.NewsFeedTrackEvent
import com.telrenia.android.localnews.core.eventbus.BlockMediaEvent
import com.telrenia.android.localnews.core.eventbus.GoogleTrendsSubscriptionEvent
import com.telrenia.android.localnews.core.eventbus.SelectTimeTrendsEvent
import app.bus.observeEvent
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.RealtimeNewsType
import com.telrenia.android.localnews.network.req.LoadParamBean
import com.telrenia.android.localnews.network.rsp.TimeTrendingNewsInfo
import com.telrenia.android.localnews.ui.news.search.SearchActivity
import com.telrenia.android.localnews.widget.LikeShareView
import app.ui.binding.ActivityTopTimeTrendsDetailBinding
import app.newsdetail.NewsDetailLauncher
import app.ui.dialog.AppealViewModel
import dialog.TimeTrendsTypeDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import dbnews.coroutines.NewsRepository
import app.util.Analytics
import app.util.CalendarUtils
import utils.setImageTint
import app.util.setThrottledClickListener

class TopTimeTrendsDetailActivity : BaseNotifyActivity<ActivityTopTimeTrendsDetailBinding>() {

    companion object {
        private const val KEY_TYPE = "key_realtime_news_type"

        /** Opens the real-time trends on [type], the tab the feed's card shows. */
        fun start(activity: Activity, type: RealtimeNewsType) {
            activity.startActivity(Intent(activity, TopTimeTrendsDetailActivity::class.java).putExtra(KEY_TYPE, type))
        }
    }

    /**
     * Per-type cache, so switching back to a type reuses its list; an empty list stored here
     * counts as a miss in loadData.
     */
    private var newsByType = HashMap<RealtimeNewsType, List<TimeTrendingNewsInfo>>()

    /**
     * Public because TrendsFetchCoroutine reads it as the category filter; stays ALL when the
     * intent carries no usable type.
     */
    var selectedType: RealtimeNewsType = RealtimeNewsType.ALL

    val newsRepository = NewsRepository.instance

    private val appeal by lazy { AppealViewModel() }

    override fun createBinding(parent: ViewGroup?): ActivityTopTimeTrendsDetailBinding =
        ActivityTopTimeTrendsDetailBinding.inflate(layoutInflater, parent, false)

    override fun init() {
        (intent.getSerializableExtra(KEY_TYPE) as? RealtimeNewsType)?.let { selectedType = it }
        appeal.setTip(getString(R.string.App_Loading_Splash))
        binding.tvCurType.setText(selectedType.resId)
        setToolbarTitle(getString(R.string.App_Trend_Latest))
        refreshNotifyIcon()
    }

    /**
     * Sets the icon and tint from the subscription state, then hides the button regardless.
     */
    private fun refreshNotifyIcon() {
        if (CalendarUtils.isGoogleTrendsSubscribed()) {
            mToolbarBinding.actionRightMainMenu.setImageResource(R.drawable.authority_notify2)
            mToolbarBinding.actionRightMainMenu.setImageTint(R.color.c5)
        } else {
            mToolbarBinding.actionRightMainMenu.setImageResource(R.drawable.authority_notify)
            mToolbarBinding.actionRightMainMenu.setImageTint(R.color.i1)
        }
        // The subscription button is kept hidden on this screen
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
    }

    override fun initData() {
        observeEvent<BlockMediaEvent>(
            dispatcher = Dispatchers.Main.immediate,
            minActiveState = Lifecycle.State.CREATED,
            isSticky = false
        ) {
            // Rebuilds the adapter from the current type's cached list without a new request; does
            // nothing if that type has not loaded yet.
            newsByType[selectedType]?.let { showNews(it) }
        }
        observeEvent<SelectTimeTrendsEvent>(
            dispatcher = Dispatchers.Main.immediate,
            minActiveState = Lifecycle.State.CREATED,
            isSticky = false
        ) {
            // selectedType must change before loadData, which uses it both for the cache lookup
            // and as the type the fetched result is stored under.
            selectedType = it.realtimeNewsType
            binding.tvCurType.setText(it.realtimeNewsType.resId)
            loadData()
        }
        observeEvent<GoogleTrendsSubscriptionEvent>(
            dispatcher = Dispatchers.Main.immediate,
            minActiveState = Lifecycle.State.CREATED,
            isSticky = false
        ) {
            refreshNotifyIcon()
        }
        mToolbarBinding.actionRightMainMenu.setThrottledClickListener {
            Analytics.logEventParam(
                "Add_Calendar_Click",
                "From",
                "GoogleTrendsDetail"
            )
            CalendarUtils.subscribeGoogleTrends(this)
        }
        loadData()
        binding.llType.setThrottledClickListener {
            Analytics.logEvent("RealtimeTrend_AllType_Click")
            // The picker opens only when a fragment manager is found for the view's context;
            // otherwise the click only logs the event.
            LikeShareView.findFragmentManager(binding.llType.context)?.let { fm ->
                TimeTrendsTypeDialog.show(fm, selectedType)
            }
        }
    }

    private fun loadData() {
        // A non-empty cached list is shown at once with no request; an empty or absent entry falls
        // through to a fetch.
        newsByType[selectedType]?.let {
            if (it.isNotEmpty()) {
                showNews(it)
                return
            }
        }
        if (!appeal.isShowing) {
            appeal.show(supportFragmentManager)
        }
        // Captured now because the user may pick another type while the request runs.
        val type = selectedType
        lifecycleScope.launch {
            val result = ArrayList<TimeTrendingNewsInfo>()
            // result is handed to TrendsLoader, which runs on the IO dispatcher; whatever the list
            // holds afterwards is cached, even when empty.
            withContext(Dispatchers.IO, TrendsLoader(this@TopTimeTrendsDetailActivity, result))
            newsByType[type] = result
            // A response for a type the user has since left is only cached, not shown, so it
            // cannot replace the list of the newer type on screen.
            if (type == selectedType) {
                showNews(result)
            }
        }
    }

    private fun showNews(list: List<TimeTrendingNewsInfo>) {
        if (appeal.isShowing) {
            appeal.dismiss()
        }
        // The key matches the fetched type because loadData only calls this when the two are
        // equal.
        newsByType[selectedType] = list
        binding.listTimeTrends.adapter =
            TimeTrendsAdapter(list) { view, item, type ->
                when (type) {
                    NewsFeedTrackEvent.CLICK_FORYOU_TIME_TRENDS -> {
                        if (item is News) {
                            NewsDetailLauncher.openWithUpEventFrom(
                                this,
                                "RealtimeTrend",
                                item,
                                LoadParamBean("", 0, 0)
                            )
                        } else if (item is List<*>) {
                            // Only a list made up entirely of strings is treated as related
                            // trends; other lists are ignored.
                            if (item.all { i -> i is String }) {
                                // Join the related trends with a middle dot as the search query
                                val searchQuery = StringBuffer()
                                // For example, ["a", "b", "c"] becomes "a·b·c": the first item is
                                // appended alone and each later one after a middle dot.
                                item.forEachIndexed { index, trend ->
                                    if (index == 0) {
                                        searchQuery.append(trend)
                                    } else {
                                        searchQuery.append("·").append(trend)
                                    }
                                }
                                Analytics.logEvent("GoogleTrend_SearchRelated_Click")
                                SearchActivity.start(
                                    this, 7, searchQuery.toString()
                                )
                            }
                        }
                    }
                    else -> {}
                }
            }
    }
}
