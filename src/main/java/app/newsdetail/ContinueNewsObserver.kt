package app.newsdetail

import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.news.detail.NewsDetailBaseFragment
import kotlinx.coroutines.launch

/**
 * The continue-reading news of the page go below the detail as its recommended news.
 */
class ContinueNewsObserver(private val fragment: NewsDetailBaseFragment<*>) : (List<News>) -> Unit {
    override fun invoke(list: List<News>) {
        val adapter = fragment.paragraphAdapter ?: return
        fragment.lifecycleScope.launch { liveObserverCoroutine(adapter, fragment, list) }
    }
}
