package app.mycontent.fullnews

import app.network.api.UserServiceProvider
import app.network.api2.RetryPolicy
import com.common.android.coroutinehttp.lib.ApiException
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.network.req.FullNewsReq
import java.util.concurrent.CancellationException

internal class NewsFullContentLoader(
    private val viewModel: MyContentCommentViewModel,
    private val newsId: Long,
    private val objType: Int
) {

    suspend fun load() {
        val newsHolder = viewModel.newsRepository.getNewsById(newsId)
        if (newsHolder != null) {
            viewModel.newsResult.postValue(Pair(0, newsHolder))
        } else {
            viewModel.loading.postValue(true)
            if (objType == ObjTypeEnum.Video.type) {
                with(UserServiceProvider) {
                    collect(requestFlow {
                        getShortVideoDetail(FullNewsReq(newsId))
                    }, RetryPolicy(true) { it is CancellationException }, { e ->
                        viewModel.loading.postValue(false)
                        if (e is ApiException) {
                            viewModel.newsResult.postValue(Pair(e.code, null))
                        } else {
                            viewModel.newsResult.postValue(null)
                        }
                    }) {
                        viewModel.loading.postValue(false)
                        val news = it.news
                        if (news == null) {
                            viewModel.newsResult.postValue(null)
                        } else {
                            news.detailNewsSetContent()
                            viewModel.newsRepository.saveNews(news, false, false)
                            val saveRecord = viewModel.newsRepository.getNewsById(newsId)
                            if (saveRecord != null) {
                                viewModel.newsResult.postValue(Pair(0, saveRecord))
                            } else {
                                viewModel.newsResult.postValue(null)
                            }
                        }
                    }
                }
            } else {
                with(UserServiceProvider) {
                    collect(requestFlow {
                        getNewsInfo(FullNewsReq(newsId))
                    }, RetryPolicy(true) { it is CancellationException }, {
                        viewModel.loading.postValue(false)
                        viewModel.newsResult.postValue(null)
                    }) {
                        viewModel.loading.postValue(false)
                        val news = it.news
                        if (news == null) {
                            viewModel.newsResult.postValue(null)
                        } else {
                            news.detailNewsSetContent()
                            viewModel.newsRepository.saveNews(news, false, false)
                            val saveRecord = viewModel.newsRepository.getNewsById(newsId)
                            if (saveRecord != null) {
                                viewModel.newsResult.postValue(Pair(0, saveRecord))
                            } else {
                                viewModel.newsResult.postValue(null)
                            }
                        }
                    }
                }
            }
        }
    }
}
