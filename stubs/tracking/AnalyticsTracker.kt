// Stand-in for the Facebook SDK's user-setting store (the SDK is not served): the one setting the app switches
// off at start (advertiser-ID collection), with the time it changed, kept in MMKV.
package tracking

import com.tencent.mmkv.MMKV
import java.util.concurrent.atomic.AtomicBoolean

object AnalyticsTracker {
    class Setting(val key: String, var value: Boolean, var lastUpdated: Long = 0L)

    val setting = Setting("advertiser_id_collection_enabled", true)

    val initialized = AtomicBoolean(false)

    /** Loads the stored setting unless it was changed before, then stores the current one. */
    fun initialize() {
        if (!initialized.compareAndSet(false, true)) return
        val store = MMKV.defaultMMKV()
        if (setting.lastUpdated == 0L && store.containsKey(setting.key)) {
            setting.value = store.decodeBool(setting.key, setting.value)
            setting.lastUpdated = store.decodeLong(setting.key + "_time", 0L)
        }
        saveSetting(setting)
    }

    fun saveSetting(setting: Setting) {
        val store = MMKV.defaultMMKV()
        store.encode(setting.key, setting.value)
        store.encode(setting.key + "_time", setting.lastUpdated)
    }
}
