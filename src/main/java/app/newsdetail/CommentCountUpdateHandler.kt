/*
 * Applies a comment-count event to the news detail screen. First, the host's own news takes the
 * new count and the like/share view is refreshed. Then each recommendation row in the paragraph
 * adapter whose news matches the event is updated in place.
 */
package app.newsdetail

import com.telrenia.android.localnews.core.eventbus.CommentListActivityUpdateCommentCountEvent
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.ui.news.detail.NewsDetailBaseFragment

class CommentCountUpdateHandler(private val host: NewsDetailBaseFragment<*>) : (CommentListActivityUpdateCommentCountEvent) -> Unit {
    override fun invoke(commentCountEvent: CommentListActivityUpdateCommentCountEvent) {
        (
                if (host.newsIdFromIntent == commentCountEvent.newsId) host.news else null
                )?.apply {
            showCommentCount = commentCountEvent.commentCount
            host.updateLikeShareView(this)
        }
        host.paragraphAdapter?.currentList?.apply {
            // mapIndexed serves only to walk rows with their positions, so index is the adapter
            // position given to notifyItemChanged; its result list is not used.
            mapIndexed { index, paragraphModel ->
                when (paragraphModel) {
                    is ParagraphModel.RecommendCommonNews -> {
                        if (commentCountEvent.newsId == paragraphModel.news.newsId) {
                            paragraphModel.news.showCommentCount = commentCountEvent.commentCount
                            // The "commentUpdate" payload reaches onBindViewHolder's payload list,
                            // so the row can rebind just the count.
                            host.paragraphAdapter?.notifyItemChanged(index, "commentUpdate")
                        }
                    }

                    is ParagraphModel.RecommendHotCommentNews -> {
                        if (commentCountEvent.newsId == paragraphModel.news.newsId) {
                            paragraphModel.news.showCommentCount = commentCountEvent.commentCount
                            host.paragraphAdapter?.notifyItemChanged(index, "commentUpdate")
                        }
                    }
                }
                Unit
            }
        }
    }
}
