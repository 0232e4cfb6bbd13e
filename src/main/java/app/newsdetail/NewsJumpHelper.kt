package app.newsdetail

import androidx.fragment.app.FragmentActivity
import com.telrenia.android.localnews.model.News

/**
 * The detail page's deferred jumps, run on resume after an interstitial: a related news
 * (pending action 3) and the bottom dialog's recommended news (pending action 4).
 */
object NewsJumpHelper {
    /** When the detail was last reopened through the splash (locked screen). */
    @Volatile
    var lastSplashOpenTime: Long = 0L
        private set

    fun onOpenBySplash() {
        lastSplashOpenTime = System.currentTimeMillis()
    }

    fun openNewsDirect(activity: FragmentActivity, news: News) {
        NewsDetailLauncher.openPridaNex(activity, news)
    }

    fun openNewsPage(activity: FragmentActivity, news: News) {
        NewsDetailLauncher.openHotNewsDialog(activity, news)
    }
}
