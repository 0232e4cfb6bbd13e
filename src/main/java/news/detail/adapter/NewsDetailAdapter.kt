/*
 * Shows one news item's detail page as a RecyclerView list whose rows are ParagraphModel subtypes.
 * getItemViewType maps each subtype to a TYPE_ id, onCreateViewHolder builds the matching holder
 * and wires its touch and click listeners once, and onBindViewHolder casts the holder back by the
 * item's subtype and fills it. fontGear and autoLoadImage are adapter-wide state read at bind
 * time: showImages rebinds every row, while a font reload only reaches rows bound afterwards.
 * Holders for HTML paragraphs add a release task to onDestroyActions and start an image-event
 * observer when they are created, not when they are bound.
 */
package news.detail.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.dorriza.ParagraphDiffCallback
import app.news.list.NewsFeedTrackEvent
import app.news.viewholder.AiPrivacyClickAction
import app.news.viewholder.BigImageClickAction
import app.news.viewholder.ClearFocusTouchListener
import app.news.viewholder.ComplianceTagsCoroutine
import app.news.viewholder.ContentFocusClearTouchListener
import app.news.viewholder.DeskWidgetTipViewHolder
import app.news.viewholder.DetailLikeListener
import app.news.viewholder.FirstParagraphViewHolder
import app.news.viewholder.HotCommentViewHolder
import app.news.viewholder.HtmlFirstParagraphViewHolder
import app.news.viewholder.HtmlImageLoadHandler
import app.news.viewholder.HtmlLinkClickAction
import app.news.viewholder.HtmlParagraphViewHolder
import app.news.viewholder.ImageClickAction
import app.news.viewholder.LikeChangeListener
import app.news.viewholder.NewsClickAction
import app.news.viewholder.NewsContentViewHolder
import app.news.viewholder.NewsImageViewHolder
import app.news.viewholder.NewsLastComplianceViewHolder
import app.news.viewholder.NewsLastParagraphViewHolder
import app.news.viewholder.NewsParagraphViewHolder
import app.news.viewholder.NewsReadViewHolder
import app.news.viewholder.NewsViewHolder
import app.news.viewholder.OriginLinkClickAction
import app.news.viewholder.ReadSourceOriginLinkAction
import app.news.viewholder.RelatedNewsClickAction
import app.news.viewholder.RelatedNewsViewHolder
import app.news.viewholder.ScrollChangeListener
import app.news.viewholder.TouchClearFocusListener
import app.news.viewholder.UnlockAdClickAction
import app.news.viewholder.VideoLinkClickAction
import app.news.viewholder.WebProgressListener
import app.news.viewholder.observeHtmlImageEvent
import app.ui.binding.DeskWidgetTipBinding
import app.ui.binding.FirstParagraphBinding
import app.ui.binding.NewsDetailBinding
import app.ui.binding.NewsDetailBinding2
import app.ui.binding.NewsItemBinding2
import app.ui.binding.NewsLastComplianceBinding
import app.ui.binding.NewsLastParagraphBinding
import app.ui.binding.ParagraphItemBinding
import app.ui.binding.PostDiscussBinding
import app.ui.binding.RecyclerTextItemBinding
import app.ui.binding.RelatedNewsItemBinding
import app.ui.binding.ShapeImageBinding2
import app.util.setThrottledClickListener
import kotlin.jvm.internal.Ref
import com.telrenia.android.localnews.core.eventbus.HtmlImageLoadEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.widget.webview.video.NewsWebView
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The news detail list: the paragraphs of one news item, then its closing paragraph and the
 * recommendations, as ParagraphModel items diffed by ParagraphDiffCallback.
 */
