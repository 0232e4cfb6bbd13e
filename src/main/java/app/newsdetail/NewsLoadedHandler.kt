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
                if (from == 100021) {
                    handleAction(null, actionCode, actionPayload)
                }
                detailViewModel.viewModelScope.launch(Dispatchers.IO + AppDispatchers.dispatcherKey) {
                    detailViewModel.newsRepository.markRead(news.newsId)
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
            if (it.newsIdFromIntent != 0L) {
                it.detailViewModel.loadNewsById(it.newsIdFromIntent, it.from == 100016, true)
            }
        }
    }
}
