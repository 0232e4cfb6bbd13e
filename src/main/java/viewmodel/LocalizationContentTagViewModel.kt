package viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.api.UserServiceProvider
import app.util.AppDispatchers
import app.util.BlockUserHelper
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.LocalizationTagNews
import com.telrenia.android.localnews.model.NewsModel
import dbnews.coroutines.NewsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * News of one localization content tag, page after page by the server's token. Each page is
 * stored (news and their tag rows, recommended ones apart) and the tag's stored news are posted:
 * the tag's own news first, then the recommended ones.
 */
class LocalizationContentTagViewModel : ViewModel() {
    val localizationContentTagNews = MutableLiveData<List<NewsModel>>()
    private var token = ""

    /** The next load starts again from the first page. */
    fun resetState() {
        token = ""
    }

    fun loadNewsByTag(tagId: String, context: Context) {
        viewModelScope.launch(Dispatchers.IO + AppDispatchers.errorHandler) {
            val db = NewsDb.getInstance(context)
            val repository = NewsRepository(db)
            val firstPage = token.isEmpty()
            val flow = UserServiceProvider.requestFlow {
                getLocalizedContentNews(hashMapOf<String, Any>("id" to tagId, "token" to token))
            }.catch { it.message }
            UserServiceProvider.collect(flow) { page ->
                val dao = db.localizationTagNewsDao()
                if (firstPage) dao.deleteByTagId(tagId)
                val rows = page.list.map { repository.saveNews(it); LocalizationTagNews(it.newsId, tagId, 0) } +
                    page.recommendList.map { repository.saveNews(it); LocalizationTagNews(it.newsId, tagId, 1) }
                dao.insertAll(rows)
                token = page.token
                val items = (dao.getRecommendNews(tagId, 0) + dao.getRecommendNews(tagId, 1))
                    .filter { !BlockUserHelper.isNewsBlocked(it) }
                    .map { NewsModel.CommonNewsItem(it) }
                localizationContentTagNews.postValue(items)
            }
        }
    }
}
