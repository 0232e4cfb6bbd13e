package app.newsdetail

import app.network.api.UserServiceProvider
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.network.rsp.UgcDetailInfoRsp
import app.network.api2.RetryPolicy
import network.RetryPredicate
import app.news.list.Resource
import java.util.concurrent.CancellationException

class UserContentNewsJob(
    private val newsId: Long,
    private val viewModel: NewsDetailViewModel
) {
    suspend fun run() {
        val requestFlow = UserServiceProvider.requestFlow {
            getUgcDetail(
                hashMapOf(
                    "news_id" to newsId.toString()
                )
            )
        }
        UserServiceProvider.executeWithDefaults(
            requestFlow,
            RetryPolicy(
                true, CancellationPredicate()
            ),
            IgnoreErrorHandler,
            UserContentLoader(viewModel)::invoke
        )
    }

    object IgnoreErrorHandler : (Throwable) -> Unit {
        override fun invoke(it: Throwable) {
        }
    }

    class CancellationPredicate : RetryPredicate {
        override fun shouldRetry(e: Throwable): Boolean {
            // Only cancellation counts as retryable.
            return e is CancellationException
        }
    }

    class UserContentLoader(private val viewModel: NewsDetailViewModel) {
        suspend operator fun invoke(rsp: UgcDetailInfoRsp) {
            // A response without news ends here; nothing is saved or posted.
            val news = rsp.news ?: return
            news.apply {
                // The id comes from userContent and falls back to 0 when it is missing.
                newsId = userContent?.newsId ?: 0L
                objType = ObjTypeEnum.Post.type
                fullContent = userContent?.content
            }
            viewModel.newsRepository.run {
                val existed = getNewsById(news.newsId)
                if (existed == null) {
                    saveNews(news, false, false)
                } else {
                    // Keep the locally stored post text
                    news.apply {
                        // An empty string is written when the stored copy has no post text.
                        userContent?.content = existed.userContent?.content ?: ""
                    }
                    cacheNews(news)
                }
                // The value is read back from the repository, so observers get the stored copy,
                // not the raw response.
                viewModel.newsDetailResultBackup.postValue(
                    Resource(
                        getNewsById(
                            news.newsId
                        )
                    )
                )
            }
        }
    }
}

class LongTypeToken : com.google.gson.reflect.TypeToken<Long>()
