/*
 * Shows a paged list of one user's reactions (comments and likes) when showType is 0, or of their
 * own posts when showType is 1. initViews attaches the paging scroll listener and the adapter.
 * initListeners then subscribes to delete and block events and starts the first full load.
 * loadData hands fetching to a loader on the IO dispatcher, and the adapter binds News rows for
 * posts and UserContent rows for reactions. A tapped row is resolved to a News through
 * getNewsByType, which checks the local repository first and falls back to a network request
 * before passing the result to a callback.
 */
package app.mycontent.fullnews

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.style.LeadingMarginSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.resources.BaseFragment
import com.telrenia.android.localnews.core.eventbus.BlockUserEvent
import com.telrenia.android.localnews.core.eventbus.DelUserContentEvent
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.network.rsp.UserContent
import app.ui.binding.FragmentUserReactionAndPostBinding
import app.ui.binding.ItemReactionAndPostBinding
import app.ui.dialog.AppealViewModel
import app.bus.AppViewModelHolder
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.network.api2.RetryPolicy
import app.city.LoadMoreScrollListener as PagingHelper
import dbnews.coroutines.NewsRepository
import app.network.api.UserServiceProvider
import app.util.Analytics
import app.util.AppDispatchers
import app.util.CountFormatter
import app.util.HeaderResources
import app.util.dpToPx
import app.util.setThrottledClickListener
import app.comment2.EmptyStateView

class UserReactionAndPostFragment : BaseFragment<FragmentUserReactionAndPostBinding>() {
  /**
   * Shared repository, queried from IO coroutines in the get*FullContentNews methods below.
   */
  val newsRepository = NewsRepository.instance
  /**
   * Falls back to 0 when the fragment has no arguments; newInstance always stores this key.
   */
  internal val userId: Long by lazy {
    arguments?.getLong("EX_KEY_USER_ID") ?: 0L
  }
  /**
   * 0 selects the reaction list and 1 the post list. Any other value loads nothing and leaves the
   * empty view without content.
   */
  val showType: Int by lazy {
    arguments?.getInt("EX_KEY_SHOW_TYPE") ?: 0
  }
  /**
   * Reset by loadData on refresh: to 0 for reactions and to 1 for posts.
   */
  var pageNum = 1L
  var hasLoaded = false

  companion object {
    /**
     * Writes both argument keys that the lazy userId and showType read.
     */
    fun newInstance(type: Int, userId: Long) = UserReactionAndPostFragment().apply {
      arguments = Bundle().apply {
        putInt("EX_KEY_SHOW_TYPE", type)
        putLong("EX_KEY_USER_ID", userId)
      }
    }
  }

  /**
   * Only shown or dismissed through the guarded helpers below, so repeated calls never stack or
   * double-dismiss it.
   */
  val loginHelper by lazy { AppealViewModel() }
  /**
   * Built on first access, with text and image chosen by showType. It attaches to
   * binding?.scrollView at that moment, so it must first be touched while the view binding exists.
   */
  private val emptyView by lazy {
    EmptyStateView(requireContext()).apply {
      if (showType == 0) {
        setContent(R.string.App_NoneReaction, R.drawable.no_noticie, R.color.i1_4)
      } else if (showType == 1) {
        setContent(R.string.App_NonePost, R.drawable.no_news, 0)
      }
      attach(this@UserReactionAndPostFragment.binding?.scrollView)
    }
  }

  /**
   * An empty adapter shows the empty view together with its scroll container and hides the list;
   * any items reverse all three.
   */
  internal fun updateEmptyState() {
    binding?.apply {
      if (adapter.itemCount == 0) {
        emptyView.visibility = View.VISIBLE
        scrollView.visibility = View.VISIBLE
        list.visibility = View.GONE
      } else {
        emptyView.visibility = View.GONE
        scrollView.visibility = View.GONE
        list.visibility = View.VISIBLE
      }
    }
  }

  // position: 1 for a click on the item, 2 for a click on the comment card
  internal fun handleReaction(content: UserContent, position: Int) {
    // Position 1 behaves the same for comments and likes: the news opens with showLoading true,
    // which also logs analytics. Position 2 loads without that and hands the result to a replies
    // handler specific to the reaction type. Other reactionType or position values do nothing.
    val onAction: (Int?, News?) -> Unit = NewsOpenAction(this)
    if (content.reactionType == 1) { // comment
      when (position) {
        1 -> getNewsByType(content.objType, content.newsId, true, onAction)
        2 -> getNewsByType(content.objType, content.newsId, false, RepliesOpenHandler(this, content))
      }
    } else if (content.reactionType == 2) { // like
      when (position) {
        1 -> getNewsByType(content.objType, content.newsId, true, onAction)
        2 -> getNewsByType(content.objType, content.newsId, false, RepliesOpener(this, content))
      }
    }
  }

