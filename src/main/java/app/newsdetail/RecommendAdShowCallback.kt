package app.newsdetail

import com.telrenia.android.localnews.ui.news.detail.NewsDetailBaseFragment

/**
 * Runs when the recommend row's native ad is ready: the row is counted as shown recommend content.
 */
class RecommendAdShowCallback(private val fragment: NewsDetailBaseFragment<*>) : () -> Unit {
    override fun invoke() {
        fragment.sendShowMessage(fragment.recommendNewsMessage)
    }
}
