/*
 * Adds a shared set of headers to outgoing requests and rewrites successful encrypted responses
 * into plain envelopes. intercept first gives a missing or empty POST body a "{}" JSON body, then
 * addCommonParams turns the map from CommonParams.buildParams into headers, and decryptResponse
 * inspects the reply. buildParams serializes device and app fields into the base header, adds a
 * random nonce and timestamp, passes these and the path to NSZB.B for sign and c_sign, and
 * attaches the stored token except on the init path. TokenRefreshInterceptor reuses the same
 * commonParams to rebuild headers after a login.
 */
package app.network.auth

import android.content.res.Resources
import android.os.Build
import android.text.TextUtils
import app.device.DeviceIdManager
import json.GsonProvider
import app.language.LanguageManager
import app.network.api.UserCenter
import app.time.TimeZoneUtil
import city.location.LocationConst
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.network.header.DUIDException
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.CryptRsp
import com.evraren.NSZB
import com.tencent.mmkv.MMKV
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.internal.http.RealInterceptorChain
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.nio.charset.Charset
import java.util.HashMap
import java.util.Locale

class SecureParamInterceptor : Interceptor {

    companion object{
        @JvmField
        val commonParams = CommonParams()
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        try {
            val interceptorChain = chain as RealInterceptorChain
            val builder = interceptorChain.request().newBuilder()
            if (interceptorChain.request().method == "POST") {
                val body = interceptorChain.request().body
                // && binds tighter than ||, so the body is replaced when it is missing, or when it
                // reports no length (0, or -1 for unknown) and also has no media type; an empty
                // body that has a content type is kept.
                if (body == null || body.contentLength() <= 0 && body.contentType() == null) {
                    builder.post("{}".toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull()))
                }
            }

            // Headers are added after the body fix, so the rebuilt request keeps the "{}" body;
            // any exception, such as a DUIDException from buildParams, is rethrown by the catch
            // below and fails the call.
            val request = addCommonParams(builder.build())
            val originalResponse = interceptorChain.proceed(request)
            return decryptResponse(originalResponse)
        } catch (e: Exception) {
            e.message
            throw e
        }


    }

    /**
     * Returns either the original response or a copy with a new body; any Exception inside is
     * printed and the original response is returned instead.
     */
    fun decryptResponse(originalResponse: Response): Response {
        originalResponse.isSuccessful.toString()

        try {
            if (originalResponse.isSuccessful) {

                val responseBody = originalResponse.body
                if (responseBody != null) {
                    val source = responseBody.source()
                    // Buffer the entire body.
                    source.request(Long.MAX_VALUE)
                    val buffer = source.buffer
                    var charset = Charset.defaultCharset()
                    val contentType = responseBody.contentType()
                    if (contentType != null) {
                        charset = contentType.charset(charset)
                    }

                    // Reading from a clone of the buffered body leaves the original bytes unread,
                    // so the original response can still be consumed if it is returned.
                    val originalBodyStr = buffer.clone().readString(charset)


                    // Only bodies containing the encryp_buffer field are parsed as the crypt
                    // envelope; all others pass through untouched.
                    if (!TextUtils.isEmpty(originalBodyStr) && originalBodyStr.contains("encryp_buffer")) {
                        val cryptType = CryptResponseType()
                        val cryptResponse = GsonProvider.getGson().fromJson<BaseResponse<CryptRsp>>(originalBodyStr, cryptType.type)
                        // code, message and request_id are taken from the outer envelope and
                        // copied into the rebuilt body; only data is replaced.
                        val code = cryptResponse!!.code
                        val message = cryptResponse.message
                        val crypt = cryptResponse.data


                        val userId = UserCenter.getUser()
                        // sign_key, encryp_buffer and a current user are all required, and the
                        // user id is passed as a string; if any is null, the response is left
                        // unchanged.
                        if (crypt?.sign_key != null && crypt.encryp_buffer != null && userId != null) {
                            // Without the native library there is no result and the body stays.
                            val out = runCatching { NSZB.C(crypt.sign_key!!, crypt.encryp_buffer!!, userId.id.toString()) }.getOrNull()
                            // The body is replaced only when out.code is 0 and out.sign is non-empty.
                            if (out != null && out.code == 0 && !TextUtils.isEmpty(out.sign)) {


                                // out.sign goes in raw as "data", so it must already be JSON. For
                                // example, code 0, message "ok", out.sign {"list":[]} and request_id
                                // "r1" give {"code": 0,"message": "ok","data":
                                // {"list":[]},"request_id": "r1"}.
                                val responseJson = "{\"code\": " + code + "," +
                                        "\"message\": \"" + message + "\"," +
                                        "\"data\": " + out.sign + "," +
                                        "\"request_id\": \"" + cryptResponse.requestId + "\"}"

                                try {

                                    val dataJson = JSONObject(out.sign)
                                    val arr = dataJson.optJSONArray("list")
                                    if (arr != null) {
                                        for (i in 0 until arr.length()) {
                                            arr.getString(i)
                                        }

                                    }

                                } catch (t: Throwable) {
                                    t.printStackTrace()
                                }


                                // The new body keeps the original media type, and newBuilder keeps
                                // the status code, headers and request of the original response.
                                val rsp = originalResponse.newBuilder().body(responseJson.toResponseBody(contentType)).build()
                                return rsp
                            }
                        }

                    }
                }


            }
        } catch (e: Exception) {
            e.printStackTrace()
            e.printStackTrace()
        }

        return originalResponse
    }

    @Throws(DUIDException::class)
    fun addCommonParams(originalRequest: Request): Request {

        //公共参数
        val paramsMap = commonParams.buildParams(originalRequest.url.toString())

        val requestBuilder = originalRequest.newBuilder()
        // Each entry becomes a header through header(), which replaces any existing header of the
        // same name.
        for (keyValue in paramsMap.keys) {
            requestBuilder.header(keyValue, if (paramsMap[keyValue] == null) "" else paramsMap[keyValue]!!)
        }
        return requestBuilder.build()

    }

    class CommonParams {
        /**
         * Uses the first locale of the system configuration rather than the app's, which feeds
         * sys_lang, while app_lang comes from LanguageManager.
         */
        val locale: Locale
            get() = Resources.getSystem().configuration.locales[0]

        @Throws(DUIDException::class)
        fun buildParams(originalUrl: String): Map<String, String> {

            val jsonObject = JSONObject()

            try {

                val application = NewsApplication.getApplication()

                // A missing device id aborts building the parameters
                val deviceid = DeviceIdManager.getDeviceId(
                    application
                )
                if (deviceid == null || deviceid.isEmpty()) {
                    throw DUIDException()
                } else {
                    jsonObject.put("device_id", deviceid)
                }
                jsonObject.put("os", 1)
                //mobile phone model
                jsonObject.put("device_model", Build.BRAND + " " + Build.MODEL)
                //system language
                val locale = this.locale
                // For example, language en and country US give "en_US"; a locale without a country
                // gives "en_".
                val lang = locale.language + "_" + locale.country
                //Language opened by user in app
                jsonObject.put(
                    "app_lang",
                    LanguageManager.defaultLanguage
                )
                jsonObject.put("sys_lang", lang)
                jsonObject.put("app_version", "10119000")
                jsonObject.put("sys_version", Build.VERSION.RELEASE)
                val channel =""
                jsonObject.put("channel", channel)
                jsonObject.put("version_name", "1.19.0")
                jsonObject.put(

                    "country",
                    LocationConst.getCountryCode()
                )
                jsonObject.put("time_zone", TimeZoneUtil.getTimeZone())
                jsonObject.put("package_name", "com.telrenia.android.localnews.jp")
                //guid
                jsonObject.put(
                    "guid",
                    DeviceIdManager.getGuid(
                        application
                    )
                )

            } catch (e: JSONException) {
                // A JSONException stops filling the object, but the fields already put stay and
                // the headers are still built from them.
                e.printStackTrace()
                e.message
            }

            // This JSON string is sent verbatim as the base header and is also the first input to
            // NSZB.B below.
            val bodyMap = jsonObject.toString()

            //随机10个字符，每次避免重复
            val sb = StringBuilder()
            for (i in 0..9) {
                // Math.random() lies in [0,1), so 97 + r*26 truncates to 97..122, a lowercase
                // letter; r = 0.5 gives 110, which is 'n'.
                sb.append((97 + Math.random() * 26).toInt().toChar())
            }
            val nonItem = sb.toString()

            val hashMap = HashMap<String, String>()
            var realHostU = originalUrl
            hashMap["base"] = bodyMap

            val timestamp = System.currentTimeMillis().toString()
            hashMap["timestamp"] = timestamp
            hashMap["nonce"] = nonItem
            val hostPosition = realHostU.indexOf("https://gateway.backend.example/")

            if (hostPosition >= 0) {

                // Subtracting 1 keeps the prefix's trailing slash, so the gateway prefix followed
                // by api/news/list leaves "/api/news/list"; a URL on another host, or a bare path
                // as addParams passes, is used unchanged.
                realHostU = realHostU.substring(hostPosition + "https://gateway.backend.example/".length - 1, realHostU.length)

            }


            // The same base string is both sent as a header and passed here, so the two match.
            // Without the native library there is no result, and sign and c_sign are left out.
            val out = runCatching { NSZB.B(bodyMap, nonItem, timestamp, realHostU) }.getOrNull()
            // When out.code is not 0, sign and c_sign are left out but the request still goes out.
            if (out != null && out.code == 0) {
                hashMap["sign"] = out.orderId!!
                hashMap["c_sign"] = out.token!!
            }


            //jwt
            if (!realHostU.contains("/api/enter/init")) {
                var jwt = ""
                // The token comes from the auth model JSON stored in MMKV under key_auth_model; a
                // read or parse failure yields a null model and no token header.
                val model: AuthModel? = try {
                    val spStringValue = try {
                        MMKV.defaultMMKV()!!.decodeString("key_auth_model") ?: ""
                    } catch (e: Exception) {
                        e.toString()
                        ""
                    }
                    GsonProvider.getGson().fromJson(spStringValue, AuthModel::class.java)
                } catch (e: Exception) {
                    e.toString()
                    null
                }
                jwt = model?.token ?: ""

                // An empty token adds no header; TokenRefreshInterceptor treats a request without
                // a token header as needing a login.
                if (!TextUtils.isEmpty(jwt)) {
                    hashMap["token"] = jwt
                }
            }
            // Every returned map has base, timestamp and nonce; sign and c_sign are present when
            // NSZB.B gives code 0, and token is present when one is stored and the path is not
            // init.
            return hashMap
        }
    }


}