  internal fun dismissLoginDialog() {
    if (loginHelper.isShowing) loginHelper.dismiss()
  }

  internal fun showLoginDialog() {
    if (!loginHelper.isShowing) loginHelper.showDefault(parentFragmentManager)
  }

  /**
   * The spinner starts as refreshing because initListeners immediately triggers a load. Reading
   * pagingHelper here creates it and resets it.
   */
  override fun initViews() {
    binding?.apply {
      swipeRefresh.setColorSchemeColors(ContextCompat.getColor(swipeRefresh.context, R.color.c5))
      swipeRefresh.isRefreshing = true
      // With no item animator, the full rebinds from notifyDataSetChanged are not animated.
      list.itemAnimator = null
      list.addOnScrollListener(pagingHelper)
      list.adapter = adapter
    }
  }

  /**
   * Both observers use this fragment as owner, are active from CREATED and deliver on
   * Main.immediate. Each event launches its coroutine in lifecycleScope.
   */
  override fun initListeners() {
    AppViewModelHolder.getEventViewModel()?.observe(
      this, DelUserContentEvent::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false
    ) { event: DelUserContentEvent ->
      lifecycleScope.launch(block = DeleteContentCoroutine(this@UserReactionAndPostFragment, event))
    }

    AppViewModelHolder.getEventViewModel()?.observe(
      this, BlockUserEvent::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false
    ) { _: BlockUserEvent ->
      lifecycleScope.launch(
        block = BlockUserRefreshCoroutine(this@UserReactionAndPostFragment)
      )
    }

    // Pull-to-refresh and the first load are both full refreshes, which reset paging and the page
    // number.
    binding?.swipeRefresh?.setOnRefreshListener { loadData(true, false) }
    loadData(true, false)
  }

  override fun createBinding(): FragmentUserReactionAndPostBinding {
    return FragmentUserReactionAndPostBinding.inflate(layoutInflater)
  }

  /**
   * Each holder carries either a UserContent (reaction row) or a News (post row), set by
   * onBindViewHolder and read by its click listeners.
   */
  inner class ReactionViewHolder (
    val binding: ItemReactionAndPostBinding
  ): RecyclerView.ViewHolder(binding.root) {
    var userContent: UserContent? = null
    var news: News? = null

    init {
      // A UserContent takes precedence and returns early. Otherwise a News is routed by objType to
      // the UGC or election loader, with newsId defaulting to 0 when its inner content is null.
      binding.root.setThrottledClickListener {
        userContent?.let {
          handleReaction(it, 1)
          return@setThrottledClickListener
        }

        news?.let { data ->
          val listener = ElectionNewsClickHandler(this@UserReactionAndPostFragment)
          if (data.objType == ObjTypeEnum.Post.type) {
            getUgcFullContentNews(data.realPostContent?.newsId ?: 0L, true, listener)
          } else if (data.objType == ObjTypeEnum.Discuss.type) {
            getElectionFullContentNews(data.realElectionContent?.newsId ?: 0L, true, listener)
          }
        }
      }

      binding.root.setOnLongClickListener(ReactionLongClickListener(this, this@UserReactionAndPostFragment))
      // Maps objType to the analytics code (New→0, Post→1, Discuss→2, Video→4, anything else→0),
      // then opens replies via position 2.
      binding.cardComment.setThrottledClickListener {
        userContent?.let {
          val objType = when(it.objType) {
            ObjTypeEnum.New.type -> "0"
            ObjTypeEnum.Post.type -> "1"
            ObjTypeEnum.Video.type -> "4"
            ObjTypeEnum.Discuss.type -> "2"
            else -> "0"
          }
          Analytics.logEvent("Me_CommentContent_Click", "ObjType", objType)
          handleReaction(it, 2) }
      }
    }
  }

