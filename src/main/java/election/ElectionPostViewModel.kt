/*
 * Pages election discussion posts from the network into the local database and publishes the
 * stored list through postsLiveData, with ad rows and a footer mixed in. loadElectionPost runs at
 * most one IO coroutine at a time. It sends each response to postDiscussNews, which stores the
 * next-page token, saves new items via savePostNews, then rereads all stored rows for the category
 * and builds the display list. The token and hasMore fields carry the paging state from one call
 * to the next.
 */
package election

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.api.UserServiceProvider
import app.util.AppDispatchers
import app.util.BlockUserHelper
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.election.ElectionNewType
import com.telrenia.android.localnews.model.election.ElectionNews
import com.telrenia.android.localnews.network.req.PageResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class ElectionPostViewModel : ViewModel() {
    val db: NewsDb by lazy { NewsDb.getInstance(NewsApplication.appContext()) }
    val postsLiveData = MutableLiveData<List<NewsModel>>()
    /**
     * An empty token means the next load fetches the first page.
     */
    var token: String = ""
    /**
     * Set to false once the server returns an empty token, which stops further loads.
     */
    var hasMore = true
    var loadJob: Job? = null

    // The discuss fragments' names for the paging state: the running load, the next-page token and
    // the more-to-load flag (a refresh sets it again).
    var job: Job?
        get() = loadJob
        set(value) { loadJob = value }
    var cursor: String
        get() = token
        set(value) { token = value }
    var isRefresh: Boolean
        get() = hasMore
        set(value) { hasMore = value }

    /**
     * Loads the next page for the category in type, or the post-discuss category when type is
     * null; supportPart is sent only when non-null. It returns at once if no pages remain or a
     * load is still running.
     */
    fun loadElectionPost(supportPart: String?, type: Int?) {
        if (!hasMore) return
        if (loadJob?.isActive == true) return
        // With no token this is a first-page load (refresh_mode 0), which replaces the category's
        // stored rows; otherwise it is a continuation (refresh_mode 1), which adds to them.
        if (TextUtils.isEmpty(token)) {
            loadJob = viewModelScope.launch(Dispatchers.IO + AppDispatchers.errorHandler) {
                val newsFlow = UserServiceProvider.requestFlow {
                    val params = HashMap<String, Any>()
                    params["token"] = token
                    if (supportPart != null) {
                        params["support_part"] = supportPart
                    }
                    params["refresh_mode"] = 0
                    searchElectionNews(params)
                }.catch {
                    postDiscussNews(null, type)
                }
                UserServiceProvider.collect(newsFlow,
                    onSuccess = { pageResponse ->
                        //删除老数据
                        if (type == null) {
                            // Old entries are removed only after a first page succeeds, just
                            // before the new ones are saved.
                            db.electionNewsDao().deleteElectionNews(ElectionNewType.POST_DISCUSS.value)
                        } else {
                            db.electionNewsDao().deleteElectionNews(type)
                        }
                        postDiscussNews(pageResponse, type)
                    }
                )
            }
        } else {
            loadJob = viewModelScope.launch(Dispatchers.IO + AppDispatchers.errorHandler) {
                val newsFlow = UserServiceProvider.requestFlow {
                    val params = HashMap<String, Any>()
                    params["token"] = token
                    if (supportPart != null) {
                        params["support_part"] = supportPart
                    }
                    params["refresh_mode"] = 1
                    searchElectionNews(params)
                }.catch {
                    postDiscussNews(null, type)
                }
                UserServiceProvider.collect(newsFlow,
                    onSuccess = { pageResponse ->
                        postDiscussNews(pageResponse, type)
                    }
                )
            }
        }
    }

    private suspend fun postDiscussNews(pageResponse: PageResponse<News>?, type: Int?) {
        pageResponse?.let {
            //记录 token, 下次请求带上
            if (TextUtils.isEmpty(it.token)) {
                hasMore = false
            } else {
                hasMore = true
                token = it.token
            }
            if (!it.list.isNullOrEmpty()) {
                it.list.size
                //保存到本地
                savePostNews(it.list, type)
            }
        }
        //从本地读取展示
        val mutableList = mutableListOf<NewsModel>()
        var index = 0
        var adCount = 0
        val list = if (type == null) {
            db.electionNewsDao().getElectionNewsPage(ElectionNewType.POST_DISCUSS.value)
        } else {
            db.electionNewsDao().getElectionNewsPage(type)
        }

        // Here index counts only shown posts. For example, the first ad goes before post 1, and
        // follow-up ads go before posts 6, 11, 16 and so on, because index-1 is then a non-zero
        // multiple of 5; at index 0, -1 % 5 is -1, so no ad.
        list.forEach {
            //屏蔽用户
            val userId = it.realElectionContent?.userId ?: 0L
            if (BlockUserHelper.isUserBlocked(userId)) {
                return@forEach
            }
            if (index == 1) {
                mutableList.add(NewsModel.AdItem("Election_Dabate_First"))
            }
            val followUpIndex = index - 1
            if (followUpIndex != 0 && followUpIndex % 5 == 0) {
                adCount++
                mutableList.add(NewsModel.AdItem("Election_Dabate_followup_$adCount"))
            }
            mutableList.add(NewsModel.ElectionDiscussItem(it))
            index++
        }
        mutableList.size
        hasMore
        // The footer row is added only when there is something to show and no further page exists.
        if (mutableList.isNotEmpty() && !hasMore) {
            mutableList.add(NewsModel.BottomItem(""))
        }

        // postValue is used because this runs on the IO dispatcher, not the main thread.
        postsLiveData.postValue(mutableList)
    }

    /**
     * Saves each usable item into the news table, then links it to the category through an
     * ElectionNews row keyed by its newsId.
     */
    private suspend fun savePostNews(list: List<News>, type: Int?) {
        //过滤符合条件的数据
        list.filter {
            // Items without election content are dropped here, so the !! below cannot see null.
            it.electionContent != null
        }.apply {
            this.map {
                it.newsType = it.mediaId.toString()
                it.type = NewsModel.TYPE_FOLLOW
                it.newsId = it.electionContent!!.newsId
                if (type == null) {
                    ElectionNews(it.newsId, ElectionNewType.POST_DISCUSS.value)
                } else {
                    ElectionNews(it.newsId, type)
                }
            }.run {
                // this@apply is the filtered News list, while this is the mapped ElectionNews
                // list.
                this@apply.forEach {
                    db.newsDao().insertOrUpdate(it, isShouldDel = false, isClickFeedback = false)
                }
                db.electionNewsDao().insertElectionNews(this)
            }
        }
    }

}
