/*
 * Loads one page of replies to a comment and posts it to the view model's LiveData. For page 1 it
 * first reads stored reply rows from the local database and adds their hidden and liked ids to the
 * view model's shared sets, which later pages reuse. The server page is then filtered against
 * blocked users and hidden ids, and liked flags are restored. The result, or null on any failure,
 * is sent with postValue because this runs off the main thread.
 */
package app.comment.support

import app.network.api.UserServiceProvider
import app.network.api2.ApiCallHelper
import app.util.BlockUserHelper
import com.telrenia.android.localnews.network.rsp.comment.ReplyList

class GetReplyListCoroutine(
    private val pageNo: Int,
    private val viewModel: RepliesListViewModel,
    private val newsId: Long,
    private val commentId: Long,
    private val objType: Int,
    private val fromRemind: Boolean
) {
    suspend operator fun invoke() {
        if (pageNo == 1) {
            val replies = viewModel.newsDb.commentDao().getCommentsPage(newsId, commentId)
            viewModel.hiddenReplyIds.addAll(replies.filter { it.isHide() }.map { it.replyId })
            viewModel.likedReplyIds.addAll(replies.filter { it.isLike() }.map { it.replyId })
        }
        val params = HashMap<String, String>()
        params["obj_type"] = objType.toString()
        params["news_id"] = newsId.toString()
        params["comment_id"] = commentId.toString()
        params["page_no"] = pageNo.toString()
        params["from_remind"] = if (fromRemind) "1" else "0"
        val result = UserServiceProvider.request { getReplyList(params) }
        val value = result.value
        val exception = result.exception
        if (exception == null && value != null && (value.data != null && value.code == 0)) {
            val replyList = value.data as ReplyList
            val filteredList = replyList.list.filter { !BlockUserHelper.isUserBlocked(it.userId) }.toMutableList()
            // Example: hidden ids {5} and server replies 4, 5, 6 leave 4 and 6, and if 6 is in
            // likedReplyIds it is posted with like = 1.
            filteredList.removeIf { viewModel.hiddenReplyIds.contains(it.id) }
            filteredList.forEach { reply ->
                if (viewModel.likedReplyIds.contains(reply.id)) {
                    reply.like = 1
                }
            }
            if (pageNo == 1) {
                // A stored replyId of 0 is what marks the top comment itself as liked; otherwise
                // its like becomes 0.
                replyList.comment.like = if (viewModel.likedReplyIds.contains(0L)) 1 else 0
            }
            replyList.list = filteredList
            viewModel.replyListLiveData.postValue(replyList)
        } else {
            viewModel.replyListLiveData.postValue(null)
        }
    }
}
