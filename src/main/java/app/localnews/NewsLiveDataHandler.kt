/*
 * Observes news LiveData emissions and applies them to the page. The outcome depends on the data's
 * no-network flag and on whether the page was marked resumed. Work done while resumed also posts a
 * refresh end. Any throwable from that work is caught. The swipe spinner is then stopped and the
 * resumed flag cleared after every emission, null included.
 */
package app.localnews

import app.ui.binding.FragmentForyouNewsBinding
import com.telrenia.android.localnews.model.NewsLiveData
import java.util.Objects

class NewsLiveDataHandler(private val newsFragment: RefreshableHost) : (NewsLiveData?) -> Unit {
    override fun invoke(data: NewsLiveData?) {
        try {
            Objects.toString(data)
            // Cases: null data, or data that is neither resumed nor has news, does nothing here.
            // With no network and resumed, the empty-view path runs. With network and resumed, the
            // update path runs. With network, not resumed and a non-empty list, only showNews
            // runs, with no refresh end.
            if (data != null) {
                if (data.noNetWork) {
                    if (newsFragment.resumed) {
                        handleNewsUpdateWithEmptyView(newsFragment, data)
                        postRefreshEnd(newsFragment)
                    }
                } else {
                    if (newsFragment.resumed) {
                        handleNewsUpdate(newsFragment, data)
                        postRefreshEnd(newsFragment)
                    } else if (!data.news.isEmpty()) {
                        showNews(newsFragment, data)
                    }
                }
            }
        } catch (throwable: Throwable) {
            Objects.toString(data)
        }
        // The nullable check also holds for a null binding, and the safe call then skips it. Other
        // binding types keep their spinner state.
        if (newsFragment.binding is FragmentForyouNewsBinding?) {
            (newsFragment.binding as FragmentForyouNewsBinding?)?.swipeRefresh?.isRefreshing = false
        }
        // Clearing the flag means the next emission takes the not-resumed path unless the flag is
        // set to true again first.
        newsFragment.resumed = false
    }
}

// The page's own steps, under the names this observer calls them by.
private fun handleNewsUpdateWithEmptyView(host: RefreshableHost, data: NewsLiveData) = host.showNewsErrorWithEmptyView(data)
/**
 * Delegates to the host's showNewsError.
 */
private fun handleNewsUpdate(host: RefreshableHost, data: NewsLiveData) = host.showNewsError(data)
private fun postRefreshEnd(host: RefreshableHost) = host.postRefreshEnd()
private fun showNews(host: RefreshableHost, data: NewsLiveData) = host.showNews(data)
