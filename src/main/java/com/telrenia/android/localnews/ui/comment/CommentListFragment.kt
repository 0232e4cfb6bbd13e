/*
 * Shows one news item's comments page by page, with pull-to-refresh and load-more on scroll.
 * initListeners reads the news id and type from the arguments and sets up the list. initObserver
 * subscribes to the view model and to app-wide comment events, then starts the first load. The
 * paging state lives on the view model: loadComments sets it, and the fetched page returns through
 * resultLiveData. Count changes pass through updateCommentCount, which keeps the title, an
 * app-wide count event and the stored count in step. refreshEmptyState runs after list changes to
 * swap in the empty view and open the write screen once.
 */
package com.telrenia.android.localnews.ui.comment

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.bus.AppViewModelHolder
import app.city.CommentListAdapter
import app.city.LoadMoreScrollListener
import app.comment.support.CommentListViewModel
import app.comment.support.RemoveCommentLambda
import app.network.api.UserServiceProvider
import app.resources.BaseFragment
import app.ui.binding.CommentPopupState
import app.ui.dialog.RateDialogFragment
import app.util.DateUtils
import app.storage.PrefStore
import app.util.formatCount
import app.util.setThrottledClickListener
import app.comment2.EmptyStateView
import com.telrenia.android.localnews.core.eventbus.AddCommentEvent
import com.telrenia.android.localnews.core.eventbus.AddReplyEvent
import com.telrenia.android.localnews.core.eventbus.BlockUserEvent
import com.telrenia.android.localnews.core.eventbus.CommentLikeChangeEvent
import com.telrenia.android.localnews.core.eventbus.CommentListActivityUpdateCommentCountEvent
import com.telrenia.android.localnews.core.eventbus.DelCommentEvent
import com.telrenia.android.localnews.core.eventbus.HiddenCommentEvent
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import dbnews.coroutines.NewsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CommentListFragment : BaseFragment<CommentPopupState>() {
    companion object {
        fun newInstance(
            objType: Int,
            newsId: Long,
            isShowKeyboard: Boolean
        ): CommentListFragment {
            // These three keys must match the ones initListeners reads back. A news id left at -1
            // makes that method finish the activity.
            val fragment = CommentListFragment()
            val args = Bundle()
            args.putLong("extra_key_news_id", newsId)
            args.putInt("extra_key_news_obj_type", objType)
            args.putBoolean("extra_key_show_soft_keyboard", isShowKeyboard)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Holds the paging state (loading, hasMore, currentPage) that loadComments reads and writes.
     * Being a fragment-scoped ViewModel, it survives configuration changes.
     */
    private val viewModel: CommentListViewModel by viewModels()

    /**
     * -1 means no news id. initListeners and loadComments both stop on it.
     */
    var newsId: Long = -1

    var objType: Int = 0

    var news: News? = null

    /**
     * Running total: set outright from the view model's count, or moved by one through
     * changeCommentCount.
     */
    private var commentCount: Int = 0

    private var showSoftKeyboard: Boolean = false
    /**
     * Shared by both branches of refreshEmptyState, so the write screen is opened at most once per
     * fragment instance.
     */
    private var keyboardRequested: Boolean = false
    var emptyView: EmptyStateView? = null

    var commentSender: CommentNavigator? = null

    private val scrollListener: LoadMoreScrollListener by lazy {
        // Each scroll trigger asks for the next page. reset() also runs on every refresh, so the
        // listener tracks paging from page one again.
        LoadMoreScrollListener("followNews", { loadComments(false) }, null).apply { reset() }
    }

    // When set, receives the title instead of the hosting CommentListActivity
    var titleListener: ((String) -> Unit)? = null

    /**
     * objType is read only when the adapter is first built. Here that happens in initListeners
     * after the arguments are read, so later changes to objType never reach the adapter.
     */
    val adapter: CommentListAdapter by lazy {
        // a comment or reply tap opens the reply box, a name the user's page, the more hint the replies, the menu copy/block/report
        CommentListAdapter(objType, CommentMoreActionHandler(this))
    }

    /**
     * Kept so showGradeReview shows no second rating dialog while one is held. Cleared in
     * onDestroy.
     */
    private var reviewGuide: RateDialogFragment? = null

    override fun initListeners() {
        arguments?.let {
            newsId = it.getLong("extra_key_news_id", -1L)
            objType = it.getInt("extra_key_news_obj_type", 0)
            showSoftKeyboard = it.getBoolean("extra_key_show_soft_keyboard", false)
        }
        
        // Finishing here also skips the binding setup below, so the list and refresh spinner are
        // never wired.
        if (newsId == -1L) {
            requireActivity().finish()
            return
        }

        // Until this finishes, news stays null and getPageName returns an empty string.
        lifecycleScope.launch(Dispatchers.IO) {
            news = NewsRepository.instance.getNews(newsId)
        }

        commentSender = CommentNavigator(requireActivity())

        binding?.run {
            refreshLayout.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.c5))
            // The spinner shows at once, since initObserver starts the first load as a refresh.
            refreshLayout.isRefreshing = true
            recyclerView.itemAnimator = null
            recyclerView.addOnScrollListener(scrollListener)
            recyclerView.adapter = this@CommentListFragment.adapter
        }
    }

    override fun initObserver() {
        // This sets the absolute count (isSet true), not a change by one.
        viewModel.commentCountLiveData.observe(this) { commentCount ->
            updateCommentCount(true, false, commentCount)
        }
        // Every result ends the refresh spinner, whether it is page one or a later page.
        viewModel.resultLiveData.observe(this) { result ->
            binding?.refreshLayout?.isRefreshing = false
            lifecycleScope.launch {
                loadCommentList(result, this@CommentListFragment)
            }
        }

        // Events are app-wide, so each handler acts only for this fragment's news id. Hidden and
        // deleted comments leave that check to removeComment.
        AppViewModelHolder.eventViewModel?.observeEvent(
            this, AddCommentEvent::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false
        ) { event: AddCommentEvent ->
            if (event.commentInfo.newId == newsId) {
                // on top of the list, scrolled to, then the ask to turn on reply notices
                AddCommentHandler(this@CommentListFragment, event).handle()
            }
        }

        AppViewModelHolder.eventViewModel?.observeEvent(
            this, AddReplyEvent::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false
        ) { event: AddReplyEvent ->
            if (event.replyInfo.newId == newsId) {
                lifecycleScope.launch {
                    AddReplyHandler(this@CommentListFragment, event).handle()
                }
            }
        }

        // Observed only from RESUMED, unlike the others. A block reloads from page one so that
        // user's comments drop out.
        AppViewModelHolder.eventViewModel?.observeEvent(
            this, BlockUserEvent::class.java.name, Lifecycle.State.RESUMED, Dispatchers.Main.immediate, false
        ) { blockUserEvent: BlockUserEvent ->
            lifecycleScope.launch {
                loadComments(true)
            }
        }

        AppViewModelHolder.eventViewModel?.observeEvent(
            this, HiddenCommentEvent::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false
        ) { hiddenCommentEvent: HiddenCommentEvent ->
            removeComment(hiddenCommentEvent.newsId, hiddenCommentEvent.commentId, hiddenCommentEvent.replyId)
        }

        AppViewModelHolder.eventViewModel?.observeEvent(
            this, DelCommentEvent::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false
        ) { delCommentEvent: DelCommentEvent ->
            removeComment(delCommentEvent.newsId, delCommentEvent.commentId, delCommentEvent.replyId)
        }

        AppViewModelHolder.eventViewModel?.observeEvent(
            this, CommentLikeChangeEvent::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false
        ) { commentLikeChangeEvent: CommentLikeChangeEvent ->
            if (commentLikeChangeEvent.newsId == newsId) {
                lifecycleScope.launch {
                    CommentLikeChangeCoroutine(commentLikeChangeEvent, this@CommentListFragment)()
                }
            }
        }

        binding?.refreshLayout?.setOnRefreshListener {
            loadComments(true)
        }
        binding?.actionWrite?.setThrottledClickListener {
            commentSender?.navigate(objType, newsId)
        }
        
        // First page, loaded as a refresh.
        loadComments(true)
    }

    override fun createBinding(): CommentPopupState {
        return CommentPopupState.inflate(layoutInflater)
    }

    override fun onDestroy() {
        reviewGuide = null
        super.onDestroy()
    }

    fun loadComments(isRefresh: Boolean) {
        if (newsId == -1L) return
        
        // The spinner and scroll reset happen before the loading check, so a refresh requested
        // mid-load still resets them but fetches nothing.
        if (isRefresh) {
            binding?.refreshLayout?.isRefreshing = true
            scrollListener.reset()
        }

        // Captured now so the IO coroutine uses the values at call time, not later fragment state.
        val model = viewModel
        val type = objType
        val id = newsId
        if (model.loading) return
        // Only next-page requests respect hasMore. A refresh always goes ahead unless a load is
        // already running.
        if (!isRefresh && !model.hasMore) return

        // Nothing in this method clears loading. Until something on the view model does, every
        // further call returns early.
        model.loading = true
        
        if (isRefresh) {
            model.currentPage = 1
            model.hasMore = true
        } else {
            // For example, after page 2 has loaded, the next scroll asks for page_no 3.
            model.currentPage++
        }

        val params = HashMap<String, String>()
        params["obj_type"] = type.toString()
        params["news_id"] = id.toString()
        params["page_no"] = model.currentPage.toString()

        val flow = UserServiceProvider.requestFlow { getCommentList(params) }
        // Launched in viewModelScope, so collection is not cancelled with the fragment's view or
        // lifecycle.
        model.viewModelScope.launch(Dispatchers.IO) {
            model.collectComments(isRefresh, id, flow, params)
        }
    }

    fun updateTitle(title: String) {
        val listener = titleListener
        // Without a listener, the title goes to the host only if it is a CommentListActivity; any
        // other host gets nothing.
        if (listener == null) {
            (requireActivity() as? CommentListActivity)?.setToolbarTitle(title)
        } else {
            listener.invoke(title)
        }
    }

    fun updateCommentCount(isSet: Boolean, isAdd: Boolean, count: Int) {
        // When isSet is false, count is ignored. For example, a total of 5 with isAdd false
        // becomes 4.
        commentCount = if (isSet) count else if (isAdd) commentCount.plus(1) else commentCount.minus(1)
        
        val eventCount = CommentListActivityUpdateCommentCountEvent(newsId, commentCount)
        AppViewModelHolder.eventViewModel?.postEvent(false, CommentListActivityUpdateCommentCountEvent::class.java.name, eventCount)

        // 0 shows the singular label with no number, 1 shows "1" plus the singular label, and
        // anything else shows the formatted count plus the plural label.
        val title = when {
            commentCount == 0 -> getString(R.string.App_Comment_Commentstotle_Odd)
            commentCount == 1 -> "${commentCount.toString()} ${getString(R.string.App_Comment_Commentstotle_Odd)}"
            else -> "${commentCount.formatCount()} ${getString(R.string.App_Comment_Commentstotle)}"
        }
        updateTitle(title)

        val model = viewModel
        val type = objType
        val id = newsId
        val total = commentCount
        // The total is copied first, so the stored value matches what was just posted and shown.
        model.viewModelScope.launch(Dispatchers.IO) {
            model.saveCommentCount(type, id, total)
        }
    }

    // one comment more or less, as the add/remove handlers report it
    fun changeCommentCount(isAdd: Boolean) = updateCommentCount(false, isAdd, 0)

    fun refreshEmptyState() {
        // When the caller asked for the keyboard, the first call opens the write screen even if
        // comments exist. post defers it until after the current UI work.
        if (showSoftKeyboard && !keyboardRequested) {
            keyboardRequested = true
            binding?.root?.post { commentSender?.navigate(objType, newsId) }
        }
        if (adapter.itemCount == 0) {
            // Built and attached only once. The bottom bar is raised afterwards so the empty view
            // doesn't cover it.
            if (emptyView == null) {
                emptyView = EmptyStateView(requireContext()).apply {
                    setContent(R.string.App_commet_notexist, R.drawable.no_noticie, R.color.i1_4)
                }
                emptyView?.attach(binding?.root)
                binding?.clBottom?.bringToFront()
            }
            emptyView?.isVisible = true
            binding?.recyclerView?.isVisible = false
            // An empty list also opens the write screen, but only if it hasn't been opened
            // already.
            if (!keyboardRequested) {
                keyboardRequested = true
                binding?.root?.post { commentSender?.navigate(objType, newsId) }
            }
        } else {
            emptyView?.isVisible = false
            binding?.recyclerView?.isVisible = true
        }
    }

    /**
     * Keys on the type of the loaded news, not on the objType argument, so it stays empty until
     * the repository read completes.
     */
    fun getPageName(): String = when (news?.objType) {
        ObjTypeEnum.New.type -> "News_Comment"
        ObjTypeEnum.Discuss.type -> "Election_Comment"
        ObjTypeEnum.Video.type -> "Video_Comment"
        ObjTypeEnum.Post.type -> "Post_Comment"
        else -> ""
    }

    fun showGradeReview() {
        val notificationEnabled =
            (requireActivity().applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                .areNotificationsEnabled()
        // Nothing happens at all while the app's notifications are off.
        if (notificationEnabled) {
            PrefStore.putBoolean("grade_review_comment_done", true)
            if (!PrefStore.getBoolean("grade_done", false)) {
                // A dismissal on the same day blocks the dialog. An unstored dismiss time defaults
                // to 0, which falls on a different day.
                if (DateUtils.formatDay(PrefStore.getLong("grade_review_dismiss_time", 0L)) != DateUtils.formatDay(System.currentTimeMillis())) {
                    PrefStore.getBoolean("grade_review_from_comment_action", true)
                    PrefStore.getBoolean("grade_review_comment_done", false)
                    if (PrefStore.getBoolean("grade_review_from_comment_action", true) && PrefStore.getBoolean("grade_review_comment_done", false)) {
                        if (reviewGuide == null) {
                            reviewGuide = RateDialogFragment().apply {
                                showDialog(this@CommentListFragment.childFragmentManager)
                            }
                        }
                    } else {
                        // Reached only when the from-comment-action flag is stored as false. The
                        // dialog then needs show_guide_review present and grade_view absent.
                        if (!PrefStore.contains("grade_view") && PrefStore.contains("show_guide_review")) {
                            if (reviewGuide == null) {
                                reviewGuide = RateDialogFragment().apply {
                                    showDialog(this@CommentListFragment.childFragmentManager)
                                }
                            }
                        } else {
                            reviewGuide = null
                        }
                    }
                }
            }
        }
    }

    fun removeComment(newsId: Long, commentId: Long, replyId: Long) {
        // Delete and hide events arrive for any news item, so other ids are dropped here.
        if (newsId != this.newsId) return
        lifecycleScope.launch {
            RemoveCommentLambda(this@CommentListFragment, replyId, commentId)()
            // Runs after the removal, so removing the last comment brings up the empty view.
            refreshEmptyState()
        }
    }
}
