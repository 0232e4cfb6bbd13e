/*
 * Shows the daily Google Trends list with a toolbar calendar-subscription button. `init` shows a
 * loading dialog, sets the title and sets the icon. `initData` subscribes to two events, wires the
 * button and starts `TopDailyTrendsLoader` with this activity. `updateTrends` takes the activity
 * and a list: it dismisses the loading dialog, stores the list in `trends` and installs a new
 * adapter. A block-media event rebuilds the adapter from the stored list, and a subscription event
 * refreshes the icon.
 */
package com.telrenia.android.localnews.ui.home.news

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.news.list.BaseNotifyActivity
import app.bus.observeEvent
import com.telrenia.android.localnews.core.eventbus.BlockMediaEvent
import com.telrenia.android.localnews.core.eventbus.GoogleTrendsSubscriptionEvent
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.network.rsp.DailyTrendingNewsInfo
import dbnews.coroutines.NewsRepository
import app.ui.binding.ActivityTopDailyTrendsDetailBinding
import app.ui.dialog.AppealViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.localnews.DailyTrendingAdapter as DailyTrendsAdapter
import app.localnews.NewsClickHandler as TrendsClickHandler
import app.localnews.TopDailyTrendsLoader
import app.util.Analytics
import app.util.CalendarUtils
import app.util.setThrottledClickListener

class TopDailyTrendsDetailActivity : BaseNotifyActivity<ActivityTopDailyTrendsDetailBinding>() {
    companion object {

        @JvmStatic
        fun updateTrends(
            activity: TopDailyTrendsDetailActivity,
            trends: List<DailyTrendingNewsInfo>
        ) {
            if (activity.loadingView.isShowing) {
                activity.loadingView.dismiss()
            }
            activity.trends = trends

            activity.binding.listDailyTrends.adapter =
                DailyTrendsAdapter(trends, TrendsClickHandler(activity))
        }

    }

    /**
     * Stays null until the first `updateTrends` call. Until then the block-media handler does
     * nothing.
     */
    var trends: List<DailyTrendingNewsInfo>? = null

    val repository = NewsRepository.instance

    /**
     * Lazy, so `init` shows and `updateTrends` dismisses the same instance.
     */
    val loadingView by lazy { AppealViewModel() }

    override fun createBinding(group: ViewGroup?): ActivityTopDailyTrendsDetailBinding {
        return ActivityTopDailyTrendsDetailBinding.inflate(layoutInflater, group, false)
    }

    override fun initData() {
        observeEvent<BlockMediaEvent>(
            this,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) {
            // Re-creating the adapter over the stored list redraws every row after a block event.
            trends?.let { updateTrends(this, it) }
        }
        observeEvent<GoogleTrendsSubscriptionEvent>(
            this,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) {
            updateNotifyIcon()
        }
        // Throttled, so rapid taps are collapsed. Each click logs the event first and then asks
        // `CalendarUtils` to subscribe.
        mToolbarBinding.actionRightMainMenu.setThrottledClickListener {
            Analytics.logEvent("Add_Calendar_Click", "From", "GoogleTrendsDetail")
            CalendarUtils.subscribeGoogleTrends(this)
        }
        // Runs in `lifecycleScope`, so the load is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            TopDailyTrendsLoader(this@TopDailyTrendsDetailActivity).loadData()
        }
    }

    private fun updateNotifyIcon() {
        // Uses the `authority_notify2` icon tinted `c5` when subscribed, and the
        // `authority_notify` icon tinted `i1` otherwise.
        if (CalendarUtils.isGoogleTrendsSubscribed()) {
            mToolbarBinding.actionRightMainMenu.setImageResource(R.drawable.authority_notify2)
            setTint(mToolbarBinding.actionRightMainMenu, R.color.c5)
        } else {
            mToolbarBinding.actionRightMainMenu.setImageResource(R.drawable.authority_notify)
            setTint(mToolbarBinding.actionRightMainMenu, R.color.i1)
        }
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
    }

    override fun init() {
        // The loading dialog appears before any data arrives, and `updateTrends` removes it.
        loadingView.showDefault(supportFragmentManager)
        setToolbarTitle(getString(R.string.App_News_Trend))
        updateNotifyIcon()
    }
}

/** Tints the toolbar icon with a colour resource. */
private fun setTint(view: android.widget.ImageView, colorRes: Int) {
    // Resolves the colour through `ContextCompat` into a single-colour `ColorStateList`, so the
    // tint is the same in every view state.
    androidx.core.widget.ImageViewCompat.setImageTintList(
        view, android.content.res.ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(view.context, colorRes))
    )
}
