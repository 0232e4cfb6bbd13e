/*
 * When the host fragment has a paragraph adapter, each observed list starts an ad request build in
 * the fragment's lifecycle scope.
 */
package app.newsdetail

import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.telrenia.android.localnews.ui.news.detail.NewsDetailBaseFragment
import kotlinx.coroutines.launch

class NewsListObserver(private val host: NewsDetailBaseFragment<ViewBinding>) : (List<NewsDetailListUIModel>) -> Unit {

    override fun invoke(list: List<NewsDetailListUIModel>) {
        // Lists that arrive while the adapter is null are dropped, not queued.
        host.paragraphAdapter?.let { adapter ->
            host.lifecycleScope.launch {
                AdRequestBuilder(adapter, host, list)()
            }
        }
    }
}
