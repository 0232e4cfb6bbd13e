package app.network.auth

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain
import java.io.IOException

class PutRequestInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        val interceptorChain = chain as RealInterceptorChain
        val request = interceptorChain.request()

        // PUT requests are answered by client.b rather than proceed, so later interceptors here
        // never see them.
        if(request.method == "PUT"){
            val client = (interceptorChain.e() as RealInterceptorChain).f().a()
            return client.b(request)
        }
        return interceptorChain.proceed(request)

    }

}
