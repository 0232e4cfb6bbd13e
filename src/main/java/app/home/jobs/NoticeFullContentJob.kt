/*
 * Loads one news item's full content for NoticeViewModel, posting a cached copy directly when
 * there is one. Otherwise it sets loadingLiveData to true, requests the detail from
 * UserServiceProvider, saves it to the repository and reads it back from the cache before posting.
 * objType chooses between the short-video and the news request, and both branches handle the reply
 * the same way. Both the reply handler and onError reset loadingLiveData to false and post null to
 * newsLiveData when no item results.
 */
package app.home.jobs

import app.network.api.UserServiceProvider
import app.network.api2.CancellationPredicate
import app.network.api2.RetryPolicy
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.network.req.FullNewsReq
import java.util.concurrent.CancellationException

class NoticeFullContentJob(
    private val viewModel: NoticeViewModel,
    private val newsId:Long,
    private val objType:Int
){
    suspend fun run(){
        var newsInfo = viewModel.newsRepository.getCachedNews(newsId)
        if (newsInfo != null) {
            viewModel.newsLiveData.postValue(newsInfo)
        } else {
            viewModel.loadingLiveData.postValue(true)
            val userService = UserServiceProvider
            // Only the video type calls getShortVideoDetail; every other objType value goes to
            // getNewsInfo.
            if (objType == ObjTypeEnum.Video.type) {
                userService.collect(
                    userService.requestFlow {
                        getShortVideoDetail(FullNewsReq(newsId))
                    },
                    RetryPolicy(true, object : CancellationPredicate {
                        override fun shouldRetry(e: Throwable) = e is CancellationException
                    }),
                    onError = {
                        viewModel.loadingLiveData.postValue(false)
                        viewModel.newsLiveData.postValue(null)
                    }
                ) { resp ->
                    viewModel.loadingLiveData.postValue(false)
                    val shortVideoInfo = resp?.news
                    if (shortVideoInfo == null) {
                        viewModel.newsLiveData.postValue(null)
                        // When the reply has no news, null is posted and the handler returns
                        // before anything is saved.
                        return@collect
                    }
                    // Content is set on the detail before saving, and saveNewsDetail is called
                    // with fromFeed and notify both false.
                    shortVideoInfo.detailNewsSetContent()
                    viewModel.newsRepository.saveNewsDetail(shortVideoInfo, fromFeed = false, notify = false)
                    // The item is read back from the cache rather than taken from the response, so
                    // observers receive the repository's stored form; if the cache still misses,
                    // null is posted.
                    newsInfo = viewModel.newsRepository.getCachedNews(newsId)
                    if (newsInfo != null) {
                        viewModel.newsLiveData.postValue(newsInfo)
                    } else {
                        viewModel.newsLiveData.postValue(null)
                    }
                }
            } else {
                // Follows the same steps as the video branch; only the request differs.
                userService.collect(
                    userService.requestFlow {
                        getNewsInfo(FullNewsReq(newsId))
                    }, RetryPolicy(true,
                        object : CancellationPredicate {
                            override fun shouldRetry(e: Throwable) = e is CancellationException
                        }),
                    onError = {
                        viewModel.loadingLiveData.postValue(false)
                        viewModel.newsLiveData.postValue(null)
                    }
                ) { resp ->
                    viewModel.loadingLiveData.postValue(false)
                    val newsInfoDetail = resp?.news
                    if (newsInfoDetail == null) {
                        viewModel.newsLiveData.postValue(null)
                        return@collect
                    }
                    newsInfoDetail.detailNewsSetContent()
                    viewModel.newsRepository.saveNewsDetail(newsInfoDetail, fromFeed = false, notify = false)
                    newsInfo = viewModel.newsRepository.getCachedNews(newsId)
                    if (newsInfo != null) {
                        viewModel.newsLiveData.postValue(newsInfo)
                    } else {
                        viewModel.newsLiveData.postValue(null)
                    }
                }
            }
        }
    }
}
