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
    /** The outcome of switching a comment's reply notices, with the request's params (rows to drop). */
    val repliesToggleResult = MutableLiveData<Pair<Boolean, Any?>>()

    companion object {
        /** removeViewsByParam kinds: a (commentId, replyId) list; a map of the notice's keys. */
        const val NOTICE_TOGGLE = 1
        const val NOTICE_TOGGLE_REPLIES = 2
    }
    val noticeCache = ArrayList<NoticeModel>()

    var lastId: Long = 0
    var pageIndex: Int? = null
    var cursorId: Long? = null
    var isFirstLoad = true

    // The notice jobs read these values under other names.
    val newsLiveData get() = newsData
    val loadingLiveData get() = loadingData
    val loading get() = loadingData
    val newsRepository get() = repository
    val database get() = db
    val _uiStates get() = noticeList
    val data get() = noticeCache
    val remindResult get() = noticeSummary

    // Paging of the notice list: the next page's sequence (0 = first page), whether more pages
    // follow, and the newest notice id already seen when the list was opened (-1 = none).
    var offset = 0L
    var hasMore = true
    var lastNoticeId = -1L

    // The posting ban reported with the last notice page.
    var currentBlackType: Int? = null
    var currentBlackEndTime: Long? = null

    // The notice list shows its appeal tip while a ban is reported (0 = none), with the ban's type and end.
    fun appealViewType() = currentBlackType ?: 0
    val bannedTypePg get() = currentBlackType
    val bannedTypeSec get() = currentBlackEndTime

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

    suspend fun loadUgcFullContent(newsId: Long) = UgcFullContentLoader(this, newsId).load()

    suspend fun loadElectionFullContent(newsId: Long) = ElectionFullContentFetcher(this, newsId).fetch()

    suspend fun loadNoticeFullContent(newsId: Long, objType: Int) = NoticeFullContentJob(this, newsId, objType).run()

    /** Loads the notice list's next page of [noticeType] (0 comments, 1 posts); [reload] starts again from the first page. */
    fun loadNotices(noticeType: Int, reload: Boolean) {
        if (reload) {
            offset = 0L
            hasMore = true
            noticeCache.clear()
        }
        viewModelScope.launch(Dispatchers.IO + AppDispatchers.errorHandler) { fetchNotices(noticeType) }
    }
}
