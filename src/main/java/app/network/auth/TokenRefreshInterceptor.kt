/*
 * Keeps requests authenticated by logging in through the init endpoint when a request has no token
 * or the server answers with code -8 or -5, then resending the request with rebuilt headers.
 * proceedRequest picks the path: tokenless requests log in before they are sent, while the others
 * go through proceedWithRetry, which checks the response envelope and logs in afterward.
 * refreshLock lets one thread at a time run fetchAuthModel; the others wait for it and then resend
 * with headers rebuilt by addParams. Bodies that cannot be parsed are reported to Crashlytics.
 */
package app.network.auth

import android.text.TextUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics as Logger
import json.GsonProvider
import app.network.api.UserServiceProvider
import app.network.api.UserCenter
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.model.FACEBOOK
import com.telrenia.android.localnews.model.GOOGLE
import com.telrenia.android.localnews.model.ThirdAuthModel
import com.telrenia.android.localnews.network.header.ApiClientException
import com.telrenia.android.localnews.network.header.ApiSever502Exception
import com.telrenia.android.localnews.network.header.ApiSeverException
import com.telrenia.android.localnews.network.header.DUIDException
import com.telrenia.android.localnews.network.req.InitType
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.tencent.mmkv.MMKV
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain
import okhttp3.internal.readBomAsCharset
import okio.Buffer
import java.io.EOFException
import java.io.IOException
import java.nio.charset.Charset
import java.util.ArrayList
import java.util.concurrent.locks.ReentrantLock

class TokenRefreshInterceptor : Interceptor {

