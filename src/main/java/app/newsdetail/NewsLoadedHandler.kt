/*
 * Observer for the news load result in the detail fragment. A loaded news with a nonzero id is
 * stored on the fragment, marked read and given popup recommendations in a background coroutine,
 * then shown and tracked. Otherwise the fragment reloads the news by the id from its intent.
 */
package app.newsdetail

import androidx.lifecycle.viewModelScope
import app.news.list.Resource
import app.util.AppDispatchers
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.news.detail.NewsDetailBaseFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NewsLoadedHandler(
    private val fragment: NewsDetailBaseFragment<*>
) : (Resource<News>?) -> Unit {

    override fun invoke(resource: Resource<News>?) {
        val news = resource?.content
        if (news != null && news.id != 0L) {
            fragment.apply {
                this.news = news
                // actionPayload reads fragment.news, so this call must follow the assignment above
                // to pass the loaded news.
                if (from == 100021) {
                    handleAction(null, actionCode, actionPayload)
                }
                // markNewsRead completes before PopupRecommendJob runs, since both are in one
                // coroutine; the UI steps below do not wait for either.
                detailViewModel.viewModelScope.launch(Dispatchers.IO + AppDispatchers.dispatcherKey) {
                    detailViewModel.markNewsRead(news)
                    PopupRecommendJob(detailViewModel, news).execute()
                }
                if (extraParams != null && fromSource != null) {
                    news.isVideoNews()
                }
                newsId
                news.mediaName
                onNewsLoaded()
                detailViewModel.trackNewsRead(news, fromSource, pushType)
            }
            return
        }

        fragment.let {
            "news id: $news, ${it.newsId}"
            // An intent id of zero means there is nothing to reload, so a missing or zero-id
            // result is then dropped.
            if (it.newsIdFromIntent != 0L) {
                // The second argument is true only when the page source is 100016.
                it.detailViewModel.loadNewsById(it.newsIdFromIntent, it.from == 100016, true)
            }
        }
    }
}

// NewsLoadedHandler's names for the base fragment's fields: the page's source code, the push
// action with the news it acts on, the list request, the event source and the news id it opened with.
private val NewsDetailBaseFragment<*>.from: Int get() = newsFrom
private val NewsDetailBaseFragment<*>.actionCode: Int get() = pushAction
private val NewsDetailBaseFragment<*>.actionPayload: Any? get() = news
private val NewsDetailBaseFragment<*>.extraParams: com.telrenia.android.localnews.network.req.LoadParamBean? get() = loadParam
private val NewsDetailBaseFragment<*>.fromSource: String get() = newsEventFrom
private val NewsDetailBaseFragment<*>.newsId: Long get() = newsIdFromIntent
private fun NewsDetailBaseFragment<*>.handleAction(view: android.view.View?, type: Int, data: Any?) = handleItemClick(view, type, data)
// The loaded news is shown by the fragment's UI refresh.
private fun NewsDetailBaseFragment<*>.onNewsLoaded() = refreshUi()
