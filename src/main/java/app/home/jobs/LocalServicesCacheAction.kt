/*
 * Success callback that stores a non-empty local-services response in the default MMKV store as a
 * Gson JSON string under a fixed key.
 */
package app.home.jobs

import com.telrenia.android.localnews.network.rsp.LocalServiceResp
import com.tencent.mmkv.MMKV
import json.GsonProvider

class LocalServicesCacheAction : suspend (LocalServiceResp) -> Unit {
    override suspend fun invoke(rsp: LocalServiceResp) {
        // An empty list skips the write, so any JSON cached earlier under the key stays in place.
        rsp.takeIf { it.list.isNotEmpty() }?.let { response ->
            response.list.toString()
            try {
                val cacheKey = "key_local_service"
                MMKV.defaultMMKV()
                val json = GsonProvider.getGson().toJson(response)
                // Serialization and write failures are caught and dropped, so a failed cache write
                // never escapes the success callback.
                try {
                    MMKV.defaultMMKV().encode(cacheKey, json)
                } catch (e: Exception) {
                    e.toString()
                }
            } catch (e: Exception) {
                e.toString()
            }
        }
    }
}
