/*
 * Binds one News into the small list row, with either a thumbnail or a text preview. bind chooses
 * the media by object type, sets the related-news or media-name label and the title, calls
 * bindStats, and installs a NewsActionListener. On click, that listener marks the item read and
 * reruns bindStats before reporting. bindStats covers the like and comment counters, the media
 * icon and the read-state title color, so a row can be refreshed without a full rebind.
 * releaseImages clears both Glide image views.
 */
package app.newslist

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.comment2.CornerTransform
import app.news.list.NewsFeedTrackEvent
import com.bumptech.glide.Glide
import app.ui.binding.SmallNewsBinding
import app.util.Analytics
import app.util.CountFormatter
import app.util.loadNewsImage
import app.util.setThrottledClickListener
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.ui.relate.PridaNexActivity
import java.util.regex.Pattern

/**
 * failImageAction reaches loadNewsImage only for New items with a cover. clickAction is called
 * through NewsActionListener.
 */
open class NewsStyleSmallHolder(
    private val context: Context,
    rootBinding: SmallNewsBinding,
    val clickAction: (View, Any, NewsFeedTrackEvent) -> Unit,
    val failImageAction: (View, Any, NewsFeedTrackEvent) -> Unit
) : RecyclerView.ViewHolder(rootBinding.root) {
    /**
     * This second binding covers the same root, and all view access below goes through it.
     */
    private var binding: SmallNewsBinding = SmallNewsBinding.bind(rootBinding.root)
    lateinit var news: News

    @SuppressLint("SetTextI18n")
    open fun bind(news: News) {
        this.news = news
        // Recycled holders keep earlier state, so viewSmall, the thumbnail and the text block are
        // reset before the branches below change only some of them.
        binding.viewSmall.visibility = View.VISIBLE
        val smallImageView = binding.newsImageSmall
        val smallImageViewTop = binding.newsImageSmallTop
        smallImageView.visibility = View.VISIBLE
        val homeNewsHead = binding.newsTitleSmall
        binding.llSmallContent.visibility = View.GONE
        // With no braces, this if and its inner if/else form one statement, so the else-if chain
        // below belongs to this type check.
        if (news.objType == ObjTypeEnum.New.type)
            if (news.hasCover()) {
                // The cover goes through loadNewsImage with both thumbnail views, a null third
                // view and failImageAction.
                loadNewsImage(smallImageView, smallImageViewTop, null, news, failImageAction)
            } else {
                // Without a cover, the thumbnail is hidden and the text block is shown.
                smallImageView.visibility = View.GONE
                binding.llSmallContent.visibility = View.VISIBLE
                val tvSmallContent = binding.tvSmallContent
                var content = news.content
                if (content != null) {
                    // Line breaks are removed only if some text is left afterwards
                    var stripped = ""
                    // Uses the same stripping as the compact row. For example, "a\nb" shows as
                    // "ab", content made only of breaks is kept as it is, and null becomes empty.
                    val pattern = Pattern.compile("\r\n|\r|\n|\n\r")
                    val matcher = pattern.matcher(content)
                    if (matcher.find()) {
                        stripped = matcher.replaceAll("")
                    }
                    if (stripped.isNotEmpty()) {
                        content = stripped
                    }
                } else {
                    content = ""
                }
                tvSmallContent.text = content
            }
        else if (news.objType == ObjTypeEnum.Post.type) {
            // firstImg drives the Post thumbnail, and a null or empty value hides it.
            val img = news.firstImg
            if (!TextUtils.isEmpty(img)) {
                binding.newsImageSmall.visibility = View.VISIBLE
                Glide.with(context).load(img)
                    .placeholder(CornerTransform(binding.newsImageSmall.context))
                    .into(binding.newsImageSmall)
            } else {
                binding.newsImageSmall.visibility = View.GONE
            }
        } else if (news.objType == ObjTypeEnum.Discuss.type) {
            // Discuss rows get no thumbnail, and llSmallContent stays GONE from the reset above.
            binding.newsImageSmall.visibility = View.GONE
        }
        // With related news, the media label becomes a c5 link. Otherwise it shows mediaName in
        // t3.
        if (news.hasSimilarityNews()) {
            binding.tvSmallMedia.setTextColor(ContextCompat.getColor(binding.tvSmallMedia.context, R.color.c5))
            binding.tvSmallMedia.text = "${binding.tvSmallMedia.context.getString(R.string.App_Related_news)}${binding.tvSmallMedia.context.getString(R.string.App_More_Symbolic)}"
            binding.tvSmallMedia.setThrottledClickListener(RelatedSmallNewsClickListener(news, binding.tvSmallMedia))
        } else {
            binding.tvSmallMedia.setTextColor(ContextCompat.getColor(context, R.color.t3))
            binding.tvSmallMedia.text = news.mediaName
            // Clearing the listener and clickable matters on recycled rows, where a related-news
            // link from an earlier item would otherwise stay active.
            binding.tvSmallMedia.setOnClickListener(null)
            binding.tvSmallMedia.isClickable = false
        }

        homeNewsHead.text = news.showTitle
        homeNewsHead.tag = news.id
        bindStats(news)
        // A new listener on each bind ties the click to this item and this holder.
        binding.root.setOnClickListener(NewsActionListener(news, this))
    }
    @SuppressLint("SetTextI18n")
    fun releaseImages() {
        try {
            Glide.with(NewsApplication.appContext()).clear(binding.newsImageSmall)
            Glide.with(NewsApplication.appContext()).clear(binding.newsImageSmallTop)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * NewsActionListener also calls this after setting isRead, so the title color changes to t3 at
     * click time.
     */
    fun bindStats(news: News) {
        val likeCount = news.showLikeCount
        val commentCount = news.showCommentCount
        // When both counts are 0, all four counter views are GONE. Otherwise both icons show, and
        // a zero count hides only its text as INVISIBLE so its space is kept. For example, 12
        // likes and 0 comments shows both icons, the like text and a blank comment slot.
        if (likeCount == 0 && commentCount == 0) {
            binding.tvSmallLike.visibility = View.GONE
            binding.ivSmallLike.visibility = View.GONE
            binding.tvSmallComment.visibility = View.GONE
            binding.ivSmallComment.visibility = View.GONE
        } else {
            binding.ivSmallLike.visibility = View.VISIBLE
            binding.ivSmallComment.visibility = View.VISIBLE
            if (likeCount != 0) {
                binding.tvSmallLike.visibility = View.VISIBLE
                binding.tvSmallLike.text =
                    CountFormatter.format(likeCount)
            } else {
                binding.tvSmallLike.visibility = View.INVISIBLE
            }
            if (commentCount != 0) {
                binding.tvSmallComment.visibility = View.VISIBLE
                binding.tvSmallComment.text =
                    CountFormatter.format(commentCount)
            } else {
                binding.tvSmallComment.visibility = View.INVISIBLE
            }
        }
        when {
            // Video wins over voice when both are true.
            news.isVideoNews() -> {
                binding.ivType.visibility = View.VISIBLE
                binding.ivType.setImageResource(R.drawable.icon_video)
            }
            news.isVoiceNews() -> {
                binding.ivType.visibility = View.VISIBLE
                binding.ivType.setImageResource(R.drawable.ic_audio_frequency_list)
            }
            else -> {
                binding.ivType.visibility = View.GONE
            }
        }

        if (news.isRead == 1) {
            binding.newsTitleSmall.setTextColor(
                ContextCompat.getColor(
                    context, R.color.t3
                )
            )
        } else {
            binding.newsTitleSmall.setTextColor(
                ContextCompat.getColor(
                    context, R.color.t1
                )
            )
        }
    }


    /**
     * Checks hasSimilarityNews again at click time, so a click does nothing for an item without
     * related news. When the check passes, it logs NewsList_RelatedNews_Click and calls
     * PridaNexActivity with the label's context and newsId.
     */
    private class RelatedSmallNewsClickListener(private val news: News, private val view: TextView) :
        (View) -> Unit {
        override fun invoke(v: View) {
            if (news.hasSimilarityNews()) {
                Analytics.logEvent2("NewsList_RelatedNews_Click")
                PridaNexActivity(view.context, news.newsId)
            }
        }
    }
}
