/*
 * Shows a scrolling list of top news with pull-to-refresh, paging on scroll and an empty state
 * with retry, all fed by the view model's LiveData. init sets up the toolbar, divider decoration,
 * click and image callbacks, creates the adapter and starts the first load. initData subscribes to
 * network and block events and to the LiveData. Each emitted list is expanded with ad slots and a
 * closing bottom row before it reaches the adapter. Block events refilter the rows already shown
 * instead of loading again.
 */
package com.telrenia.android.localnews.ui.news.hot

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.animation.doOnEnd
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.news.list.BaseNotifyActivity
import app.news.list.NewsFeedTrackEvent
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.core.eventbus.BlockMediaEvent
import com.telrenia.android.localnews.core.eventbus.BlockUserEvent
import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.TopNewsModel
import app.decoration.DividerDecoration
import app.bus.observeEvent
import app.city.LoadMoreScrollListener
import app.ui.binding.ActivityHotNewsBinding
import app.city.TopNewsAdapter
import app.newsdetail.NewsDetailLauncher
import app.util.Analytics
import app.util.BlockUserHelper
import app.util.dpToPx
import app.util.isRapidTap
import app.util.loadFail
import app.news.hot.HotNewsViewModel
import app.comment2.EmptyStateView2

class HotNewsActivity : BaseNotifyActivity<ActivityHotNewsBinding>() {

    var emptyStateView: EmptyStateView2? = null
    var loadMoreListener: LoadMoreScrollListener? = null
    private var fadeOut: ObjectAnimator? = null


    companion object {
        /**
         * A null activity makes this a no-op; the "from" extra is read back in init and sent with
         * the show analytics event.
         */
        fun launch(activity: Activity?, from: String) {
            if (activity == null) return
            val intent = Intent(activity, HotNewsActivity::class.java)
            intent.putExtra("from", from)
            activity.startActivity(intent)
        }
    }

    private var adapter: TopNewsAdapter? = null
    val viewModel: HotNewsViewModel by viewModels()
    private val showMsgWhat = 1

