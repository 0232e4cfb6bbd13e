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
import app.news.viewholder.ComplianceTagsCoroutine
import app.news.viewholder.ContentFocusClearTouchListener
import app.news.viewholder.LikeChangeListener
import app.news.viewholder.NewsContentViewHolder
import app.news.viewholder.NewsLastParagraphViewHolder
import app.news.viewholder.NewsParagraphViewHolder
import app.news.viewholder.TouchClearFocusListener
import app.ui.binding.NewsLastParagraphBinding
import app.ui.binding.ParagraphItemBinding
import app.ui.binding.PostDiscussBinding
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

    companion object {
        const val TYPE_PARAGRAPH = 1
        const val TYPE_LAST_PARAGRAPH = 2
        const val TYPE_POST_DISCUSS = 3
    }

    /** Text size level of the news content, as the font menu stores it. */
    var fontGear = readFontGear()

    /** Releases of the bound rows (ads, players), run by the page when it is destroyed. */
    val onDestroyActions = ArrayList<() -> Unit>()

    /** Set once the user asks for images on a data-saving setting. */
    var autoLoadImage = false

    private fun readFontGear(): Int = try {
        MMKV.defaultMMKV().decodeInt("news_content_font_gear", 2)
    } catch (e: Exception) {
        2
    }

    fun loadFontGear() {
        fontGear = readFontGear()
    }

    fun onFontChanged() {
        loadFontGear()
    }

    fun showImages() {
        autoLoadImage = true
        notifyDataSetChanged()
    }

    fun onImageModeEnabled() = showImages()

    fun setWebView(webView: NewsWebView?) {
        this.webView = webView
    }

    /** Rebinds each item that shows this news, so its follow state is drawn again. */
    fun updateFollow(news: News) {
        currentList.forEachIndexed { index, item ->
            val itemNews = when (item) {
                is ParagraphModel.FirstParagraph -> item.news
                is ParagraphModel.NorPostItem -> item.news
                is ParagraphModel.PostDiscussItem -> item.news
                else -> null
            }
            if (itemNews != null && itemNews.newsId == news.newsId) {
                notifyItemChanged(index, "follow")
            }
        }
    }

    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is ParagraphModel.NewsParagraph -> TYPE_PARAGRAPH
        is ParagraphModel.NewsLastParagraph -> TYPE_LAST_PARAGRAPH
        is ParagraphModel.PostDiscussItem -> TYPE_POST_DISCUSS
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
            else -> object : RecyclerView.ViewHolder(View(parent.context)) {}
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is ParagraphModel.NewsParagraph -> (holder as NewsParagraphViewHolder).setMoreContent(item.paragraph, fontGear)
            is ParagraphModel.NewsLastParagraph -> (holder as NewsLastParagraphViewHolder).apply {
                setMoreContent(item.paragraph, fontGear)
                updateLikeShare(item.news, LikeChangeListener(this))
                activity.lifecycleScope.launch(Dispatchers.IO) { ComplianceTagsCoroutine(item.news, this@apply).loadTags() }
            }
            is ParagraphModel.PostDiscussItem -> (holder as NewsContentViewHolder).bindNews(item.news, fontGear, autoLoadImage)
            else -> {}
        }
    }
}
