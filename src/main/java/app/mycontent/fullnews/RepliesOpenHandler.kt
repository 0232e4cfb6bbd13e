/*
 * Callback that opens the replies list for the captured comment and ignores the position and news
 * it is given.
 */
package app.mycontent.fullnews

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.rsp.UserContent
import com.telrenia.android.localnews.ui.comment.RepliesListActivity

class RepliesOpenHandler(
    private val fragment: UserReactionAndPostFragment,
    private val content: UserContent
) : (Int?, News?) -> Unit {
    override fun invoke(position: Int?, news: News?) {
        val activity = fragment.requireActivity()
        RepliesListActivity.start(
            activity,
            content.objType,
            content.newsId,
            content.commentId,
            if (fragment.userId == 0L) 2 else 0
        )
    }
}
