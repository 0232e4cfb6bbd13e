/*
 * Hosts a top-news list whose layout, analytics labels and extra sections depend on a "from"
 * string passed in the arguments. initViews sets up views for that source, builds the adapter and
 * starts the first load through the view model. initListeners wires the buttons and subscribes to
 * block and follow events. It also forwards every news emission from the view model into a
 * coroutine, tied to this fragment, that updates the list. Exposure time is measured from onResume
 * to onPause and is reported only while isExposureShowing is true, a flag kept across recreation
 * through the saved state.
 */
package app.topnews.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.OneShotPreDrawListener
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.bus.AppViewModelHolder
import app.newslist.NewsHotKeyHolder as HotSearchTermHolder
import app.city.LocalContentTagAdapter as LocalTagAdapter
import app.city.TopNewsAdapter
import app.localization.LocalizationContentTagHelper as LocalTagLoader
import app.news.list.NewsFeedTrackEvent
import app.newsdetail.NewsDetailLauncher
import app.resources.BaseFragment
import app.ui.binding.FragmentTopNewsBinding
import app.ui.binding.ItemNewsHotKeyHolderBinding
import app.util.Analytics
import app.util.BlockUserHelper
import app.comment2.EmptyStateView
import app.news.hot.HotNewsViewModel
import app.util.setThrottledClickListener as clickOnce
import app.util.isImageClickThrottled as isDoubleClick
import app.util.isRefreshIconVisible
import app.util.loadFail
import app.util.toPx
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.core.eventbus.BlockMediaEvent
import com.telrenia.android.localnews.core.eventbus.BlockUserEvent
import com.telrenia.android.localnews.core.eventbus.FollowTagEvent
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.TopNewsModel
import com.telrenia.android.localnews.ui.maps.SafetyMapActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TopNewsFragment : BaseFragment<FragmentTopNewsBinding>() {
    companion object {
        /**
         * The argument keys are instance properties, so they are read off the new fragment; every
         * instance holds the same strings, which lets from and initViews read the values back.
         */
        fun newInstance(from: String, isNestedScrollingEnabled: Boolean): TopNewsFragment {
            val fragment = TopNewsFragment()
            val bundle = Bundle()
            bundle.putString(fragment.keyFrom, from)
            bundle.putBoolean(fragment.keyNestedScrollingEnabled, isNestedScrollingEnabled)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The view model is created lazily on first access, with its store and factory obtained
     * through the supplier objects built around this fragment.
     */
    val viewModel by run {
        val ownerProducer = ProviderFragmentSupplier(this)
        createViewModelLazy(
            HotNewsViewModel::class,
            ViewModelStoreSupplier(ownerProducer),
            factoryProducer = ViewModelFactorySupplier(ownerProducer, this)
        )
    }

    /**
     * Restored in onCreate and set to true when there is no saved state; onPause reports exposure
     * only while this is true.
     */
    var isExposureShowing = false
    var exposureStartTime: Long = 0
    var onPageChanged: ((i: Int) -> Unit)? = null

    var onNewsLoaded: ((dataList: List<TopNewsModel>) -> Unit)? = null

    var topNewsAdapter: TopNewsAdapter? = null

    /**
     * Inflated on first access and attached straight into flyHotKey, so that container must exist
     * when this is first read.
     */
    val hotSearchTermHolder by lazy {
        HotSearchTermHolder(
            ItemNewsHotKeyHolderBinding.inflate(
                LayoutInflater.from(context),
                binding?.flyHotKey,
                true
            ), HotKeywordClickFunction(this)
        )
    }

    override fun createBinding(): FragmentTopNewsBinding {
        return FragmentTopNewsBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        // Only the search source shows local content tags: the list is visible when the loaded
        // tags are not empty and hidden otherwise.
        if (from == "Search") {
            lifecycleScope.launch {
                val localTagInfo = LocalTagLoader.loadContentTag()
                val localTagAdapter = LocalTagAdapter(localTagInfo.list)
                binding?.apply {
                    if (localTagInfo.list.isNotEmpty()) {
                        localContent.visibility = View.VISIBLE
                        localContent.adapter = localTagAdapter
                    } else {
                        localContent.visibility = View.GONE
                    }
                }
            }
        }

        binding?.apply {
            // The "Me" and home top-news sources hide the hot header and its "more" button and use
            // the c1 background.
            if (from == "Me" || from == "home_top_news") {
                hotTitle.visibility = View.GONE
                hotMore.visibility = View.GONE
                root.setBackgroundResource(R.color.c1)
            }
            swipeRefresh.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.c5))
            swipeRefresh.setOnRefreshListener { loadData() }
            // Pull-to-refresh and the map action are enabled only on the home top-news tab; other
            // sources still show the spinner because loadData sets it directly.
            swipeRefresh.isEnabled = from == "home_top_news"
            actionMap.visibility =
                if (from == "home_top_news") View.VISIBLE else View.GONE
            // 820 is converted from dp to pixels. The follow-empty source applies it in a one-shot
            // pre-draw listener, so it runs after layout and just before the first frame. The home
            // tab sets it directly as the scroll view height.
            val bottomMarginInPixel = 820.toPx().toInt()
            if (from == "home_follow_empty") {
                OneShotPreDrawListener.add(
                    clContentLayout,
                    HeightUpdateRunnable(clContentLayout, this, bottomMarginInPixel, this@TopNewsFragment)
                )
            } else if (from == "home_top_news") {
                scrollView.layoutParams.height = bottomMarginInPixel
            }
            // Removing the item animator means a resubmitted list swaps rows without change
            // animations.
            rvHotNews.itemAnimator = null
            topNewsAdapter = TopNewsAdapter(
                requireContext(),
                { _, item, action ->
                    if (isDoubleClick()) {
                        return@TopNewsAdapter
                    }

                    when (action) {
                        NewsFeedTrackEvent.CLICK -> {
                            when (val model = item) {
                                is News -> {
                                    // The source decides both the analytics value and the "from"
                                    // passed to the detail screen. For example, "Me" logs
                                    // Me_Topnews and opens detail with Me_Topnews. Any unknown
                                    // source opens with SearchTop and logs nothing.
                                    val eventFrom = when (from) {
                                        "Search" -> {
                                            Analytics.logEvent("TopNews_Click", "From", "Search")
                                            "SearchTop"
                                        }

                                        "Me" -> {
                                            Analytics.logEvent("TopNews_Click", "From", "Me_Topnews")
                                            "Me_Topnews"
                                        }

                                        "home_follow_empty" -> {
                                            Analytics.logEvent("TopNews_Click", "From", "Following_Topnews")
                                            "home_follow_empty"
                                        }

                                        "home_top_news" -> {
                                            Analytics.logEvent("TopNews_Click", "From", "Topnews_Module")
                                            "home_top_news"
                                        }

                                        else -> "SearchTop"
                                    }
                                    NewsDetailLauncher.startDetail(
                                        requireActivity(),
                                        model.id,
                                        model.newsId,
                                        null,
                                        null,
                                        eventFrom,
                                        alg = "foryou"
                                    )
                                }
                            }
                        }

                        else -> {}
                    }
                },
                { view, item, action ->
                    when (action) {
                        // Both image events take the same path, and loadFail runs only when the
                        // view is a ShapeableImageView. Non-News items and other actions are
                        // ignored.
                        NewsFeedTrackEvent.LOAD_CACHE_IMAGE -> {
                            when (val model = item) {
                                is News -> {
                                    if (view is ShapeableImageView) {
                                        loadFail(model, view, lifecycleScope)
                                    }
                                }
                            }
                        }

                        NewsFeedTrackEvent.LOAD_CACHE_IMAGE_SPEC -> {
                            when (val model = item) {
                                is News -> {
                                    if (view is ShapeableImageView) {
                                        loadFail(model, view, lifecycleScope)
                                    }
                                }
                            }
                        }

                        else -> {}
                    }
                }
            )
            rvHotNews.adapter = topNewsAdapter
            // The default of true applies only when there are no arguments; if the bundle lacks
            // the key, getBoolean yields false.
            rvHotNews.isNestedScrollingEnabled =
                arguments?.getBoolean(keyNestedScrollingEnabled) ?: true
        }
        loadData()
    }

    override fun initListeners() {
        binding?.apply {
            actionMap?.run {
                // The map icon uses the throttled click helper, so rapid taps do not launch the
                // map screen twice.
                clickOnce {
                    SafetyMapActivity.launchFromIcon(requireActivity())
                }
            }
        }
        binding?.apply {
            // tvMore and showMore each get their own show-more listener bound to this fragment.
            tvMore?.setOnClickListener(TopNewsShowMoreListener(this@TopNewsFragment))
            showMore.setOnClickListener(TopNewsShowMoreListener(this@TopNewsFragment))
            hotMore?.setOnClickListener(
                TopNewsClickListener(
                    this@TopNewsFragment,
                    0
                )
            )
        }

        // On a media block, the current list is resubmitted without SearchTopNews rows whose news
        // is now blocked; every other model type is kept. Nothing happens if the adapter has not
        // been created.
        AppViewModelHolder.getEventViewModel()?.observeEvent<BlockMediaEvent>(
            this,
            BlockMediaEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) {
            topNewsAdapter?.submitList(topNewsAdapter?.currentList?.mapNotNull {
                when (it) {
                    is TopNewsModel.SearchTopNews -> {
                        if (BlockUserHelper.isNewsBlocked(it.news)) {
                            null
                        } else {
                            it
                        }
                    }

                    else -> {
                        it
                    }
                }
            })
        }

        // A user block filters the list in the same way as a media block, since the same
        // blocked-news check covers both.
        AppViewModelHolder.getEventViewModel()?.observeEvent<BlockUserEvent>(
            this,
            BlockUserEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) {
            topNewsAdapter?.submitList(topNewsAdapter?.currentList?.mapNotNull {
                when (it) {
                    is TopNewsModel.SearchTopNews -> {
                        if (BlockUserHelper.isNewsBlocked(it.news)) {
                            null
                        } else {
                            it
                        }
                    }

                    else -> {
                        it
                    }
                }
            })
        }

        // Each emission from the view model is handled in a new coroutine on the lifecycle scope,
        // so updates for earlier emissions may still be running.
        viewModel.newsLiveData.observe(this) {
            lifecycleScope.launch {
                TopNewsUpdateCoroutine(this@TopNewsFragment, it)()
            }
        }

        // Hot search terms exist only for the search source: they load once here and load again on
        // each follow-tag event while the view binding is alive.
        if (from == "Search") {
            AppViewModelHolder.getEventViewModel()
                ?.observeEvent<FollowTagEvent>(
                    this,
                    FollowTagEvent::class.java.name,
                    Lifecycle.State.CREATED,
                    Dispatchers.Main.immediate,
                    false
                ) {
                    if (binding != null) lifecycleScope.launch {
                        HotSearchUpdateCoroutine(this@TopNewsFragment)()
                    }
                }
            lifecycleScope.launch {
                LoadHotKeyCoroutine(this@TopNewsFragment)()
            }
        }
    }

    /**
     * Falls back to "Search" when no arguments or no string was supplied, so a fragment built
     * without newInstance acts as the search variant.
     */
    val from: String by lazy { arguments?.getString(keyFrom) ?: "Search" }

    val keyNestedScrollingEnabled = "KEY_IS_NESTED_SCROLLING_ENABLED"
    val keyFrom = "KEY_FROM"
    /**
     * Built once on first access and attached to the scroll view with the no-data text and image.
     */
    val noDataView by lazy {
        EmptyStateView(requireContext()).apply {
            show(R.string.App_NoData, R.drawable.list_hot_no, 0)
            attachTo(this@TopNewsFragment.binding?.scrollView)
        }
    }

    /**
     * Returns false when the binding is gone, because the null-safe chain yields null and null is
     * not equal to true.
     */
    fun isRefreshing() = binding?.swipeRefresh?.isRefreshIconVisible() == true

    /** The home screen's refresh of its top-news tab: loads the list again. */
    fun refreshing() = loadData()

    /**
     * Shows the refresh spinner before the request, and on the home tab hides tvMore until new
     * data arrives. The request always passes 0.
     */
    fun loadData() {
        binding?.swipeRefresh?.isRefreshing = true
        if (from == "home_top_news") {
            binding?.tvMore?.visibility = View.GONE
        }
        viewModel.loadTopNews(0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the flag saved by onSaveInstanceState under the same key.
        isExposureShowing = savedInstanceState?.getBoolean("exposure_current_show_fragment") ?: true
    }

    override fun onPause() {
        super.onPause()
        isExposureShowing.let {
            if (it) {
                // Reports the span from the last onResume timestamp up to now, labeled TopNews.
                Analytics.reportShowTimes(
                    exposureStartTime,
                    System.currentTimeMillis(),
                    "TopNews"
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        isExposureShowing.let {
            // The start time is reset on every resume, whatever the flag's value.
            exposureStartTime = System.currentTimeMillis()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Keeps the flag so a recreated fragment restores it in onCreate instead of falling back
        // to true.
        outState.putBoolean("exposure_current_show_fragment", isExposureShowing)
    }
}
