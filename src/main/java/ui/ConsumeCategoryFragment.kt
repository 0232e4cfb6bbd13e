/*
 * Shows one coupon category as a two-column grid fed by CouponViewModel, with pull-to-refresh,
 * scroll-driven paging and two overlay views for results that leave the grid empty. Requests go
 * out from several places, including the first load, swipe, load-more, retry buttons and queued
 * refreshes. Every result comes back through the couponLiveData observer, which alone decides what
 * is shown. The isLoading flag is shared by the swipe listener, the refresh handler and the
 * observer. The observer clears it after each result, so queued refreshes wait for the load that
 * is already running. category must be set before initViews runs, or no first page is requested.
 */
package ui

import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources.BaseFragment
import app.ui.binding.CardListBinding
import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.ConsumeModel
import com.telrenia.android.localnews.network.rsp.ConsumeCategory
import com.telrenia.android.localnews.network.rsp.CouponModel
import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity
import app.bus.EventViewModel as AppEventBus
import app.bus.AppViewModelHolder
import app.city.CouponConsumeAdapter
import app.city.NewsExposureListener
import java.util.LinkedList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.util.AppDispatchers
import app.util.dpToPx
import app.util.isImageClickThrottled
import app.util.isRapidTap
import app.comment2.EmptyStateView
import app.comment2.EmptyStateView2
import app.comment2.GridSpacingDecoration as GridSpacingItemDecoration

class ConsumeCategoryFragment : BaseFragment<CardListBinding>() {

    /**
     * Loads in initViews, the swipe listener, load-more and the refresh handler run only when this
     * is non-null.
     */
    var category: ConsumeCategory? = null
    /**
     * Set at the start of a swipe or a queued refresh, and cleared by the observer on the next
     * result; the refresh handler keeps deferring while it is true.
     */
    var isLoading = false
    /**
     * Constructed together with the fragment, so each page holds its own view model and LiveData.
     */
    val viewModel: CouponViewModel = CouponViewModel()
    var adapter: CouponConsumeAdapter? = null

    /**
     * Both overlays are created by the observer the first time they are needed and stay null until
     * then.
     */
    var emptyView: EmptyStateView? = null
    var noNetworkView: EmptyStateView2? = null

    /** Set when the no-network view sent the user to the wireless settings; the next network change refreshes. */
    var pendingNetworkRefresh = false

    /**
     * Each requestRefresh adds one entry, and the handler takes one per refresh it starts, so
     * rapid requests run one after another instead of overlapping.
     */
    val pendingRefreshes = LinkedList<Int>()

    // While a load is running the refresh message is re-posted until the load has finished
    val refreshHandler: Handler = Handler(Looper.getMainLooper()) {
        if (isLoading) {
            refreshHandler.removeMessages(1)
            refreshHandler.sendEmptyMessageDelayed(1, 50)
        } else if (pendingRefreshes.poll() != null) {
            // A queued request clears the grid, resets paging and the load-more listener, then
            // asks for page one with an empty base list.
            emptyView?.isVisible = false
            isLoading = true
            adapter?.submitList(ArrayList())
            viewModel.hasMore = true
            binding?.swipeRefresh?.isRefreshing = true
            loadMoreListener?.reset()
            category?.let {
                viewModel.getCouponList(it, ArrayList(), true)
            }
            // Re-posting after the load starts lets the handler poll the queue again once the
            // observer clears isLoading; when the queue is empty, that run does nothing and the
            // chain ends.
            refreshHandler.removeMessages(1)
            refreshHandler.sendEmptyMessageDelayed(1, 50)
        }
        // Returning false passes the message on to the Handler's own handleMessage.
        false
    }

