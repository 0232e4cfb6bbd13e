/*
 * Caches trending news keywords in a shared list, reloading from the network when forced, empty,
 * or older than three hours; a failed or empty response keeps the previous list.
 */
package hotkey

import app.network.api.UserServiceProvider
import com.telrenia.android.localnews.network.rsp.DailyTrendingNewsInfo
import com.telrenia.android.localnews.network.rsp.DailyTrendingNewsResp
import app.network.api2.ApiCallHelper
import java.util.Objects
import java.util.concurrent.TimeUnit

object NewsHotKeyRepository {
    @JvmField
    val hotKeys = ArrayList<DailyTrendingNewsInfo>()

    @JvmField
    var lastLoadTime = 0L

    // Returns the cached hot keys for up to three hours unless a reload is forced
    suspend fun loadHotKey(force: Boolean): List<DailyTrendingNewsInfo> {
        if (!force && System.currentTimeMillis() - lastLoadTime <= TimeUnit.HOURS.toMillis(3)
            && hotKeys.isNotEmpty()
        ) {
            return hotKeys.toList()
        }
        val result = UserServiceProvider.request {
            getRealtimeNewsV2(hashMapOf("take" to 10))
        }
        val data: DailyTrendingNewsResp? = result.value?.data
        if (result.exception == null && !data?.keywordsList.isNullOrEmpty()) {
            Objects.toString(data?.keywordsList)
            hotKeys.clear()
            // Entries with the same keywords value collapse to the first one, so ten results may
            // yield fewer keys.
            hotKeys.addAll(data?.keywordsList?.distinctBy { it.keywords } ?: emptyList())
            // Stamped only on success, so a failed load is retried on the next call.
            lastLoadTime = System.currentTimeMillis()
        }
        return hotKeys.toList()
    }
}
