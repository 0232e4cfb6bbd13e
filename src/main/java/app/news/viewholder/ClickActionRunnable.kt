/*
 * Runnable that does one of two deferred actions picked by kind: 0 reports a related-news "show"
 * event, and any other value navigates to a comment fragment's target.
 */
package app.news.viewholder

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.event.RecommendModuleActionEvent
import com.telrenia.android.localnews.ui.comment.CommentListFragment

class ClickActionRunnable( val target: Any, private val kind:Int) : Runnable {
    override fun run() {
        when(kind){
            0->{
                RecommendModuleActionEvent.onEvent(
                    "Detail",
                    "relate_news",
                    "show",
                    target as News
                )
            }

            else->{
                // The cast is unchecked, so every non-zero kind needs a fragment target; if
                // commentSender is null, nothing happens.
                val commentListFragment = target as CommentListFragment
                commentListFragment.commentSender?.navigate(
                    commentListFragment.objType,
                    commentListFragment.newsId,
                    delayOpenKeyboard = 400L
                )
            }
        }

    }
}
