package app.newslist

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.news.list.NewsFeedTrackEvent
import app.ui.binding.NewsSmallItemBinding
import app.util.formatCount
import app.util.gone
import app.util.invisible
import app.util.visible
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.News

class NewsViewHolder(
    private val context: Context,
    val binding: NewsSmallItemBinding,
    val onClickLister: (View, Any, NewsFeedTrackEvent) -> Unit,
    val onFailLoadImage: (View, Any, NewsFeedTrackEvent) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(news: News) {
        with(binding) {
            // With no likes and no comments, both counters and both icons are GONE and take no
            // space.
            if ((news.likeCount == 0L) && (news.commentCount == 0L)) {
                tvSmallLike.gone()
                ivSmallLike.gone()
                tvSmallComment.gone()
                ivSmallComment.gone()
            } else {
                // If either count is non-zero, both icons show and a zero count's text is
                // INVISIBLE, so the layout keeps its width. With likeCount 5 and commentCount 0,
                // the like icon shows "5" and the comment icon shows with hidden text.
                ivSmallLike.visible()
                ivSmallComment.visible()

                if (news.likeCount != 0L) {
                    tvSmallLike.visible()
                    tvSmallLike.text = news.likeCount.formatCount()
                } else {
                    tvSmallLike.invisible()
                }
                if (news.commentCount != 0L) {
                    tvSmallComment.visible()
                    tvSmallComment.text = news.commentCount.formatCount()
                } else {
                    tvSmallComment.invisible()
                }
            }
            //视频图标
            if (news.isVideoNews()) {
                binding.ivType.visible()
                binding.ivType.setImageResource(R.drawable.icon_video)
            } else if (news.isVoiceNews()) {
                binding.ivType.visible()
                binding.ivType.setImageResource(R.drawable.ic_audio_frequency_list)
            } else {
                binding.ivType.gone()
            }

            binding.newsTitleSmall.run {
                // Only isRead == 1 counts as read; any other value draws the title as unread in
                // t1.
                if (news.isRead == 1) {
                    setTextColor(ContextCompat.getColor(this@NewsViewHolder.context, R.color.t3))
                } else {
                    setTextColor(ContextCompat.getColor(this@NewsViewHolder.context, R.color.t1))
                }
            }
        }
    }
}
