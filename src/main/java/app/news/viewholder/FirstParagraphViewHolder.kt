/*
 * Binds the first paragraph of a news detail screen: its text, an optional photo-credit line,
 * status-driven "more" controls, and a media area that either shows a Glide-loaded cover or embeds
 * a shared NewsWebView for video. updateStatus stores the fullContentMode flag that a later
 * bindMedia reads to decide whether a cover shows when browser mode is off, so the order of these
 * calls changes what the media area displays. loadCoverImage builds a Glide request whose
 * placeholder is sized from the cover dimensions. CoverImageTarget then draws the result, reports
 * load time and calls onFailLoadImage on failure. The web view is attached at most once per
 * holder, and after that bindMedia only reruns the autoplay script.
 */
package app.news.viewholder

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RippleDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.UnderlineSpan
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.NewsDetailBinding
import app.news.list.NewsFeedTrackEvent
import app.util.dpToPx
import app.util.getPlaceholderDrawable
import app.util.getScreenSize
import app.util.loadFailedNewsIds
import app.util.reportImageLoadTime
import app.util.getScaledBitmapDrawable
import app.util.setupCopyActionMode
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.model.STATUS_CHANGE_FOLLOW
import com.telrenia.android.localnews.model.STATUS_COMPLIANCE
import com.telrenia.android.localnews.model.STATUS_LOADED_FULL
import com.telrenia.android.localnews.model.STATUS_LOADING_FULL
import com.telrenia.android.localnews.model.STATUS_SOURCE_READ
import com.telrenia.android.localnews.widget.webview.video.NewsWebView
import com.tencent.mmkv.MMKV
import com.telrenia.android.localnews.ui.settings.BrowserModeActivity

/**
 * onFailLoadImage is handed to CoverImageTarget and called with LOAD_CACHE_IMAGE when a cover
 * fails to load. webView is nullable and every use goes through safe calls, so a null one skips
 * the embedding and the scripts.
 */
