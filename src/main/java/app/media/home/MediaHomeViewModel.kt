/*
 * Loads a media outlet's news feed page by page, stores each page in the local database and
 * rebuilds the shown list from that database, adding ad items when showType is not 1. The paging
 * state comes from NewsFeedViewModel: loadNewsFeed reads hasMore, job and pageToken, and
 * buildNewsFeed updates hasMore and pageToken from each response before it posts the list to news.
 */
package app.media.home

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import app.network.api.UserServiceProvider
import app.news.list.NewsFeedViewModel
import app.util.AppDispatchers.errorHandler as AppExceptionHandler
import com.telrenia.android.localnews.model.MediaNewsV2
import com.telrenia.android.localnews.model.NewsModel
import com.tencent.mmkv.MMKV
import com.telrenia.android.localnews.ui.settings.BrowserModeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch

class MediaHomeViewModel : NewsFeedViewModel() {

    // The follow/unfollow request of the media home page is the one FollowViewModel sends.
    private val followHelper by lazy { app.home.jobs.FollowViewModel() }

    /**
     * The FollowViewModel is created on the first call and reused after that.
     */
    fun markMediaFollow(mediaId: Int, type: Int, position: Int) =
        followHelper.markMediaFollow(mediaId, type, position)

    /**
     * The list is read back from the database for this mediaId and showType, so it holds every
     * page stored so far, not only the newest response.
     */
    private suspend fun buildNewsFeed(
        pageResponse: com.telrenia.android.localnews.network.req.PageResponse<com.telrenia.android.localnews.model.News>?,
        mediaId: Int,
        loadMode: Int,
        showType: Int
    ) {
        if (pageResponse != null) {
            // first page: drop the cached media news before storing the new ones
            if (TextUtils.isEmpty(pageToken)) {
                db.mediaNewsDao().clearMediaNews(mediaId, showType)
            }
            // An empty token means this was the last page, and hasMore = false makes later
            // loadNewsFeed calls return at once.
            if (TextUtils.isEmpty(pageResponse.token)) {
                hasMore = false
            } else {
                hasMore = true
                setPageToken(pageResponse.token)
            }
            pageResponse.list?.let {
                // These rows are what getMediaNews below reads, so news that is saved but not
                // inserted here would not be listed.
                db.mediaNewsDao().insertMediaNews(it.map { news -> MediaNewsV2(news.newsId, news.mediaId, showType) })
            }
            pageResponse.list?.forEach {
                it.newsType = it.mediaId.toString()
                it.type = NewsModel.TYPE_MEDIA
                repository.saveNews(it, loadMode == 2, loadMode == 2)
            }
        }
        val newsList = db.mediaNewsDao().getMediaNews(mediaId = mediaId, showType = showType)
        val newsFeedList = ArrayList<NewsModel>()
        // A showType of 1 gets a plain list with no ad items.
        if (showType == 1) {
            newsList.forEach {
                newsFeedList.add(NewsModel.CommonNewsItem(it))
            }
        } else {
            var itemCount = 0
            // Items in big browser mode are larger, so ads come every 3 items there and every 5
            // otherwise; if the setting cannot be read, the interval falls back to 5.
            val interval = try {
                if (MMKV.defaultMMKV().decodeInt("browser_mode_key_jp", BrowserModeActivity.MODE_HALF) != BrowserModeActivity.MODE_BIG) 5 else 3
            } catch (e: Exception) {
                5
            }
            // one ad after the first item, then one after every item whose index is a multiple of the interval
            newsList.forEach {
                newsFeedList.add(NewsModel.CommonNewsItem(it))
                if (itemCount == 0) {
                    newsFeedList.add(NewsModel.AdItem("Media_Home_First"))
                }

                // With interval 5 and 12 items, ads follow index 0 (Media_Home_First), index 5
                // (followup_1) and index 10 (followup_2).
                if (itemCount != 0 && itemCount % interval == 0) {
                    newsFeedList.add(
                        NewsModel.AdItem("Media_Home_followup_${itemCount / interval}")
                    )
                }
                itemCount++
            }
        }
        news.postValue(newsFeedList)


    }

    fun loadNewsFeed(
        mediaId: Int,
        loadMode: Int = -1,
        showType: Int = 0
    ) {
        if (!hasMore) {
            return
        }

        // A request is still running, so this call is dropped instead of loading the same page
        // twice.
        if (job?.isActive == true) {
            return
        }

        job = viewModelScope.launch(Dispatchers.IO + AppExceptionHandler) {
            UserServiceProvider.collect(
                UserServiceProvider.requestFlow {
                    val params = HashMap<String, Any>()
                    params.put("token", pageToken)
                    params.put("media_id", mediaId)
                    params.put("type", showType)
                    getMediaFeed(
                        params
                    )
                }.catch {
                    // without a page token fall back to the locally stored news
                    if (TextUtils.isEmpty(pageToken)) {
                        // A failed first page still shows the cached news, while a failed later
                        // page leaves the current list as it is.
                        buildNewsFeed(null, mediaId, loadMode, showType)
                    }
                }
            ) {
                buildNewsFeed(it, mediaId, loadMode, showType)
            }
        }
    }
}
