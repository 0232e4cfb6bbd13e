/*
 * Fetches open-screen news with a token kept in MMKV, then stores the token the server returns and
 * the display titles of the list. Storage failures fall back to an empty token or are ignored, so
 * they do not stop the load. When no data comes back and retryOnEmpty is false, it waits five
 * seconds and falls back to the local feed.
 */
package app.home.jobs

import home.NewsViewModel
import app.network.api.UserServiceProvider
import app.storage.PrefStore
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.delay

class OpenScreenNewsLoader(
    private val retryOnEmpty: Boolean,
    private val viewModel: NewsViewModel,
) {
    suspend fun load() {
        val result = UserServiceProvider.request {
            val token = try {
                MMKV.defaultMMKV().decodeString("key_for_open_screen_token") ?: ""
            } catch (e: Exception) {
                ""
            }
            getOpenScreenNews(
                hashMapOf(
                    "token" to token
                )
            )
        }

        val data = result.value?.data

        if (data != null) {
            try {
                // The returned token is saved even when the list is null, so the next request
                // sends it.
                MMKV.defaultMMKV().encode("key_for_open_screen_token", data.token)
            } catch (e: Exception) {
                // Storage errors are ignored
            }
            data.list?.let { newsList ->
                PrefStore.put(
                    "key_for_open_screen_title_list",
                    ArrayList<String>(newsList.size).also {
                        newsList.forEach { news ->
                            it.add(news.showTitle)
                        }
                    },
                )
            }
        } else if (!retryOnEmpty) {
            delay(5000L)
            viewModel.loadLocalFeed(true)
        }
    }
}
