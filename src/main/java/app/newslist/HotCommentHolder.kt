/*
 * Binds the "most discussed" news row: title, image, formatted comment count, one hot comment, up
 * to five commentator avatars, a type icon and read colouring, and it routes taps to
 * onClickLister. bindNews fills everything and then calls bindTypeAndReadState, which is public
 * and can also refresh the icon and colours by itself. Because holders are recycled, each bind
 * resets what an earlier news left behind: the hot comment is hidden before it is shown again,
 * slots past the commentator count are cleared, and used slots are made visible again. Avatars
 * load through Glide on the application context, and each slot shows the commentator's initial
 * when there is no photo or the load fails.
 */
package app.newslist

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.news.list.NewsFeedTrackEvent
import com.bumptech.glide.Glide
import app.ui.binding.NewsDetailHeaderBinding
import app.util.Analytics
import app.util.BlockUserHelper
import app.util.CountFormatter
import app.util.HeaderResources
import app.util.dpToPx
import app.util.loadNewsImage
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.News

/**
 * context supplies the read and unread text colours; onFailLoadImage is handed to loadNewsImage
 * for the news picture.
 */
class HotCommentHolder(
    private val context: Context,
    private val rootBinding: NewsDetailHeaderBinding,
    val onClickLister: (View, Any, NewsFeedTrackEvent) -> Unit,
    private val onFailLoadImage: (View, Any, NewsFeedTrackEvent) -> Unit,
) : RecyclerView.ViewHolder(rootBinding.root) {

    /**
     * Made by binding rootBinding's own root again, so it reaches the same views;
     * bindTypeAndReadState still reaches hotCommentClickView through rootBinding.
     */
    var binding = NewsDetailHeaderBinding.bind(rootBinding.root)
    /**
     * News from the latest bindNews call; it is null before the first bind.
     */
    var news: News? = null

    init {
        dpToPx(26)
    }

    /**
     * Logs the show event on every call, so a row rebound while scrolling is counted again.
     */
    fun bindNews(news: News) {
        this.news = news
        Analytics.logEvent2("Sum_News_mostdiscussed_Show")
        binding.tvTitle.text = news.title
        // The title view's tag carries the news id.
        binding.tvTitle.tag = news.id
        loadNewsImage(binding.ivNews, null, null, news, onFailLoadImage)
        // commentCount is widened to Long for the formatter.
        binding.tvCommentCount.text = CountFormatter.formatCount(news.commentCount.toLong())
        var hotComment = ""
        news.commentCount
        val json = news.hotCommentJson
        val list = news.commentatorListJson
        val hotCommentFromJson = news.hotCommentFromJson
        // Hidden first so that a recycled row never keeps the previous news' comment; it stays
        // hidden when there is no hot comment.
        binding.tvHotComment.visibility = View.GONE
        hotCommentFromJson?.let {
            // A comment by a blocked user stays hidden, and the text view keeps whatever text it
            // had, unseen.
            if (BlockUserHelper.isUserBlocked(it.userId)) {
                binding.tvHotComment.visibility = View.GONE
            } else {
                // Shown as name, colon, space, content: a user name A with content B gives "A: B".
                hotComment = "${it.userName}: ${it.content}"
                binding.tvHotComment.visibility = View.VISIBLE
                binding.tvHotComment.text = hotComment
            }
        }

        // 隐藏多余的评论头像
        val filledSlots = news.commentatorListFromJson?.count() ?: 0
        // At five or more commentators nothing is cleared. Past five, the forEachIndexed below
        // fills only indices 0 to 4 and ignores the rest.
        if (filledSlots < 5) {
            // Clears the slots past the commentator count. For a count of 2, slots 3, 4 and 5 are
            // cleared. For a count of 0, all five are cleared, and slot 1 goes through the else
            // branch.
            for (i in filledSlots + 1 .. 5) {
                if (i > filledSlots) {
                    // Slot number i picks tvHeaderN and ivHeaderN; slot 1 reaches the else branch,
                    // which is taken only when the count is 0.
                    when (i) {
                        2 -> {
                            binding.tvHeader2.text = ""
                            binding.ivHeader2.visibility = View.GONE
                        }
                        3 -> {
                            binding.tvHeader3.text = ""
                            binding.ivHeader3.visibility = View.GONE
                        }
                        4 -> {
                            binding.tvHeader4.text = ""
                            binding.ivHeader4.visibility = View.GONE
                        }
                        5 -> {
                            binding.tvHeader5.text = ""
                            binding.ivHeader5.visibility = View.GONE
                        }
                        else -> {
                            binding.tvHeader1.text = ""
                            binding.ivHeader1.visibility = View.GONE
                        }
                    }
                }
            }
        }

        // Indices 0 to 4 fill slots 1 to 5; a null list leaves every slot as it was cleared above.
        news.commentatorListFromJson?.forEachIndexed { index, commentator ->
            val avataBg = HeaderResources.headerBackgroundFor(commentator.userId)
            // first() throws on an empty name, and runCatching turns that into U. For a name of
            // two spaces followed by Ken, trim gives Ken and the initial is K.
            val userName = kotlin.runCatching {
                commentator.name.trim().toString().first().toString()
            }.getOrDefault("U")
            when (index) {
                0 -> {
                    // Made visible again because an earlier bind with fewer commentators may have
                    // hidden it.
                    binding.ivHeader1.visibility = View.VISIBLE
                    // The background is chosen by HeaderResources from the commentator's userId.
                    binding.ivHeader1.setBackgroundResource(avataBg)
                    if (commentator.photo.isNotEmpty()) {
                        // Loaded with the application context, so the request is not tied to an
                        // activity or fragment lifecycle; into replaces any request this ImageView
                        // still has running.
                        Glide.with(NewsApplication.INSTANCE)
                            .load(commentator.photo)
                            .listener(object : RequestListener<Drawable> {
                                override fun onLoadFailed(
                                    e: GlideException?,
                                    model: Any?,
                                    target: Target<Drawable>,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    // On failure the initial shows over the coloured background;
                                    // returning false lets Glide go on with its own error
                                    // handling.
                                    binding.tvHeader1.text = userName
                                    return false
                                }

                                override fun onResourceReady(
                                    resource: Drawable,
                                    model: Any,
                                    target: Target<Drawable>?,
                                    dataSource: DataSource,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    // A loaded photo covers the slot, so the initial is removed;
                                    // returning false lets Glide set the drawable itself.
                                    binding.tvHeader1.text = ""
                                    return false
                                }
                            }).into(binding.ivHeader1)
                    } else {
                        // Without a photo, clear cancels any earlier load into this view so that
                        // an old avatar can't appear, and the initial is shown instead.
                        Glide.with(NewsApplication.INSTANCE).clear(binding.ivHeader1)
                        binding.tvHeader1.text = userName
                    }
                }
                // Slot 2, filled like slot 1 using ivHeader2 and tvHeader2.
                1 -> {
                    binding.ivHeader2.visibility = View.VISIBLE
                    binding.ivHeader2.setBackgroundResource(avataBg)
                    if (commentator.photo.isNotEmpty()) {
                        Glide.with(NewsApplication.INSTANCE)
                            .load(commentator.photo)
                            .listener(object : RequestListener<Drawable> {
                                override fun onLoadFailed(
                                    e: GlideException?,
                                    model: Any?,
                                    target: Target<Drawable>,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    binding.tvHeader2.text = userName
                                    return false
                                }

                                override fun onResourceReady(
                                    resource: Drawable,
                                    model: Any,
                                    target: Target<Drawable>?,
                                    dataSource: DataSource,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    binding.tvHeader2.text = ""
                                    return false
                                }
                            }).into(binding.ivHeader2)
                    } else {
                        Glide.with(NewsApplication.INSTANCE).clear(binding.ivHeader2)
                        binding.tvHeader2.text = userName
                    }
                }
                2 -> {
                    binding.ivHeader3.visibility = View.VISIBLE
                    // Only this slot blanks its initial before loading, so no letter from an
                    // earlier bind shows while the photo is pending.
                    binding.tvHeader3.text = ""
                    binding.ivHeader3.setBackgroundResource(avataBg)
                    if (commentator.photo.isNotEmpty()) {
                        Glide.with(NewsApplication.INSTANCE)
                            .load(commentator.photo)
                            .listener(object : RequestListener<Drawable> {
                                override fun onLoadFailed(
                                    e: GlideException?,
                                    model: Any?,
                                    target: Target<Drawable>,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    binding.tvHeader3.text = userName
                                    return false
                                }

                                override fun onResourceReady(
                                    resource: Drawable,
                                    model: Any,
                                    target: Target<Drawable>?,
                                    dataSource: DataSource,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    binding.tvHeader3.text = ""
                                    return false
                                }
                            }).into(binding.ivHeader3)
                    } else {
                        Glide.with(NewsApplication.INSTANCE).clear(binding.ivHeader3)
                        binding.tvHeader3.text = userName
                    }
                }
                // Slot 4, with the same steps on ivHeader4 and tvHeader4.
                3 -> {
                    binding.ivHeader4.visibility = View.VISIBLE
                    binding.ivHeader4.setBackgroundResource(avataBg)
                    if (commentator.photo.isNotEmpty()) {
                        Glide.with(NewsApplication.INSTANCE)
                            .load(commentator.photo)
                            .listener(object : RequestListener<Drawable> {
                                override fun onLoadFailed(
                                    e: GlideException?,
                                    model: Any?,
                                    target: Target<Drawable>,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    binding.tvHeader4.text = userName
                                    return false
                                }

                                override fun onResourceReady(
                                    resource: Drawable,
                                    model: Any,
                                    target: Target<Drawable>?,
                                    dataSource: DataSource,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    binding.tvHeader4.text = ""
                                    return false
                                }
                            }).into(binding.ivHeader4)
                    } else {
                        Glide.with(NewsApplication.INSTANCE).clear(binding.ivHeader4)
                        binding.tvHeader4.text = userName
                    }
                }
                // Slot 5, the last one; indices past 4 match no branch.
                4 -> {
                    binding.ivHeader5.visibility = View.VISIBLE
                    binding.ivHeader5.setBackgroundResource(avataBg)
                    if (commentator.photo.isNotEmpty()) {
                        Glide.with(NewsApplication.INSTANCE)
                            .load(commentator.photo)
                            .listener(object : RequestListener<Drawable> {
                                override fun onLoadFailed(
                                    e: GlideException?,
                                    model: Any?,
                                    target: Target<Drawable>,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    binding.tvHeader5.text = userName
                                    return false
                                }

                                override fun onResourceReady(
                                    resource: Drawable,
                                    model: Any,
                                    target: Target<Drawable>?,
                                    dataSource: DataSource,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    binding.tvHeader5.text = ""
                                    return false
                                }
                            }).into(binding.ivHeader5)
                    } else {
                        Glide.with(NewsApplication.INSTANCE).clear(binding.ivHeader5)
                        binding.tvHeader5.text = userName
                    }
                }
            }

        }
        // Set anew on each bind, so a tap always reports the news bound last, as a CLICK_NEW
        // event.
        binding.root.setOnClickListener {
            onClickLister.invoke(
                it,
                news,
                NewsFeedTrackEvent.CLICK_NEW
            )
        }
        // Runs last so that the type icon and read colours follow the same news.
        bindTypeAndReadState(news)
    }

    fun bindTypeAndReadState(news: News) {
        // Video wins over voice when both checks pass; when neither passes, the icon is hidden.
        if (news.isVideoNews()) {
            binding.ivType.visibility = View.VISIBLE
            binding.ivType.setImageResource(R.drawable.icon_video)
        } else if (news.isVoiceNews()) {
            binding.ivType.visibility = View.VISIBLE
            binding.ivType.setImageResource(R.drawable.ic_audio_frequency_list)
        } else {
            binding.ivType.visibility = View.GONE
        }
        // Only isRead equal to 1 dims the title and hot comment to t3; any other value counts as
        // unread and uses t1.
        if (news.isRead == 1) {
            binding.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.t3))
            binding.tvHotComment.setTextColor(ContextCompat.getColor(context, R.color.t3))
        } else {
            binding.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.t1))
            binding.tvHotComment.setTextColor(ContextCompat.getColor(context, R.color.t1))
        }
        // Taps on hotCommentClickView, which is separate from the root's own listener, report the
        // news as CLICK_NEW_HOT_COMMENT.
        rootBinding.hotCommentClickView.setOnClickListener {
            onClickLister.invoke(it, news, NewsFeedTrackEvent.CLICK_NEW_HOT_COMMENT)
        }
    }
}
