/*
 * Shows one comment and its replies in a paged, pull-to-refresh list, using the news id, comment
 * id, object type and source code read from the launch intent. Each page request goes through the
 * view model. Its observer either starts a new list, with the main comment as a header row
 * followed by replies, or appends replies to the current list; an empty page ends paging. Events
 * from the shared event bus for added, hidden, deleted, liked and blocked content mostly edit the
 * adapter's rows in place. The bottom bar's like, reply and menu actions act on the header comment
 * held in the comment field.
 */
package com.telrenia.android.localnews.ui.comment

import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.news.list.BaseNotifyActivity
import com.telrenia.android.localnews.core.eventbus.AddReplyEvent
import com.telrenia.android.localnews.core.eventbus.BlockUserEvent
import com.telrenia.android.localnews.core.eventbus.CommentLikeChangeEvent
import com.telrenia.android.localnews.core.eventbus.DelCommentEvent
import com.telrenia.android.localnews.core.eventbus.HiddenCommentEvent
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.CommentModel
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.rsp.comment.Comment
import app.ui.binding.ActivityRepliesListBinding
import app.ui.dialog.CommentMoreDialog
import dialog.UserActionDialog
import app.bus.EventViewModel as EventBusCore
import app.bus.AppViewModelHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import recycler.CommentAdapter
import app.city.LoadMoreScrollListener
import dbnews.coroutines.NewsRepository
import app.util.Analytics as EventTracker
import app.util.formatCount
import app.util.setThrottledClickListener as onClick
import app.comment.support.CommentLikeHelper
import app.comment.support.RepliesListViewModel
import widget.EmptyView

/**
 * initData sends the ids that init reads from the intent, so init has to run first; otherwise the
 * first request would carry the -1 defaults.
 */
