package app.callbacks

import app.network.api.ApiServiceProvider
import app.network.api.NewsApiService
import app.network.api2.CancellationPredicate
import app.network.api2.RetryPolicy
import app.util.BlockUserHelper
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.PushConfig
import com.telrenia.android.localnews.model.PushResult
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.google.gson.reflect.TypeToken
import java.util.concurrent.CancellationException

class ConfigSync {

    /**
     * Subclassed so PushResult stays readable at runtime as the generic supertype's argument.
     */
    class PushResultToken : TypeToken<PushResult>()

    /**
     * Passes the given type as the only request field, under "type".
     */
    internal class DailyTopNewsFetch(private val type: Int) : suspend (NewsApiService) -> Any {
        override suspend fun invoke(receiver: NewsApiService): Any {
            val map = HashMap<String, Any>()
            map["type"] = type
            return receiver.getDailyTopNewsList(map)
        }
    }

    /**
     * Emits all four sources as one list in constructor order; a source's position becomes the
     * index its handlers receive.
     */
    class LocalPushNewsSources(
        private val it: Flow<BaseResponse<PageResponse<News>>>,
        private val it2: Flow<BaseResponse<PageResponse<News>>>,
        private val it3: Flow<BaseResponse<PageResponse<News>>>,
        private val it4: Flow<BaseResponse<PageResponse<News>>>,
    ) : suspend (FlowCollector<List<Flow<BaseResponse<PageResponse<News>>>?>>) -> Unit {
        override suspend fun invoke(flowCollector: FlowCollector<List<Flow<BaseResponse<PageResponse<News>>>?>>) =
            flowCollector.emit(listOf(it, it2, it3, it4))
    }

    class PushNewsCollector<T>(
        private val pushRepository: ConfigSync,
        private val type: Int,
        private val pushConfigs: List<PushConfig>,
        private val callback: PushNewsCallback<News, PushConfig>,
    ) : FlowCollector<List<Flow<BaseResponse<PageResponse<News>>>?>> {

        /**
         * Sources run one after another in list order and null entries are skipped. Local pushes
         * are then built even when every source is null.
         */
        suspend fun collectBatch(
            items: List<Flow<BaseResponse<PageResponse<News>>>?>
        ) {
            ArrayList<Any>()
            items.forEachIndexed { index, flow ->
                if (flow != null) {
                    ApiServiceProvider.apiClient.collectResponse(
                        flow,
                        RetryPolicy(true, EmitCancellationPredicate()),
                        LogErrorAction(index),
                        PushDataStoreCollector(index, pushRepository),
                    )
                }
            }
            // After all sources were stored, build the pushes from the local data
            pushRepository.getLocalPushFromDb(type, pushConfigs, callback)
        }

        override suspend fun emit(value: List<Flow<BaseResponse<PageResponse<News>>>?>) =
            collectBatch(value)

        /**
         * True only for CancellationException; every other error gives false.
         */
        class EmitCancellationPredicate : CancellationPredicate {
            override fun shouldRetry(it: Throwable): Boolean = it is CancellationException
        }

        internal class LogErrorAction(index: Int) : (Throwable) -> Unit {
            override fun invoke(t: Throwable) {
                t.toString()
            }
        }

        class PushDataStoreCollector(
            private val index: Int,
            private val pushRepository: ConfigSync,
        ) : suspend (PageResponse<News>) -> Unit {
            /**
             * Blocked news is dropped first; a null or fully blocked list stores nothing.
             */
            override suspend fun invoke(value: PageResponse<News>) {
                value.list?.let {
                    val pushData = it.filterNot { news -> BlockUserHelper.isNewsBlocked(news) }
                    if (pushData.isNotEmpty()) {
                        pushData.size
                        // Stored with news type 2
                        pushRepository.newsRepository.insertNews(2, pushData)
                    }
                }
                // The fetch time is written even when nothing was stored. An Exception while
                // writing it is swallowed so it does not escape this handler.
                val currentTimeMillis = System.currentTimeMillis()
                try {
                    MMKV.defaultMMKV().encode("last_normal_push_data_fetch_time", currentTimeMillis)
                } catch (e: Exception) {
                    e.toString()
                }
            }
        }
    }

    /**
     * Same show_list body as the other ShowListRequest classes; only the endpoint differs, here
     * media news push.
     */
    internal class ShowListRequestThird(private val showList: List<PushResult>) : (NewsApiService) -> Any {
        override fun invoke(it: NewsApiService): Any {
            val map = HashMap<String, Any>()
            map["show_list"] = showList
            return it.getMediaNewsPush(map)
        }
    }

    /**
     * Sends show_list to the short video push endpoint.
     */
    internal class ShowListRequestFourth(private val showList: List<PushResult>) : (NewsApiService) -> Any {
        override fun invoke(it: NewsApiService): Any {
            val map = HashMap<String, Any>()
            map["show_list"] = showList
            return it.getShortVideoPush(map)
        }
    }

    /**
     * Sends show_list to the user news push endpoint.
     */
    internal class ShowListRequestFirst(private val showList: List<PushResult>) : (NewsApiService) -> Any {
        override fun invoke(it: NewsApiService): Any {
            val map = HashMap<String, Any>()
            map["show_list"] = showList
            return it.getUserNewsPush(map)
        }
    }

    /**
     * Sends show_list to the edit news push endpoint.
     */
    internal class ShowListRequestSecond(private val showList: List<PushResult>) : (NewsApiService) -> Any {
        override fun invoke(it: NewsApiService): Any {
            val map = HashMap<String, Any>()
            map["show_list"] = showList
            return it.getEditNewsPush(map)
        }
    }

    /**
     * Requests hot news for scene 0.
     */
    internal class RetainHotTopNewsFetch : suspend (NewsApiService) -> Any {
        override suspend fun invoke(it: NewsApiService): Any {
            val map = hashMapOf<String, Any>("token" to "")
            map["scene"] = 0
            return it.getHotNews(map)
        }
    }
}
