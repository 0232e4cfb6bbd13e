package category

import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.network.rsp.NewsCategory
import com.tencent.mmkv.MMKV
import json.GsonProvider

/**
 * The news categories cached from /api/news/mediaCategory (a count key plus one JSON entry per
 * index key, as the discovery screen reads them), looked up by id.
 */
object CategoryRepository {

    fun findCategory(id: Int): NewsCategory? {
        return try {
            val mmkv = MMKV.defaultMMKV()
            val size = mmkv.decodeInt("key_news_media_category_list_v2_array_index")
            (0 until size).asSequence()
                .map { mmkv.decodeString("key_news_media_category_list_v2$it") ?: "" }
                .filter { !TextUtils.isEmpty(it) }
                .map { GsonProvider.getGson().fromJson<NewsCategory>(it, object : TypeToken<NewsCategory>() {}.type) }
                .firstOrNull { it.id == id }
        } catch (e: Exception) {
            e.toString()
            null
        }
    }

    /** The cached categories whose ids the user chose, in the cached order; none on a read error. */
    fun getCategories(preference: List<Int>): List<NewsCategory> {
        return try {
            val mmkv = MMKV.defaultMMKV()
            val size = mmkv.decodeInt("key_news_media_category_list_v2_array_index")
            (0 until size)
                .map { mmkv.decodeString("key_news_media_category_list_v2$it") ?: "" }
                .filter { !TextUtils.isEmpty(it) }
                .map { GsonProvider.getGson().fromJson<NewsCategory>(it, object : TypeToken<NewsCategory>() {}.type) }
                .filter { it.id in preference }
        } catch (e: Exception) {
            e.toString()
            emptyList()
        }
    }
}
