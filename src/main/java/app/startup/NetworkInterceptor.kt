package app.startup

import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/**
 * The interceptor of the OkHttp client Glide loads images through (NewsAppGlideModule). Image
 * requests go out unchanged: they need none of the API's signed headers.
 */
class NetworkInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
