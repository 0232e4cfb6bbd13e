package app.newsdetail

import ads.control.AdManager
import androidx.recyclerview.widget.RecyclerView
import com.telrenia.android.localnews.ui.news.detail.NewsDetailBaseFragment
import kotlinx.coroutines.CoroutineScope

/**
 * The read-source row came into view (once per page): load the interstitial ads, so the one the
 * read-source click shows (placement NewsDetails_ReadOriginal) is ready by then.
 */
class ReadOriginalShownBlock(
    private val fragment: NewsDetailBaseFragment<*>,
    private val recyclerView: RecyclerView?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AdManager.preloadAds()
    }
}
