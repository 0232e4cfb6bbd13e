/*
 * Draws the top row of a news list item: an avatar, a name label, a report button, a choice mark
 * and a review-status badge. bind keeps the news and picks the label text from its object type. A
 * post or discussion shows its author, or an empty string when its content is null. Any other type
 * shows the media name. For posts and discussions, bind can also set the badge through
 * updatePostStatus. The report button's click goes to NewListItemTopClickListener, which gets this
 * view, and dispatchTouchEvent gives the button its ripple background when a press starts on it.
 */
package com.telrenia.android.localnews.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity

import app.ui.binding.ViewNewsListItemTopBinding

import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum

import app.util.Analytics
import app.util.setThrottledClickListener

class NewListItemTopView(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayout(context, attrs, 0) {

    private val binding = ViewNewsListItemTopBinding.inflate(LayoutInflater.from(context), this, true)

    private var currentNews: News? = null

    /** The news of the last bind (its click listener reads it). */
    val news: News? get() = currentNews
    var onItemClick: ((pos: Int, act: FragmentActivity, News) -> Unit)? = null

    /** The report button; a press gives it the ripple background (see dispatchTouchEvent). */
    val reportButton: View get() = binding.ivReport

    init {
        binding.ivReport.setThrottledClickListener(
            NewListItemTopClickListener(
                this,
                context
            )
        )
    }

    fun bind(
        news: News,
        needShowStatus: Boolean
    ) {
        currentNews = news
        // The background and choice mark are reset on every bind, so a reused view does not keep
        // them from an earlier news item.
        binding.root.setBackgroundColor(Color.TRANSPARENT)
        binding.ivChoice.isGone = true
        val name = when {
            // When realPostContent is null, the label is empty and the status badge is not
            // touched.
            news.objType == ObjTypeEnum.Post.type -> news.realPostContent.let {
                if (it != null) {
                    if (needShowStatus) {
                        updatePostStatus(it.status)
                    }
                    it.author
                } else {
                    ""
                }
            }

            news.objType == ObjTypeEnum.Discuss.type -> news.realElectionContent.let {
                if (it != null) {
                    // The choice mark is shown and the analytics event is logged on every bind of
                    // a discussion where isEditChoice is true, so the same item can log more than
                    // once.
                    if (it.isEditChoice()) {
                        binding.ivChoice.isVisible = true
                        Analytics.logEvent2("Election_Discuss_HotPost_Show")
                    } else {
                        binding.ivChoice.isGone = true
                    }
                    if (needShowStatus) {
                        updatePostStatus(it.status)
                    }
                    it.author
                } else {
                    ""
                }
            }

            else -> {
                news.mediaName
            }
        }

        binding.tvMediaName.text = name

        binding.avatarView.setData(news)
    }

    // 1: passed (hidden), 2: rejected, anything else: under review
    fun updatePostStatus(status: Int) {
        // Only 1 and 2 have their own cases, so for example 0 and 3 both show the blue
        // under-review badge.
        when (status) {
            1 -> {
                binding.tvPostStatus.isGone = true
            }

            2 -> {
                binding.tvPostStatus.isVisible = true
                binding.tvPostStatus.setText(R.string.App_Post_NoPass)
                binding.tvPostStatus.setTextColor(Color.parseColor("#FB2626"))
                binding.tvPostStatus.setBackgroundResource(R.drawable.bg_r2_26fb2626)
            }

            else -> {
                binding.tvPostStatus.isVisible = true
                binding.tvPostStatus.setText(R.string.App_Post_UderView)
                binding.tvPostStatus.setTextColor(Color.parseColor("#1070FF"))
                binding.tvPostStatus.setBackgroundResource(R.drawable.bg_r2_261070ff)
            }
        }
    }

    // Applies the ripple background to the report button when a press starts on it
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        ev?.apply {
            // left/top/right/bottom are in the coordinates of ivReport's parent, while the event's
            // x and y are relative to this view.
            val rect = Rect(
                binding.ivReport.left,
                binding.ivReport.top,
                binding.ivReport.right,
                binding.ivReport.bottom
            )
            if (action == MotionEvent.ACTION_DOWN) {
                if (rect.contains(x.toInt(), y.toInt())) {
                    binding.ivReport.setBackgroundResource(R.drawable.ripple_c1)
                }
            }
        }
        // The event is always passed on, so the button still receives it and its throttled click
        // can fire after the background change.
        return super.dispatchTouchEvent(ev)
    }


    fun setAvatarClick(onAvatarClick: (View) -> Unit) {
        // Replaces any earlier listener on the avatar. Clicks go through the throttled wrapper, so
        // rapid repeats may be dropped.
        binding.avatarView.setThrottledClickListener(onAvatarClick)
    }

    fun setMediaNameClick(onMediaNameClick: (View) -> Unit) {
        binding.tvMediaName.setThrottledClickListener(onMediaNameClick)
    }

}
