/*
 * Reads the news desk widget cache info from the default MMKV store as a JSON string and parses it
 * with Gson. A read failure, an empty string, a parse failure or a stored version code other than
 * the expected one each yields a fresh default instance.
 */
package app.widget

import com.tencent.mmkv.MMKV
import json.GsonProvider

object CacheInfoLoader: () -> AppState.NewsDeskWidgetCacheInfo {
    override fun invoke(): AppState.NewsDeskWidgetCacheInfo {
        // 读cache
        val cacheStr = try {
            val mmkv = MMKV.defaultMMKV()
            // A missing key becomes an empty string, which leads to the default branch below.
            mmkv.decodeString("key_news_desk_widget_cache_info") ?: ""
        } catch (e: Exception) {
            e.toString()
            ""
        }
        val cacheInfo =
            if (cacheStr.isNotEmpty()) {
                try {
                    // Any Throwable from parsing is caught and replaced with defaults.
                    val info: AppState.NewsDeskWidgetCacheInfo = GsonProvider.fromJson(
                        cacheStr,
                        AppState.NewsDeskWidgetCacheInfo::class.java
                    )
                    // 版本号不一致就重新创建
                    if (info.appVersionCode != 10119000) {
                        // The parsed data is dropped when its version code differs.
                        AppState.NewsDeskWidgetCacheInfo()
                    } else {
                        info
                    }
                } catch (t: Throwable) {
                    t.printStackTrace()
                    //异常就直接覆盖
                    AppState.NewsDeskWidgetCacheInfo()
                }
            } else {
                // 第一次或者清掉数据
                AppState.NewsDeskWidgetCacheInfo()
            }
        return cacheInfo
    }

}
