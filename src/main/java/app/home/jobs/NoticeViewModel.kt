package app.home.jobs

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.Analytics
import app.util.AppDispatchers
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NoticeModel
import com.telrenia.android.localnews.model.ObjTypeEnum
import dbnews.coroutines.NewsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Loads run on Dispatchers.IO in viewModelScope, so they are cancelled when the ViewModel is
 * cleared.
 */
class NoticeViewModel : ViewModel() {

    val db = NewsDb.getInstance(NewsApplication.appContext())
    val repository = NewsRepository(db)
    var pendingId = -1L

    val noticeList = MutableLiveData<List<NoticeModel>>()
    val newsData = MutableLiveData<News>()
    val loadingData = MutableLiveData<Boolean>()
    val subscribeState = MutableLiveData<Pair<Long, Boolean>>()
    val updateResult = MutableLiveData<Boolean>()
    val noticeSummary = MutableLiveData<Triple<Boolean, Long, Long>>()
    val noticeCache = ArrayList<NoticeModel>()

    var lastId: Long = 0
    var pageIndex: Int? = null
    var cursorId: Long? = null
    var isFirstLoad = true

    /**
     * Post and Discuss log a click event with their source before loading; other types load
     * without logging.
     */
    fun openNotice(objType: Int, newsId: Long) {
        when {
            objType == ObjTypeEnum.Post.type -> {
                Analytics.logSubEvent("Notice_Post_Click", "from", "Ugc")
                viewModelScope.launch(Dispatchers.IO + AppDispatchers.errorHandler) {
                    loadUgcFullContent(newsId)
                }
            }

            objType == ObjTypeEnum.Discuss.type -> {
                Analytics.logSubEvent("Notice_Post_Click", "from", "Election")
                viewModelScope.launch(Dispatchers.IO + AppDispatchers.errorHandler) {
                    loadElectionFullContent(newsId)
                }
            }

            else -> {
                viewModelScope.launch(Dispatchers.IO + AppDispatchers.errorHandler) {
                    loadNoticeFullContent(newsId, objType)
                }
            }
        }
    }
}
