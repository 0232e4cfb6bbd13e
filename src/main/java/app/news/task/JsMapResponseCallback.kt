/*
 * Handles an OkHttp response by parsing its body as a JSON object of string keys to string values.
 * The map is then written back out with the shared Gson and stored in the default MMKV under
 * "web_view_js_map". Network failures, non-success responses and a missing body all leave any
 * stored value as it was.
 */
package app.news.task

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import json.GsonProvider
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

class JsMapResponseCallback : Callback {
    /**
     * Failures are ignored, so the last stored map stays in use.
     */
    override fun onFailure(call: Call, e: IOException) {
    }

    override fun onResponse(call: Call, response: Response) {
        try {
            if (!response.isSuccessful) { response.close(); return }
            val responseBody = response.body ?: return
            val string = responseBody.string() ?: return
            val jsMap: HashMap<String, String> =
                Gson().fromJson(string, JsMapTypeToken().type)
            try {
                // Gson gives null for an empty body or a literal JSON null, and that case deletes
                // the stored key instead of writing it.
                if (jsMap == null) {
                    MMKV.defaultMMKV().removeValueForKey("web_view_js_map")
                } else {
                    MMKV.defaultMMKV().encode("web_view_js_map", GsonProvider.getGson().toJson(jsMap))
                }
            } catch (exception: Exception) {
                exception.toString()
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * The subclass keeps the generic type, so Gson builds a HashMap<String, String> rather than a
     * raw map.
     */
    class JsMapTypeToken : TypeToken<HashMap<String, String>>()
}
