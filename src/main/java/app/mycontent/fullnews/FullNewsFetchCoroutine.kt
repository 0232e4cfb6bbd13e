package app.mycontent.fullnews

import app.network.api.UserServiceProvider
import com.common.android.coroutinehttp.lib.ApiException
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.network.req.FullNewsReq
import app.network.api2.CancellationPredicate
import app.network.api2.RetryPolicy
import java.util.concurrent.CancellationException

/**
 * Loads the full content of a news item for [MyContentCommentViewModel].
 */
class FullNewsFetchCoroutine(
    private val viewModel: MyContentCommentViewModel,
    private val newsId: Long,
    private val objType: Int
) {
    suspend fun run() {
        /**
         * Loads data from the local database first:
         * 1) If the local data exists, use it directly and do not request the server.
         * 2) If the local data does not exist, request the server and cache the result.
         */
        val newsLocal = viewModel.newsRepository.getNewsById(newsId)
        if (newsLocal != null) {
            viewModel.resultLiveData.postValue(Pair(0, newsLocal))
            return
        }
        viewModel.loadingLiveData.postValue(true)
        if (objType == ObjTypeEnum.Video.type) {
            /**
             * Load video details.
             */
            with(UserServiceProvider) {
                collect(requestFlow {
                    getShortVideoDetail(FullNewsReq(newsId))
                }, retryPolicy = RetryPolicy(true, object :
                    CancellationPredicate {
                    override fun shouldRetry(e: Throwable): Boolean {
                        return e is CancellationException
                    }
                }), onError = {
                    viewModel.loadingLiveData.postValue(false)
                    when (it) {
                        is ApiException -> {
                            viewModel.resultLiveData.postValue(Pair(it.code, null))
                        }

                        else -> {
                            viewModel.resultLiveData.postValue(null)
                        }
                    }
                }) {
                    viewModel.loadingLiveData.postValue(false)
                    val news = it.news ?: run {
                        viewModel.resultLiveData.postValue(null)
                        return@collect
                    }
                    news.detailNewsSetContent()
                    viewModel.newsRepository.saveNews(
                        news,
                        false,
                        false
                    )
                    val newsByDB = viewModel.newsRepository.getNewsById(newsId)
                    if (newsByDB != null) {
                        viewModel.resultLiveData.postValue(
                            Pair(
                                0,
                                newsByDB
                            )
                        )
                    } else {
                        viewModel.resultLiveData.postValue(null)
                    }
                }
            }
        } else {
            /**
             * Load full news content.
             */
            with(UserServiceProvider) {
                collect(requestFlow {
                    getNewsInfo(FullNewsReq(newsId))
                }, retryPolicy = RetryPolicy(true, object :
                    CancellationPredicate {
                    override fun shouldRetry(e: Throwable): Boolean {
                        return e is CancellationException
                    }
                }), onError = {
                    viewModel.loadingLiveData.postValue(false)
                    viewModel.resultLiveData.postValue(null)
                }) {
                    viewModel.loadingLiveData.postValue(false)
                    val news = it.news ?: run {
                        viewModel.resultLiveData.postValue(null)
                        return@collect
                    }
                    news.detailNewsSetContent()
                    viewModel.newsRepository.saveNews(
                        news,
                        false,
                        false
                    )
                    val newsByDB = viewModel.newsRepository.getNewsById(newsId)
                    if (newsByDB != null) {
                        viewModel.resultLiveData.postValue(
                            Pair(
                                0,
                                newsByDB
                            )
                        )
                    } else {
                        viewModel.resultLiveData.postValue(null)
                    }
                }
            }
        }
    }
}