class RepliesListActivity :
    BaseNotifyActivity<ActivityRepliesListBinding>() {

    companion object {
        private const val EXTRA_KEY_NEWS_ID = "extra_key_news_id"
        private const val EXTRA_KEY_COMMENT_ID = "extra_key_comment_id"
        private const val EXTRA_KEY_NEWS_OBJ_TYPE = "extra_key_news_obj_type"
        private const val EXTRA_KEY_FROM = "extra_key_from"

        /**
         * Callers that are not an Activity, such as an application context, get
         * FLAG_ACTIVITY_NEW_TASK, which Android requires to start an activity from outside an
         * activity.
         */
        fun createIntent(
            context: Context,
            newsObjType: Int,
            newsId: Long,
            commentId: Long,
            from: Int
        ): Intent {
            val intent = Intent(
                context,
                RepliesListActivity::class.java
            )
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(EXTRA_KEY_NEWS_ID, newsId)
            intent.putExtra(EXTRA_KEY_NEWS_OBJ_TYPE, newsObjType)
            intent.putExtra(EXTRA_KEY_COMMENT_ID, commentId)
            intent.putExtra(EXTRA_KEY_FROM, from)
            return intent
        }

        /**
         * from defaults to 0, so fromDetail is false and init still logs the open event.
         */
        fun start(context: Context, newsObjType: Int, newsId: Long, commentId: Long, from: Int = 0) {
            context.startActivity(createIntent(context, newsObjType, newsId, commentId, from))
        }
    }

    var news: News? = null
    var emptyView: EmptyView? = null
    var navigator: CommentNavigator? = null

    /**
     * Read lazily from the intent: a value of 1 sets fromDetail on every page request, and a value
     * of 2 skips the analytics event in init.
     */
    private val fromSource by lazy {
        intent.getIntExtra(EXTRA_KEY_FROM, 0)
    }
    /**
     * The lambda fetches the next page without resetting page; reset runs here and on every
     * refresh, so paging can resume after setNoMoreData.
     */
    private val loadMoreListener by lazy {
        LoadMoreScrollListener("RepliesListActivity", { loadComments(false) }, null)
            .apply { reset() }
    }

    /**
     * Lazy, so objType is already read when the adapter is built; the adapter is first touched in
     * init at list.adapter, after objType is assigned.
     */
    val adapter by lazy {
        CommentAdapter(
            objType
        ) { commentSourceType() }
    }

    /**
     * -1 stands for a missing extra, and init closes the screen if either id is still -1.
     */
    var newsId = -1L
    var commentId = -1L
    var objType: Int = 0

    var comment: Comment? = null

    val viewModel by viewModels<RepliesListViewModel>()
    /**
     * The next page to request is reset to 1 on refresh and advanced only when a response has
     * replies, so an empty page leaves it unchanged.
     */
    var page = 1
    var initialLoad = true

    override fun init() {
        val intent = intent
        newsId = intent.getLongExtra(EXTRA_KEY_NEWS_ID, -1L)
        commentId = intent.getLongExtra(EXTRA_KEY_COMMENT_ID, -1L)
        objType = intent.getIntExtra(EXTRA_KEY_NEWS_OBJ_TYPE, 0)
        // Without both ids no page can be requested, so the screen closes before any view setup.
        if (newsId == -1L || commentId == -1L) {
            finish()
            return
        }
        // The database read runs on the IO dispatcher; news stays null until it finishes, so
        // commentSourceType and the menu dialog see null if used earlier.
        lifecycleScope.launch(Dispatchers.IO) {
            news = NewsRepository(NewsDb.getInstance(this@RepliesListActivity)).getNewsById(newsId)
            if (fromSource != 2) {
                // When the stored news is found, history-today items and short videos replace
                // objType with fixed labels; otherwise objType is sent as text.
                val objTypeValue = news?.let {
                    when {
                        it.type == NewsModel.TYPE_HISTORY_TODAY -> "3"
                        it.isShortVideo() -> "4"
                        else -> objType.toString()
                    }
                } ?: objType.toString()
                EventTracker.logEvent("Comment_Showmore_Click", "ObjType", objTypeValue)
            }
        }
        setToolbarTitle(getString(R.string.App_Comment_Reply))
        navigator = CommentNavigator(this)
        mToolbarBinding.actionRightMainMenu.isVisible = false
        binding.also {
            it.swipeRefresh.setColorSchemeColors(ContextCompat.getColor(this, R.color.c5))
            // The spinner shows at once, and the view-model observer turns it off when a response
            // arrives.
            it.swipeRefresh.isRefreshing = true
            // With no item animator, the notifyItemChanged calls from like events redraw rows
            // without change animations.
            it.list.itemAnimator = null
            it.list.addOnScrollListener(loadMoreListener)
            // Hides the fly-to-top button as soon as the user starts dragging the list.
            it.list.addOnScrollListener(object :
                RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(
                    recyclerView: RecyclerView,
                    newState: Int
                ) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        it.flyTop.isVisible = false
                    }
                }
            })
            it.list.adapter = adapter
            // Tapping the fold icon jumps back to the header comment at position 0.
            it.ivFold.onClick { _ ->
                it.list.scrollToPosition(0)
            }
        }
    }

    override fun initData() {
        // LiveData delivers each response on the main thread; the page value decides whether the
        // response replaces the list or extends it.
        viewModel.replyListLiveData.observe(this) { repliesList ->
            binding.swipeRefresh.isRefreshing = false
            lifecycleScope.launch {
                comment = repliesList.comment
                comment?.let { bindLikeState(it) }
                val replyInfoList = repliesList.replyInfo
                if (replyInfoList.isNotEmpty()) {
                    // Example: a first response with three replies builds [main, r1, r2, r3] and
                    // sets page to 2; a next response with two replies appends them, giving five
                    // rows and page 3.
                    val firstPage = page == 1
                    page++
                    adapter.setListData(
                        (if (firstPage) mutableListOf<CommentModel>(
                            CommentModel.CommentMain(
                                repliesList
                            )
                        ) else adapter.data.toMutableList<CommentModel>()).apply {
                            addAll(replyInfoList.map {
                                CommentModel.CommentSecondary(
                                    it
                                )
                            })
                        }
                    )
                } else {
                    // An empty page stops load-more; if it is the first page, the list still shows
                    // the main comment alone.
                    loadMoreListener.setNoMoreData()
                    if (page == 1) {
                        emptyView = EmptyView(this@RepliesListActivity)
                        adapter.setListData(
                            listOf(
                                CommentModel.CommentMain(
                                    repliesList
                                )
                            )
                        )
                    }
                }
            }
        }

        (AppViewModelHolder.getEventViewModel() as EventBusCore?)?.observeEvent(
            this,
            AddReplyEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { event: AddReplyEvent ->
            // The header comment stays at position 0, new replies go right below it
            adapter.addData(
                CommentModel.CommentSecondary(
                    event.replyInfo
                ), 1
            )
        }

        (AppViewModelHolder.getEventViewModel() as EventBusCore?)?.observeEvent(
            this,
            HiddenCommentEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { hiddenEvent: HiddenCommentEvent ->
            lifecycleScope.launch {
                // The main comment is matched by id and replies by replyId, so the hidden id can
                // belong to either kind of row.
                val index = adapter.data.indexOfFirst {
                    if (it is CommentModel.CommentMain) {
                        return@indexOfFirst it.comment.id == hiddenEvent.commentId
                    } else if (it is CommentModel.CommentSecondary) {
                        return@indexOfFirst it.replyInfo.replyId == hiddenEvent.commentId
                    }
                    return@indexOfFirst false
                }
                withContext(Dispatchers.Main) {
                    if (index >= 0) {
                        adapter.removeAt(index)
                    }
                    // Closes the screen once no rows remain, for example when the hidden row was
                    // the header and there were no replies.
                    if (adapter.isEmpty) {
                        finish()
                    }
                }
            }
        }

        (AppViewModelHolder.getEventViewModel() as EventBusCore?)?.observeEvent(
            this,
            BlockUserEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { e: BlockUserEvent ->
            lifecycleScope.launch {
                withContext(Dispatchers.Main) {
                    // Every row by the blocked user is removed in one pass through the iterator,
                    // which is why the whole list is refreshed afterwards rather than notified row
                    // by row.
                    val iterator = adapter.data.iterator()
                    while (iterator.hasNext()) {
                        val model = iterator.next()
                        if (model is CommentModel.CommentMain) {
                            if (model.comment.userId == e.userId) {
                                iterator.remove()
                                continue
                            }

                        } else if (model is CommentModel.CommentSecondary) {
                            if (model.replyInfo.userId == e.userId) {
                                iterator.remove()
                                continue
                            }
                        }
                    }

                    adapter.notifyDataSetChanged()
                    if (adapter.isEmpty) {
                        finish()
                    }
                }
            }
        }

        (AppViewModelHolder.getEventViewModel() as EventBusCore?)?.observeEvent(
            this,
            DelCommentEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { e: DelCommentEvent ->
            lifecycleScope.launch {
                with(adapter.data) {
                    // Unlike the hide handler, this one matches the main comment by its replyId.
                    val index = indexOfFirst {
                        if (it is CommentModel.CommentMain) {
                            return@indexOfFirst it.comment.replyId == e.replyId
                        } else if (it is CommentModel.CommentSecondary) {
                            return@indexOfFirst it.replyInfo.replyId == e.replyId
                        }
                        return@indexOfFirst false
                    }
                    withContext(Dispatchers.Main) {
                        if (index >= 0) {
                            adapter.removeAt(index)
                        }
                        if (adapter.isEmpty) {
                            // This path leaves through onBackPressed, which sets the result intent
                            // before closing, while the hide and block handlers call finish
                            // directly.
                            onBackPressed()
                        }
                    }
                }
            }
        }

        (AppViewModelHolder.getEventViewModel() as EventBusCore?)?.observeEvent(
            this,
            BlockUserEvent::class.java.name,
            Lifecycle.State.RESUMED,
            Dispatchers.Main.immediate,
            false
        ) { _: BlockUserEvent ->
            lifecycleScope.launch {
                // This second block observer is tied to the RESUMED state and reloads from page 1,
                // on top of the local removal done by the CREATED-state observer.
                loadComments(true)
            }
        }

        (AppViewModelHolder.getEventViewModel() as EventBusCore?)?.observeEvent(
            this,
            CommentLikeChangeEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { event: CommentLikeChangeEvent ->
            lifecycleScope.launch {
                // Walks every row by index so that notifyItemChanged gets the position; the count
                // moves by one in the event's direction, for example 4 likes become 5 on like and
                // 3 on unlike.
                repeat(adapter.itemCount) {
                    val model = adapter.getItem(it)
                    if (model is CommentModel.CommentMain) {
                        if (model.comment.commentId == event.commentId) {
                            // The header is matched by commentId, and bindLikeState also refreshes
                            // the bottom bar because the bar shows the header's likes.
                            model.comment.isLike = event.like
                            model.comment.likeCount =
                                if (event.like) model.comment.likeCount + 1
                                else model.comment.likeCount - 1
                            withContext(Dispatchers.Main) {
                                adapter.notifyItemChanged(it)
                                bindLikeState(model.comment)
                            }
                        }
                    } else if (model is CommentModel.CommentSecondary) {
                        // Replies are matched by replyId against the event's commentId.
                        if (model.replyInfo.replyId == event.commentId) {
                            model.replyInfo.isLike = event.like
                            model.replyInfo.likeCount =
                                if (event.like) model.replyInfo.likeCount + 1
                                else model.replyInfo.likeCount - 1
                            withContext(Dispatchers.Main) {
                                adapter.notifyItemChanged(it)
                            }
                        }
                    }
                }
            }
        }
        // The like button stays disabled while the animation plays and is enabled again only when
        // it ends, so taps during the animation are ignored.
        binding.animLike.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                binding.actionLike.isEnabled = true
                binding.animLike.isVisible = false
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        // Pull to refresh restarts paging at page 1.
        binding.swipeRefresh.setOnRefreshListener {
            loadComments(true)
        }
        binding.actionWrite.onClick {
            // The local copy keeps the smart cast valid, because the field can change between the
            // null check and its use.
            val comment = comment
            if (comment != null) {
                // Replying only works once the header comment has loaded; the reply is aimed at
                // the header's author and text.
                navigator?.navigate(
                    objType = objType,
                    newsId = newsId,
                    commentId = commentId,
                    replyContent = comment.content,
                    replyName = comment.userName,
                    replyUserId = comment.userId,
                )
            }
        }
        binding.actionLike.onClick {
            val comment = comment
            if (comment != null) {
                // The animation plays only when liking, not when unliking; the status sent is the
                // inverse of the current one.
                if (!comment.isLike) {
                    binding.animLike.isVisible = true
                    binding.animLike.playAnimation()
                    binding.actionLike.isEnabled = false
                }
                // Unlike the menu's like action, this path leaves isLike and likeCount unchanged
                // locally and only passes the new status to CommentLikeHelper.
                CommentLikeHelper.updateCommentLikeStatus(objType, comment, !comment.isLike)
            }
        }
        binding.actionMenu.onClick {
            // When isSelf is 1 the comment actions dialog opens, and only if news has loaded;
            // otherwise the tap does nothing. Any other value opens the user menu instead.
            if (comment?.isSelf == 1) {
                news?.let {
                    CommentMoreDialog(
                        objType, it,
                        commentId,
                        0L,
                        comment?.content ?: ""
                    ).show(supportFragmentManager)
                }
            } else {
                UserActionDialog.showUserMenu(
                    fragmentManager = supportFragmentManager,
                    userId = comment?.userId ?: 0L,
                    userName = comment?.userName ?: "",
                    likeCount = { comment?.likeCount ?: 0 },
                    likeStatus = { comment?.isLike ?: false },
                    likeClick = {
                        comment?.let {
                            // Toggles the like locally first so the bar updates at once: a liked
                            // comment with 10 likes becomes unliked with 9, and then the helper
                            // gets the new state.
                            val oldStatus = it.isLike
                            val oldCount = it.likeCount
                            it.isLike = !oldStatus
                            it.likeCount = oldCount + if (oldStatus) -1 else +1
                            bindLikeState(it)
                            CommentLikeHelper.updateCommentLikeStatus(objType, it, it.isLike)
                        }
                    },
                    hiddenClick = {
                        finish()
                    }
                )
            }
        }
        // The first page request is made only after all observers and click handlers are in place.
        loadComments(true)
    }


    /**
     * A refresh resets paging and the load-more listener; a load-more call keeps page as is, since
     * the observer has already advanced it.
     */
    fun loadComments(isRefresh: Boolean) {
        if (isRefresh) {
            binding.swipeRefresh.isRefreshing = true
            loadMoreListener.reset()
            page = 1
        }
        viewModel.loadComment(
            page = page,
            newsId = newsId,
            commentId = commentId,
            objType = objType,
            fromDetail = fromSource == 1,
        )
    }

    // Source label of the comment list, derived from the type of the loaded news
    fun commentSourceType(): String = when (news?.objType) {
        ObjTypeEnum.Post.type -> "Post_Comment"
        ObjTypeEnum.Discuss.type -> "Election_Comment"
        ObjTypeEnum.New.type -> "News_Comment"
        ObjTypeEnum.Video.type -> "Video_Comment"
        else -> ""
    }

    /**
     * Mirrors the header's like state in the bottom bar, showing the selected or normal icon and
     * hiding the count text when it is zero.
     */
    private fun bindLikeState(comment: Comment) {
        if (comment.isLike) {
            binding.icLike.setImageResource(R.drawable.ic_fabulous_selector)
        } else {
            binding.icLike.setImageResource(R.drawable.ic_fabulous_normal)
        }
        val likeCountStr = formatCount(comment.likeCount)
        binding.tvLike.text = likeCountStr
        binding.tvLike.isVisible = comment.likeCount != 0
    }

    /**
     * Every back press returns RESULT_OK with result_key_is_empty and the comment id, so the
     * caller can match the result to the comment it opened.
     */
    override fun onBackPressed() {
        val intent = Intent()
        if (emptyView?.isVisible == true) {
            intent.putExtra("result_key_is_empty", true)
        } else {
            intent.putExtra("result_key_is_empty", false)
        }
        intent.putExtra("result_key_comment_id", commentId)
        setResult(Activity.RESULT_OK, intent)
        super.onBackPressed()
    }

    override fun createBinding(parent: ViewGroup?) =
        ActivityRepliesListBinding.inflate(layoutInflater, parent, false)

}
