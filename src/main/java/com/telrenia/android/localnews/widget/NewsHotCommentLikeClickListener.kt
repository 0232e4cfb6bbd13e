/*
 * Handles a tap on the like control in a hot comment row. When the item is not liked yet, it plays
 * a Lottie burst placed just above the row in the grandparent ConstraintLayout. It then flips the
 * liked state and the count, fires a news event, updates the shared like state and rebinds the
 * view so it shows the new values. Exceptions from the animation setup are printed and ignored, so
 * the like toggle still happens even if the animation fails.
 */
package com.telrenia.android.localnews.widget

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.network.event.NewsEvent
import com.telrenia.android.localnews.network.event.NewsInterActiveEnum
import app.comment2.LikeAnimationListener
import app.util.Analytics
import app.util.dpToPx

internal class NewsHotCommentLikeClickListener(private val commentView: NewsHotCommentView) :
    (View) -> Unit {
    override fun invoke(view: View) {
        // With no bound news, the tap does nothing at all.
        val news = commentView.news ?: return
        Analytics.logEvent("Like_Click", "Loction", "NewsList")
        if (commentView.news?.isLiked == 0) {
            try {
                // The animation view is created once and reused on later taps. Its size is
                // LOTTIE_WIDTH on both sides.
                if (commentView.lottieView == null) {
                    commentView.lottieView = LottieAnimationView(commentView.context).apply {
                        layoutParams = ConstraintLayout.LayoutParams(
                            commentView.LOTTIE_WIDTH,
                            commentView.LOTTIE_WIDTH
                        )
                        setAnimation(R.raw.json_dianzan)
                        repeatCount = 0
                        addAnimatorListener(LikeAnimationListener(commentView))
                    }
                }
                commentView.lottieView?.let { lottie ->
                    commentView.binding?.let { binding ->
                        try {
                            // Placement needs this exact nesting: the item view's parent must be
                            // the NewsHotCommentView, and that view's parent must be a
                            // ConstraintLayout. In any other layout the animation still plays but
                            // is never added to the screen.
                            val rootView = binding.itemView.parent
                            if (rootView is NewsHotCommentView) {
                                val con = rootView.parent
                                if (con is ConstraintLayout) {
                                    // The view is added only on first use. Later taps only make it
                                    // visible again.
                                    if (con.indexOfChild(lottie) == -1) {
                                        commentView.lottieView?.let { addedView ->
                                            val point =
                                                (binding.likeView.left + binding.likeView.right) / 2f - commentView.LOTTIE_WIDTH / 2f
                                            val params =
                                                addedView.layoutParams as ConstraintLayout.LayoutParams
                                            // Anchors the animation's bottom to the row's top and
                                            // its start to the row's start, so it floats above the
                                            // like view.
                                            params.bottomToTop = rootView.id
                                            params.startToStart = rootView.id
                                            params.leftMargin = point.toInt()
                                            params.bottomMargin = 10.dpToPx().toInt()
                                            con.addView(addedView)
                                        }
                                    } else {
                                        commentView.lottieView?.visibility = View.VISIBLE
                                    }
                                }
                            }
                            commentView.lottieView?.playAnimation()
                            // Blocks further taps on the like view. Nothing in this method turns
                            // it back on.
                            binding.likeView.isEnabled = false
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        news.run {
            // Toggles the state: a liked item loses one like and sends ActionNotLike, and an
            // unliked item gains one and sends ActionLike.
            if (liked()) {
                likeCountAdd(-1)
                isLiked = 0
                NewsEvent.onNewsEvent(news, NewsInterActiveEnum.ActionNotLike)
            } else {
                likeCountAdd(1)
                isLiked = 1
                NewsEvent.onNewsEvent(news, NewsInterActiveEnum.ActionLike)
            }
        }
        LikeShareView.LikeShareHelper.run {
            updateNewsState(news, true)
            recordNewsView(news)
        }
        // Rebinds with the existing click handler so the row redraws with the new count and state.
        commentView.bind(news, commentView.onClick)
    }
}
