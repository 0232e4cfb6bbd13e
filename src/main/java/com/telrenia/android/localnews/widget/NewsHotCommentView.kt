/*
 * Renders one news item's like, comment and share row and its top comment inside a
 * ConstraintLayout. Construction reads the show-hot-comment attribute and inflates the layout into
 * the view. Only if the keyguard is unlocked at that moment, it also attaches throttled click
 * handlers that receive this view. bindNews, or bind which passes responsive as true, must be
 * called next. It stores the news and callback, fills the share, like and comment state, and
 * decides whether the hot comment row appears. At the end it hides the whole view when neither the
 * action row nor the hot comment is visible.
 */
package com.telrenia.android.localnews.widget

import android.app.KeyguardManager
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.telrenia.android.localnews.jp.R.styleable as AppStyleable
import app.ui.binding.LayoutNewsHotCommentViewBinding
import com.airbnb.lottie.LottieAnimationView
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.News
import app.network.api.UserCenter
import app.util.BlockUserHelper
import app.util.dpToPx
import app.util.formatCount
import app.util.formatTime
import app.util.HeaderResources.headerBackgroundFor
import app.util.setThrottledClickListener
import app.comment2.HotCommentCountClick
import app.comment2.HotCommentReplyClick
import app.comment2.HotCommentShareClick

class NewsHotCommentView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0) {

    internal val LOTTIE_WIDTH = 100.dpToPx().toInt()
    /**
     * Defaults to true and is overwritten from the layout attribute in init. bindNews reads it to
     * decide whether the hot comment row can show at all, so changing it only takes effect on the
     * next bind.
     */
    private var showHotComment: Boolean = true

    /** Whether the hot comment shows (the layout attribute's switch, set in code). */
    var alwaysShow: Boolean
        get() = showHotComment
        set(value) {
            showHotComment = value
        }

    internal var binding: LayoutNewsHotCommentViewBinding? = null
    /**
     * news and onClick stay null until bindNews stores them, so anything reading them before the
     * first bind sees null.
     */
    internal var news: News? = null
    internal var onClick: ((View) -> Unit)? = null

    internal var lottieView: LottieAnimationView? = null
    internal var enabled: Boolean = false

    init {
        context.obtainStyledAttributes(attrs, AppStyleable.NewsHotCommentView).apply {
            try {
                // Index 0 of the styleable array; a missing attribute falls back to true.
                showHotComment = getBoolean(0, true)
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Recycled in finally so the TypedArray is released even when reading it throws.
                recycle()
            }
        }

        // Inflated with attachToRoot false and then added explicitly, so the layout root becomes a
        // child of this view and the binding wraps that root.
        binding = LayoutNewsHotCommentViewBinding.bind(
            LayoutInflater.from(context)
                .inflate(R.layout.layout_news_hot_comment_view, this, false)
                .also {
                    addView(it)
                }
        )
        // 锁屏状态下不响应点击
        val keyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        // Checked once at construction, so a view created while the screen is locked never gets
        // these listeners, even after unlocking, because nothing registers them later.
        if (!keyguardManager.isKeyguardLocked) {
            binding?.apply {
                // The handlers are given this view rather than a news item, since no news has been
                // bound yet when init runs.
                llComment.setThrottledClickListener(HotCommentReplyClick(this@NewsHotCommentView))
                llLike.setThrottledClickListener(
                    NewsHotCommentLikeClickListener(
                        this@NewsHotCommentView
                    )
                )
                llShare.setThrottledClickListener(
                    HotCommentShareClick(
                        this@NewsHotCommentView,
                        context
                    )
                )
                tvComment.setThrottledClickListener(
                    HotCommentCountClick(
                        this@NewsHotCommentView,
                        context
                    )
                )
            }
        }
    }

