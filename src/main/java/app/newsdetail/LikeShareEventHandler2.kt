/*
 * Applies a like/share event to the open news detail and to matching recommendation rows. The
 * host's own news takes the event's counts only when the event did not come from this view. The
 * like/share bar is then redrawn from the event's news. Recommendation rows in the paragraph
 * adapter's list are updated whenever their newsId matches, and each one is redrawn through
 * notifyItemChanged with the "commentUpdate" payload.
 */
package app.newsdetail

import com.telrenia.android.localnews.core.eventbus.LikeShareEvent
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.ui.news.detail.NewsDetailBaseFragment

class LikeShareEventHandler2(private val host: NewsDetailBaseFragment<*>) :
    (LikeShareEvent) -> Unit {

    override fun invoke(likeShareEvent: LikeShareEvent) {
        if (!likeShareEvent.isFromViewSelf) {
            // Only the three counts are copied onto the host news here; isLiked is not.
            host.news?.let {
                it.showShareCount = likeShareEvent.news.shareCount
                it.showLikeCount = likeShareEvent.news.likeCount
                it.readCount = likeShareEvent.news.readCount
                host.updateLikeShareView(likeShareEvent.news)
            }
        }
        // mapIndexed is used for its index, and its resulting list is discarded. Both
        // recommendation row kinds receive the same four fields, including isLiked.
        host.paragraphAdapter?.currentList?.mapIndexed { index, it ->
            if (it is ParagraphModel.RecommendCommonNews) {
                if (likeShareEvent.news.newsId == it.news.newsId) {
                    it.news.shareCount = likeShareEvent.news.shareCount
                    it.news.isLiked = likeShareEvent.news.isLiked
                    it.news.likeCount = likeShareEvent.news.likeCount
                    it.news.readCount = likeShareEvent.news.readCount
                    host.paragraphAdapter?.notifyItemChanged(index, "commentUpdate")
                }
            } else if (it is ParagraphModel.RecommendHotCommentNews) {
                if (likeShareEvent.news.newsId == it.news.newsId) {
                    it.news.shareCount = likeShareEvent.news.shareCount
                    it.news.isLiked = likeShareEvent.news.isLiked
                    it.news.likeCount = likeShareEvent.news.likeCount
                    it.news.readCount = likeShareEvent.news.readCount
                    host.paragraphAdapter?.notifyItemChanged(index, "commentUpdate")
                }
            }
        }
    }
}
