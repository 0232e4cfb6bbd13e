/*
 * Ignores the lookup result and opens the replies list for the captured content, passing 2 when
 * the fragment's userId is 0 and 0 otherwise.
 */
package app.mycontent.fullnews

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.rsp.UserContent
import com.telrenia.android.localnews.ui.comment.RepliesListActivity

class RepliesOpener(private val fragment: UserReactionAndPostFragment, private val content: UserContent) : (Int?, News?) -> Unit {
    override fun invoke(code: Int?, news: News?) {
        val activity = fragment.requireActivity()
        RepliesListActivity.start(
            activity,
            content.objType,
            content.newsId,
            content.commentId,
            if (fragment.userId == 0.toLong()) 2 else 0
        )
    }
}
