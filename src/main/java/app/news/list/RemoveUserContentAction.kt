/*
 * Drops the rows of deleted user content. In the fragment's lifecycle scope it copies the
 * adapter's current list without rows whose news id matches, then submits the copy.
 */
package app.news.list

import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.core.eventbus.DelUserContentEvent
import com.telrenia.android.localnews.model.NewsModel
import kotlinx.coroutines.launch

fun RemoveUserContentAction(
    fragment: BaseNewsListFragment,
    event: DelUserContentEvent
) = fragment.lifecycleScope.launch {
    // Rebuild the list, leaving out the item of the deleted news
    val l = ArrayList<NewsModel>()
    fragment.adapter?.currentList?.map {
        // Hot-comment rows and unlisted kinds are kept whatever their id.
        when (it) {
            is NewsModel.CommonNewsItem -> if (event.newsId != it.news.newsId) l.add(it)
            is NewsModel.HotCommentNewsItem -> l.add(it)
            is NewsModel.ElectionDiscussItem -> if (event.newsId != it.news.newsId) l.add(it)
            is NewsModel.NorPostItem -> if (event.newsId != it.news.newsId) l.add(it)
            else -> l.add(it)
        }
    }
    // A new list instance is needed because ListAdapter ignores a resubmit of the list it already
    // holds.
    fragment.adapter?.submitList(l)
}
