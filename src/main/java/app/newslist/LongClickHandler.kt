/*
 * Long-click listener that takes one of two paths by kind. Kind 0 forwards a long-click-menu event
 * to a CommonSmallNewsHolder for a News item. Any other kind shows the favor menu dialog of a
 * BaseListFragment for a NewsModel.CommonNewsItem. Wrong types for the kind throw
 * ClassCastException.
 */
package app.newslist

import android.view.View
import app.news.list.BaseListFragment
import app.news.list.NewsFeedTrackEvent
import app.ui.dialog.FavorNewsMenuDialog
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel

class LongClickHandler(
    private val owner: Any,
    private val item: Any,
    private val kind: Int,
) : View.OnLongClickListener {
        override fun onLongClick(view: View): Boolean {
            if (kind == 0) {
                val holder = owner as CommonSmallNewsHolder
                val news = item as News
                holder.onClickLister(view, news, NewsFeedTrackEvent.LONG_CLICK_MENU)
                return true
            }
            val fragment = owner as BaseListFragment
            val item = item as NewsModel
            // The dialog is created once per fragment and then reused, with only its news
            // replaced.
            if (fragment.presenter == null) {
                fragment.presenter = FavorNewsMenuDialog()
            }
            fragment.presenter?.news = (item as NewsModel.CommonNewsItem).news
            // The dialog shows only while the fragment has an activity, but the long click is
            // consumed either way.
            fragment.activity?.run {
                fragment.presenter?.showDefault(supportFragmentManager)
            }
            return true
        }
    }
