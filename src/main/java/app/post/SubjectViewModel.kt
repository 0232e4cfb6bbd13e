/*
 * Loads a subject's posts page by page. Each call requests the page after the token kept in
 * sourceTag, saves every post through NewsRepository and posts a copy of the accumulated items. On
 * failure the items gathered so far are posted again. With isRefresh set and an earlier job
 * present, the token and items are cleared first, so the list restarts from an empty token.
 */
package app.post

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.api.UserServiceProvider
import app.util.AppDispatchers
import com.telrenia.android.localnews.model.NewsModel
import dbnews.coroutines.NewsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The posts of one subject, page after page by the server's token ([sourceTag]); every page is
 * stored and the whole list so far is posted to [listData].
 */
class SubjectViewModel : ViewModel() {
    val items = ArrayList<NewsModel>()
    val listData = MutableLiveData<List<NewsModel>>()
    var loadJob: Job? = null
    var isRefresh = false
    var sourceTag = ""

    fun loadSubject(subjectId: Long) {
        // Only one load runs at a time: a call during a running load is dropped, not queued.
        if (loadJob?.isActive == true) return
        val previousJob = if (isRefresh) loadJob else null
        loadJob = viewModelScope.launch(Dispatchers.IO + AppDispatchers.errorHandler) {
            if (previousJob != null) {
                previousJob.join()
                sourceTag = ""
                items.clear()
            }
            UserServiceProvider.collect(UserServiceProvider.requestFlow {
                queryUgcBySubject(hashMapOf<String, Any>("subject_id" to subjectId, "token" to sourceTag))
            }, onError = {
                isRefresh = false
                listData.postValue(ArrayList(items))
            }) { page ->
                isRefresh = false
                // A null page or token leaves an empty token for the next call.
                sourceTag = page?.token.orEmpty()
                page?.list?.forEach { news ->
                    NewsRepository.instance.saveNews(news, false, false)
                    items.add(NewsModel.CommonNewsItem(news))
                }
                listData.postValue(ArrayList(items))
            }
        }
    }
}