    fun bindNews(
        news: News,
        responsive: Boolean = true,
        onClick: ((View) -> Unit)? = null
    ) {
        this.news = news
        this.onClick = onClick
        binding?.apply {
            // 分享按钮
            if (news.canShare()) {
                // Dimmed to 0.3 rather than hidden when sharing isn't allowed, so the row keeps
                // its layout.
                icShare.alpha = 1f
            } else {
                icShare.alpha = 0.3f
            }

            // 点赞图标
            if (news.liked()) {
                ivLike.setImageResource(R.drawable.ic_fabulous_selector)
            } else {
                ivLike.setImageResource(R.drawable.ic_fabulous_normal)
            }

            // 点赞数量
            if (news.showLikeCount > 0) {
                // A count of 1 picks the singular _Odd string and shows the number, then a space
                // and that text. Any other positive count picks the plural string.
                tvLikeCount.text = formatCount(news.showLikeCount)
                if (news.showLikeCount == 1) {
                    tvLikeCountTip.text =
                        " " + context?.getString(R.string.App_Comment_LikeNum_Odd)
                } else {
                    tvLikeCountTip.text =
                        " " + context?.getString(R.string.App_Comment_LikeNum)
                }
                tvLikeCount.isVisible = true
                tvLikeCountTip.isVisible = true
            } else {
                tvLikeCount.isVisible = false
                tvLikeCountTip.isVisible = false
            }

            // 评论数量
            if (news.showCommentCount > 0) {
                tvCommentCount.text = formatCount(news.showCommentCount)
                if (news.showCommentCount == 1) {
                    tvCommentCountTip.text =
                        " " + context?.getString(R.string.App_Comment_Commentstotle_Odd)
                } else {
                    tvCommentCountTip.text =
                        " " + context?.getString(R.string.App_Comment_Commentstotle)
                }
                tvCommentCount.isVisible = true
                tvCommentCountTip.isVisible = true
            } else {
                // Unlike the like count, which becomes GONE at zero, the comment count becomes
                // INVISIBLE and keeps its space in the row.
                tvCommentCount.isInvisible = true
                tvCommentCountTip.isInvisible = true
            }

            // The separator shows only when both counts are nonzero; 5 likes and 0 comments hides
            // it.
            tvLikeComment.isVisible = news.showLikeCount != 0 && news.showCommentCount != 0

            // 最热评论
            if (showHotComment) {
                val hotComment = news.hotCommentFromJson
                if (hotComment != null) {
                    (avatar as AvatarView).setAvatar(
                        hotComment.avatar,
                        hotComment.userName,
                        headerBackgroundFor(hotComment.userId),
                        17f
                    )
                    tvName.text = hotComment.userName
                    val loginUser = UserCenter.getUser()
                    // Marks the comment as the signed-in user's own; with no logged-in user the
                    // marker stays hidden.
                    if (loginUser != null && hotComment.userId == loginUser.id) {
                        tvMe.isVisible = true
                    } else {
                        tvMe.isVisible = false
                    }
                    if (hotComment.city.isEmpty()) {
                        time.text =
                            formatTime(time.context, hotComment.createTime)
                    } else {
                        // With a city, the line reads as the formatted time, a spaced middle dot,
                        // then the city; with an empty city it shows only the time.
                        time.text =
                            formatTime(time.context, hotComment.createTime) +
                                "  \u00B7  " + hotComment.city
                    }
                    tvComment.text = hotComment.content
                    // 最热评论的 内容不允许为空, 及 用户已被屏蔽的不显示该评论
                    if (!tvComment.text.isNullOrEmpty() && !BlockUserHelper.isUserBlocked(
                            hotComment.userId
                        )
                    ) {
                        llHotComment.visibility = View.VISIBLE
                    } else {
                        llHotComment.visibility = View.GONE
                    }
                } else {
                    llHotComment.visibility = View.GONE
                }
            } else {
                llHotComment.visibility = View.GONE
            }

            // In non-responsive mode the three action buttons are hidden, but the action row stays
            // as long as a count label is visible.
            if (!responsive) {
                llComment.isVisible = false
                llLike.isVisible = false
                llShare.isVisible = false

                // 针对此模式, 隐藏评赞分时, 需要做一层判断
                if (tvLikeCountTip.isVisible) {
                    llAction.isVisible = true
                } else if (tvCommentCountTip.isVisible) {
                    llAction.isVisible = true
                } else {
                    llAction.isVisible = false
                }
            } else {
                llAction.isVisible = true
            }

            // 如果评赞分完全隐藏, 评论内容也没有显示, 那么隐藏当前View
            if (llAction.visibility != VISIBLE && llHotComment.visibility != VISIBLE) {
                // In responsive mode llAction is always visible, so the view can only be hidden
                // here when responsive is false.
                visibility = GONE
            } else {
                visibility = VISIBLE
            }
        }
    }

    fun bind(
        news: News,
        onClick: ((View) -> Unit)? = null
    ) {
        // Shorthand for responsive mode, where the action buttons stay shown.
        bindNews(news, true, onClick)
    }
}
