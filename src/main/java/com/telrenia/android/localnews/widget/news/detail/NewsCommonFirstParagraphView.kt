/*
 * Shows the top part of a news detail page: an optional history-today date, an AI summary block
 * with a privacy link and a native ad slot, the title, the publish time, and the source with a
 * follow button. The host calls bindNews for each item; it fills every part, calls bindSource, and
 * rewires the click callbacks to the new item. The ad is not loaded during binding: a scroll
 * listener on the ad layout triggers it, and loadAd, releaseAd and hideAdLayout share the
 * adLoading flag and adHolder to control it.
 */
package com.telrenia.android.localnews.widget.news.detail

import android.content.Context
import android.graphics.Rect
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import ads.control.AdListener2
import ads.control.AdLoader2
import ads.control.AdManager
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.model.NewsModel
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import app.ui.dialog.AiSummaryReportDialog
import app.comment2.CornerTransform
import app.news.list.NewsFeedTrackEvent
import support.AdScrollListener
import support.PrivacyLinkSpan
import app.util.Analytics
import app.util.ColorUtils
import app.util.DateUtils
import app.util.createLinkSpan
import app.util.dp
import app.util.getScreenSize
import app.util.setupCopyActionMode as setCopyActionMode
import app.util.setTextSizeByLevel
import app.util.setThrottledClickListener
import app.ui.binding.NewsCommonFirstParagraphBinding

/**
 * Passes 0 as the default style attribute, so only XML attributes and the theme style this view.
 */