    override fun initViews() {

        // Item clicks open the coupon's jumpUrl in NewsLinkActivity. isRapidTap filters repeated
        // taps, and the activity check keeps requireContext from throwing after the fragment is
        // detached.
        adapter = CouponConsumeAdapter { _, data, _ ->
            if (!isRapidTap() && data is CouponModel && activity != null) {
                val context = requireContext()
                val intent = Intent(context, NewsLinkActivity::class.java)
                intent.putExtra("INTENT_KEY_BROWSER_MODE", 4)
                intent.putExtra("INTENT_KEY_BROWSER_URL", data.jumpUrl)
                intent.putExtra("INTENT_KEY_ID", data.id.toLong())
                context.startActivity(intent)
            }
        }

        binding?.also {
            it.recyclerView.itemAnimator = null
            // The 16 dp and 12 dp gaps are converted to whole pixels for the grid decoration.
            val spacingPx = dpToPx(16).toInt()
            val itemSpacingPx = dpToPx(12).toInt()
            it.recyclerView.addItemDecoration(GridSpacingItemDecoration(spacingPx, itemSpacingPx))
            it.recyclerView.adapter = adapter
            val layoutManager =
                GridLayoutManager(requireContext(), 2, RecyclerView.VERTICAL, false)
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // The recommend header and the common bottom row return 2 and fill a whole
                    // row; every other view type returns 1, so cards sit two to a row.
                    return if (adapter?.getItemViewType(position) == R.layout.coupon_header_recommend
                        || adapter?.getItemViewType(position) == R.layout.item_bottom_common
                    ) {
                        2
                    } else {
                        1
                    }
                }
            }
            it.recyclerView.layoutManager = layoutManager
            // The listener survives view rebuilds and is created only once, and its lambda reads
            // category and adapter at call time. It is still added to the new RecyclerView on
            // every call.
            if (loadMoreListener == null) {
                loadMoreListener = NewsExposureListener("getConponList", {
                    // When isImageClickThrottled is true, the next page is requested after 500 ms
                    // on the app scope; otherwise it is requested at once. Both paths pass the
                    // adapter's current list with false, unlike the true used for first-page
                    // loads.
                    if (isImageClickThrottled()) {
                        AppDispatchers.scope.launch {
                            delay(500)
                            category?.let { c ->
                                adapter?.let { a ->
                                    viewModel.getCouponList(
                                        c, a.getCurrentList(), false
                                    )
                                }
                            }
                        }
                    } else {
                        category?.type
                        category?.let { c ->
                            adapter?.let { a ->
                                viewModel.getCouponList(
                                    c, a.getCurrentList(), false
                                )
                            }
                        }
                    }
                }, null).also {
                    it.reset()
                }
            }
            loadMoreListener?.let {
                binding?.recyclerView?.addOnScrollListener(it)
            }
        }
        // The first page is requested with an empty base list, and the spinner shows until the
        // observer stops it.
        category?.let {
            viewModel.getCouponList(it, ArrayList(), true)
        }
        binding?.swipeRefresh?.isRefreshing = true
        // Overlays appear only while the grid is empty. A noNetWork result with no items shows the
        // retry overlay; any other result with no items shows the settings overlay; a result with
        // items fills the grid. Once the grid has items, a noNetWork result changes nothing but
        // the spinner.
        viewModel.couponLiveData.observe(this) { consumeData ->
            consumeData?.let {
                adapter?.let { a ->
                    if (it.noNetWork) {
                        if (a.getCurrentList().isEmpty()) {
                            if (it.list.isEmpty()) {
                                if (emptyView == null) {
                                    emptyView = EmptyStateView(requireContext())
                                    // The overlay is attached and the grid hidden only on first
                                    // creation; later results reuse the overlay as it is.
                                    emptyView?.attachTo(binding?.rootView)

                                    binding?.recyclerView?.isVisible = false
                                }
                                // The retry listener is reassigned on each such result and reloads
                                // page one with a null base list.
                                emptyView?.setOnRetryListener {
                                    binding?.swipeRefresh?.isRefreshing = true
                                    loadMoreListener?.reset()
                                    viewModel.getCouponList(category!!, null, true)
                                }
                                noNetworkView?.isVisible = false
                                emptyView?.isVisible = true
                            } else {
                                showConsumeList(it.list)
                            }
                        }
                    } else {
                        if (a.getCurrentList().isEmpty()) {
                            if (it.list.isEmpty()) {
                                emptyView?.isVisible = false
                                if (noNetworkView == null) {
                                    noNetworkView = EmptyStateView2(requireContext())
                                    noNetworkView?.attachTo(binding?.rootView)
                                    // The clicked view's tag picks the action. true hides the
                                    // overlay and queues a refresh; anything else opens wireless
                                    // settings and sets pendingNetworkRefresh, so the next
                                    // available-network event reloads.
                                    noNetworkView?.bindRetry { retry ->
                                        if (retry.tag == true) {
                                            noNetworkView?.isVisible = false
                                            requestRefresh()
                                        } else {
                                            pendingNetworkRefresh = true
                                            val settings = Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS)
                                            // Without this check, startActivity would throw
                                            // ActivityNotFoundException on devices that have no
                                            // handler for this settings action.
                                            if (settings.resolveActivity(requireActivity().packageManager) != null) {
                                                startActivity(settings)
                                            }
                                        }
                                    }
                                } else {
                                    noNetworkView?.isVisible = true
                                }
                                binding?.recyclerView?.isVisible = false
                            } else {
                                showConsumeList(it.list)
                            }
                        } else {
                            if (it.list.isEmpty()) {
                                // An empty page on a non-empty grid only rebinds the last row with
                                // a payload. For example, 11 items rebind position 10, while a
                                // single item is left untouched.
                                var size = adapter?.currentList?.size?:0
                                if(size > 1) {
                                    adapter?.notifyItemChanged(size - 1, "")
                                }
                            } else {
                                emptyView?.isVisible = false
                                binding?.recyclerView?.isVisible = true
                                noNetworkView?.isVisible = false
                                adapter?.submitList(it.list)
                            }
                        }
                    }
                }
                // The spinner stops for every non-null result. isLoading is cleared even for a
                // null one, which releases the refresh handler.
                binding?.swipeRefresh?.isRefreshing = false
            }
            isLoading = false
        }
    }

    var loadMoreListener: NewsExposureListener? = null

    override fun initListeners() {
        binding?.cardView?.isInvisible = true
        binding?.cardView?.alpha = 0f
        binding?.swipeRefresh?.setColorSchemeColors(
            ContextCompat.getColor(
                requireContext(), R.color.c5
            )
        )
        binding?.swipeRefresh?.isRefreshing = true
        // Pull-to-refresh sets isLoading before clearing the grid, so a refresh queued meanwhile
        // waits. It then reloads page one with a null base list.
        binding?.swipeRefresh?.setOnRefreshListener {
            emptyView?.isVisible = false
            isLoading = true
            adapter?.submitList(null)
            viewModel.hasMore = true
            loadMoreListener?.reset()
            category?.let {
                viewModel.getCouponList(it, null, true)
            }
        }
        (AppViewModelHolder.eventViewModel as AppEventBus?)?.observeEvent(
            this,
            NetworkChangeEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { event: NetworkChangeEvent ->
            if (pendingNetworkRefresh) {
                pendingNetworkRefresh = false
                if (event.isAvailable) {
                    requestRefresh()
                }
            }
        }
    }

    /**
     * Called by both observer branches when a first result has items: it hides both overlays and
     * reveals the grid before submitting the list.
     */
    fun showConsumeList(list: List<ConsumeModel>?) {
        emptyView?.isVisible = false
        binding?.recyclerView?.isVisible = true
        noNetworkView?.isVisible = false
        adapter?.submitList(list)
    }

    /**
     * Replacing any delayed message with an immediate one makes the handler run now, where it
     * either starts the refresh or waits for the current load.
     */
    fun requestRefresh() {
        pendingRefreshes.offer(1)
        refreshHandler.removeMessages(1)
        refreshHandler.sendEmptyMessage(1)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping pending messages stops any queued refresh from running after destruction; the
        // adapter's release callbacks are then invoked in list order.
        refreshHandler.removeCallbacksAndMessages(null)
        adapter?.let {
            for (function in it.releaseCallbacks) {
                function.invoke()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        System.currentTimeMillis()
        // Rebinds every row each time the page resumes.
        adapter?.notifyDataSetChanged()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun createBinding(): CardListBinding {
        return CardListBinding.inflate(layoutInflater)
    }
}
