package app.newsdetail

import com.telrenia.android.localnews.ui.news.detail.NewsDetailBaseFragment

/**
 * On a locked screen the like/share bar's clicks reopen the news through the splash, which
 * asks to unlock first.
 */
class LockScreenLikeShareClickListener(private val fragment: NewsDetailBaseFragment<*>) : (Int) -> Unit {
    override fun invoke(type: Int) {
        fragment.openNewsBySplash(fragment.newsAutoId, fragment.newsIdFromIntent, type, "")
    }
}
