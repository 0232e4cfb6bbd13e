/*
 * Binds one News into the compact list row. bind sets the related-news link, publish time,
 * optional area label, title and row click, then hands off to bindDetails for the like/share bar,
 * media badge, body preview, read-state colors and hot comments. Row clicks and hot-comment clicks
 * both go to clickAction and differ only by track event. The related link logs analytics and opens
 * related news by itself. Holders are recycled, so views such as tvRelate, cityName and llType are
 * set visible or gone on every bind.
 */
package app.newslist

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.news.list.NewsFeedTrackEvent
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemNewsStyleCompactBinding
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.ui.relate.PridaNexActivity
import app.util.Analytics
import app.util.setThrottledClickListener
import java.util.regex.Pattern

open class NewsCompactHolder(
    val context: Context,
    val rootBinding: ItemNewsStyleCompactBinding,
    val clickAction: (View, Any, NewsFeedTrackEvent) -> Unit,
    val failImageAction: (View, Any, NewsFeedTrackEvent) -> Unit
) : RecyclerView.ViewHolder(rootBinding.root) {
    /**
     * This second binding covers the same root as rootBinding. Only hotCommentView is read through
     * rootBinding.
     */
    var binding = ItemNewsStyleCompactBinding.bind(rootBinding.root)
    /**
     * Holds the item from the latest bind call. Reading it before any bind throws.
     */
    lateinit var news: News

    @SuppressLint("SetTextI18n")
    open fun bind(news: News, cityId: String? = "", cityName: String? = "") {
        this.news = news

        if (news.hasSimilarityNews()) {
            binding.tvRelate.visibility = View.VISIBLE
            // The label joins two string resources with nothing between them.
            binding.tvRelate.text = "${binding.tvRelate.context.getString(R.string.App_Related_news)}${
                binding.tvRelate.context.getString(
                    R.string.App_More_Symbolic
                )
            }"
            // The listener is replaced on each bind, so it always uses the current news.
            binding.tvRelate.setThrottledClickListener(RelatedNewsClickListener(binding.tvRelate, news))
        } else {
            binding.tvRelate.visibility = View.GONE
        }
        binding.timeText.text = news.getPublish(context)
        var mediaName = ""
        // The area is looked up only when there is a city id; a null id or name becomes an
        // empty string.
        if (!TextUtils.isEmpty(cityId)) {
            mediaName = news.getDisplayArea(cityId ?: "", cityName ?: "")
        }
        // The pin, the dot and the city name show or hide together, driven only by whether
        // getDisplayArea gave text.
        if (TextUtils.isEmpty(mediaName)) {
            binding.cityName.visibility = View.GONE
            binding.icLocation.visibility = View.GONE
            binding.dot.visibility = View.GONE
        } else {
            binding.cityName.visibility = View.VISIBLE
            binding.icLocation.visibility = View.VISIBLE
            binding.dot.visibility = View.VISIBLE
            binding.cityName.text = mediaName
        }

        binding.newsTitle.text = news.showTitle
        binding.newsTitle.tag = news.id
        bindDetails(news)
        binding.root.setOnClickListener {
            clickAction.invoke(
                it, news, NewsFeedTrackEvent.CLICK_NEW
            )
        }
        // Returning false leaves the touch unconsumed, so the root's click listener still fires.
        binding.root.setOnTouchListener { _, _ ->
            false
        }
    }
    @SuppressLint("SetTextI18n")
    fun bindDetails(news: News) {
        binding.likeShareView.bindNews(news)
        // Video is checked before voice, so an item that is both gets the video badge.
        if (news.isVideoNews()) {
            binding.llType.visibility = View.VISIBLE
            binding.typeIcon.setImageResource(R.drawable.icon_video)
            binding.typeText.text = context.getString(R.string.App_Video)
        } else if (news.isVoiceNews()) {
            binding.llType.visibility = View.VISIBLE
            binding.typeIcon.setImageResource(R.drawable.ic_audio_frequency_list)
            binding.typeText.text = context.getString(R.string.App_Audio)
        } else {
            binding.llType.visibility = View.GONE
        }
        // Only the New type can show a body preview. Post and Discuss hide it, and any other type
        // leaves tvContent as the previous bind left it.
        when (news.objType) {
            ObjTypeEnum.New.type -> {
                var content = news.content
                if (content != null) {
                    // Line breaks are removed only if some text is left afterwards
                    var stripped = ""
                    // Every match is dropped; for example "Line1\r\nLine2" becomes "Line1Line2".
                    // Text with no break skips replaceAll and keeps its value.
                    val pattern = Pattern.compile("\r\n|\r|\n|\n\r")
                    val matcher = pattern.matcher(content)
                    if (matcher.find()) {
                        stripped = matcher.replaceAll("")
                    }
                    // Content made only of breaks leaves stripped empty, so the original text
                    // stays and the preview is still shown.
                    if (stripped.isNotEmpty()) {
                        content = stripped
                    }
                } else {
                    content = ""
                }
                // Null or empty content hides the preview.
                if (content.isNotEmpty()) {
                    binding.tvContent.text = content
                    binding.tvContent.visibility = View.VISIBLE
                    // isRead equal to 1 selects t3, and any other value selects t1, here and for
                    // the title below.
                    if (news.isRead == 1) {
                        binding.tvContent.setTextColor(
                            ContextCompat.getColor(
                                context, R.color.t3
                            )
                        )
                    } else {
                        binding.tvContent.setTextColor(
                            ContextCompat.getColor(
                                context, R.color.t1
                            )
                        )
                    }
                } else {
                    binding.tvContent.visibility = View.GONE
                }
            }

            ObjTypeEnum.Post.type -> {
                binding.tvContent.visibility = View.GONE
            }

            ObjTypeEnum.Discuss.type -> {
                binding.tvContent.visibility = View.GONE
            }
        }
        if (news.isRead == 1) {
            binding.newsTitle.setTextColor(
                ContextCompat.getColor(
                    context, R.color.t3
                )
            )
        } else {
            binding.newsTitle.setTextColor(
                ContextCompat.getColor(
                    context, R.color.t1
                )
            )
        }

        // The callback given to hotCommentView reports through the same clickAction, but with
        // CLICK_NEW_LIST_COMMENT.
        rootBinding.hotCommentView.bind(news) {
            clickAction(it, news, NewsFeedTrackEvent.CLICK_NEW_LIST_COMMENT)
        }
    }

    /**
     * Written as a function object for setThrottledClickListener. It logs
     * NewsList_RelatedNews_Click, then calls PridaNexActivity with the label's context and newsId.
     */
    private class RelatedNewsClickListener(private val view: TextView, private val news: News) :
        (View) -> Unit {
        override fun invoke(v: View) {
            Analytics.logEvent2("NewsList_RelatedNews_Click")
            PridaNexActivity(view.context, news.newsId)
        }
    }
}
