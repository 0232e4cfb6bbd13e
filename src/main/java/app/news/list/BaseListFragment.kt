/*
 * An abstract fragment that shows news videos in a three-column grid, with pull-to-refresh,
 * load-more scrolling, and switching among loading, error and content states. Subclasses supply
 * the data through the abstract hooks: onResume calls loadData once, and retry, refresh and
 * network recovery go through reloadData. Network-change and media-block events are observed in
 * initListeners after subclass subscriptions. The loading and error views are created on first use
 * and then only shown or hidden, swapping with the list and its scroll container.
 */
package app.news.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.bus.AppViewModelHolder
import app.bus.EventViewModel
import app.city.LoadMoreScrollListener
import app.comment2.CornerTransform
import app.comment2.EmptyStateView
import app.comment2.EmptyStateView2
import app.comment2.SpacingItemDecoration
import app.newslist.LongClickHandler
import app.resources.BaseFragment
import com.bumptech.glide.Glide
import app.ui.binding.ItemVideoBinding
import app.ui.binding.RefreshListBinding2
import app.ui.dialog.FavorNewsMenuDialog
import app.util.dpToPx
import app.util.setThrottledClickListener
import com.telrenia.android.localnews.core.eventbus.BlockMediaEvent
import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import favor.FavorVideoFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class BaseListFragment : BaseFragment<ViewBinding>() {
    var presenter: FavorNewsMenuDialog? = null
    var errorView: EmptyStateView2? = null
    var loadingView: EmptyStateView? = null
    /**
     * Set after the first loadData in onResume, so later resumes do not load again.
     */
    var hasLoaded = false
    val sourceTag = "MediaHome"
    var adapter = VideoAdapter()
    var pageController = RefreshAction(this)
    /**
     * Built on first access in initViews; RefreshAdListener resets this same instance on
     * pull-to-refresh.
     */
    val scrollListenerLazy = lazy { VideoAdapterFactory(this)() as LoadMoreScrollListener }

    /**
     * Final so every cast of binding to RefreshListBinding2 in this class holds for all
     * subclasses.
     */
    final override fun createBinding(): ViewBinding = RefreshListBinding2.inflate(layoutInflater)

    override fun initViews() {
        (binding as RefreshListBinding2?)?.let {
            it.refreshLayout.run {
                setColorSchemeColors(requireContext().getColor(R.color.c5))
                // Shows the refresh spinner as soon as the views are set up, before any data
                // arrives.
                isRefreshing = true
                // Kind 0 makes onRefresh reset the load-more listener and call reloadData.
                setOnRefreshListener(RefreshAdListener(this@BaseListFragment, 0))
            }
            it.newsList.run {
                animation = null
                // Three columns, matching the span count given to SpacingItemDecoration below.
                layoutManager = GridLayoutManager(requireContext(), 3)
                adapter = this@BaseListFragment.adapter
                addItemDecoration(
                    SpacingItemDecoration(
                        3,
                        1.dpToPx().toInt()
                    )
                )
                addOnScrollListener(scrollListenerLazy.value)
            }

        }
    }

    override fun initListeners() {
        subscribeEvents()
        (AppViewModelHolder.getEventViewModel() as EventViewModel?)?.observeEvent(
            this, NetworkChangeEvent::class.java.name, Lifecycle.State.CREATED,
            Dispatchers.Main.immediate, false,
        ) { e: NetworkChangeEvent ->
            if (initialized) {
                initialized = false
                if (e.isAvailable) reloadData()
            }
        }
        (AppViewModelHolder.getEventViewModel() as EventViewModel?)?.observeEvent(
            this, BlockMediaEvent::class.java.name, Lifecycle.State.CREATED,
            Dispatchers.Main.immediate, false,
        ) { event: BlockMediaEvent ->
            lifecycleScope.launch { MediaBlockFilterAction(this@BaseListFragment, event).run() }
        }
    }


    override fun onResume() {
        super.onResume()
        if (!hasLoaded) {
            loadData()
            hasLoaded = true
        }
    }

    /**
     * Hides the error view and list and shows the scroll container; layoutInit runs only when the
     * loading view is first created, and the same view is returned on every call.
     */
    fun showLoading(layoutInit: ((EmptyStateView) -> Unit)? = null): EmptyStateView? {
        errorView?.visibility = View.GONE
        (binding as RefreshListBinding2?)?.let {
            it.newsList.visibility = View.GONE
            it.scroll.visibility = View.VISIBLE
        }
        if (loadingView != null) {
            loadingView!!.visibility = View.VISIBLE
        } else {
            loadingView = EmptyStateView(requireActivity())
            layoutInit?.invoke(loadingView!!)
            val emptyContainer = binding as RefreshListBinding2?
            if (emptyContainer != null && loadingView != null) {
                loadingView!!.attachTo(emptyContainer.emptyState)
                // Copies the refresh layout's current height so the placeholder fills the list
                // area; it is 0 if that layout has not been measured yet.
                loadingView!!.layoutParams.height = emptyContainer.refreshLayout.height
            }
        }
        return loadingView
    }

    fun showError() {
        // The error view is created and attached to the root once; the list is hidden at that
        // point.
        if (errorView == null) {
            val listBinding = binding as RefreshListBinding2?
            errorView = EmptyStateView2(requireContext()).also {
                it.attachTo(listBinding?.root)
            }
            listBinding?.newsList?.visibility = View.GONE
            listBinding?.scroll?.visibility = View.VISIBLE
        }
        // The retry listener is bound again on each call, with type 0 so clicks reach this
        // fragment.
        errorView!!.bindRetry(ActionClickListener(this, 0))
        loadingView?.visibility = View.GONE
        errorView!!.visibility = View.VISIBLE
    }

    fun showContent() {
        errorView?.visibility = View.GONE
        loadingView?.visibility = View.GONE
        (binding as RefreshListBinding2?)?.apply {
            newsList.visibility = View.VISIBLE
            scroll.visibility = View.GONE
        }
    }

    /**
     * subscribeEvents runs at the start of initListeners; reloadData serves retry, pull-to-refresh
     * and network recovery, and onNewsClick receives item taps.
     */
    abstract fun subscribeEvents()
    abstract fun loadData()
    abstract fun refreshData()
    abstract fun reloadData()
    abstract fun onNewsClick(news: News)

    /**
     * Inner class, so bound items can reach the fragment for clicks and the long-click check.
     */
    open inner class VideoAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var videoList = arrayListOf<NewsModel>()

        // Replaces the whole list and redraws every row, since no per-item change is reported.
        fun setItems(list: List<NewsModel>) {
            videoList.clear()
            videoList.addAll(list)
            notifyDataSetChanged()
        }


        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val binding = ItemVideoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return VideoViewHolder(binding)
        }

        final override fun getItemCount(): Int {
            return videoList.size
        }

        inner class VideoViewHolder(val binding: ItemVideoBinding) :
            RecyclerView.ViewHolder(binding.root)

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is VideoViewHolder -> {
                    val model = videoList[position]
                    // Only CommonNewsItem entries get content, a click handler and, in favorites,
                    // a long-click handler.
                    if (model is NewsModel.CommonNewsItem) {
                        holder.run {
                            val news = model.news
                            binding.run {
                                tvTitle.text = news.title
                                tvView.text = news.formatLike
                                Glide.with(ivCover).load(news.imgUrl)
                                    .placeholder(CornerTransform(ivCover.context))
                                    .into(ivCover)
                                // Taps are throttled and forwarded through NewsClickAction to
                                // onNewsClick with this item's news.
                                root.setThrottledClickListener(NewsClickAction(this@BaseListFragment, news))
                                // Long-click handling is attached only when this fragment is a
                                // FavorVideoFragment.
                                if(this@BaseListFragment is FavorVideoFragment){
                                    this.root.setOnLongClickListener(LongClickHandler(this@BaseListFragment, model, 1))
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
