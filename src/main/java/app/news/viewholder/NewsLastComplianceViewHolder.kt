/*
 * Holds the last detail row. setContent fills the text at a font-size level and updateLikeShare
 * binds the like/share view. The small click action classes read context, binding.readSourceView
 * and onClickLister from this holder to open pages or report taps.
 */
package app.news.viewholder

import android.view.View
import androidx.core.view.isGone
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.news.list.NewsFeedTrackEvent
import app.ui.binding.NewsLastComplianceBinding
import app.util.setTextSizeByLevel
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.widget.LikeShareView

class NewsLastComplianceViewHolder(val context: FragmentActivity, val binding: NewsLastComplianceBinding,
    val onClickLister: (view: View, news: Any?, action: NewsFeedTrackEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        @JvmField
        val defaultValue = 0
    }

    val onClickListener get() = onClickLister


    fun setContent(newsContent: String, fontSize: Int) {
        binding.moreContent.text = newsContent

        binding.moreContent.setTextSizeByLevel(fontSize, 17)

    }

    fun updateLikeShare(news: News, listener: LikeShareView.OnNewsActionListener?) {
       binding.likeShareView.apply {
           bindNews(news, listener = listener)
           // The detail binding's action line is hidden after every bind; if detailBinding or
           // actionLine is null, nothing is hidden.
           detailBinding?.actionLine?.isGone=true
       }
    }
}

/** The detail holder with the like/share row, origin link and AI privacy link. */
typealias NewsDetailViewHolder = NewsLastComplianceViewHolder
