package app.network.auth

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.connection.RealCall
import okhttp3.internal.http.RealInterceptorChain
import java.io.IOException

class PutRequestInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        val interceptorChain = chain as RealInterceptorChain
        val request = interceptorChain.request()

        // PUT requests (uploads) go out through a copy of the call's client without its
        // interceptors, so later interceptors here never see them.
        if(request.method == "PUT"){
            val client = (interceptorChain.call() as RealCall).client.newBuilder().apply { interceptors().clear() }.build()
            return client.newCall(request).execute()
        }
        return interceptorChain.proceed(request)

    }

}