  /**
   * Uses a single view type; any item that is neither News nor UserContent gets only its divider
   * bound.
   */
  inner class ReactionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = ArrayList<Any>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
      return ReactionViewHolder(ItemReactionAndPostBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
      holder as ReactionViewHolder
      val item = items[position]
      // Hides the divider on the last row. Since setData rebinds everything, the divider stays
      // correct after the list grows.
      holder.binding.vLine.visibility = if (position == itemCount - 1) View.GONE else View.VISIBLE
      if (item is News) {
        val data = item
        holder.news = data
        holder.binding.apply {
          tvInfo.setText(R.string.App_PostSent)
          val realContent = data.realPostContent
          // Defaults to 1 (no badge) when neither content is present. If both are present, the
          // election block runs second and overrides time, title, cover and status.
          var postStatus = 1
          if (realContent != null) {
            tvTime.text= realContent.getPublish(tvTime.context)
            tvTitle.text = realContent.content
            val img = realContent.imgList.firstOrNull()
            val thumbUrl = img?.thumbUrl ?: ""
            val bigUrl = img?.bigUrl ?: ""
            val srcUrl = img?.srcUrl ?: ""
            // Prefers the thumbnail, then the big image, then the source. For example, an empty
            // thumbUrl with a non-empty bigUrl loads bigUrl; all three empty hides the cover.
            val previewStr = when {
              thumbUrl.isNotEmpty() -> thumbUrl
              bigUrl.isNotEmpty() -> bigUrl
              srcUrl.isNotEmpty() -> srcUrl
              else -> ""
            }
            if (previewStr.isEmpty()) {
              rlCover.visibility = View.GONE
            } else {
              rlCover.visibility = View.VISIBLE
              Glide.with(ivCover)
                .load(previewStr)
                .placeholder(R.drawable.small_news_loading)
                .error(R.drawable.small_news_loading_fail)
                .into(ivCover)
            }
            postStatus = realContent.status
          }

          val electionContent = data.realElectionContent
          if (electionContent != null) {
            tvTime.text = electionContent.getPublish(tvTime.context)
            tvTitle.text = electionContent.content
            rlCover.visibility = View.GONE
            postStatus = electionContent.status
          }

          // 1 hides the badge, 2 shows the red not-passed badge, and every other status shows the
          // blue under-review badge. Each background is its text colour at 0x26 alpha.
          when(postStatus) {
            1 -> {
              cardPostStatus.visibility = View.GONE
              tvPostStatus.visibility = View.GONE
            }

            2 -> {
              cardPostStatus.visibility = View.VISIBLE
              tvPostStatus.visibility = View.VISIBLE
              tvPostStatus.setText(R.string.App_Post_NoPass)
              tvPostStatus.setTextColor(Color.parseColor("#FB2626"))
              tvPostStatus.setBackgroundColor(Color.parseColor("#26FB2626"))
            }
            else -> {
              cardPostStatus.visibility = View.VISIBLE
              tvPostStatus.visibility = View.VISIBLE
              tvPostStatus.setText(R.string.App_Post_UderView)
              tvPostStatus.setTextColor(Color.parseColor("#1070FF"))
              tvPostStatus.setBackgroundColor(Color.parseColor("#261070FF"))
            }

          }
          // Post rows never show the comment card.
          cardComment.visibility = View.GONE
        }
      } else if (item is UserContent) {
        val data = item
        holder.userContent = data
        holder.binding.apply {
          cardPostStatus.visibility = View.GONE
          // createTime is scaled by 1000, treating it as seconds and passing milliseconds to
          // formatTime.
          tvTime.text = CountFormatter.formatTime(tvTime.context, data.createTime * 1000)
          tvTitle.text = data.newsTitle
          // Video objType or newsType 3 gets the video icon, and newsType 4 the audio icon.
          if (data.objType == ObjTypeEnum.Video.type || data.newsType == 3) {
            ivType.visibility = View.VISIBLE
            ivType.setImageResource(R.drawable.icon_video)
          } else if (data.newsType == 4) {
            ivType.visibility = View.VISIBLE
            ivType.setImageResource(R.drawable.ic_audio_frequency_list)
          } else {
            ivType.visibility = View.GONE
          }
          // The cover is hidden only when there is no type icon and no image URL; a visible icon
          // keeps the cover shown even without an image.
          if (ivType.visibility == View.GONE && data.newsImgUrl.isNullOrEmpty()) {
            rlCover.visibility = View.GONE
          } else {
            rlCover.visibility = View.VISIBLE
            Glide.with(ivCover)
              .load(data.newsImgUrl)
              .placeholder(R.drawable.big_news_loading)
              .into(ivCover)
          }

          val comment = data.content
          if (comment.isNullOrEmpty()) {
            cardComment.visibility = View.GONE
          } else {
            cardComment.visibility = View.VISIBLE
            avatar.setAvatar(data.userHeadUrl, data.userName, HeaderResources.headerBackgroundFor(data.userId), 11f)
            val spannableString = SpannableString(comment)
            // Indents only the first line of the comment by 26dp; following lines start at the
            // margin.
            spannableString.setSpan(LeadingMarginSpan.Standard(26.dpToPx().toInt(), 0), 0, spannableString.length, 0)
            tvComment.text = spannableString
          }

          // Comment reactions use type to choose between Commented (1) and Replied (2); likes
          // always read Liked.
          if (data.reactionType == 1) { // comment
            if (data.type == 1) {
              tvInfo.setText(R.string.App_Commented)
            } else if (data.type == 2) {
              tvInfo.setText(R.string.App_Replied)
            }
          } else if (data.reactionType == 2) { // like
            tvInfo.setText(R.string.App_Liked)
          }
        }
      }
    }

