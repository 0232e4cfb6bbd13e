/*
 * Runs when the more-actions dialog asks to flip a notice's reminder. It uses the notice given at
 * construction and ignores the invoke argument. It then launches runSetCommentRemind on the view
 * model's scope with the opposite of isOpenNotify().
 */
package app.home.push

import androidx.lifecycle.viewModelScope
import com.telrenia.android.localnews.model.Notice
import app.home.jobs.runSetCommentRemind
import kotlinx.coroutines.launch

class NoticeActionHandler(private val fragment: CommentNoticeFragment, private val notice: Notice) :
    (Notice) -> Unit {
    override fun invoke(it: Notice) {
        val viewModel = fragment.viewModel
        val type = notice.type
        val objType = notice.objType
        val newsId = notice.newsId
        val commentId = notice.commentId
        val replyId = notice.replyId
        val openNotify = !notice.isOpenNotify()
        viewModel.viewModelScope.launch { viewModel.runSetCommentRemind(commentId, replyId, type, objType, newsId, openNotify) }
    }
}
