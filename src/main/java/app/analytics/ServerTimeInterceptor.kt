/*
 * An OkHttp interceptor that times each call with the monotonic clock, reads the response Date
 * header and stores the offset between that server time and elapsedRealtime. now() then gives a
 * server-based time in place of the device clock when the two disagree. intercept writes the
 * offset and flag under the instance monitor, and now() reads them under the same monitor. now()
 * only reads the companion instance, so only that interceptor's samples reach it. maxAge holds the
 * fastest round trip accepted so far.
 */
package app.analytics

import android.os.SystemClock
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response as HttpResponse
import okhttp3.internal.http.RealInterceptorChain

class ServerTimeInterceptor: Interceptor{
    private var hasServerTime = false
    private var serverOffset: Long = 0
    @Volatile private var maxAge: Long = Long.MAX_VALUE

    override fun intercept(chain: Interceptor.Chain): HttpResponse {
        val rChain = chain as RealInterceptorChain
        val originalRequest: Request = rChain.request()
        val requestTimeMillis = SystemClock.elapsedRealtime()
        val response: HttpResponse = rChain.proceed(originalRequest)
        val resEnd = SystemClock.elapsedRealtime()
        val rT = (resEnd - requestTimeMillis)
        val responseHeaders: Headers? = response.headers
        // A Date is taken only from a call faster than every earlier accepted one, so a slower,
        // less precise sample never replaces a better one. For example, a first call of 300 ms is
        // accepted, a later 500 ms call is skipped, and a 120 ms call is accepted.
        if (responseHeaders != null && rT < maxAge) {
            try {
                val s = responseHeaders.get("Date")
                val date = if (s != null) responseHeaders.getDate("Date") else null
                if (date != null) {
                    synchronized(this) {
                        this.serverOffset = date.time - SystemClock.elapsedRealtime()
                        this.hasServerTime = true
                    }

                    this.maxAge = rT
                }
            } catch (e: Throwable) {
            }
        }
        return response
    }

    companion object {
        val instance = ServerTimeInterceptor()

        @JvmStatic
        fun now(): Long {
            return synchronized(instance) {
                System.currentTimeMillis().let { now ->
                    if (instance.hasServerTime) {
                        val serverTime = instance.serverOffset + SystemClock.elapsedRealtime()
                        val maxAge = instance.maxAge
                        if (maxAge != Long.MAX_VALUE) {
                            // The tolerance is a third of the best round trip. With maxAge 300 the
                            // device clock is kept while it lies from serverTime to serverTime
                            // plus 100 ms; outside that window the server-based time is returned.
                            if (now < serverTime || now > (serverTime + maxAge / 3L)) {
                                return@let serverTime
                            }
                        }
                    }
                    now
                }
            }
        }
    }
}