    /**
     * tryLock chooses the single thread that logs in, and the others use lock() followed at once
     * by unlock() only to wait until that login ends.
     */
    val refreshLock = ReentrantLock()

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        return proceedRequest(chain)
    }

    private fun proceedRequest(chain: Interceptor.Chain): Response {
        val interceptorChain = chain as RealInterceptorChain
        val request = interceptorChain.request()

        var originalResponse: Response? = null
        val path: String = request.url.toUrl().path
        // The init path skips the missing-token check and goes straight to proceedWithRetry.
        if (!path.contains("/api/enter/init")) {
            val jwt = request.header("token")


            if (TextUtils.isEmpty(jwt)) {
                if (refreshLock.tryLock()) {
                    try {
                        val response = fetchAuthModel()
                        // If the init call itself answers -8 or -5, the tokenless request is sent
                        // once with no further attempt; finally still releases the lock.
                        if(response?.code == -8 || response?.code == -5 ){
                            return chain.proceed(request)
                        }
                        if (response != null) {
                            if (response.data != null) {
                                //Login Success !!!!!!
                                UserCenter.applyAuthModel(response.data)
                                response.data!!.token
                                // addParams rebuilds every common header, token included, from the
                                // auth model stored at this moment.
                                val newRequest = addParams(chain)
                                originalResponse = chain.proceed(newRequest)
                            } else {
                                //login failed!
                                originalResponse = chain.proceed(request)
                            }

                        }
                    } catch (e: Exception) {
                        // Any failure during login, including a null cachedService, falls back to
                        // sending the original request.
                        originalResponse = chain.proceed(request)
                    } finally {
                        refreshLock.unlock()
                    }
                    // Still null only when fetchAuthModel returned null, so the request goes
                    // through proceedWithRetry, which can log in again on -8 or -5.
                    if (null == originalResponse)
                        originalResponse = proceedWithRetry(chain, request)
                    return originalResponse
                } else {
                    // Another request is logging in; wait for it to finish
                    refreshLock.lock()
                    refreshLock.unlock()
                    // Headers are rebuilt after the wait, so this request uses the auth state left
                    // by the other thread's login.
                    val newRequest = addParams(chain)
                    originalResponse = chain.proceed(newRequest)
                }
            } else {
                originalResponse = proceedWithRetry(chain, request)
            }
        } else {
            originalResponse = proceedWithRetry(chain, request)
        }


        return originalResponse
    }

    fun fetchAuthModel(): BaseResponse<AuthModel>? {
        // A read or parse failure of the third_auth_key record leaves thirdAuthModel null, which
        // selects createDef below.
        val authModel = try {
            MMKV.defaultMMKV()!!.decodeString("third_auth_key") ?: ""
        } catch (e: Exception) {
            e.toString()
            ""
        }
        val thirdAuthModel: ThirdAuthModel? = try {
            GsonProvider.getGson().fromJson(authModel, ThirdAuthModel::class.java)
        } catch (e: Exception) {
            e.toString()
            null
        }
        val type: InitType = if (thirdAuthModel?.type == FACEBOOK) {
            InitType.createFacebook()
        } else if (thirdAuthModel?.type == GOOGLE) {
            InitType.createGoogle()
        } else {
            InitType.createDef()
        }
        // Runs synchronously on the calling thread; Retrofit's body() is null for an unsuccessful
        // HTTP status, which both callers treat as a failed login.
        return UserServiceProvider.cachedService!!.enterInitCall(type).execute().body()
    }

    @Throws(DUIDException::class)
    fun addParams(chain: Interceptor.Chain): Request {
        val interceptorChain = chain as RealInterceptorChain
        val request = interceptorChain.request()
        request.url.toUrl().path

        val builder = request.newBuilder()
        val path: String = request.url.toUrl().path
        // Only the path is passed, so buildParams finds no host prefix to strip, and header()
        // overwrites the old sign, nonce and token values.
        val pm: Map<String, String> = SecureParamInterceptor.commonParams.buildParams(path)
        val keys = ArrayList<Request.Builder>(pm.size)
        for (k in pm.keys) {
            builder.header(k, pm[k]!!)
            keys.add(builder)
        }
        builder.method(interceptorChain.request().method, interceptorChain.request().body)
        return builder.build()
    }

    @Throws(IOException::class)
    fun proceedWithRetry(chain: Interceptor.Chain, request: Request): Response {
        val interceptorChain = chain as RealInterceptorChain

        val originalResponse = interceptorChain.proceed(request)

        val responseBody = originalResponse.body!!

                // peek() reads ahead without consuming the response's own source, so the body
                // stays readable for whoever receives the returned response.
                val source = responseBody.source().peek()
                val buffer = Buffer()
                source.request(Long.MAX_VALUE) // Buffer the entire body.
                // After request(Long.MAX_VALUE) the whole body sits in source.buffer, so its size
                // is the byte count to copy; an early end of stream throws EOFException.
                var byteCount = minOf(Long.MAX_VALUE, source.buffer.size)
                while (byteCount > 0L) {
                    val read = source.read(buffer, byteCount)
                    if (read == -1L) throw EOFException()
                    byteCount -= read
                }

                val contentType = responseBody.contentType()

                val result = buffer.use {
                    val charset: Charset = contentType?.charset(Charsets.UTF_8) ?: Charsets.UTF_8
                    // readBomAsCharset uses a byte-order mark when the body starts with one, and
                    // otherwise the Content-Type charset or UTF-8.
                    return@use it.readString(it.readBomAsCharset(charset))
                }
                if (!TextUtils.isEmpty(result)) {
                    try {
                        request.url.toUrl().path
                        // The body is parsed only to read code; one that is not a JSON object goes
                        // to the catch below.
                        val base = GsonProvider.getGson().fromJson(result, BaseResponse::class.java)
                        if (base.code == -8 || base.code == -5) {
                            // The thread that wins the lock returns the first response when the
                            // init call gives null or -8/-5; finally releases the lock on every
                            // return.
                            if (refreshLock.tryLock()) {
                                var response: Response = originalResponse
                                try {
                                    val authResponse = fetchAuthModel()
                                    if (authResponse == null) {
                                        response = originalResponse
                                        return response
                                    }
                                    if (authResponse.code == -8 || authResponse.code == -5) {
                                        return originalResponse
                                    }
                                    if (authResponse.data != null) {
                                        //Login Success !!!!!!
                                        UserCenter.applyAuthModel(authResponse.data)
                                        authResponse.data!!.token
                                        // Closed before resending so its body and connection are
                                        // released.
                                        originalResponse.close()
                                        response = interceptorChain.proceed(addParams(chain))
                                    } else {
                                        //login failed!
                                        response = originalResponse
                                    }
                                } catch (e: Exception) {
                                    response = originalResponse
                                    e.printStackTrace()
                                } finally {
                                    refreshLock.unlock()
                                }
                                return response
                            } else {
                                // Another request is logging in; wait for it to finish
                                refreshLock.lock()
                                refreshLock.unlock()
                                // The waiting thread discards its own rejected response and
                                // resends once, without checking the new reply's code.
                                originalResponse.close()
                                return interceptorChain.proceed(addParams(chain))
                            }
                        }
                        return originalResponse
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // For example, an HTML error page gets here; the path, raw body and user
                        // are logged, and the original response is still returned.
                        try {
                            val path = request.url.toUrl().path

                            Logger.getInstance().setCustomKey("User", UserCenter.getUser()?.toString() ?: "")
                            Logger.getInstance().log("requestApi: $path, response json: $result")

                            val code = originalResponse.code

                            // 502 is tested before the 5xx range, so 502 gives
                            // ApiSever502Exception, 503 gives ApiSeverException, 4xx gives
                            // ApiClientException, and other statuses record the parse exception
                            // itself.
                            val exception = when {
                                code == 502 -> ApiSever502Exception(e.message ?: "")
                                code in 500..599 -> ApiSeverException(e.message ?: "")
                                code in 400..499 -> ApiClientException(e.message ?: "")
                                else -> e
                            }

                           Logger.getInstance().recordException(exception)
                        } catch (logFailure: Exception) {
                            // A failure while reporting is only printed and never replaces the
                            // response.
                            logFailure.printStackTrace()
                        }
                    }
                }
        return originalResponse
    }
}
