/*
 * Shows a paged, swipe-to-refresh list of liked content for the user id in the fragment arguments.
 * refreshData asks the view model for currentPage. The contentList observer then replaces or
 * appends rows, clears both loading flags and switches between the list and an empty-state view.
 * The scroll listener calls RefreshCompleteAction, which calls refreshData(false) only when no
 * refresh is showing and pageChanged is true. Row taps reach the view model through
 * ContentClickHandler, and observers open the news detail or show a loading dialog.
 */
package com.telrenia.android.localnews.ui.mycontent

import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import app.ui.binding.FragmentMyContentBinding
import com.telrenia.android.localnews.jp.R
import app.mycontent.fullnews.MyContentCommentViewModel as MyContentViewModel
import app.util.dpToPx
import app.util.showLoadingView as showToast
import app.newsdetail.NewsDetailLauncher
import app.resources.BaseFragment
import app.comment2.EmptyStateView
import app.ui.dialog.LoadingSuccessDialog
import app.city.LoadMoreScrollListener
import app.city.UserContentAdapter2
import app.decoration.DividerDecoration

class MyContentLikeFragment : BaseFragment<FragmentMyContentBinding>() {

    companion object {
        private const val EX_KEY_USER_ID = "EX_KEY_USER_ID"

        fun newInstance(userId: Long) = MyContentLikeFragment().apply {
            arguments = android.os.Bundle().apply { putLong(EX_KEY_USER_ID, userId) }
        }
    }

    private val userId by lazy {
        // A missing argument gives 0L, which later picks the "MyContent" source label instead of
        // "UserProfile".
        arguments?.getLong(EX_KEY_USER_ID) ?: 0L
    }

    private var emptyView: EmptyStateView? = null

    private val actionHelper by lazy { LoadingSuccessDialog() }

    val viewModel: MyContentViewModel by viewModels()

    private val adapter by lazy { UserContentAdapter2(ContentClickHandler(this)) }

    /**
     * Holds the last page number reported by contentList, or 1 after a reset, and is the page
     * refreshData requests.
     */
    private var currentPage = 1
    /**
     * Set on each result with a positive page: receiving page 2 after page 1 gives true, and page
     * 2 again gives false, so RefreshCompleteAction stops repeating requests.
     */
    var pageChanged = true

    override fun createBinding() =
        FragmentMyContentBinding.inflate(layoutInflater)

    /**
     * Built with reset() on first use; the same instance is the list's scroll listener and is
     * reset by refreshData(true).
     */
    private val loadingHelper by lazy {
        LoadMoreScrollListener("MyContentLikeFragment", RefreshCompleteAction(this), null).apply {
            reset()
        }
    }

    override fun initViews() {
        binding?.apply {
            refreshLayout.setColorSchemeColors(
                ContextCompat.getColor(
                    refreshLayout.context,
                    R.color.c5
                )
            )
            // The spinner shows at once because initListeners starts the first load straight away.
            refreshLayout.isRefreshing = true
            list.itemAnimator = null
            list.addOnScrollListener(loadingHelper)
            list.addItemDecoration(
                DividerDecoration(
                    requireContext(),
                    dpToPx(6.0f).toInt(),
                    0
                )
            )
            list.adapter = adapter
        }
    }

    override fun initListeners() {
        binding?.apply {
            refreshLayout?.setOnRefreshListener {
                refreshData(true)
            }
        }
        viewModel.newsResult.observe(this) {
            val news = it?.second
            // The news is the pair's second element; null shows the failure message instead of
            // opening the detail screen.
            if (news == null) {
                showToast(R.string.App_Content_loadingfailed)
            } else {
                NewsDetailLauncher.openWithEventFrom(
                    requireActivity(),
                    news,
                    if (userId == 0L) "MyContent" else "UserProfile"
                )
            }
        }
        viewModel.loading.observe(this) {
            if (it) {
                // The isShowing checks keep the dialog from being shown twice or dismissed when it
                // is not showing.
                if (!actionHelper.isShowing) {
                    actionHelper.showDialog(parentFragmentManager)
                }
            } else {
                if (actionHelper.isShowing) {
                    actionHelper.dismissDialog()
                }
            }
        }
        viewModel.contentList.observe(this) {
            binding?.apply {
                refreshLayout?.isRefreshing = false
            }
            // Cleared on every result, including results that carry no usable page.
            loadingHelper.loading = false
            // Page 1 replaces the rows and any later page is appended. A page of 0 or less leaves
            // rows and page state unchanged but still updates the empty view.
            if (it.first > 0) {
                pageChanged = currentPage != it.first
                currentPage = it.first
                if (it.first == 1) {
                    adapter.setData(it.second)
                } else {
                    adapter.addData(it.second)
                }
            }
            binding?.apply {
                if (adapter.itemCount == 0) {
                    // The empty view is created and attached to root once; later results only
                    // switch its visibility.
                    if (emptyView == null) {
                        emptyView = EmptyStateView(requireContext()).apply {
                            setContent(
                                R.string.App_NoData,
                                R.drawable.no_fabulous,
                                R.color.i1_4
                            )
                            attachTo(root)
                        }
                    }
                    emptyView?.visibility = View.VISIBLE
                    list.visibility = View.GONE
                } else {
                    emptyView?.visibility = View.GONE
                    list.visibility = View.VISIBLE
                }
            }
        }
        // Runs after all observers are registered, so the first result is handled.
        refreshData(true)
    }

    fun refreshData(reset: Boolean) {
        if (reset) {
            binding?.apply {
                refreshLayout?.isRefreshing = true
            }
            // A reset restarts the scroll listener and paging at page 1 before the request.
            loadingHelper.reset()
            currentPage = 1
        }
        loadingHelper.loading = true
        viewModel.loadLikedContent(userId, currentPage)
    }
}
