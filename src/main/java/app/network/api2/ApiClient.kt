/*
 * Builds one request core per instance. It gives an Api2 the application, an error handler and the
 * IO dispatcher, then creates a Retrofit NewsApiService over an OkHttp client and stores it in the
 * core. request, collect and requestFlow pass straight through to that core, and because they are
 * final, subclasses cannot reroute them.
 */
package app.network.api2

import app.network.adapter.ApiCallAdapterFactory
import app.network.api.NetworkRetryPolicy
import app.network.api.NewsApiService
import app.network.api.UserServiceProvider
import app.network.auth.PutRequestInterceptor
import app.network.auth.SecureParamInterceptor
import app.network.auth.TokenRefreshInterceptor
import retrofit2.converter.gson.GsonConverterFactory as JsonConverterFactory
import com.telrenia.android.localnews.NewsApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext

abstract class ApiClient<T> : RequestSource<T> {
    val core: Api2<T>

    init {
        val apiCore = Api2<T>()
        // OkHttp runs application interceptors in the order they are added, so
        // SecureParamInterceptor sees each request first and PutRequestInterceptor last.
        val interceptors = arrayOf<Interceptor>(
            SecureParamInterceptor(),
            TokenRefreshInterceptor(),
            PutRequestInterceptor()
        )
        val application = NewsApplication.INSTANCE
        val retryPolicy = NetworkRetryPolicy()
        val dispatcher = Dispatchers.IO

        apiCore.application = application
        // The cast is unchecked, so nothing here checks that NetworkRetryPolicy fits
        // ResultCallback<T>.
        @Suppress("UNCHECKED_CAST")
        apiCore.errorHandler = retryPolicy as ResultCallback<T>
        apiCore.context = dispatcher

        val clientBuilder = OkHttpClient.Builder().apply {
            // Connect, read and write each give up after 10 seconds.
            connectTimeout(10L, TimeUnit.SECONDS)
            readTimeout(10L, TimeUnit.SECONDS)
            writeTimeout(10L, TimeUnit.SECONDS)
            interceptors.forEach { it -> addInterceptor(it) }
        }
        val client = clientBuilder.build()

        // The base URL comes from the localnews.api.baseUrl system property, with a built-in
        // default when that property is unset.
        val retrofit = Retrofit.Builder()
            .baseUrl(System.getProperty("localnews.api.baseUrl", "https://api.service.example/"))
            .client(client)
            .addConverterFactory(JsonConverterFactory.create())
            .addCallAdapterFactory(ApiCallAdapterFactory())
            .build()

        val service = retrofit.create(NewsApiService::class.java)
        // T is erased, so this cast checks nothing; request blocks simply run with the
        // NewsApiService instance as their receiver.
        @Suppress("UNCHECKED_CAST")
        apiCore.api = checkNotNull(service) as T
        // Each new ApiClient overwrites this shared slot, so it holds the service of the client
        // built most recently.
        UserServiceProvider.cachedService = service
        core = apiCore
    }

    final override suspend fun <V> request(
        options: RequestOptions, block: suspend T.() -> V
    ): ApiResult<V> {
        return core.handleRequest(options, block)
    }

    final override suspend fun <V> collect(
        flow: Flow<ApiResponse<V>>,
        retryPolicy: RetryPolicy,
        onError: ((Throwable) -> Unit)?,
        onSuccess: (suspend (data: V) -> Unit)?,
    ) {
        core.flowDataResp(flow, retryPolicy, onError, onSuccess)
    }

    final override fun <V> requestFlow(
        context: CoroutineContext,
        request: T.() -> Flow<V>
    ): Flow<V> {
        return core.requestFlow(context, request)
    }
}
