/*
 * Shows one user's content list with pull-to-refresh and scroll paging. loadData sends a request
 * to MyContentCommentViewModel, and contentResult hands back a page number with its items. The
 * observer replaces or appends adapter items and toggles an empty view. LoadMoreAction reads
 * binding and pageChanged to decide on the next load. ItemClickHandler reads viewModel, and
 * newsResult opens the article. loginRequired shows or dismisses a login dialog.
 */
package com.telrenia.android.localnews.ui.mycontent

import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import app.city.LoadMoreScrollListener
import app.city.UserContentAdapter
import com.telrenia.android.localnews.jp.R
import app.ui.binding.FragmentMyContentBinding
import app.decoration.DividerDecoration
import app.ui.dialog.AppealViewModel
import app.resources.BaseFragment
import app.newsdetail.NewsDetailLauncher
import app.mycontent.fullnews.MyContentCommentViewModel
import app.util.dpToPx
import app.util.showLoadingView
import app.comment2.EmptyStateView

class MyContentListFragment : BaseFragment<FragmentMyContentBinding>() {

    companion object {}

    private var emptyView: EmptyStateView? = null

    /**
     * A missing argument gives 0, which the news observer treats as the own-content case.
     */
    private val userId: Long by lazy { arguments?.getLong("EX_KEY_USER_ID") ?: 0L }
    val viewModel: MyContentCommentViewModel by viewModels()
    /**
     * Page number last returned by contentResult, and the one loadData requests.
     */
    private var page = 1

    // Whether the last load moved to another page; load more only then
    var pageChanged = true

    private val loginGuard by lazy {
        AppealViewModel()
    }

    private val adapter by lazy { UserContentAdapter(ItemClickHandler(this)) }

    /**
     * Reset once at creation, and again on every refresh in loadData.
     */
    private val commentController by lazy {
        LoadMoreScrollListener("MyContentCommentFragment", LoadMoreAction(this), null).apply {
            this.reset()
        }
    }

    override fun createBinding() = FragmentMyContentBinding.inflate(layoutInflater)

    override fun initViews() {
        // Pull down to refresh
        binding?.apply {
            refreshLayout.setColorSchemeColors(ContextCompat.getColor(refreshLayout.context, R.color.c5))
            refreshLayout.isRefreshing = true
            // Disabling item animations keeps notifyDataSetChanged from animating every row.
            list.itemAnimator = null
            list.addOnScrollListener(commentController)
            list.addItemDecoration(DividerDecoration(requireContext(), dpToPx(6.0F).toInt(), 0))
            list.adapter = adapter
        }
    }

    override fun initListeners() {

        binding?.refreshLayout?.apply {
            setOnRefreshListener { loadData(true) }
        }

        // Item content click
        viewModel.newsResult.observe(this) {
                // A null result or a null news object shows the load-failed view instead of
                // opening the article.
                val news = it?.second
                if (news == null) {
                    showLoadingView(R.string.App_Content_loadingfailed)
                } else {
                    // The event tag tells the article screen whether it was opened from own
                    // content or from a user profile.
                    val event = if (userId == 0L) "MyContent" else "UserProfile"
                    NewsDetailLauncher.openWithEventFrom(requireActivity(), news, event)
                }
        }

        // Not logged in
        viewModel.loginRequired.observe(this) {
            // Shows the dialog only if it is not already showing, and dismisses it only if it is,
            // so repeated values never stack dialogs.
            if (it) {
                if (!loginGuard.isShowing) {
                    loginGuard.showDefault(parentFragmentManager)
                }
            } else if (loginGuard.isShowing) {
                loginGuard.dismiss()
            }
        }

        // Load comment list content
        viewModel.contentResult.observe(this) {
                binding?.refreshLayout?.isRefreshing = false
                // hasMore is set true by each request and cleared by each result.
                commentController.hasMore = false
                // A page value of 0 or less leaves page and items unchanged, but the refresh
                // indicator and empty view still update.
                if (it.first.toInt() > 0) {
                    // For example, a stored page of 1 and a result page of 2 sets pageChanged to
                    // true and page to 2. A repeated page number sets it to false, which stops
                    // LoadMoreAction.
                    pageChanged = page != it.first.toInt()
                    page = it.first.toInt()
                    // Page 1 replaces all items, and any later page appends.
                    if (it.first.toInt() == 1) {
                        adapter.items.clear()
                        adapter.items.addAll(it.second)
                        adapter.notifyDataSetChanged()
                    } else {
                        adapter.items.addAll(it.second)
                        adapter.notifyDataSetChanged()
                    }
                }
                // Show null Page
                binding?.apply {
                    if (adapter.itemCount == 0) {
                        // The empty view is built and attached to root only once, then shown or
                        // hidden on each result.
                        if (emptyView == null) {
                            emptyView = EmptyStateView(requireContext()).apply { setContent(R.string.App_NoData, R.drawable.no_news, 0) }
                            emptyView?.attachTo(root)
                        }
                        emptyView?.visibility = View.VISIBLE
                        list.visibility = View.GONE
                    } else {
                        emptyView?.visibility = View.GONE
                        list.visibility = View.VISIBLE
                    }
                }
        }

        // Load Data
        loadData(true)
    }

    /**
     * A refresh shows the spinner, resets the scroll listener and restarts from page 1. Otherwise
     * it requests the stored page.
     */
    fun loadData(refresh: Boolean) {
        if (refresh) {
            binding?.refreshLayout?.run {
                isRefreshing = true
            }
            commentController.reset()
            page = 1
        }
        commentController.hasMore = true
        viewModel.loadContent(userId, page)
    }

}
