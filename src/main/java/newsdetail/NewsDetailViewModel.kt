package newsdetail

import app.news.list.Resource
import app.network.api.UserServiceProvider
import app.network.api.UserSession
import request.CancellationPredicate
import app.network.api2.RetryPolicy
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.network.req.CommonNewsIdReq
import com.telrenia.android.localnews.network.req.FullNewsReq
import com.telrenia.android.localnews.network.rsp.ElectionDetailInfoRsp
import com.telrenia.android.localnews.network.rsp.FavorNewsResp
import com.telrenia.android.localnews.network.rsp.NewsInfoRsp
import java.util.concurrent.CancellationException

class NewsDetailViewModel  {
    private suspend fun fullContentCoroutine(newsId: Long, reportScene: Boolean, dbSaved: Boolean) {
        // Retries failures other than CancellationException; on final failure observers get null.
        UserServiceProvider.collect(UserServiceProvider.requestFlow {
            val req = FullNewsReq(newsId)
            if (reportScene) {
                req.scene = 1
            }
            getNewsInfo(req)
        }, RetryPolicy(true, CancellationPredicate { e -> e is CancellationException }), doError = { e ->
            e.toString()
            newsDetailResultBackup.postValue(null)
        }) { rsp: NewsInfoRsp ->
            val newsVo = rsp.news ?: return@collect
            newsVo.newsId
            newsVo.showContentType
            newsVo.needReporting
            newsVo.detailNewsSetContent()
            if (dbSaved) {
                repository.saveNews(
                    newsVo,
                    allowUpdateExistingNews = false,
                    overrideExistingNews = false
                )
            } else {
                repository.insertNews(newsVo)
            }
            // Re-read after saving so the posted result is the stored row, not the raw response.
            val newsResult = repository.fetchNewsById(newsVo.newsId)
            val mediaId = newsVo.mediaId
            val media = repository.getMediaById(mediaId)

            // followed is only set when the media exists locally; otherwise it keeps the stored
            // value.
            if (media != null) {
                newsResult?.followed = media.follow
            }

            newsDetailResultBackup.postValue(Resource(newsResult))
        }
    }

    private suspend fun favorNewsCoroutine(
        unfavorFlag: Boolean,
        newsId: Long?,
        objType: Int?,
        followedCount: Int?
    ) {
        // Favoriting posts 1 to pageCount; unfavoriting posts 0.
        if (!unfavorFlag) {
            UserServiceProvider.collect(
                UserServiceProvider.requestFlow { collectNews(CommonNewsIdReq(newsId, objType)) }) { rsp: FavorNewsResp ->
                UserSession.updateFavorCount(rsp.favorCount)
                pageCount.postValue(1)
            }

        } else {
            UserServiceProvider.collect(
                UserServiceProvider.requestFlow {
                    uncollectNews(
                        CommonNewsIdReq(newsId, objType)
                    )
                }) { rsp: FavorNewsResp ->
                UserSession.updateFavorCount(rsp.favorCount)
                if (followedCount != null) {
                    // newsId must be non-null whenever followedCount is given, or this throws.
                    repository.updateNewsCount(newsId!!, followedCount)
                }
                pageCount.postValue(0)
            }
        }
    }

    private suspend fun electionContentCoroutine(newsId: Long) {
        // Errors are swallowed here, so nothing is posted on failure.
        UserServiceProvider.collect(
            UserServiceProvider.requestFlow {
                getElectionDetail(
                    hashMapOf(
                        "news_id" to newsId.toString()
                    )
                )
            },
            retryPolicy = RetryPolicy(true, CancellationPredicate { e -> e is CancellationException }),
            doError = {
            }) { rsp: ElectionDetailInfoRsp ->

            val newsVo = rsp.news ?: return@collect
            // The id comes from electionContent, not the response's own news id; without
            // electionContent it becomes 0.
            newsVo.newsId = newsVo.electionContent?.newsId ?: 0
            newsVo.objType = ObjTypeEnum.Discuss.type
            newsVo.fullContent = newsVo.electionContent?.content

            val existingNews = repository.fetchNewsById(newsVo.newsId)

            if (existingNews == null) {//这种情况新闻还没有缓存入库
                repository.saveNews(
                    newsVo,
                    allowUpdateExistingNews = false,
                    overrideExistingNews = false
                )
            } else {
                // For a stored row, the stored election content replaces the fetched one (empty if
                // none), while fullContent keeps the fetched text set above.
                newsVo.electionContent?.content = existingNews.electionContent?.content ?: ""
                repository.insertNews(newsVo)
            }
            val newsResult = repository.fetchNewsById(newsVo.newsId)

            newsDetailResultBackup.postValue(Resource(newsResult))
        }
    }
}
