/*
 * Turns one page of server comments into list rows and publishes them with a more-pages flag and
 * the page number. A comment becomes a main row only when CommentManger accepts it against the
 * stored records and its author is not blocked. Up to three accepted replies follow it, then a
 * more-hint row when needed.
 */
package app.comment.support

import app.util.BlockUserHelper
import com.telrenia.android.localnews.model.CommentModel
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.comment.Comment
import com.telrenia.android.localnews.network.rsp.comment.CommentManger

class LoadCommentListResultHandler(
    private val viewModel: CommentListViewModel,
    private val params: HashMap<String, String>
) : suspend (PageResponse<Comment>) -> Unit {
    override suspend operator fun invoke(data: PageResponse<Comment>) {
        if (data.count >= 0) {
            // Example: a server count of 12 with loadedCount 2 posts 10; a negative result posts
            // nothing.
            val remainingCount = data.count - viewModel.loadedCount
            if (remainingCount >= 0) {
                viewModel.remainingCount.postValue(remainingCount)
            }
        }

        val comments = arrayListOf<CommentModel>()
        data.list?.forEach {
            if (CommentManger.markCommentLikeIsShow(it, viewModel.comments) && !BlockUserHelper.isUserBlocked(it.userId)) {
                comments.add(CommentModel.CommentMain(it))
                var replyCount = 0
                // At most three replies are shown under each comment
                for (reply in it.replyList) {
                    if (CommentManger.markCommentReplyLikeIsShow(reply, viewModel.comments) && !BlockUserHelper.isUserBlocked(reply.userId)) {
                        replyCount++
                        comments.add(CommentModel.CommentSecondary(reply))
                    }
                    if (replyCount == 3) break
                }
                // The hint follows the server's replyCount, not how many replies were shown, so
                // skipped replies do not add it.
                if (it.replyCount > 3) {
                    comments.add(CommentModel.CommentMoreHint(it))
                }
            }
        }
        val pageNo = params["page_no"]?.toInt() ?: 1
        // Only the page being tracked updates hasMore; a page whose nextPage equals its own number
        // is the last, e.g. page 2 with nextPage 2.
        if (pageNo == viewModel.currentPage) {
            viewModel.hasMore = pageNo != data.nextPage
        }
        viewModel.resultLiveData.postValue(Triple(pageNo != data.nextPage, comments, pageNo))
        viewModel.loading = false
    }
}
