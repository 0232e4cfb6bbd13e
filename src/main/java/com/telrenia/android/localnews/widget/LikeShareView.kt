/*
 * Shows a news item's interaction bar in one of two inflated layouts, chosen by the first
 * attribute of the LikeShareView styleable: a compact list row with time, media avatar and a
 * report button, or a detail bar with like, share, comment and write actions plus a hot comment. A
 * caller binds a News with bindNews, which stores it and calls refreshView to fill whichever
 * binding exists. toggleLike changes the bound News in place, sends its event, persists the change
 * through the companion and refreshes again. The companion keeps one report dialog shared by every
 * instance and launches its repository writes as independent IO coroutines with the shared error
 * handler. The two repository extensions at the end perform the read-marking and like-status
 * writes.
 */
package com.telrenia.android.localnews.widget

import app.network.api.UserCenter
import android.app.KeyguardManager
import android.content.Context
import android.content.ContextWrapper
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.comment2.PopupDismissListener as LottieListener
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.event.NewsEvent
import com.telrenia.android.localnews.network.event.NewsInterActiveEnum
import com.telrenia.android.localnews.ui.comment.CommentListActivity
import app.ui.binding.CommentItemBinding2
import app.util.DeviceUtils as DeviceLockUtils
import app.ui.binding.LikeShareCompactBinding
import app.ui.dialog.NewsReportDialogFragment
import app.dispatch.ScreenUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util.Analytics
import app.util.BlockUserHelper
import app.util.AppDispatchers.errorHandler as CoroutineErrorHandler
import app.util.CountFormatter
import app.util.HeaderResources
import app.util.Logger
import app.util.dpToPx
import app.util.openShareActivity
import app.util.setThrottledClickListener
import app.util.showLoadingMessage

/**
 * viewType is read once in init and never changes, so only one of compactBinding and detailBinding
 * is set for the view's lifetime; the methods branch on viewType or on which binding is non-null.
 */