class NewsDetailAdapter(
    var voiceLayout: View?,
    @set:JvmName("assignWebView") // setWebView(webView) is a function of its own
    var webView: NewsWebView?,
    val activity: FragmentActivity,
    val onClickLister: (View, Any, NewsFeedTrackEvent) -> Unit,
    val onFailLoadImage: (View, Any, NewsFeedTrackEvent) -> Unit,
    val fragment: Fragment?,
) : ListAdapter<ParagraphModel, RecyclerView.ViewHolder>(ParagraphDiffCallback()) {

    /**
     * View type ids; onCreateViewHolder and getItemViewType switch on them, so each must stay
     * distinct, and 0 is left for items with no id here, which get an empty placeholder row.
     */
    companion object {
        const val TYPE_PARAGRAPH = 1
        const val TYPE_LAST_PARAGRAPH = 2
        const val TYPE_POST_DISCUSS = 3
        const val TYPE_FIRST_PARAGRAPH = 4
        const val TYPE_COMPLIANCE_LAST_PARAGRAPH = 5
        const val TYPE_HTML_PARAGRAPH = 6
        const val TYPE_HTML_FIRST_PARAGRAPH = 7
        const val TYPE_IMAGE = 8
        const val TYPE_RECOMMEND_COMMON_NEWS = 9
        const val TYPE_DESK_WIDGET_TIP = 10
        const val TYPE_RELATED_NEWS = 11
    }

    /** Text size level of the news content, as the font menu stores it. */
    var fontGear = readFontGear()

    /** Releases of the bound rows (ads, players), run by the page when it is destroyed. */
    val onDestroyActions = ArrayList<() -> Unit>()

    /** onClickLister for the holders that may hand a null view or item (an item is "" then). */
    private val onItemClick: (View?, Any?, NewsFeedTrackEvent) -> Unit = { view, data, event ->
        if (view != null) onClickLister(view, data ?: "", event)
    }

    /**
     * Forwards to onFailLoadImage, passing "" for a null item; unlike onItemClick it never drops
     * the call, since the view cannot be null.
     */
    private val onImageFail: (View, Any?, NewsFeedTrackEvent) -> Unit = { view, data, event -> onFailLoadImage(view, data ?: "", event) }

    /** The news of a RelatedNewsItem row, one NewsViewHolder each; a tap opens the news. */
    inner class RelatedNewsAdapter(val list: List<News>) : RecyclerView.Adapter<NewsViewHolder>() {
        override fun getItemCount() = list.size

        /**
         * Each nested holder gets the outer adapter's activity and both of its callbacks, which is
         * why this class is inner.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            NewsViewHolder(activity, RelatedNewsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), onFailLoadImage, onClickLister)

        override fun onBindViewHolder(holder: NewsViewHolder, position: Int) {
            val news = list[position]
            holder.news = news
            holder.binding.title.text = news.title
            // The click action is set again on every bind, so a reused holder acts on the news it
            // now shows and not on the one it showed before.
            holder.binding.root.setThrottledClickListener(RelatedNewsClickAction(holder, news))
        }
    }

    /** Set once the user asks for images on a data-saving setting. */
    var autoLoadImage = false

    /**
     * Reads the stored level with 2 as the default; if the read throws for any reason, the level
     * is 2 as well.
     */
    private fun readFontGear(): Int = try {
        MMKV.defaultMMKV().decodeInt("news_content_font_gear", 2)
    } catch (e: Exception) {
        2
    }

    /**
     * Only the field changes; no row is notified, so text already on screen keeps its old size
     * until it is bound again.
     */
    fun loadFontGear() {
        fontGear = readFontGear()
    }

    fun onFontChanged() {
        loadFontGear()
    }

    /**
     * The full rebind lets PostDiscussItem and RecommendCommonNews rows read the new
     * autoLoadImage; no code in this class sets it back to false.
     */
    fun showImages() {
        autoLoadImage = true
        notifyDataSetChanged()
    }

    fun onImageModeEnabled() = showImages()

    /**
     * FirstParagraphViewHolder gets webView only when it is created, so a new value reaches only
     * holders created after this call.
     */
    fun setWebView(webView: NewsWebView?) {
        this.webView = webView
    }

    /** Rebinds each item that shows this news, so its follow state is drawn again. */
    fun updateFollow(news: News) {
        // Only FirstParagraph, NorPostItem and PostDiscussItem rows carry a news to compare; rows
        // are matched by newsId, so every row of that news is notified.
        currentList.forEachIndexed { index, item ->
            val itemNews = when (item) {
                is ParagraphModel.FirstParagraph -> item.news
                is ParagraphModel.NorPostItem -> item.news
                is ParagraphModel.PostDiscussItem -> item.news
                else -> null
            }
            if (itemNews != null && itemNews.newsId == news.newsId) {
                // Only the two-argument onBindViewHolder is overridden, so the "follow" payload
                // still leads to a full bind of the row.
                notifyItemChanged(index, "follow")
            }
        }
    }

    /**
     * Any subtype not listed here gets 0 and so becomes an empty placeholder row.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is ParagraphModel.NewsParagraph -> TYPE_PARAGRAPH
        is ParagraphModel.NewsLastParagraph -> TYPE_LAST_PARAGRAPH
        is ParagraphModel.PostDiscussItem -> TYPE_POST_DISCUSS
        is ParagraphModel.FirstParagraph -> TYPE_FIRST_PARAGRAPH
        is ParagraphModel.NewsComplianceDisplayLastParagraph -> TYPE_COMPLIANCE_LAST_PARAGRAPH
        is ParagraphModel.HtmlParagraph -> TYPE_HTML_PARAGRAPH
        is ParagraphModel.HtmlFirstParagraph -> TYPE_HTML_FIRST_PARAGRAPH
        is ParagraphModel.NewsImageParagraph -> TYPE_IMAGE
        is ParagraphModel.RecommendCommonNews -> TYPE_RECOMMEND_COMMON_NEWS
        is ParagraphModel.AddNewsDeskWidgetTipModel -> TYPE_DESK_WIDGET_TIP
        is ParagraphModel.RelatedNewsItem -> TYPE_RELATED_NEWS
        else -> 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_PARAGRAPH -> NewsParagraphViewHolder(activity, ParagraphItemBinding.inflate(inflater, parent))
                .apply { binding.moreContent.setOnTouchListener(TouchClearFocusListener(this)) }
            TYPE_LAST_PARAGRAPH -> NewsLastParagraphViewHolder(activity, NewsLastParagraphBinding.inflate(inflater), onClickLister)
                .apply { binding.moreContent.setOnTouchListener(ContentFocusClearTouchListener(this)) }
            TYPE_POST_DISCUSS -> NewsContentViewHolder(activity, PostDiscussBinding.inflate(inflater), onClickLister)
            TYPE_FIRST_PARAGRAPH -> FirstParagraphViewHolder(activity, NewsDetailBinding.inflate(inflater, parent), onClickLister, onFailLoadImage, voiceLayout, webView)
                .apply { binding.newsContent.setOnTouchListener(HotCommentViewHolder(this)) }
            TYPE_COMPLIANCE_LAST_PARAGRAPH -> NewsLastComplianceViewHolder(activity, NewsLastComplianceBinding.inflate(inflater, parent), onItemClick)
                .apply { binding.title.setThrottledClickListener(AiPrivacyClickAction(this)) }
            // One destroyTask is added per holder created, so the list grows with the holders
            // RecyclerView makes, not with the items it binds.
            TYPE_HTML_PARAGRAPH -> HtmlParagraphViewHolder(activity, NewsDetailBinding2.inflate(inflater, parent), onClickLister).apply {
                onDestroyActions.add(destroyTask)
                // The listener is kept in the holder's scrollListener as well as being attached to
                // the WebView's ViewTreeObserver.
                scrollListener = ScrollChangeListener(this).also { binding.webView.viewTreeObserver.addOnScrollChangedListener(it) }
                val onImageLoaded = HtmlImageLoadHandler(this)
                // The observer runs in the activity's lifecycleScope, so it lasts until the
                // activity is destroyed, not until this holder is recycled.
                activity.lifecycleScope.launch { observeHtmlImageEvent(0) { onImageLoaded(it as HtmlImageLoadEvent) } }
            }
            TYPE_HTML_FIRST_PARAGRAPH -> HtmlFirstParagraphViewHolder(activity, FirstParagraphBinding.inflate(inflater, parent), onClickLister)
                .apply { binding.paragraphView.setOnTouchListener(ClearFocusTouchListener(this)) }
            TYPE_IMAGE -> NewsImageViewHolder(activity, ShapeImageBinding2.inflate(inflater, parent), onClickLister)
            TYPE_RECOMMEND_COMMON_NEWS -> NewsReadViewHolder(activity, NewsItemBinding2.inflate(inflater, parent), onClickLister, onFailLoadImage)
            TYPE_DESK_WIDGET_TIP -> DeskWidgetTipViewHolder(DeskWidgetTipBinding.inflate(inflater, parent), onItemClick)
            // Related-news rows get the wrappers that accept a null view or item.
            TYPE_RELATED_NEWS -> RelatedNewsViewHolder(activity, RecyclerTextItemBinding.inflate(inflater, parent), onImageFail, onItemClick)
            else -> object : RecyclerView.ViewHolder(View(parent.context)) {}
        }
    }

    /**
     * Each cast relies on getItemViewType and onCreateViewHolder pairing the same subtype with the
     * same holder class; if the two disagree, the cast throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is ParagraphModel.NewsParagraph -> (holder as NewsParagraphViewHolder).setMoreContent(item.paragraph, fontGear)
            is ParagraphModel.NewsLastParagraph -> (holder as NewsLastParagraphViewHolder).apply {
                setMoreContent(item.paragraph, fontGear)
                updateLikeShare(item.news, LikeChangeListener(this))
                // The tags load on the IO dispatcher in the activity's scope, and every bind of
                // this row launches a new load.
                activity.lifecycleScope.launch(Dispatchers.IO) { ComplianceTagsCoroutine(item.news, this@apply).loadTags() }
            }
            is ParagraphModel.PostDiscussItem -> (holder as NewsContentViewHolder).bindNews(item.news, fontGear, autoLoadImage)
            is ParagraphModel.FirstParagraph -> (holder as FirstParagraphViewHolder).apply {
                binding.firstParagraph.bindNews(item.news, fontGear, onClickLister)
                bindParagraph(item)
                // The full-content flag comes from the news itself, so the expanded or collapsed
                // state follows the data on every bind.
                updateStatus(item, item.news.isShowFullContent())
                bindMedia(item.news)
                binding.shapeImage.setThrottledClickListener(BigImageClickAction(item.news, this))
                binding.playYoutubeVideo.setThrottledClickListener(VideoLinkClickAction(this, item.news))
                binding.imageSource.setThrottledClickListener(HtmlLinkClickAction(this, item.news))
            }
            is ParagraphModel.NewsComplianceDisplayLastParagraph -> (holder as NewsLastComplianceViewHolder).apply {
                setContent(item.paragraph, fontGear)
                updateLikeShare(item.news, DetailLikeListener(this))
                binding.readSourceView.bindReadAction(item.news, ReadSourceOriginLinkAction(this, item.news), UnlockAdClickAction(this, item.news))
                binding.sourceText.setThrottledClickListener(OriginLinkClickAction(this, item.news.linkUrl))
                binding.title.visibility = if (item.news.isAiNews()) View.VISIBLE else View.GONE
            }
            is ParagraphModel.HtmlParagraph -> (holder as HtmlParagraphViewHolder).apply {
                // The WebView reloads only when the holder switches to another news, so a rebind
                // of the same news, as after showImages, keeps the page already loaded.
                if (newsId != item.news.newsId) {
                    newsId = item.news.newsId
                    // Each new load gets a fresh BooleanRef starting at true, so no state carries
                    // over from the previous news's load.
                    binding.webView.setProgressListener(WebProgressListener(this, Ref.BooleanRef().apply { element = true }))
                    binding.webView.loadDataWithBaseURL(null, item.news.content, "text/html", "utf-8", null)
                }
            }
            is ParagraphModel.HtmlFirstParagraph -> (holder as HtmlFirstParagraphViewHolder).binding.rootView.bindNews(item.news, fontGear, onClickLister)
            is ParagraphModel.NewsImageParagraph -> (holder as NewsImageViewHolder).apply {
                // The old bitmap is recycled only when the URL changes; rebinding the same image
                // keeps it.
                if (mImageUrl != item.imageUrl) recycleBitmap()
                mImageUrl = item.imageUrl
                // A 1-based image number: if the URL sits at position 2 of imageContents, index is
                // 3. A URL missing from the list (indexOf gives −1, coerced to 0) or a null list
                // gives 1.
                index = (item.news.imageContents?.indexOf(item.imageUrl)?.coerceAtLeast(0) ?: 0) + 1
                binding.newsImage.setThrottledClickListener(ImageClickAction(this, index))
            }
            is ParagraphModel.RelatedNewsItem -> (holder as RelatedNewsViewHolder).binding.list.adapter = RelatedNewsAdapter(item.list)
            is ParagraphModel.RecommendCommonNews -> (holder as NewsReadViewHolder).apply {
                bindNews(item.news, autoLoadImage)
                // The click action captures autoLoadImage as it is at bind time; after showImages
                // the rebind replaces it.
                binding.root.setThrottledClickListener(NewsClickAction(item.news, this, autoLoadImage))
            }
            else -> {}
        }
    }
}
