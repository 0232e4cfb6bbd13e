/*
 * Opens the comment list for the news shown in a hot-comment view. It does nothing when the view
 * has no news or the news has no hot comment.
 */
package app.comment2

import android.content.Context
import android.view.View
import com.telrenia.android.localnews.ui.comment.CommentListActivity
import com.telrenia.android.localnews.widget.NewsHotCommentView

internal class HotCommentCountClick(val hotCommentView: NewsHotCommentView, val context: Context) : (View) -> Unit {
    override fun invoke(view: View) {
        if (hotCommentView.news?.hotCommentFromJson == null)
            return
        hotCommentView.news?.let {
            CommentListActivity.start(context, it.objType, it.newsId, !hotCommentView.enabled)
        }
    }
}