    override fun getItemCount() = items.size

    /**
     * Replaces the whole list and rebinds every row.
     */
    fun setData(list: List<Any>) {
      items.clear()
      items.addAll(list)
      notifyDataSetChanged()
    }
  }

  val adapter by lazy { ReactionAdapter() }

  /**
   * Created with its tag and a PagingCallback bound to this fragment, and reset on creation.
   */
  val pagingHelper by lazy {
    PagingHelper("MyContentCommentFragment", PagingCallback(this), null).apply {
      reset()
    }
  }

  /**
   * The coroutine runs on IO, so a repository hit calls callback(0, news) on an IO thread. On a
   * miss it launches ElectionRefreshCoroutine in lifecycleScope, then collects the election
   * request flow with the retry policy. The error handler and ElectionDetailCoroutine both receive
   * the same callback.
   */
  fun getElectionFullContentNews(newsId: Long, showLoading: Boolean, callback: (Int?, News?) -> Unit) {
    if (showLoading) Analytics.logEvent("Me_PostContent_Click", "from", "Election")
    lifecycleScope.launch(Dispatchers.IO + AppDispatchers.handler) {
      val news = newsRepository.getNewsById(newsId)
      if (news == null) {
        lifecycleScope.launch(block = ElectionRefreshCoroutine(this@UserReactionAndPostFragment))
        val service = UserServiceProvider
        service.collect(
          service.requestFlow(request = ElectionNewsRequest(newsId)),
          RetryPolicy(true, CancellationFilter()),
          ElectionErrorHandler(this@UserReactionAndPostFragment, callback),
          ElectionDetailCoroutine(this@UserReactionAndPostFragment, callback)
        )
      } else {
        callback(0, news)
      }
    }
  }

  /**
   * Same flow as the election variant but uses the UGC request, cancellation filter, error
   * handler, refresh coroutine and detail coroutine.
   */
  fun getUgcFullContentNews(newsId: Long, showLoading: Boolean, callback: (Int?, News?) -> Unit) {
    if (showLoading) Analytics.logEvent("Me_PostContent_Click", "from", "Ugc")
    lifecycleScope.launch(Dispatchers.IO + AppDispatchers.handler) {
      val news = newsRepository.getNewsById(newsId)
      if (news == null) {
        lifecycleScope.launch(block = UgcRefreshCoroutine(this@UserReactionAndPostFragment))
        val service = UserServiceProvider
        service.collect(
          service.requestFlow(request = UgcNewsRequest(newsId)),
          RetryPolicy(true, UgcCancellationFilter()),
          UgcErrorHandler(this@UserReactionAndPostFragment, callback),
          UgcDetailCoroutine(this@UserReactionAndPostFragment, callback)
        )
      } else {
        callback(0, news)
      }
    }
  }

  /**
   * Post goes to the UGC path and Discuss to the election path. Any other type runs
   * FullContentNewsCoroutine on IO, where showLoading is not passed on.
   */
  fun getNewsByType(
      newsType: Int, newsId: Long, showLoading: Boolean, onGetNews: (Int?, News?) -> Unit,
  ) {
    if (newsType == ObjTypeEnum.Post.type) {
      getUgcFullContentNews(newsId, showLoading, onGetNews)
    } else if (newsType == ObjTypeEnum.Discuss.type) {
      getElectionFullContentNews(newsId, showLoading, onGetNews)
    } else {
      lifecycleScope.launch(
        Dispatchers.IO + AppDispatchers.handler
      ) { FullContentNewsCoroutine(this@UserReactionAndPostFragment, newsId, onGetNews, newsType).run() }
    }
  }

  /**
   * On refresh, the spinner shows, paging resets and pageNum restarts at 0 for reactions or 1 for
   * posts. The loading flag is set on every call before the loader is launched on IO.
   */
  fun loadData(refresh: Boolean, loadMore: Boolean) {
    if (refresh) {
      binding?.swipeRefresh?.isRefreshing = true
      pagingHelper.reset()
      pageNum = if (showType != 0) 1L else 0L
    }
    pagingHelper.loading = true
    if (showType == 0) {
      lifecycleScope.launch(Dispatchers.IO) { ReactionListLoader(this@UserReactionAndPostFragment, refresh).loadUserReactionList() }
    } else if (showType == 1) {
      lifecycleScope.launch(Dispatchers.IO) { UserContentLoader(this@UserReactionAndPostFragment, refresh).loadUserContentList() }
    }
  }
}