class FirstParagraphViewHolder(
    val context: FragmentActivity,
    val binding: NewsDetailBinding,
    val onClickLister: (android.view.View, Any, NewsFeedTrackEvent) -> Unit,
    private val onFailLoadImage: (android.view.View, Any, NewsFeedTrackEvent) -> Unit,
    private val imageLoadingContent: View?,
    private var webView: NewsWebView?
) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Set to true once the web view has been inserted into flyMediaContainer. While it is true,
     * bindMedia skips the cover and embedding work and only reruns autoplay.
     */
    private var webViewAdded = false
    /**
     * Holds the last value passed to updateStatus, which lets bindMedia show the cover even when
     * the saved browser mode is MODE_NO.
     */
    private var fullContentMode = false
    private val retryAction: () -> Unit = {
        binding.firstParagraph.loadAd()
    }

    /**
     * Holds the news link from the latest bindParagraph call, and stays empty until the first
     * bind.
     */
    var linkUrl: String = ""

    fun bindParagraph(paragraphModel: ParagraphModel.FirstParagraph) {
        val news = paragraphModel.news
        linkUrl = news.linkUrl
        // TextUtils.isEmpty is true for both null and zero-length text, so either case hides the
        // content view instead of showing an empty block.
        if (TextUtils.isEmpty(paragraphModel.paragraph)) {
            binding.newsContent.visibility = View.GONE
        } else {
            binding.newsContent.visibility = View.VISIBLE
            binding.newsContent.text = paragraphModel.paragraph
            binding.newsContent.setupCopyActionMode(news)
        }

        // The photo credit appears only for AI news that has a non-empty source title; in every
        // other case the credit view is hidden.
        if (news.isAiNews() && !TextUtils.isEmpty(news.newsSourceTitle)) {
            binding.imageSource.visibility = View.VISIBLE
            val from = news.newsSourceTitle
            val sourceText =
                context.getString(R.string.App_photoby, from)
            val sourceTextSpannable = SpannableString(sourceText)
            // Locates the source name inside the localized credit string so that only the name
            // gets underlined. For example, a name starting at index 9 with 6 characters is
            // spanned from 9 up to 15, exclusive.
            val start = sourceText.indexOf(from)
            if (start != -1) {
                val end = start + from.length
                sourceTextSpannable.setSpan(
                    UnderlineSpan(),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.imageSource.text = sourceTextSpannable
            }
        } else {
            binding.imageSource.visibility = View.GONE
        }
    }

    fun updateStatus(
        paragraph: ParagraphModel.FirstParagraph,
        fullContentMode: Boolean
    ) {
        // Stored before the status switch so that it is updated even for statuses the switch does
        // not handle.
        this.fullContentMode = fullContentMode
        when (paragraph.status) {
            STATUS_LOADED_FULL -> {
                binding.actionMore.visibility = View.GONE
                // Rebinds the whole paragraph and lifts maxLines so the full text is no longer
                // clipped.
                bindParagraph(paragraph)
                binding.newsContent.maxLines = Int.MAX_VALUE
                binding.firstParagraph.bindSource(paragraph.news)
            }

            STATUS_CHANGE_FOLLOW -> {
                //改变底部follow按钮状态
                binding.firstParagraph.updateFollowButton(paragraph.news)
            }

            STATUS_SOURCE_READ -> {
                binding.actionMore.visibility = View.GONE
            }

            // Shows the "more" row in its loading state, with the lottie animation visible and the
            // expand icon hidden.
            STATUS_LOADING_FULL -> {
                binding.actionMore.visibility = View.VISIBLE
                binding.titleText.text =
                    context.getString(R.string.App_Full_Content_Loading)
                binding.lottieView.visibility = View.VISIBLE
                binding.expandIcon.visibility = View.GONE
            }
            STATUS_COMPLIANCE -> {
                binding.actionMore.visibility = View.GONE
                // Drops the last three characters and appends "..." so the length stays the same;
                // for example, "abcdef" becomes "abc...". Text of three characters or fewer is
                // kept as it is.
                binding.newsContent.text =
                    if (paragraph.paragraph.length > 3) paragraph.paragraph.subSequence(
                        0, paragraph.paragraph.length - 3
                    ).toString() + "..." else paragraph.paragraph
            }
        }
    }

    /**
     * Returns null when the context is missing, either dimension is zero or the loading icon
     * cannot be resolved. The container height is already changed by the time the icon check runs.
     */
    private fun createLoadingDrawable(
        context: Context?,
        coverWidth: Int,
        coverHeight: Int
    ): LayerDrawable? {
        if (context == null) {
            return null
        }
        if (coverHeight == 0 || coverWidth == 0) {
            return null
        }
        val loadPic = ContextCompat.getDrawable(
            context,
            R.drawable.icon_picture_loading
        )
        val margin = 16.dpToPx() * 2;
        val desireWidth = context.getScreenSize().x - margin
        // Keeps the cover's aspect ratio at screen width minus 16dp on each side. For example, on
        // a 1080px screen at density 3, a margin of 96px gives a width of 984, and a 1000x500
        // cover gives a height of 492.
        val desireHeight = (coverHeight.toFloat() / coverWidth * desireWidth).toInt()

        // Sizing the container before the image arrives means the placeholder and the final bitmap
        // take up the same area.
        binding.flyMediaContainer.layoutParams.height = desireHeight

        val bitmapDrawable = GradientDrawable()
        bitmapDrawable.setColor(
            ContextCompat.getColor(
                context,
                R.color.c1_1
            )
        )
        bitmapDrawable.cornerRadius = 4.dpToPx()

        return if (loadPic == null) {
            null
        } else {
            // The insets centre the 80dp icon on the coloured background. With 984x492 and 80dp
            // equal to 240px, the horizontal inset is 372 and the vertical inset is 126.
            val vMargin = (desireHeight - 80.dpToPx()) / 2f
            val hMargin = (desireWidth - 80.dpToPx()) / 2f
            LayerDrawable(arrayOf(bitmapDrawable, loadPic)).apply {
                this.setLayerInset(
                    1,
                    hMargin.toInt(),
                    vMargin.toInt(),
                    hMargin.toInt(),
                    vMargin.toInt()
                )
            }
        }
    }

    fun bindMedia(
        news: News
    ) {
        if (!webViewAdded) {
            // Non-video news and YouTube videos go through the cover path. Other videos show a
            // cover overlay with a loading indicator and then embed the web view.
            if(!news.isVideoNews() || news.videoId.contains("youtube", true)) {
                if (news.hasCover()) {
                    var jpVideoMode = BrowserModeActivity.MODE_HALF
                    try {
                        // If the saved mode cannot be read, the mode stays at MODE_HALF.
                        jpVideoMode = MMKV.defaultMMKV().decodeInt("browser_mode_key_jp", BrowserModeActivity.MODE_HALF)
                    }catch (e:Exception){
                        e.toString()
                    }
                    // MODE_NO hides the media area unless the paragraph is in full-content mode.
                    if(jpVideoMode == BrowserModeActivity.MODE_NO && !fullContentMode){
                        binding.flyMediaContainer.visibility = View.GONE
                    }else {
                        binding.flyMediaContainer.visibility = View.VISIBLE
                        // The fallback size only matters when coverImageSize is null, and in that
                        // case loadCoverImage uses the generic placeholder and ignores the
                        // numbers.
                        val size = news.coverImageSize ?: Point(0, 0)
                        loadCoverImage(
                            binding.shapeImage,
                            size.x,
                            size.y,
                            news,
                            onFailLoadImage
                        )
                    }
                } else {
                    binding.flyMediaContainer.visibility = View.GONE
                }
                binding.loading.visibility = View.GONE
            } else {
                binding.layoutImage.visibility = View.VISIBLE
                binding.layoutImage.bringToFront()
                binding.loading.visibility = View.VISIBLE
                // Passing 0x0 makes createLoadingDrawable return null when a cover size is known,
                // so Glide falls back to big_news_loading.
                loadCoverImage(
                    binding.shapeImage,
                    0,
                    0,
                    news,
                    onFailLoadImage
                )
            }
            if (news.isVideoNews()) {
                if(!news.videoId.contains("youtube", true)) {
                    binding.playYoutubeVideo.visibility = View.GONE
                    val url = news.videoId
                    if (!webViewAdded) {
                        webView?.setProgressListener(ImageLoadCallback(this, news.videoId))
                        webView.toString()
                        try {
                            // A View can have only one parent, and addView throws if the view is
                            // still attached elsewhere, so it is detached first.
                            webView?.let {
                                if (it.parent != null) {
                                    (it.parent as ViewGroup).removeView(it)
                                }
                            }
                            binding.flyMediaContainer.addView(webView, FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.MATCH_PARENT
                            ))
                        }catch (e:Exception){
                            e.printStackTrace()
                        }
                        // This runs after the try, so the view counts as added even if addView
                        // threw, and embedding is not retried on later binds.
                        webViewAdded = true
                        webView?.loadUrl(news.videoId)
                        // Raises layoutImage within its parent again, because the web view was
                        // added after it.
                        binding.layoutImage.bringToFront()
                    }
                    autoPlayVideo(url)
                } else {
                    // YouTube videos are not embedded here; only the play button is shown.
                    binding.playYoutubeVideo.visibility = View.VISIBLE
                }
            }
        } else {
            // The view is already embedded, so only the autoplay script runs again for the current
            // video id.
            autoPlayVideo(news.videoId)
        }
    }

    /**
     * Returns silently when the view or the news item is null. Any throwable from building the
     * request is swallowed, which leaves the view as it was.
     */
    private fun loadCoverImage(
        coverView: com.google.android.material.imageview.ShapeableImageView?,
        coverWidth: Int,
        coverHeight: Int,
        news: News?,
        onFailLoadImage: ((android.view.View, Any, NewsFeedTrackEvent) -> Unit)?
    ) {
        if (coverView == null) {
            return
        }
        if (news == null) {
            return
        }
        try {
            if (TextUtils.isEmpty(news.orgImgUrl) && TextUtils.isEmpty(news.imgUrl)) {
                coverView.visibility = View.GONE
            } else {
                coverView.visibility = View.VISIBLE
                // Fall back to the compressed image once the original failed to load for this news
                val isOrgImage =
                    news.orgImgUrl.isNotEmpty() && !loadFailedNewsIds.contains(news.newsId)
                // Start time that CoverImageTarget passes to reportImageLoadTime.
                val cur = System.currentTimeMillis()
                // Loading with the application instance ties the request to the application
                // lifecycle instead of the activity's.
                val coverRequest =
                    Glide.with(
                        NewsApplication.INSTANCE
                    ).asBitmap().load(
                        if (isOrgImage) news.orgImgUrl else news.imgUrl
                    )
                // When the cover size is unknown, a generic placeholder is used; otherwise a sized
                // loading drawable is built. Either one can be null, and then the resource
                // placeholder below is used.
                val useTranslateLoading = news.coverImageSize == null
                val loadingDrawable = if (useTranslateLoading) {
                    getPlaceholderDrawable(coverView.context)
                } else {
                    createLoadingDrawable(coverView.context, coverWidth, coverHeight)
                }
                if (loadingDrawable == null) {
                    coverRequest.placeholder(R.drawable.big_news_loading)
                } else {
                    coverRequest.placeholder(
                        loadingDrawable
                    )
                }
                // DiskCacheStrategy.ALL caches both the fetched data and the decoded resource on
                // disk.
                val imageRequest = coverRequest.diskCacheStrategy(DiskCacheStrategy.ALL)

                imageRequest.into(
                    CoverImageTarget(
                        news,
                        coverView,
                        isOrgImage,
                        cur,
                        onFailLoadImage,
                        news.coverImageSize,
                        this@FirstParagraphViewHolder
                    )
                )

            }
        } catch (t: Throwable) {
        }
    }

    /**
     * Injects JavaScript into the embedded page. For a YouTube URL it clicks the first large play
     * button; otherwise it sets autoplay on the first video element. This check is case-sensitive,
     * unlike the ignoreCase checks in bindMedia.
     */
    fun autoPlayVideo(url: String) {
        if (url.contains("youtube")) {
            try{
                webView?.loadUrl("javascript:(function() { document.getElementsByClassName(\'ytp-large-play-button ytp-button\')[0].click() })()")
            }catch (e:Exception){
                e.printStackTrace()
            }
        } else {
            try{
                webView?.loadUrl("javascript:(function() { var videoList = document.getElementsByTagName(\'video\');videoList[0].setAttribute(\'autoplay\', true) })()")
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
    }

    /**
     * Draws Glide's placeholder and result into the cover view. Non-video covers are wrapped in a
     * RippleDrawable with the translucent20 colour and no mask, which gives touch feedback.
     */
    private class CoverImageTarget(
        private val news: News,
        private val view: com.google.android.material.imageview.ShapeableImageView,
        private val usingOriginal: Boolean,
        private val startTime: Long,
        private val onClick: ((view: android.view.View, newsAny: Any, feedTrackEvent: NewsFeedTrackEvent) -> Unit)?,
        private val point: Point?,
        private val holder: FirstParagraphViewHolder
    ) : CustomTarget<Bitmap>() {
        /**
         * Shows whatever drawable Glide passes on clear, using the same ripple wrapping as a
         * successful load.
         */
        override fun onLoadCleared(scientist: Drawable?) {
            try {
                if (news.isVideoNews()) {
                    view.setImageDrawable(scientist)
                } else {
                    val drawable = RippleDrawable(
                        ColorStateList.valueOf(ContextCompat.getColor(view.context, R.color.translucent20)),
                        scientist,
                        null
                    )
                    view.setImageDrawable(drawable)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onLoadStarted(placeholder: Drawable?) {
            try {
                view.setImageDrawable(placeholder)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Reports a successful load for the "detail" screen, with the failure flag false and id 0.
         */
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            val bitmap = resource
            reportImageLoadTime(startTime, false, 0, "detail", true)
            try {
                bitmap.toString()
                // scaleCoverBitmap needs the holder only for its signature; getScaledBitmapDrawable is
                // used when the cover size is unknown.
                val drawable = if (point != null) {
                    scaleCoverBitmap(holder, view, bitmap)
                } else {
                    getScaledBitmapDrawable(view, bitmap)
                }
                if (news.isVideoNews()) {
                    view.setImageDrawable(drawable)
                } else {
                    // A null drawable leaves the placeholder in place for non-video covers, while
                    // for video covers setImageDrawable(null) clears the view.
                    if (drawable != null) {
                        val drawableRipNull = RippleDrawable(
                            ColorStateList.valueOf(ContextCompat.getColor(view.context, R.color.translucent20)),
                            drawable,
                            null
                        )
                        view.setImageDrawable(drawableRipNull)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onLoadFailed(scientist: Drawable?) {
            // Records the news id only when the original image failed, so the next loadCoverImage
            // for this news requests imgUrl instead.
            if (usingOriginal) {
                loadFailedNewsIds.add(news.newsId)
            }
            reportImageLoadTime(startTime, true, news.id, "detail", true)
            // Passes the cover view and the news item to the failure callback under the
            // LOAD_CACHE_IMAGE event.
            onClick?.invoke(view, news, NewsFeedTrackEvent.LOAD_CACHE_IMAGE)
        }
    }

    companion object {
        /**
         * Scales the bitmap to screen width minus 32dp while keeping its ratio. For example, an
         * 800x600 bitmap at a width of 984 has a ratio of 0.75, which gives a height of 738.
         */
        private fun scaleCoverBitmap(
            holder: FirstParagraphViewHolder,
            imageView: ImageView,
            bitmap: Bitmap
        ): BitmapDrawable? {
            val bpRatio = bitmap.height.toFloat() / bitmap.width.toFloat()
            val width = imageView.context.getScreenSize().x - 16.dpToPx() * 2
            val height = (bpRatio * width.toFloat()).toInt()

            // Returns null only when both the width and the height are zero.
            if (width.toFloat() == 0F && height == 0) {
                return null
            } else {
                val resizeBp = Bitmap.createScaledBitmap(
                    bitmap,
                    width.toInt(), height, false
                )

                val drawableNullRipple =
                    BitmapDrawable(NewsApplication.INSTANCE.resources, resizeBp)

                return drawableNullRipple
            }
        }

    }
}
