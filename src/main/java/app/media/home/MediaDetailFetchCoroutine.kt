/*
 * Loads one media's details from the user service and posts them to the view model's
 * mediaLiveData, falling back to the locally stored media row. run suspends on the network call
 * and calls the DAOs directly, so it belongs on a background dispatcher, which is why values go
 * out through postValue. An API error with code -5005 instead deletes the local media and later
 * posts a MediaOfflineEvent.
 */
package app.media.home

import androidx.room.withTransaction
import app.bus.AppViewModelHolder
import app.bus.EventViewModel
import app.network.api2.ApiCallHelper
import app.network.api.UserServiceProvider
import app.network.api2.ApiResult
import app.network.api2.RequestSource
import app.news.db.NewsMediaDao
import app.news.task.MediaFollowRefreshTask
import com.common.android.coroutinehttp.lib.ApiException
import com.telrenia.android.localnews.core.eventbus.MediaOfflineEvent
import com.telrenia.android.localnews.db.NewsDao
import com.telrenia.android.localnews.model.NewsMedia
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.MediaInfoRsp

class MediaDetailFetchCoroutine internal constructor(
    private val viewModel: MediaDetailViewModel,
    private val mediaId: Int
) {
    open suspend fun run() {
        val result: ApiResult<BaseResponse<MediaInfoRsp>> =
            ApiCallHelper.call(UserServiceProvider) { userService ->
                val ex: HashMap<String, Any> = HashMap<String, Any>()
                ex["media_id"] = mediaId
                userService.getMediaInfo(ex)
            }
        val exception: Exception? = result.exception
        val historyDao: NewsMediaDao = viewModel.newsDb.newsMediaDao()
        val newsDao: NewsDao = viewModel.newsDb.newsDao()
        if (exception == null) {
            val localData: NewsMedia? = historyDao.getNewsMediaById(mediaId)
            val rsp: MediaInfoRsp? = result.data?.data
            var mediaInfo: NewsMedia? = null
            if (rsp != null) {
                val info: NewsMedia? = rsp.mediaInfo
                if (info != null) {
                    // The server copy takes the locally stored follow flag, or 0 when no local row
                    // exists.
                    info.follow = localData?.follow ?: 0
                    viewModel.mediaLiveData.postValue(rsp.mediaInfo)
                    mediaInfo = info
                }
            }
            // The cached row is shown only when the response carried no media info; if both are
            // missing, nothing is posted.
            if (mediaInfo == null && localData != null) {
                viewModel.mediaLiveData.postValue(localData)
            }
        } else {
            // Any other failure, including exceptions that are not ApiException, ends quietly with
            // nothing posted.
            if (exception !is ApiException) return
            if (exception.code != -5005) return
            val errorMsg: String? = exception.message
            // Without a cached row there is nothing to clean up, so no transaction, refresh or
            // event happens.
            val localData: NewsMedia = historyDao.getNewsMediaById(mediaId) ?: return
            // The delete and the news-type update run in one Room transaction, so either both are
            // applied or neither is.
            viewModel.newsDb.withTransaction {
                historyDao.deleteNewsMedia(mediaId)
                newsDao.updateNewsType(mediaId)
            }
            // The offline event is posted only from onFinished, so listeners hear of it after the
            // follow refresh completes.
            MediaFollowRefreshTask.run(object : MediaFollowRefreshTask.MediaFollowCallback {
                override fun onFinished() {
                    val event: MediaOfflineEvent = MediaOfflineEvent()
                    val viewModel: EventViewModel? = AppViewModelHolder.getEventViewModel()
                    viewModel?.post(
                        false,
                        MediaOfflineEvent::class.java.getName(),
                        event
                    )
                }
            })
        }
    }
}
