package app.mycontent.fullnews

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telrenia.android.localnews.model.News
import dbnews.coroutines.NewsRepository

class MyContentPostViewModel : ViewModel() {

    val newsRepository = NewsRepository.instance
    val newsListLiveData = MutableLiveData<Pair<Int, List<News>>>()
    val isLoadingLiveData = MutableLiveData<Boolean>()
    val newsLiveData = MutableLiveData<News>()

    /** Full content of a user post, from the cache or the server, into newsLiveData. */
    suspend fun loadPostContent(newsId: Long) = UgcFullContentFetch(this, newsId).fetch()

    /** Full content of an election post, into newsLiveData. */
    suspend fun loadElectionContent(newsId: Long) = ElectionFullContentFetch(this, newsId).fetch()

    /** One page of the user's posts, as (next page, items), into newsListLiveData. */
    suspend fun loadUserContent(userId: Long, page: Int) = UserContentListLoader(this, userId, page).load()
}
