/*
 * Shows a user's content as a three-column grid with pull-to-refresh and paging on scroll.
 * initListeners sets up the observers and then calls loadData(true). loadData sends the user id
 * from the arguments and the stored page to the view model's fetchPage. Each listLiveData emission
 * updates the page, the adapter items and the empty-state view. Tapping a cell passes its type and
 * id to the view model; newsLiveData then either opens the video detail screen or shows an error
 * message, and loginLiveData shows or dismisses the dialog held in loginGuard.
 */
package com.telrenia.android.localnews.ui.mycontent

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources.BaseFragment
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.network.rsp.UserContent
import com.telrenia.android.localnews.ui.video.VideoDetailActivity
import app.ui.binding.FragmentMyContentBinding
import app.ui.binding.ItemVideoBinding
import app.ui.dialog.AppealViewModel
import com.bumptech.glide.Glide
import app.city.LoadMoreScrollListener
import app.util.dpToPx
import app.util.setThrottledClickListener
import app.util.showLoadingView as toast
import app.mycontent.fullnews.MyContentCommentViewModel as FullNewsViewModel
import app.city.CornerTransform
import app.comment2.EmptyStateView
import app.comment2.SpacingItemDecoration

class MyContentFragment2 : BaseFragment<FragmentMyContentBinding>() {

    val viewModel: FullNewsViewModel by viewModels()

    /**
     * Falls back to 0 when the arguments or the key are missing, for example when the fragment is
     * built without newInstance.
     */
    private val userId by lazy {
        arguments?.getLong(EX_KEY_USER_ID) ?: 0L
    }

    override fun createBinding(): FragmentMyContentBinding = FragmentMyContentBinding.inflate(layoutInflater)

    private var emptyView: EmptyStateView? = null
    /**
     * Holds the page reported by the last list response, or 1 after a refresh; loadData sends this
     * value to fetchPage.
     */
    private var page = 1
    /**
     * Set by each list response. For example, with 2 stored, a response with action 2 sets this
     * false and a response with action 3 sets it true; scroll loading runs only while it is true.
     */
    private var pageChanged: Boolean = true
    private val adapter by lazy {
        UserContentAdapter()
    }

    override fun initViews() {
        binding?.let {
            it.swipeRefresh.setColorSchemeColors(
                ContextCompat.getColor(it.swipeRefresh.context, R.color.c5)
            )
            // Shows the spinner for the first load, which starts at the end of initListeners; the
            // list observer turns it off.
            it.swipeRefresh.isRefreshing = true

            it.list.itemAnimator = null
            it.list.addOnScrollListener(pageLoader)
            it.list.layoutManager = GridLayoutManager(
                requireContext(),
                3,
            )
            it.list.addItemDecoration(SpacingItemDecoration(3, 2.dpToPx().toInt()))

            it.list.adapter = adapter
        }
    }

