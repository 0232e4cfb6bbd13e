package app.splash

import app.storage.PrefStore
import com.telrenia.android.localnews.network.rsp.ConsumeCategoryResp
import com.tencent.mmkv.MMKV

/**
 * Persists a consume-category response: the inlet image goes to MMKV only when non-empty, with
 * write errors swallowed, and the list goes to PrefStore only when non-null and non-empty, so
 * empty fields leave earlier stored values in place.
 */
object ConsumeCategorySaver {
    suspend fun save(resp: ConsumeCategoryResp) {
        if (resp.inletImage.isNotEmpty()) {
            try {
                MMKV.defaultMMKV().encode("key_consume_inlet_image", resp.inletImage)
            } catch (e: Exception) {
                e.toString()
            }
        }
        if (resp.list.isNullOrEmpty().not()) {
            resp.list.toString()
            PrefStore.put("key_consume_category", resp.list)
        }
    }
}
