/*
 * Shows up to three realtime trend rows for the chosen RealtimeNewsType. newsByType caches the
 * last list rendered for each type. initViews draws from that cache or, when the cache is empty,
 * starts loadTrends in the lifecycle scope. renderNews is the path that fills the rows, stores the
 * list in the cache and rebuilds displayedNews. Event observers clear displayedNews when a refresh
 * starts and re-render the cached list when media are blocked, and openTrend sends a row to the
 * news detail or to search.
 */
package com.telrenia.android.localnews.ui.home.news

import app.bus.postEvent
import app.localnews.loadTrends
import app.bus.observeEvent
import app.localnews.TrendingClickHandler
import app.localnews.TrendingNewsClickListener
import app.localnews.TrendingClickListener
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.resources.BaseFragment
import app.newsdetail.NewsDetailLauncher
import com.telrenia.android.localnews.network.req.LoadParamBean
import com.telrenia.android.localnews.ui.news.search.SearchActivity
import com.telrenia.android.localnews.core.eventbus.BlockMediaEvent
import com.telrenia.android.localnews.core.eventbus.ForyouRefreshStartEvent
import com.telrenia.android.localnews.core.eventbus.ForyouTopTimeTrendsEmptyEvent
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.RealtimeNewsType
import com.telrenia.android.localnews.network.rsp.TimeTrendingNewsInfo
import app.ui.binding.ForyouTopTimeTrendsBinding
import kotlinx.coroutines.launch
import dbnews.coroutines.NewsRepository
import app.util.Analytics
import app.util.setThrottledClickListener
import app.util.gone
import app.util.visible

class ForyouTopTimeTrendsFragment : BaseFragment<ForyouTopTimeTrendsBinding>() {

    companion object

    private val trendsRepo = NewsRepository.instance
    /**
     * Keyed by news type; holds the list last passed to renderNews for that type, including an
     * empty one.
     */
    private var newsByType = HashMap<RealtimeNewsType, List<TimeTrendingNewsInfo>>()
    /**
     * The type that the rows and the More link use; renderNews stores its list under whichever
     * type this holds at call time.
     */
    var curShowType = RealtimeNewsType.ALL
    val newsRepository = NewsRepository.instance
    /**
     * News of the rows currently shown, in row order, skipping rows whose trend has no news.
     */
    private var displayedNews = ArrayList<News>()

    override fun createBinding(): ForyouTopTimeTrendsBinding {
        return ForyouTopTimeTrendsBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        // A feed refresh empties displayedNews before new trends arrive; the rows on screen stay
        // until the next render.
        observeEvent<ForyouRefreshStartEvent> {
            displayedNews.clear()
        }
        observeEvent<BlockMediaEvent> {
            // Re-renders the current type's cached list; with nothing cached for that type,
            // nothing happens.
            newsByType[curShowType]?.apply {
                renderNews(this)
            }
        }
        binding?.llMore?.setThrottledClickListener {
            Analytics.logEvent("RealtimeTrend_More_Click")
            TopTimeTrendsDetailActivity.start(requireActivity(), curShowType)
        }
        // A non-empty cache is drawn at once; a null or empty entry triggers a load instead.
        val initTrends = newsByType[curShowType]
        when {
            !initTrends.isNullOrEmpty() -> {
                renderNews(initTrends)
            }

            else -> {
                lifecycleScope.launch {
                    loadTrends()
                }
            }
        }
    }

    fun renderNews(list: List<TimeTrendingNewsInfo>) {
        // An empty list posts ForyouTopTimeTrendsEmptyEvent but still replaces the cache, and with
        // no indices the loop fills no row.
        if (list.isEmpty()) {
            postEvent(ForyouTopTimeTrendsEmptyEvent())
        }
        with(displayedNews) {
            clear()
        }
        newsByType[curShowType] = list
        binding?.run {
            // 根据list数量设置数据
            if (list.size == 1) {
                item2.gone()
                item3.gone()
            } else if (list.size == 2) {
                item3.gone()
            }
            for (index in list.indices) {
                when (index) {
                    0 -> {
                        // getNews may be null; such a row shows its keyword with App_ViewHideNews
                        // in color c5 and adds nothing to displayedNews.
                        val news = list[0].getNews()
                        news?.apply {
                            displayedNews.add(this)
                        }
                        item1.visible()
                        tvTitle1.text = list[0].getKeywordString()
                        tvDes1.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                if (news == null) R.color.c5 else R.color.t1
                            )
                        )
                        tvDes1.text =
                            news?.title
                                ?: tvDes1.context.getString(R.string.App_ViewHideNews)
                        // Filling a row makes it visible and hides its loading placeholder.
                        vLoading1.gone()
                        // The row's listener gets the fragment, the possibly null news and the
                        // trend info; rows 2 and 3 build other listener classes from the same
                        // arguments.
                        item1.setOnClickListener(
                            TrendingNewsClickListener(
                                this@ForyouTopTimeTrendsFragment,
                                news,
                                list[0]
                            )
                        )
                    }

                    1 -> {
                        val news = list[1].getNews()
                        news?.apply {
                            displayedNews.add(this)
                        }
                        item2.visible()
                        tvTitle2.text = list[1].getKeywordString()
                        tvDes2.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                if (news == null) R.color.c5 else R.color.t1
                            )
                        )
                        tvDes2.text =
                            news?.title
                                ?: tvDes2.context.getString(R.string.App_ViewHideNews)
                        vLoading2.gone()
                        item2.setOnClickListener(
                            TrendingClickListener(
                                this@ForyouTopTimeTrendsFragment,
                                news,
                                list[1]
                            )
                        )
                    }

                    2 -> {
                        val news = list[2].getNews()
                        news?.apply {
                            displayedNews.add(this)
                        }
                        item3.visible()
                        tvTitle3.text = list[2].getKeywordString()
                        tvDes3.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                if (news == null) R.color.c5 else R.color.t1
                            )
                        )
                        tvDes3.text =
                            news?.title
                                ?: tvDes3.context.getString(R.string.App_ViewHideNews)
                        vLoading3.gone()
                        item3.setOnClickListener(
                            TrendingClickHandler(
                                this@ForyouTopTimeTrendsFragment,
                                news,
                                list[2]
                            )
                        )
                    }
                }
            }
        }
    }

    /** A trend row opens the trend's news or, with none, searches its keywords, as the trends page does. */
    fun openTrend(news: News?, info: TimeTrendingNewsInfo) {
        // A fragment that is no longer attached to an activity ignores the tap.
        val activity = activity ?: return
        if (news != null) {
            // With news, the detail page opens tagged RealtimeTrend; without news, the keyword
            // string becomes the search query.
            NewsDetailLauncher.openWithUpEventFrom(activity, "RealtimeTrend", news, LoadParamBean("", 0, 0))
        } else {
            Analytics.logEvent("GoogleTrend_SearchRelated_Click")
            SearchActivity.start(activity, 7, info.getKeywordString())
        }
    }

    override fun initListeners() {

    }
}
