/*
 * Result callback that opens the detail screen for a loaded news item, or shows a loading-failed
 * view when the news is null.
 */
package app.mycontent.fullnews

import app.util.showLoadingView
import app.newsdetail.NewsDetailLauncher
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.News

class ElectionNewsClickHandler(
    private val fragment: UserReactionAndPostFragment
) : (Int?, News?) -> Unit {
    override fun invoke(position: Int?, news: News?) {
        if (news == null) {
            showLoadingView(R.string.App_Content_loadingfailed)
        } else if (news.newsId != 0L) {
            val activity = fragment.requireActivity()
            // A fragment userId of 0 opens the own-content detail, and any other id opens the
            // user-profile detail.
            if (fragment.userId == 0L) {
                NewsDetailLauncher.openMyContent(activity, news.objType, news.id, news.newsId)
            } else {
                NewsDetailLauncher.openUserProfile(activity, news.objType, news.id, news.newsId)
            }
        }
    }
}
