/*
 * View holder for an article's closing paragraph. setMoreContent fills the text and sizes it from
 * a font level with a base of 17. updateLikeShare binds the like/share row to a news item.
 */
package app.news.viewholder

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.news.list.NewsFeedTrackEvent
import app.ui.binding.NewsLastParagraphBinding
import app.util.setTextSizeByLevel
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.widget.LikeShareView

class NewsLastParagraphViewHolder(
    val context: FragmentActivity,
    val binding: NewsLastParagraphBinding,
    val onClickLister: Function3<View, Any, NewsFeedTrackEvent, Unit>
) : RecyclerView.ViewHolder(binding.root) {
    var enabled = true
    /**
     * activity and onClickListener are aliases for the constructor properties, which keep their
     * own spelling.
     */
    val activity get() = context
    val onClickListener get() = onClickLister

    companion object {
        const val DEFAULT_TYPE = 0
    }

    fun setMoreContent(newsContent: String, level: Int) {
        binding.moreContent.setText(newsContent)
        binding.moreContent.setTextSizeByLevel(level, 17)
    }

    /**
     * bindNews always runs; the row's action line is hidden only when detailBinding exists, and
     * otherwise nothing is hidden.
     */
    fun updateLikeShare(news: News, listener: LikeShareView.OnNewsActionListener?) {
        val likeShareView: LikeShareView = binding.likeShare
        likeShareView.bindNews(news, listener = listener)
        val viewBinding = likeShareView.detailBinding
        if (viewBinding != null) {
            viewBinding.actionLine.visibility = View.GONE
        }
    }
}

/** The closing paragraph with its area tags and like/share row. */
typealias NewsLastComplianceParagraphViewHolder = NewsLastParagraphViewHolder
