/*
 * Click handler for the comment button in a news action bar. It finds the activity behind the
 * binding's context. When that activity is a FragmentActivity, it logs an analytics event and
 * starts the comment list activity for the news item's id and type.
 */
package app.city

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.ui.binding.NewsActionBarBinding
import app.util.ActivityUtils
import app.util.Analytics
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.comment.CommentListActivity

class CommentClickListener(
    private val binding: NewsActionBarBinding,
    private val news: News,
) : (View) -> Unit {
    override fun invoke(v: View) {
        val activity = ActivityUtils.findActivity(binding.root.context)
        // If no activity is found, or it is another kind, the click does nothing: nothing is
        // logged and nothing is opened.
        val activityN = activity as? FragmentActivity
        if (activityN != null) {
            Analytics.logEvent2("Shorts_Comment_Click")
            showCommentDialog(news.newsId, news.objType, activityN)
        }
    }
}

// the news' comment list, opened as the action bar of the news views opens it (no input, no detail)
private fun showCommentDialog(newsId: Long, objType: Int, activity: FragmentActivity) =
    activity.startActivity(CommentListActivity.newIntent(activity, objType, newsId, false, false))