    override fun initListeners() {
        binding?.swipeRefresh?.setOnRefreshListener {
            loadData(true)
        }

        viewModel.newsLiveData.observe(this) { pair ->
            val code = pair?.first
            val news = pair?.second
            // A null pair or a null item counts as a failure. Code -5007 selects the
            // removed-content string, and any other code selects the generic loading-failed
            // string.
            if (news == null) {
                when (code) {
                    -5007 -> toast(R.string.App_RemovedShorts)
                    else -> toast(R.string.App_Content_loadingfailed)
                }
                return@observe
            }

            // A user id of 0 means no user was passed, so the detail screen is tagged as opened
            // from My_Content instead of a user profile.
            if (userId == 0L) {
                VideoDetailActivity.start(
                    requireActivity(),
                    news.newsId,
                    "My_Content"
                )
            } else {
                VideoDetailActivity.start(
                    requireActivity(),
                    news.newsId,
                    "UserProfile"
                )
            }
        }

        viewModel.loginLiveData.observe(this) { login ->
            if (login) {
                // The isShowing checks stop repeated emissions from showing the dialog twice or
                // dismissing one that is not shown.
                if (!loginGuard.isShowing) {
                    loginGuard.showDefault(parentFragmentManager)
                }
            } else {
                if (loginGuard.isShowing) {
                    loginGuard.dismiss()
                }
            }
        }

        viewModel.listLiveData.observe(this) { (action, list) ->
            binding?.swipeRefresh?.isRefreshing = false
            // Every response, even an empty one, closes the paging gate; loadData opens it again
            // before the next request.
            pageLoader.hasMore = false
            // An action of 0 or below leaves the items and the page unchanged, but the empty view
            // below is still updated.
            if(action > 0){
                pageChanged = page != action
                page = action
                // Page 1 replaces the whole list, and later pages are appended to it.
                if (action == 1) {
                    adapter.items.clear()
                    adapter.items.addAll(list)
                    adapter.notifyDataSetChanged()
                } else {
                    adapter.items.addAll(list)
                    adapter.notifyDataSetChanged()
                }
            }

            binding?.let { binding ->
                if (adapter.itemCount == 0) {
                    // The empty view is built and attached to the root only once; after that it is
                    // only switched between visible and gone.
                    if (emptyView == null) {
                        emptyView = EmptyStateView(requireContext())
                            .also {
                                it.show(
                                    R.string.App_NoData,
                                    R.drawable.no_fabulous,
                                    R.color.i1_4
                                )
                            }
                        emptyView?.attach(binding.root)
                    }
                    emptyView?.visibility = View.VISIBLE
                    binding.list.visibility = View.GONE
                } else {
                    emptyView?.visibility = View.GONE
                    binding.list.visibility = View.VISIBLE
                }
            }
        }

        loadData(true)
    }

    // Loads the next page only while not refreshing and after the last response advanced the page.
    val pageLoader by lazy {
        LoadMoreScrollListener("MyContentLikeFragment", {
            if (binding?.swipeRefresh?.isRefreshing == false && pageChanged) {
                loadData(false)
            }
        }, null).apply {
            reset()
        }
    }

    fun loadData(isReset: Boolean){
        if(isReset){
            binding?.swipeRefresh?.isRefreshing = true
            // Resetting the listener and the page before fetching makes a refresh start again from
            // page 1.
            pageLoader.reset()
            page = 1
        }
        // Set before the request so the listener treats more data as available until the response
        // clears it.
        pageLoader.hasMore = true
        viewModel.fetchPage(userId, page)
    }

    val loginGuard by lazy { AppealViewModel() }

    inner class UserContentAdapter :
        RecyclerView.Adapter<UserContentAdapter.UserContentViewHolder>() {

        /**
         * The list observer changes this list directly and then calls notifyDataSetChanged.
         */
        val items = arrayListOf<UserContent>()

        override fun onBindViewHolder(holder: UserContentViewHolder, position: Int) {
            val content = items[position]
            // Stored on the holder so the click listener, set once in init, reports the item the
            // holder shows now.
            holder.content = content

            holder.binding.tvTitle.text = content.newsTitle
            holder.binding.tvView.text = content.getFormatRead()
            Glide.with(holder.binding.ivCover).load(content.newsImgUrl)
                .transform(CornerTransform(holder.binding.ivCover.context))
                .into(holder.binding.ivCover)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserContentViewHolder {
            val binding = ItemVideoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return UserContentViewHolder(binding)
        }

        override fun getItemCount(): Int = items.size

        inner class UserContentViewHolder(val binding: ItemVideoBinding) :
            RecyclerView.ViewHolder(binding.root) {
            var content: UserContent? = null

            init {
                // A click before the first bind does nothing, because content is still null.
                binding.root.setThrottledClickListener {
                    content?.run {
                        viewModel.onItemClick(this.objType, this.newsId)
                    }
                }
            }
        }
    }
    companion object {
        const val EX_KEY_USER_ID = "EX_KEY_USER_ID"

        /**
         * Sets the user id argument that userId reads.
         */
        fun newInstance(userId: Long) = MyContentFragment2().apply {
            arguments = android.os.Bundle().apply { putLong(EX_KEY_USER_ID, userId) }
        }
    }
}
