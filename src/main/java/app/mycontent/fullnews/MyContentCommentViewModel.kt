package app.mycontent.fullnews

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.api.UserServiceProvider
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.network.rsp.UserContent
import dbnews.coroutines.NewsRepository
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * State of the "my content" lists: a page of the user's comments as (page, items); the full news
 * loaded for an opened item as (code, news), where code 0 is success and a failed load posts an
 * api error code with no news, or null; and whether that load is running (the screens show their
 * waiting dialog meanwhile).
 */
class MyContentCommentViewModel : ViewModel() {

    val newsRepository = NewsRepository.instance
    val resultLiveData = MutableLiveData<Pair<Int, News?>?>()
    val loadingLiveData = MutableLiveData<Boolean>()

    val contentResult = MutableLiveData<Pair<Int, List<UserContent>>>()

    // The loaders and screens name the same values differently.
    val fullContentNewsLiveData get() = resultLiveData
    val newsResult get() = resultLiveData
    val openNews get() = resultLiveData
    val loading get() = loadingLiveData
    val loginRequired get() = loadingLiveData
    val needLogin get() = loadingLiveData
    val comments get() = contentResult
    val contentList get() = contentResult
    val listLiveData get() = contentResult
    val newsLiveData get() = resultLiveData
    val loginLiveData get() = loadingLiveData

    fun loadContent(userId: Long, page: Int) {
        viewModelScope.launch(Dispatchers.IO) { loadCommentPage(userId, page) }
    }

    /** Posts (next page, items) of the comments; a failed or empty answer posts page 0. */
    suspend fun loadCommentPage(userId: Long, page: Int) {
        val data = UserServiceProvider.request { getUserCommentList(pageParams(userId, page)) }.value?.data
        contentResult.postValue(Pair(data?.nextPage ?: 0, data?.list.orEmpty()))
    }

    /** Posts (next page, items) of the liked content, as [loadCommentPage] does for comments. */
    fun loadLikedContent(userId: Long, page: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val data = UserServiceProvider.request { getUserLikeList(pageParams(userId, page)) }.value?.data
            contentResult.postValue(Pair(data?.nextPage ?: 0, data?.list.orEmpty()))
        }
    }

    fun fetchPage(userId: Long, page: Int) = loadLikedContent(userId, page)

    private fun pageParams(userId: Long, page: Int) = HashMap<String, Any>().apply {
        if (userId > 0L) put("user_id", userId)
        put("page_no", page.toString())
    }

    /** Loads the full news of an item, from the cache first, into [resultLiveData]. */
    fun loadNews(objType: Int, newsId: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            when (objType) {
                ObjTypeEnum.Post.type -> UgcFullContentCoroutine(this@MyContentCommentViewModel, newsId).run()
                ObjTypeEnum.Discuss.type -> ElectionFullContentLoader(this@MyContentCommentViewModel, newsId).load()
                else -> FullNewsFetchCoroutine(this@MyContentCommentViewModel, newsId, objType).run()
            }
        }
    }

    fun onItemClick(objType: Int, newsId: Long) = loadNews(objType, newsId)

    fun like(objType: Int, objId: Long) {
        val params = hashMapOf(
            "obj_type" to objType.toString(),
            "news_id" to objId.toString(),
            "cancel" to "0",
            "client_id" to UUID.randomUUID().toString()
        )
        viewModelScope.launch(Dispatchers.IO) { UserServiceProvider.request { likeNews(params) } }
    }
}