class LikeShareView @JvmOverloads constructor(context: Context, attrs: AttributeSet?,
  defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

  companion object LikeShareHelper {
    /**
     * One dialog instance serves every LikeShareView in the process, so opening it for one row
     * first dismisses it if it is showing, then overwrites its news.
     */
    private var reportDialog = NewsReportDialogFragment()

    /**
     * Walks the wrapper chain through baseContext until it reaches an AppCompatActivity; the
     * activity branch must come first because an activity is itself a ContextWrapper. An
     * application or other non-wrapper context yields null, and then nothing is shown.
     */
    fun findFragmentManager(context: Context): FragmentManager? {
      return when (context) {
        is AppCompatActivity -> context.supportFragmentManager
        is ContextWrapper -> findFragmentManager(context.baseContext)
        else -> null
      }
    }

    fun show(context: Context?, news: News, tag: String) {
      if (reportDialog.isVisible) {
        reportDialog.dismiss()
      }
      // The news is set before the context check, so a null context leaves the dialog holding this
      // news without showing it.
      reportDialog.news = news
      findFragmentManager(context ?: return)?.let { fm ->
        reportDialog.reportCallback = null
        // Clearing the callback just above matters because the shared dialog would otherwise keep
        // the one set by an earlier showWithCallback.
        reportDialog.show(fm, tag)
      }
    }

    /**
     * Same as show, but the dialog keeps the given callback, possibly null, for this showing; it
     * takes an Int, the hosting FragmentActivity and the reported News.
     */
    fun showWithCallback(context: Context?, news: News, tag: String,
                         callback: ((Int, FragmentActivity, News) -> Unit)?) {
      if (reportDialog.isVisible) {
        reportDialog.dismiss()
      }
      reportDialog.news = news
      findFragmentManager(context ?: return)?.let { fm ->
        reportDialog.reportCallback = callback
        reportDialog.show(fm, tag)
      }
    }

    fun recordNewsView(news: News?) {
      news ?: return
      // Each call makes a fresh scope that nothing holds or cancels, so the write keeps running
      // after the view is gone, with failures routed to the shared error handler.
      CoroutineScope(Dispatchers.IO + CoroutineErrorHandler).launch {
        Repository.instance.recordNewsView(news,
            BlockUserHelper.getBlockedUsersReadableString())
      }
    }

    // The menu's not-interested and fake-news actions run their requests off the main thread.
    fun makeNewsNoInterested(news: News) {
      CoroutineScope(Dispatchers.IO + CoroutineErrorHandler).launch {
        com.telrenia.android.localnews.widget.makeNewsNoInterested(news)
      }
    }

    fun reportFakeNews(news: News) {
      CoroutineScope(Dispatchers.IO + CoroutineErrorHandler).launch {
        com.telrenia.android.localnews.widget.reportFakeNews(news)
      }
    }

    /** After a share bumped the news' count: store it and tell the lists (LikeShareEvent). */
    fun postShare(news: News, fromDetail: Boolean) {
      CoroutineScope(Dispatchers.IO + CoroutineErrorHandler).launch {
        updateLikeShare(news, fromDetail)
      }
    }

    /** The news' counts changed elsewhere (e.g. collected): store it and tell the open views. */
    fun notifyNewsChanged(news: News, fromDetail: Boolean) = postShare(news, fromDetail)

    /**
     * Writes news.liked() as read after the caller's flip, so the stored row gets the new state;
     * upLoadNewsLike then runs in the same coroutine after the database write.
     */
    fun updateNewsState(news: News?, isLike: Boolean) {
      news ?: return
      CoroutineScope(Dispatchers.IO + CoroutineErrorHandler).launch {
        Repository.instance.updateNewsDbStatus(news.objType, news.newsId, news.liked())
        upLoadNewsLike(news)
      }
    }
  }

  /**
   * Zero selects the compact list layout; any other value inflates the detail layout.
   */
  private var viewType = 0
  /**
   * Set only when viewType is 0.
   */
  private var compactBinding: LikeShareCompactBinding? = null

  /** The list layout's report button (null in the detail layout); a press gives it the ripple background. */
  val reportButton: View? get() = compactBinding?.ivReport
  /**
   * Set only when viewType is non-zero.
   */
  var detailBinding: CommentItemBinding2? = null
  private var news: News? = null
  /**
   * Analytics location label; refreshView sets it to NewsList or NewsDetails, and shareNews and
   * toggleLike report it.
   */
  private var sourcePage = "NewsList"
  /**
   * Like-animation popup, built on the first like in the detail layout and reused afterwards.
   */
  internal var popupWindow: PopupWindow? = null
  /**
   * refreshView fills the hot comment only for this value; another non-zero viewType gets the
   * detail layout and counts but no hot-comment data.
   */
  private val detailType = 2

  interface OnNewsActionListener {
    fun onAction(news: News)
  }

  /**
   * Told after each like toggle.
   */
  private var actionListener: OnNewsActionListener? = null
  /**
   * Host handler for detail clicks made while the device is locked; each click site checks
   * isInitialized because it may never be set.
   */
  lateinit var onClickLister: (Int) -> Unit

  /**
   * Builds a new pill background on each call (22dp corners, 1dp stroke), so the like, share and
   * comment counters never share one drawable's bounds.
   */
  private fun getBgDrawable() = GradientDrawable().apply {
    setColor(context.getColor(R.color.c5))
    cornerRadius = dpToPx(22)
    setStroke(dpToPx(1).toInt(), context.getColor(R.color.c1))
  }

  init {
    dpToPx(100)
    // Reads index 0 of the styleable with default 0, so a view without the attribute gets the
    // compact layout; the array is recycled right after reading.
    val attributes: TypedArray =
        context.obtainStyledAttributes(attrs, R.styleable.LikeShareView)
    viewType = attributes.getInteger(0, 0)

    attributes.recycle()
    if (viewType == 0) {
      // Inflated with attachToRoot false and then added explicitly, so the returned view is the
      // layout root the binding is bound to.
      val view: View = LayoutInflater.from(context)
          .inflate(R.layout.view_like_share, this, false)
      addView(view)
      compactBinding = LikeShareCompactBinding.bind(view)
      // Listeners are wired after the binding exists, because setupClickListeners reads the
      // binding to find its buttons.
      setupClickListeners()
    } else {
      val view: View = LayoutInflater.from(context)
          .inflate(R.layout.view_like_share_detail, this, false)
      addView(view)
      detailBinding = CommentItemBinding2.bind(view)
      setupClickListeners()
    }
  }

  //open Comment
  private fun openCommentList(openInput: Boolean) {
    news?.let {
      context.startActivity(
          CommentListActivity.newIntent(context, it.objType, it.newsId, openInput, false))
    }
  }

  fun setClickListener(listener: (Int) -> Unit) {
    // Only the first listener is kept and later calls are ignored, so a reused view keeps the host
    // it was first given.
    if (!::onClickLister.isInitialized) {
      this.onClickLister = listener
    }
  }

  fun setCommentCount(commentCount: Int) {
    detailBinding?.let { binding ->
      if (commentCount == 0) {
        // INVISIBLE rather than GONE keeps the counter's space in the layout when the count is
        // zero.
        binding.tvComment.visibility = View.INVISIBLE
      } else {
        binding.tvComment.visibility = View.VISIBLE
        binding.tvComment.text = CountFormatter.format(commentCount)

        // The background is sized from the text's ink bounds plus padding: for text measuring
        // 30×20 px on a device where 10dp is 30 px and 2dp is 6 px, the drawable bounds become
        // 60×26 px.
        measureTextBounds(binding.tvComment).let { bounds ->
          val width = bounds.width()
          val height = bounds.height()
          getBgDrawable().mutate().let { drawable ->
            drawable.setBounds(0, 0, width + ScreenUtils.dpToPx(10f),
                height + ScreenUtils.dpToPx(2f))
            binding.tvComment.background = drawable
          }
          binding.tvComment.requestLayout()
        }
      }
    }
  }

  fun bindNews(news: News, canBlock: Boolean = true,
      listener: OnNewsActionListener? = null) {
    // A null listener leaves the previously set one in place.
    listener?.let { actionListener = it }
    this.news = news
    refreshView(canBlock)
  }

  /**
   * Measures the glyph bounds of the current text with the view's own paint, excluding padding, so
   * callers can size backgrounds to the rendered text.
   */
  fun measureTextBounds(view: TextView): Rect {
    val bound = Rect()
    val text_To_Calc = view.text.toString()
    view.paint.getTextBounds(text_To_Calc, 0, text_To_Calc.length, bound)
    return bound
  }

  override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
    if (viewType == 0 && ev != null) {
      compactBinding?.let { binding ->
        if (ev.action == MotionEvent.ACTION_DOWN) {
          // The report button's own left/top/right/bottom are compared with the event's
          // coordinates in this view; on a press inside, the ripple background is applied before
          // the event is passed on.
          val rect = Rect(binding.ivReport.left, binding.ivReport.top,
              binding.ivReport.right, binding.ivReport.bottom)
          if (rect.contains(ev.x.toInt(), ev.y.toInt())) {
            binding.ivReport.setBackgroundResource(R.drawable.ripple_c1)
          }
        }
      }
    }
    // Always delegates, so the touch still reaches the children and the report click fires.
    return super.dispatchTouchEvent(ev)
  }

  private fun setupClickListeners() {
    if (viewType == 0) {
      compactBinding?.let { binding ->
        binding.ivReport.setThrottledClickListener {
          news?.let {
            // List rows show the shared report dialog without a callback.
            show(context, it, "NewsList")
          }
        }
      }
    } else {
      detailBinding?.apply {
        actionLike.setThrottledClickListener {
          toggleLike()
        }

        // On the lock screen the click is handed to the host by its code
        actionShare.setThrottledClickListener {
          val keyguardManager =
              context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
          // The keyguard is queried on every click rather than cached, so a tap made after
          // unlocking acts normally.
          if (DeviceLockUtils.isLocked(keyguardManager)) {
            Analytics.trackEvent(
                "UnlockScreen_NewsDetail_Click",
                "From", "Share")
            if (::onClickLister.isInitialized) {
              onClickLister.invoke(61)
            }
          } else {
            shareNews()
          }
        }

        actionComment.setThrottledClickListener {
          val keyguardManager =
              context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
          if (DeviceLockUtils.isLocked(keyguardManager)) {
            Analytics.trackEvent(
                "UnlockScreen_NewsDetail_Click",
                "From", " Comment click")
            if (::onClickLister.isInitialized) {
              onClickLister.invoke(17)
            }
          } else {
            // false opens the list without the input; the write button passes true.
            openCommentList(false)
          }
        }

        actionWrite.setThrottledClickListener {
          val keyguardManager =
              context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
          if (DeviceLockUtils.isLocked(keyguardManager)) {
            Analytics.trackEvent(
                "UnlockScreen_NewsDetail_Click",
                "From", "Comment")
            if (::onClickLister.isInitialized) {
              onClickLister.invoke(19)
            }
          } else {
            openCommentList(true)
          }
        }

        commentLayout.setThrottledClickListener {
          // Unlike the other buttons, this one does nothing at all, even on the lock screen, until
          // a news is bound.
          news?.let { news ->
            val keyguardManager =
                context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            if (DeviceLockUtils.isLocked(keyguardManager)) {
              Analytics.trackEvent(
                  "UnlockScreen_NewsDetail_Click",
                  "From", "Hot Comment")
              if (::onClickLister.isInitialized) {
                onClickLister.invoke(25)
              }
            } else {
              Analytics.trackEvent("God_Comments_Click")
              CommentListActivity.start(context,
                  news.objType, news.newsId)
            }
          }
        }
      }
    }
  }

  //Share
  fun shareNews() {
    news?.let {
      // Shareable news is logged with the page label, announced through NewsEvent and then opened
      // in the share flow.
      if (it.canShare()) {
        Analytics.track("Share_Click",
            "Loction", sourcePage,
            "NewsID", it.newsId.toString(),
            "KeyWord", it.getReportKeyword())
        NewsEvent.onNewsEvent(it, NewsInterActiveEnum.ActionShare)
        openShareActivity(context, it)
      } else {
        val cannotShareStatus = it.getCannotShareStatus()
        // Only statuses 0 and 2 show a message; any other status leaves the tap silent.
        when (cannotShareStatus) {
          0 -> {
            //Under review 
            val msg =
                NewsApplication.INSTANCE.getString(R.string.App_Post_UderView)
            showLoadingMessage(msg)
          }
          2 -> {
            val msg =
                NewsApplication.INSTANCE.getString(R.string.App_Post_NoPass)
            showLoadingMessage(msg)
          }
        }
      }
    }
  }

  /**
   * Like 
   */
  internal fun toggleLike() {
    news?.let {
      //Show the like animation above the like button
      if (it.isLiked == 0 && viewType != 0) {
        detailBinding?.apply {
          val likeView = actionLike
          try {
            // Built once, with the animator listener attached at creation, so repeated likes reuse
            // the same popup and listener.
            if (popupWindow == null) {
              val contentView =
                  LayoutInflater.from(context).inflate(R.layout.pop_like, null)
              val lottieView: LottieAnimationView =
                  contentView.findViewById<LottieAnimationView>(
                      R.id.lottie_view)
              lottieView.addAnimatorListener(LottieListener(this@LikeShareView))
              popupWindow = PopupWindow(contentView,
                  FrameLayout.LayoutParams.WRAP_CONTENT,
                  FrameLayout.LayoutParams.WRAP_CONTENT)
            }
            Logger.debug("LikeShareView showAtLocation")
            // showAsDropDown puts the popup's top at the anchor's bottom plus the offset, so
            // subtracting the button height and 150dp lifts it above: with a 40 px button and
            // 150dp equal to 450 px, the offset is -490 px and the popup top sits 450 px above the
            // button's top.
            popupWindow?.showAsDropDown(likeView, 0, -(dpToPx(150)
                .toInt() + likeView.height))
          } catch (e: Exception) {
            // A failure to show the animation is printed and does not stop the like from being
            // applied below.
            e.printStackTrace()

          }
        }
      }

      //Lock Screen News Analyse
      val keyguardManager =
          context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
      // Location is Lockscreen when locked, otherwise the last page label set by refreshView;
      // ObjType is 1 only for today-in-history items.
      if (DeviceLockUtils.isLocked(keyguardManager)) {
        Analytics.track("Like_Click",
            "Loction", "Lockscreen",
            "ObjType", "0")
      } else {
        if (it.type == NewsModel.TYPE_HISTORY_TODAY) {
          Analytics.track("Like_Click",
              "Loction", sourcePage,
              "ObjType", "1")
        } else {
          Analytics.track("Like_Click",
              "Loction", sourcePage,
              "ObjType", "0")
        }
      }

      // The count and flag change on the bound News object itself, before persisting, so other
      // holders of this instance see the new state.
      if (it.liked()) {
        it.likeCountAdd(-1)
        it.isLiked = 0
        //Cancel
        NewsEvent.onNewsEvent(it, NewsInterActiveEnum.ActionNotLike)
      } else {
        it.likeCountAdd(1)
        it.isLiked = 1
        NewsEvent.onNewsEvent(it, NewsInterActiveEnum.ActionLike)
      }

      // Persisting reads the flag just set, and the view is recorded as read; both run in
      // background coroutines, so refreshView below does not wait for them.
      updateNewsState(it, isLike = true)
      recordNewsView(it)

      actionListener?.onAction(it)

      // Refreshes with canBlock true, so the comment count is shown even if the view was bound
      // with canBlock false.
      refreshView(true)
    }
  }

  fun refreshView(canBlock: Boolean) {
    news?.let {
      when (viewType) {
        0 -> {
          sourcePage = "NewsList"
          compactBinding?.let { binding ->
            //background
            binding.root.setBackgroundColor(Color.TRANSPARENT)
            binding.tvTime.text = it.getPublish(context)
            (binding.mediaIcon as AvatarView).setData(it, textView = binding.tvMediaName)
          }
          // The compact layout stops here; the NewsDetails label and the counter section below
          // apply only to non-zero view types.
          return
        }
        detailType -> {
          detailBinding?.let { binding ->
            it.hotCommentFromJson?.let {
              val background = HeaderResources.headerBackgroundFor(it.userId)
              binding.avatar.setBackgroundResource(background)
              // A comment from a blocked user or with empty text hides the whole hot-comment row,
              // while its avatar, name and time are still filled in below.
              if (BlockUserHelper.isUserBlocked(it.userId) || TextUtils.isEmpty(it.content)) {
                binding.commentLayout.visibility = View.GONE
              } else {
                binding.commentLayout.visibility = View.VISIBLE
                binding.hotComment.text = it.content
              }

              if (it.hasAvatar()) {
                // Loads with the application context, so the request is not tied to this view's
                // activity; the listener receives the comment and the binding.
                Glide.with(NewsApplication.INSTANCE)
                    .load(it.avatar)
                    .listener(HotCommentAvatarListener(it,
                        binding))
                    .into(binding.avatar)
              } else {
                if (it.hasUserName()) {
                  binding.avatarText.text = it.getNameAsAvatar()
                } else {
                  // A commenter without a name shows the letter U as avatar text.
                  binding.avatarText.text = "U"
                }
              }
              binding.name.text = it.userName
              binding.tvMe.visibility =
                  if (UserCenter.getUser()?.let { user -> user.id == it.userId } == true) View.VISIBLE else View.GONE
              val msgDate: String
              // With showLocation 1 the city is appended, giving the formatted time, a spaced dot
              // and the city.
              if (it.showLocation == 1) {
                msgDate = CountFormatter.format(binding.root.context, it.createTime)+"  ·  "+it.city
              } else {
                msgDate = CountFormatter.format(binding.root.context,
                    it.createTime)
              }
              binding.time.text = msgDate
            }
          }
        }
      }
      sourcePage = "NewsDetails"
      detailBinding?.let { binding ->
        val likeCount = it.showLikeCount
        val commentCount = it.showCommentCount
        val shareCount = it.showShareCount
        if (it.liked()) {
          binding.icLike.setImageResource(R.drawable.ic_fabulous_selector)
        } else {
          binding.icLike.setImageResource(R.drawable.ic_fabulous_normal)
        }

        // A zero count hides the number but keeps its space; a non-zero count gets the same
        // measured pill background as the comment counter.
        if (likeCount == 0) {
          binding.tvLike.visibility = View.INVISIBLE
        } else {
          binding.tvLike.visibility = View.VISIBLE
          binding.tvLike.text = CountFormatter.format(likeCount)

          measureTextBounds(binding.tvLike).let { bounds ->
            val width = bounds.width()
            val height = bounds.height()
            getBgDrawable().mutate().let { drawable ->
              drawable.setBounds(0, 0, width + ScreenUtils.dpToPx(10f),
                  height + ScreenUtils.dpToPx(2f))
              binding.tvLike.background = drawable
              binding.tvLike.requestLayout()
            }
          }
        }

        // Unshareable news dims the share icon to 30% and hides its count whatever the share
        // total.
        if (it.canShare()) {
          binding.icShare.alpha = 1f
          if (shareCount == 0) {
            binding.tvShare.visibility = View.INVISIBLE
          } else {
            binding.tvShare.visibility = View.VISIBLE
            binding.tvShare.text = CountFormatter.format(shareCount)
            measureTextBounds(binding.tvShare).let { bounds ->
              val width = bounds.width()
              val height = bounds.height()
              getBgDrawable().mutate().let { drawable ->
                drawable.setBounds(0, 0, width + ScreenUtils.dpToPx(10f),
                    height + ScreenUtils.dpToPx(2f))
                binding.tvShare.background = drawable
                binding.tvShare.requestLayout()
              }
            }
          }
        } else {
          binding.tvShare.visibility = View.INVISIBLE
          binding.icShare.alpha = 0.3f
        }

        //Comment text = 0，Do not display 0; comment>0,show commentCount
        if (canBlock) {
          setCommentCount(it.showCommentCount)
        } else {
          binding.tvComment.visibility = View.INVISIBLE
        }
      }
    }
  }
}

/** LikeShareView's store: the app's news repository (Repository.instance), with the two writes its rows make. */
internal typealias Repository = dbnews.coroutines.NewsRepository

/** The news was viewed from its row: the stored copy reads as read, now. (blockedUsers: the reader's blocked ids, as LikeShareView hands them.) */
internal suspend fun dbnews.coroutines.NewsRepository.recordNewsView(news: News, blockedUsers: String) {
  // Marks the stored row read and stamps its read time with the current wall-clock milliseconds.
  markAsRead(news.newsId)
  updateReadTime(news.newsId, System.currentTimeMillis())
}

/** The like state of a news changed: the stored copy takes the news' own state, so the lists show it when they read the row again. */
internal suspend fun dbnews.coroutines.NewsRepository.updateNewsDbStatus(objType: Int, newsId: Long, isLike: Boolean) {
  // A news missing from the database is left alone; otherwise the loaded row is rewritten with
  // only isLiked changed.
  val news = getNewsById(newsId) ?: return
  news.isLiked = if (isLike) 1 else 0
  db.newsDao().updateNews(news)
}
