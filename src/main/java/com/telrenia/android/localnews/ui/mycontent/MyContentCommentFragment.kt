/*
 * Shows a paged list of a user's comments with a cover image, time and text for each row. A
 * swipe-to-refresh, the scroll listener and the first setup all call loadContent, which starts the
 * view model's loadCommentPage off the main thread. Results come back through the comments
 * LiveData as a page number with its items: page 1 replaces the list, later pages append, and an
 * empty list swaps in an EmptyStateView. A row tap goes to onItemClick, and the openNews result
 * either opens VideoDetailActivity or shows a failure message. The page and hasMore fields are
 * shared between loadContent and the comments observer.
 */
package com.telrenia.android.localnews.ui.mycontent

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.resources.BaseFragment
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.network.rsp.UserContent
import com.telrenia.android.localnews.ui.video.VideoDetailActivity
import app.mycontent.fullnews.MyContentCommentViewModel
import app.ui.binding.FragmentMyContentBinding
import app.ui.binding.ItemUserMyContentCommentVideoBinding
import app.decoration.DividerDecoration
import app.ui.dialog.AppealViewModel
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.city.LoadMoreScrollListener
import app.util.AppDispatchers
import app.util.CountFormatter
import app.util.dpToPx
import app.util.setThrottledClickListener
import app.util.showLoadingView
import app.comment2.EmptyStateView

class MyContentCommentFragment : BaseFragment<FragmentMyContentBinding>() {
    /**
     * Falls back to 0 when the argument is absent, and the openNews observer treats 0 as the
     * viewer's own content.
     */
    private val userId by lazy { arguments?.getLong("EX_KEY_USER_ID") ?: 0L }
    private val viewModel by viewModels<MyContentCommentViewModel>()
    private var emptyView: EmptyStateView? = null

    /**
     * Holds the last page number reported by the comments observer, and is reset to 1 by a forced
     * load.
     */
    private var page = 1
    private var hasMore = true

    companion object

    inner class CommentViewHolder(
        val binding: ItemUserMyContentCommentVideoBinding,
        private val onClickListener: (view: View, content: UserContent) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Set on each bind, so a recycled holder always reports the row it currently shows.
         */
        private lateinit var _content: UserContent
        var content: UserContent
            get() {
                return _content
            }
            set(value) {
                _content = value
            }

        init {
            // Taps that arrive before the first bind are dropped, because _content is still
            // uninitialized.
            binding.root.setThrottledClickListener { view ->
                if (::_content.isInitialized) onClickListener.invoke(view, _content)
            }
        }
    }

    inner class CommentAdapter(
        private val onClickListener: (view: View, content: UserContent) -> Unit
    ) : RecyclerView.Adapter<CommentViewHolder>() {
        val items = ArrayList<UserContent>()

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentViewHolder =
            CommentViewHolder(
                ItemUserMyContentCommentVideoBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ), onClickListener
            )

