/*
 * Requests info for a tag by its name, caches it if needed, then has the fragment show the tag
 * popup on the main thread. Request errors are caught and end the flow without emitting, so no
 * popup appears.
 */
package app.newsdetail

import app.localization.LocalizationContentTagHelper
import app.network.api.UserServiceProvider
import com.telrenia.android.localnews.network.rsp.LocalContentTag
import com.telrenia.android.localnews.ui.news.detail.NewsDetailBaseFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.withContext

/**
 * 弹出增加Local tag弹窗：查询标签信息后存入常用缓存再委托Fragment展示弹窗
 */
class LocalizationTagPopupJob(
    private val tagName: String,
    private val fragment: NewsDetailBaseFragment<*>
) {
    suspend fun execute() {
        val result = UserServiceProvider.requestFlow {
            getLocalContentTagInfo(hashMapOf<String, Any>().apply {
                this["id"] = tagName
            })
        }.catch {
            it.message
        }
        UserServiceProvider.collect(result) { rsp ->
            rsp ?: return@collect
            withContext(Dispatchers.Main) {
                val tagInfo = rsp.info
                val selectList = ArrayList<LocalContentTag>()
                LocalizationContentTagHelper.tags.forEach {
                    if (it.id == tagInfo.id) {
                        selectList.add(it)
                    }
                }
                // If a cached tag with the same id exists, the cache is left unchanged; otherwise
                // the fetched tag is appended.
                selectList.getOrNull(0) ?: LocalizationContentTagHelper.tags.add(tagInfo)
                fragment.showTagPopup(rsp.info)
            }
        }
    }
}
