/*
 * Caches the local content-tag list for the whole process. loadContentTag fetches the tags once
 * from the user service and fills both the searchable tags list and the shared tag row. Later
 * calls return the cached row while it is non-empty, and findTagById looks up entries in that
 * list.
 */
package app.localization

import app.network.api.UserServiceProvider
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.rsp.LocalContentTag
import kotlinx.coroutines.flow.catch

object LocalizationContentTagHelper {
    private var contentTagItem = NewsModel.LocalContentTagItem(ArrayList())
    /** The content-tag row the local feed shows under its news (empty until the tags load). */
    val tagItem get() = contentTagItem
    val tags = mutableListOf<LocalContentTag>()

    fun findTagById(tagId: String): LocalContentTag? {
        return tags.filter {
            it.id == tagId
        }.getOrNull(0)
    }

    suspend fun loadContentTag(): NewsModel.LocalContentTagItem {
        // An empty response leaves the row empty, so the next call requests the tags again.
        if (contentTagItem.list.isNotEmpty()) return contentTagItem

        with(UserServiceProvider) {
            val newsFlow = requestFlow { getLocalContentTags() }.catch { it.message }
            collect(newsFlow) { response ->
                tags.clear()
                tags.addAll(response.list ?: mutableListOf())
                contentTagItem.apply {
                    list = response.list ?: mutableListOf()
                }
            }
        }

        contentTagItem.list.toString()

        return contentTagItem
    }
}