    /**
     * Runs on the main looper so the delayed show event posted from init fires on the UI thread;
     * onDestroy removes the pending message so it cannot fire after the screen is gone.
     */
    private val showHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)

            when (msg.what) {
                showMsgWhat -> {
                    //top_news_show
                    Analytics.logEvent("TopNews_Show", "From", "TopList")
                }
            }
        }
    }

    override fun initData() {
        observeEvent<NetworkChangeEvent> {
            // Reloads only while the inherited dialogsShown flag is set. The flag is cleared even
            // when the network is still unavailable, so only the first change event after it was
            // set is considered.
            if (dialogsShown) {
                dialogsShown = false
                if (it.isAvailable) {
                    viewModel.loadTopNews(0)
                }
            }
        }

        observeEvent<BlockMediaEvent> {
            filterBlockedTopNews()
        }

        observeEvent<BlockUserEvent> {
            filterBlockedTopNews()
        }

        viewModel.newsLiveData.observe(this) { topNewsList ->
            if (!topNewsList.isNullOrEmpty()) {
                binding.rvHotNews.visibility = View.VISIBLE
                emptyStateView?.visibility = View.GONE
                val items = mutableListOf<TopNewsModel>()
                // Example with seven news items (indexes 0 to 6): N0, Top_First ad, N1 to N5,
                // Top_followup_1 ad, N6, then the bottom row; index 10 would add Top_followup_2.
                topNewsList.forEachIndexed { index, news ->
                    items.add(TopNewsModel.TopNews(news))

                    if (index + 1 == 1) {
                        items.add(TopNewsModel.SmallAdItem("Top_First"))
                    }
                    if (index != 0 && index % 5 == 0) {
                        items.add(TopNewsModel.SmallAdItem("Top_followup_${index / 5}"))
                    }
                }
                items.add(TopNewsModel.BottomItem(null))
                // Decorations are invalidated once the diff is committed because shouldDrawDivider
                // looks rows up by position in currentList, and the inserted ads shift those
                // positions.
                adapter?.submitList(items) {
                    binding.rvHotNews.invalidateItemDecorations()
                }
            } else {
                // The empty view is created and attached to the root only once and then reused;
                // the retry listener is simply set again on each empty result.
                if (emptyStateView == null) {
                    emptyStateView = EmptyStateView2(this)
                    emptyStateView?.attachTo(binding.root)
                }
                emptyStateView?.setRetryListener {
                    reload()
                }
                binding.rvHotNews.visibility = View.GONE
                // Cancelling a running fade ends it, and its end callback hides the view, so
                // visibility and alpha are restored only after the cancel.
                fadeOut?.cancel()
                emptyStateView?.alpha = 1f
                emptyStateView?.visibility = View.VISIBLE

            }

            // Stops the refresh spinner for both empty and non-empty results.
            binding.swipeRefresh.isRefreshing = false
        }



        binding.swipeRefresh.setOnRefreshListener {
            viewModel.loadTopNews(0)
        }
        binding.rvHotNews.let { rv ->
            rv.itemAnimator = null
            rv.adapter = adapter


            // The listener is built once; scrolling near the end calls loadTopNews(1), while
            // refresh and retry use loadTopNews(0).
            if (loadMoreListener == null) {
                loadMoreListener = LoadMoreScrollListener("localNews", {
                    viewModel.loadTopNews(1)
                }, null)
                loadMoreListener?.reset()
            }

            loadMoreListener?.let { listener ->
                binding.rvHotNews.addOnScrollListener(listener)
            }

        }
    }

    /**
     * Keeps every non-news row (ads, bottom row) and drops news rows that BlockUserHelper reports
     * as blocked. Only the adapter's current list changes, so the next LiveData emission rebuilds
     * the rows from the view model's list.
     */
    private fun filterBlockedTopNews() {
        val newList = mutableListOf<TopNewsModel>()
        adapter?.currentList?.forEach {
            if (it is TopNewsModel.TopNews) {
                if (!BlockUserHelper.isNewsBlocked(it.news)) {
                    newList.add(it)
                }
            } else {
                newList.add(it)
            }
        }
        adapter?.submitList(newList)
    }

    /**
     * Fades the empty view from opaque to transparent over 800 ms and hides it at the end, while
     * the spinner shows and page 0 loads.
     */
    private fun reload() {
        emptyStateView?.let { view ->
            fadeOut = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
                .apply {
                    duration = 800
                    this.doOnEnd {
                        view.visibility = View.GONE
                    }
                }
                .also { it.start() }
        }
        binding.swipeRefresh.isRefreshing = true
        viewModel.loadTopNews(0)
    }

    override fun init() {
        val title = getString(R.string.App_TopNewsTitle)
        setToolbarTitle(title)

        // The TopNews_Show event is logged one second after init through showHandler.
        showHandler.sendEmptyMessageDelayed(showMsgWhat, 1000)

        // A missing "from" extra is logged as an empty string.
        val from = intent?.getStringExtra("from") ?: ""
        Analytics.logEvent("Sum_TopHotNews_Show", "From", from)

        mToolbarBinding.actionRightMainMenu.visibility = View.GONE

        binding.rvHotNews.itemAnimator = null

        binding.swipeRefresh.setColorSchemeColors(
            ContextCompat.getColor(this, R.color.c5)
        )
        binding.swipeRefresh.isRefreshing = true

        binding.rvHotNews.addItemDecoration(
            DividerDecoration(
                this,
                1.dpToPx().toInt(),
                ContextCompat.getColor(this, R.color.c3)
            ).apply {
                leftInset = 16f.dpToPx().toInt()
                rightInset = 16f.dpToPx().toInt()
                dividerCheck = object : DividerDecoration.DividerCheck {
                    override fun shouldDrawDivider(position: Int): Boolean {
                        // Each row decides its own divider; with no adapter, a divider is drawn.
                        return adapter?.currentList?.get(position)
                            ?.checkDrawDivider() ?: true
                    }
                }
            }
        )

        // Ignores rapid repeat taps and every event type except CLICK, and opens the detail screen
        // only when the payload is a News.
        val itemClickHandler = { _: View, it: Any?, type: NewsFeedTrackEvent ->

            if (!isRapidTap()) {
                when (type) {
                    NewsFeedTrackEvent.CLICK -> {
                        Analytics.logEvent("TopNews_Click", "From", "TopList")
                        val news = it as? News

                        news?.let {
                            NewsDetailLauncher.startDetail(
                                this,
                                it.id,
                                newsId = it.newsId,
                                null,
                                null,
                                upEventFrom = "TopNews",
                                forceToType = NewsModel.TYPE_FORYOU,
                            )
                        }
                    }

                    else -> {}

                }
            }
        }
        // Both cached-image event types take the same fallback through loadFail, and only for a
        // News payload bound to a ShapeableImageView.
        val imageLoadHandler = { view: View, it: Any?, type: NewsFeedTrackEvent ->
            if (type == NewsFeedTrackEvent.LOAD_CACHE_IMAGE && it is News && view is ShapeableImageView) {
                loadFail(it, view, lifecycleScope)
            }

            if (type == NewsFeedTrackEvent.LOAD_CACHE_IMAGE_SPEC && it is News && view is ShapeableImageView) {
                loadFail(it, view, lifecycleScope)
            }
        }

        adapter = TopNewsAdapter(this, itemClickHandler, imageLoadHandler)
        binding.rvHotNews.adapter = adapter
        // The spinner turned on above stays until the first LiveData emission turns it off.
        viewModel.loadTopNews(0)
    }

    override fun onDestroy() {
        showHandler.removeMessages(showMsgWhat)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Rebinds every visible row each time the screen returns to the foreground.
        adapter?.notifyDataSetChanged()
    }

    /**
     * attachToRoot is false, so the inflated layout is not added to root here.
     */
    override fun createBinding(root: ViewGroup?): ActivityHotNewsBinding {
        return ActivityHotNewsBinding.inflate(layoutInflater, root, false)
    }
}