        override fun onBindViewHolder(holder: CommentViewHolder, position: Int) {
            items[position].also { content ->
                holder.content = content
                with(holder.binding) {
                    // createTime is multiplied by 1000 before formatting, so a value of 5 reaches
                    // formatTime as 5000.
                    tvTime.text = CountFormatter.formatTime(root.context, content.createTime * 1000)
                    Glide.with(ivCover)
                        .load(content.newsImgUrl)
                        .centerCrop()
                        .placeholder(R.drawable.big_news_loading)
                        .error(R.drawable.big_news_loading)
                        .into(ivCover)
                    // A null comment body shows an empty line rather than the text "null".
                    tvContent.text = content.content ?: ""
                }
            }
        }
    }

    private val loginGuard by lazy { AppealViewModel() }

    private val commentAdapter by lazy {
        CommentAdapter { _, content ->
            viewModel.onItemClick(objType = content.objType, newsId = content.newsId)
        }
    }

    private val pageTracker by lazy {
        // The check reads binding, so a scroll event after the view is gone never starts a load.
        LoadMoreScrollListener("MyContentCommentFragment", {
            // Only page further while the view exists and no refresh is running
            if (binding?.swipeRefresh?.isRefreshing == false && hasMore) {
                loadContent(false)
            }
        }, null).apply {
            reset()
        }
    }

    override fun initViews() {
        binding?.run {
            swipeRefresh.setColorSchemeColors(
                ContextCompat.getColor(swipeRefresh.context, R.color.c5)
            )
            // Shows the spinner before the first load, and the comments observer clears it when
            // any result arrives.
            swipeRefresh.isRefreshing = true
            list.itemAnimator = null
            list.addOnScrollListener(pageTracker)
            list.addItemDecoration(
                DividerDecoration(
                    requireContext(),
                    1f.dpToPx().toInt(),
                    0,
                )
            )
            list.adapter = commentAdapter
        }
    }

    override fun initListeners() {
        binding?.run {
            swipeRefresh.setOnRefreshListener { loadContent(true) }
        }

        // A non-null second value opens the video, and the eventFrom tag depends on whether userId
        // is 0. Otherwise the code picks the message: -5007 shows the removed notice and any other
        // code shows the generic failure.
        viewModel.openNews.observe(this) { pair ->
            val code = pair?.first
            pair?.second?.also { news ->
                if (userId == 0L) {
                    VideoDetailActivity.start(
                        requireActivity(),
                        newsId = news.newsId,
                        eventFrom = "My_Content"
                    )
                } else {
                    VideoDetailActivity.start(
                        requireActivity(),
                        newsId = news.newsId,
                        eventFrom = "UserProfile"
                    )
                }
                return@observe
            }

            if (code != -5007) {
                showLoadingView(R.string.App_Content_loadingfailed)
            } else {
                showLoadingView(R.string.App_RemovedShorts)
            }
        }

        viewModel.needLogin.observe(this) { need ->
            if (need) {
                // The isShowing checks keep repeated emissions from stacking dialogs or dismissing
                // one that is not shown.
                if (!loginGuard.isShowing) loginGuard.showDefault(parentFragmentManager)
            } else if (loginGuard.isShowing) loginGuard.dismiss()
        }

        viewModel.comments.observe(this) { (p, comments) ->
            binding?.swipeRefresh?.isRefreshing = false
            // Stays false until the next loadContent sets it back to true.
            pageTracker.hasMore = false

            // A page number of 0 or less leaves the list untouched, and only the empty-state check
            // below runs.
            if (p > 0) {
                // With page at 2, a result for page 3 keeps hasMore true, while a second result
                // for page 2 sets it false and stops scroll-triggered loads.
                hasMore = page != p
                page = p
                if (p == 1) {
                    commentAdapter.items.clear()
                    commentAdapter.items.addAll(comments)
                    commentAdapter.notifyDataSetChanged()
                } else {
                    commentAdapter.items.addAll(comments)
                    commentAdapter.notifyDataSetChanged()
                }
            }

            binding?.let { currentBinding ->
                if (commentAdapter.itemCount == 0) {
                    // The empty view is built and attached once, then only its visibility changes
                    // on later results.
                    if (emptyView == null) {
                        emptyView = EmptyStateView(requireContext()).apply {
                            setContent(R.string.App_NoData, R.drawable.no_video, 0)
                        }
                        emptyView?.attachTo(currentBinding.root)
                    }

                    emptyView?.visibility = View.VISIBLE
                    currentBinding.list.visibility = View.GONE
                } else {
                    emptyView?.visibility = View.GONE
                    currentBinding.list.visibility = View.VISIBLE
                }
            }
        }

        // The first load is forced, so it starts from page 1 with the tracker reset.
        loadContent(true)
    }

    fun loadContent(needForce: Boolean) {
        if (needForce) {
            binding?.swipeRefresh?.isRefreshing = true
            // A forced load restarts paging from page 1, while a non-forced one passes the current
            // page value unchanged.
            pageTracker.reset()
            page = 1
        }
        pageTracker.hasMore = true
        // Values are taken when the request starts
        val currentUserId = userId
        val currentPage = page
        // Runs in the view model's scope, so the request is not cancelled when the fragment's view
        // is destroyed. Errors go to AppDispatchers.handler.
        viewModel.viewModelScope.launch(Dispatchers.IO + AppDispatchers.handler) {
            viewModel.loadCommentPage(userId = currentUserId, page = currentPage)
        }
    }

    override fun createBinding(): FragmentMyContentBinding = FragmentMyContentBinding.inflate(layoutInflater)
}