class NewsCommonFirstParagraphView(
    context: Context, attribute: AttributeSet?,
) :
    ConstraintLayout(context, attribute, 0) {

    /**
     * Inflates straight into this layout because attachToRoot is true, so binding.root is this
     * view.
     */
    private val binding: NewsCommonFirstParagraphBinding =
        NewsCommonFirstParagraphBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The dialog is created on first feedback tap. Later taps reuse and update the same instance.
     */
    private val aiSummaryReportDialogFragment: AiSummaryReportDialog by lazy {
        AiSummaryReportDialog()
    }

    /**
     * Holds the current ad so it can be destroyed before a new load or on release.
     */
    private var adHolder: AdLoader2? = null

    fun bindSource(news: News) {
        binding.sourceIcon.setData(
            news,
            context as? FragmentActivity,
            binding.sourceName
        )
        // Discuss and Post items use INVISIBLE rather than GONE, so the button keeps its space in
        // the layout.
        when (news.objType) {
            ObjTypeEnum.Discuss.type -> {
                binding.actionFollow.visibility = View.INVISIBLE
            }
            ObjTypeEnum.Post.type -> {
                binding.actionFollow.visibility = View.INVISIBLE
            }
            else -> {
                updateFollowButton(news)
            }
        }
    }

    /**
     * Changes the button only for New items; for any other type it stays as it was. A followed
     * value of 1 shows the following label on c2 with t3 text; any other value shows the follow
     * label on c5 with white text.
     */
    fun updateFollowButton(news: News) {
        if (news.objType == ObjTypeEnum.New.type) {
            binding.actionFollow.visibility = View.VISIBLE
            if (news.followed == 1) {
                binding.actionFollow.run {
                    ColorUtils.setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.c2
                        ), this.background
                    )
                    text = context.getString(R.string.App_Following)
                    setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.t3
                        )
                    )
                }
            } else {
                binding.actionFollow.run {
                    ColorUtils.setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.c5
                        ), this.background
                    )
                    text = context.getString(R.string.App_Common_Follow)
                    setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.white
                        )
                    )
                }
            }
        }

    }

    /**
     * Set by loadAd and cleared only by releaseAd, so loadAd runs at most once between releases.
     */
    var adLoading = false
    var scrollListener: AdScrollListener? = null
    fun hideAdLayout() {
        binding.layoutAd.visibility = View.GONE
        releaseAd()
    }

    /**
     * Clearing adLoading here lets a later loadAd call load again.
     */
    fun releaseAd() {
        adLoading = false
        adHolder?.destroy()
        adHolder = null
    }

    fun bindNews(
        news: News,
        textZoom: Int,
        onClickLister: (view: View, news: Any, event: NewsFeedTrackEvent) -> Unit
    ) {
        if (news.type == NewsModel.TYPE_HISTORY_TODAY) {
            binding.cvHistoryTodayTime.visibility = View.VISIBLE
            binding.tvHistoryTodayTime.text = DateUtils.formatDayTime(context, news.dayTime)
        } else {
            binding.cvHistoryTodayTime.visibility = View.GONE
        }
        if (news.hasAiSummary()) {
            val context = binding.root.context
            val privacyStr = context.getString(R.string.App_Ai_Privacy_Content)
            val content = context.getString(R.string.App_Ai_Privacy_Base, privacyStr)
            val spannableString = SpannableString(content)
            // Finds where the link word sits inside the formatted sentence. For "See X" with
            // privacyStr "X", p is 4 and the span covers 4 to 5. If the translation leaves the
            // word out, p is -1 and plain text is shown.
            val p = content.indexOf(privacyStr)
            binding.privacy.movementMethod = LinkMovementMethod.getInstance()
            if (p >= 0) {
                spannableString.setSpan(
                    context.createLinkSpan(PrivacyLinkSpan(context)),
                    p, p + privacyStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.privacy.text = spannableString
            } else {
                binding.privacy.text = content
            }
            binding.aiSummary.visibility = View.VISIBLE
            Analytics.logEvent("Sum_NewsDetail_AI_Show")
            binding.summary.text = news.summary
            if (!AdManager.isAdBlocked()) {
                //设置标准高度
                val sreenWidth = this@NewsCommonFirstParagraphView.context.getScreenSize().x
                // Example: if the screen is 1080 px wide, 18.dp is 54 and 120.dp is 360, then
                // width is 972 and height is (972 / 1.91 + 360).toInt() = 868.
                val width = sreenWidth - 18.dp * 2f
                val height = (width / 1.91f + 120.dp).toInt()
                val layoutParams = binding.layoutAd.layoutParams
                layoutParams.height = height
                layoutParams.width = width.toInt()
                binding.layoutAd.background = CornerTransform(binding.layoutAd.context)
                // Removes the listener from the last bind first, so rebinding this view does not
                // stack listeners on the same observer.
                scrollListener?.let {
                    binding.layoutAd.viewTreeObserver.removeOnScrollChangedListener(it)
                }
                // Loads the ad once the ad layout scrolls into view
                scrollListener = AdScrollListener(this, Rect())
                scrollListener?.let {
                    binding.layoutAd.viewTreeObserver.addOnScrollChangedListener(it)
                }
            } else {
                hideAdLayout()
            }
        } else {
            binding.aiSummary.visibility = View.GONE
        }
        setTitleTextSize(textZoom)
        // Copy action mode is set only when a title exists; an empty title hides the view.
        if (news.title.isEmpty()) {
            binding.newsTitle.visibility = View.GONE
        } else {
            binding.newsTitle.text = news.title
            binding.newsTitle.setCopyActionMode(news)
            binding.newsTitle.visibility = View.VISIBLE
        }
        binding.newTime.text = news.getPublish(context)
        bindSource(news)
        // The listeners are replaced on every bind, so the callback always gets the item that is
        // currently bound.
        binding.actionFollow.setThrottledClickListener {
            onClickLister.invoke(it, news, NewsFeedTrackEvent.DETAIL_CLICK_FOLLOW)
        }
        binding.sourceIcon.setThrottledClickListener {
            onClickLister.invoke(it, news, NewsFeedTrackEvent.DETAIL_CLICK_MEDIA_SOURCE)
        }
        binding.sourceName.setThrottledClickListener {
            onClickLister.invoke(it, news, NewsFeedTrackEvent.DETAIL_CLICK_MEDIA_SOURCE)
        }
        binding.aiFeedback.setThrottledClickListener {
            if (this@NewsCommonFirstParagraphView.context is FragmentActivity) {
                aiSummaryReportDialogFragment.apply {
                    // The dialog's top margin is the tapped view's on-screen y position. It falls
                    // back to 120.dp if the lookup throws.
                    topMarginPx = kotlin.runCatching {
                        val array = IntArray(2)
                        it.getLocationOnScreen(array)
                        array[1]
                    }.getOrDefault(120.dp.toInt())
                    this.newsId = news.newsId
                }.showDialog((this@NewsCommonFirstParagraphView.context as FragmentActivity).supportFragmentManager)
            }
        }
    }


    /**
     * The early return blocks repeat calls from the scroll listener while an ad is loading or
     * already shown.
     */
    fun loadAd() {
        if (adLoading) {
            return
        }
        adLoading = true
        // Destroys any earlier ad before requesting a new one into the same layout.
        adHolder?.destroy()
        adHolder = AdManager.showNativeAdDetail(
            binding.layoutAd, "NewsDetail_Ai", object : AdListener2 {
                override fun onAdReady() {
                    // Replaces the rounded placeholder background set in bindNews once the ad
                    // content is ready.
                    binding.layoutAd.setBackgroundColor(
                        ContextCompat.getColor(binding.layoutAd.context, R.color.c1)
                    )
                }

                override fun onAdClick(platformId: Int, price: Double) {}

                override fun onAdClosed(completed: Boolean) {}

                override fun onAdShow(platformId: Int, price: Double) {}

                override fun onAdReward(info: OptAdInfo?, amount: Int) {}
            })
    }

    /**
     * bindNews calls this on every bind, and it can also be called on its own to restyle only the
     * title after the zoom level changes.
     */
    fun setTitleTextSize(textZoom: Int) {
        binding.newsTitle.setTextSizeByLevel(textZoom, 22)
    }
}
