/*
 * Shows a user's posts and election discussions as a paged RecyclerView with pull-to-refresh and
 * scroll-triggered loading. fetchData launches a load on the view model's scope, and the view
 * model answers through newsListLiveData with a (page, items) pair; that observer replaces or
 * appends rows and updates currentPage and canLoadMore. Tapping an item fetches its full content;
 * newsLiveData then opens a detail screen, while isLoadingLiveData shows or hides a dialog during
 * the fetch. A deletion event removes the matching row, and every list change ends with
 * updateEmptyView.
 */
package com.telrenia.android.localnews.ui.mycontent

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.city.LoadMoreScrollListener
import app.city.NewsListAdapter
import app.resources.BaseFragment
import app.bus.AppViewModelHolder
import app.ui.binding.FragmentMyContentBinding
import app.decoration.DividerDecoration
import app.ui.dialog.AppealViewModel
import election.ElectionFaction
import app.newsdetail.NewsDetailLauncher
import app.util.Analytics
import app.util.dpToPx
import app.util.AppDispatchers.errorHandler as exceptionHandler
import app.util.showLoadingView
import app.mycontent.fullnews.MyContentPostViewModel
import app.comment2.EmptyStateView
import com.telrenia.android.localnews.core.eventbus.DelUserContentEvent
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.network.rsp.SubjectResp
import com.telrenia.android.localnews.ui.election.ElectionDiscussFactionActivity
import com.telrenia.android.localnews.ui.post.SubjectNewsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MyContentPostFragment : BaseFragment<FragmentMyContentBinding>() {

    /**
     * Defaults to 0 when the argument is missing; the newsLiveData observer treats 0 as the
     * viewer's own content.
     */
    private val userId by lazy {
        arguments?.getLong("EX_KEY_USER_ID") ?: 0L
    }

    private val viewModel: MyContentPostViewModel by viewModels()

    private val loginHelper by lazy {
        AppealViewModel()
    }

    private val adapter by lazy {
        // The click callback branches on the ordinal position of the type enum, so reordering that
        // enum changes which branch runs.
        NewsListAdapter(requireContext(), { _, data, type ->
            // Item, subject and election faction clicks
            when (type.ordinal) {
                1 -> {
                    if (data is News) {
                        if (data.objType == ObjTypeEnum.Post.type) {
                            val postId = data.realPostContent?.newsId ?: 0L
                            Analytics.logSubEvent(
                                "Me_MyContent_Post_Click",
                                "from",
                                "Ugc"
                            )
                            // The fetch runs on the view model's scope on IO, with the shared
                            // error handler, rather than on the fragment's own scope.
                            viewModel.viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                                fetchPostContent(postId)
                            }
                        } else if (data.objType == ObjTypeEnum.Discuss.type) {
                            val electionId =
                                data.realElectionContent?.newsId ?: 0L
                            Analytics.logSubEvent(
                                "Me_MyContent_Post_Click",
                                "from",
                                "Election"
                            )
                            viewModel.viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                                fetchElectionContent(electionId)
                            }
                        }
                    }
                }
                57 -> {
                    if (data is SubjectResp) {
                        SubjectNewsActivity.start(
                            requireActivity(),
                            data.subjectId,
                            data.subjectName
                        )
                    }
                }
                59 -> {
                    if (data is ElectionFaction)
                        ElectionDiscussFactionActivity.start(requireActivity(), data)
                }
                else -> {
                }
            }
        }, { _, _, _ -> })
    }

    /**
     * Calls checkLoadMore when the list scrolls far enough; reset() puts it in its starting state
     * when it is first created.
     */
    private val pageLoader by lazy {
        LoadMoreScrollListener(
            "MyContentCommentFragment",
            { checkLoadMore() },
            null
        ).apply {
            reset()
        }
    }

    private var emptyView: EmptyStateView? = null

    /**
     * Page number sent with the next request, copied from the first value of each positive
     * response. For example, from 1, a reply for page 2 sets it to 2 and keeps loading enabled.
     */
    private var currentPage = 1

    /**
     * Becomes false when a reply carries the same page number as the one already held, such as 2
     * after 2, which stops further scroll loads.
     */
    private var canLoadMore = true

    companion object

    /**
     * Loads only when the view exists, no refresh is running and the last reply did not end
     * paging.
     */
    private fun checkLoadMore() {
        val b = binding
        val needLoadMore =
            (b != null) && b.swipeRefresh?.isRefreshing == false
        if (needLoadMore) {
            if (canLoadMore) {
                fetchData(false)
            }
        }
    }

    override fun initViews() {
        val b = binding ?: return

        b.swipeRefresh.setColorSchemeColors(
            ContextCompat.getColor(b.swipeRefresh.context, R.color.c5)
        )
        // Shows the spinner at once, because initListeners starts the first load right after.
        b.swipeRefresh.isRefreshing = true

        b.list.run {
            // No item animations, because every change rebinds the whole list with
            // notifyDataSetChanged.
            itemAnimator = null
            addOnScrollListener(pageLoader)

            addItemDecoration(
                DividerDecoration(
                    requireContext(),
                    6f.dpToPx().toInt(),
                    0,
                )
            )
        }

        b.list.adapter = adapter
    }

    override fun initListeners() {
        AppViewModelHolder.eventViewModel?.observeEvent(
            this@MyContentPostFragment,
            DelUserContentEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { event: DelUserContentEvent ->
            lifecycleScope.launch {
                // The search, removal and notify all run on the main thread, where the list is
                // also changed.
                val index = run {
                    // A row matches only if both newsId and objType equal the event's values; the
                    // first match is removed.
                    adapter.getList().indexOfFirst { data ->
                        data.newsId == event.newsId && data.objType == event.objType
                    }
                }
                if (index != -1) {
                    adapter.getList().removeAt(index)
                    this@MyContentPostFragment.adapter.notifyDataSetChanged()
                    // Shows the empty state if this removal left the list empty.
                    updateEmptyView()
                }
            }
        }

        binding?.swipeRefresh?.apply {
            setOnRefreshListener {
                fetchData(true)
            }
        }

        // A null value means the fetch failed. A value with newsId 0 opens nothing.
        viewModel.newsLiveData.observe(this) { post ->
            if (post == null) {
                showLoadingView(R.string.App_Content_loadingfailed)
            } else if (post.newsId != 0L) {
                if (userId == 0L) {
                    NewsDetailLauncher.openMyContent(requireActivity(), post.objType, post.id, post.newsId)
                } else {
                    NewsDetailLauncher.openUserProfile(requireActivity(), post.objType, post.id, post.newsId)
                }
            }
        }

        // The isShowing checks stop repeated loading values from stacking dialogs or dismissing
        // one that is not shown.
        viewModel.isLoadingLiveData.observe(this) { isLoading ->
            if (isLoading) {
                if (!loginHelper.isShowing) {
                    loginHelper.showDefault(parentFragmentManager)
                }
            } else {
                if (loginHelper.isShowing) {
                    loginHelper.dismissDialog()
                }
            }
        }

        viewModel.newsListLiveData.observe(this) { data ->
            binding?.swipeRefresh?.isRefreshing = false
            // Cleared on every reply, which pairs with fetchData setting it to true before each
            // request.
            pageLoader.hasMore = false

            // Non-positive page numbers leave the list as it is, but still stop the spinner and
            // refresh the empty state.
            if (data.first > 0) {
                canLoadMore = (currentPage != data.first)
                currentPage = data.first
                // Page 1 means a refresh, so the old rows are replaced; any later page is
                // appended.
                if (data.first == 1) {
                    adapter.getList().clear()
                    adapter.getList().addAll(data.second)
                    adapter.notifyDataSetChanged()
                } else {
                    adapter.getList().addAll(data.second)
                    adapter.notifyDataSetChanged()
                }

            }
            updateEmptyView()
        }

        // The first load starts after all observers are registered.
        fetchData(true)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Replaces the last fetched post in the view model's LiveData, so an observer attached
        // after recreation does not receive that post again.
        viewModel.newsLiveData.value = News()
    }

    /**
     * A refresh starts over from page 1 and resets the scroll listener; a plain load asks again
     * for the page held in currentPage.
     */
    fun fetchData(isRefresh: Boolean) {
        if (isRefresh) {
            binding?.swipeRefresh?.isRefreshing = true
            pageLoader.reset()
            currentPage = 1
        }
        pageLoader.hasMore = true
        // The page is read on the main thread before the launch, so the IO coroutine never reads
        // the field.
        val page = currentPage
        viewModel.viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            fetchUgcList(userId, page)
        }
    }

    /**
     * 点击条目获取全量数据
     */
    private suspend fun fetchPostContent(newsId: Long) {
        viewModel.loadPostContent(newsId)
    }

    /**
     * 点击条目获取全量数据
     */
    private suspend fun fetchElectionContent(newsId: Long) {
        viewModel.loadElectionContent(newsId)
    }

    private suspend fun fetchUgcList(userId: Long, page: Int) {
        viewModel.loadUserContent(userId, page)
    }

    override fun createBinding(): FragmentMyContentBinding {
        return FragmentMyContentBinding.inflate(layoutInflater)
    }

    /**
     * The empty view is built and attached to scrollView only the first time it is needed, then
     * only its visibility changes, opposite to the list's.
     */
    private fun updateEmptyView() {
        val b = binding ?: return
        if (adapter.itemCount == 0) {
            if (emptyView == null) {
                emptyView = EmptyStateView(requireContext())
                emptyView?.showEmptyText(
                    R.string.App_NoData,
                    R.drawable.no_posts,
                    R.color.i1_4
                )
                emptyView?.attachTo(b.scrollView)
            }
            emptyView?.visibility = View.VISIBLE
            b.list.visibility = View.GONE
        } else {
            emptyView?.visibility = View.GONE
            b.list.visibility = View.VISIBLE
        }
    }

}
