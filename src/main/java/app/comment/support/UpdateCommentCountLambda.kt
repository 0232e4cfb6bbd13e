/*
 * Writes a new comment count for a news item. For Post and Discuss types it sets showCommentCount
 * on each entry getNewsList returns for that id and saves it. Other types go through
 * repository.updateCommentCount.
 */
package app.comment.support

import com.telrenia.android.localnews.model.ObjTypeEnum

class UpdateCommentCountLambda(private val objType: Int,
                               private val viewModel: CommentListViewModel,
                               private val newsId: Long, private val commentCount: Int) {
    suspend operator fun invoke() {
        if (objType == ObjTypeEnum.Post.type || objType == ObjTypeEnum.Discuss.type) {
            val newsList = viewModel.repository.getNewsList(newsId)
            // With no entries found, nothing is saved.
            if (newsList.isNullOrEmpty()) return
            newsList.forEach {
                it.showCommentCount = commentCount
                viewModel.repository.saveNews(it, isShouldDel = false, isClickFeedback = false)
            }
        } else {
            viewModel.repository.updateCommentCount(newsId, commentCount)
        }
    }
}
