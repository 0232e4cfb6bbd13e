/*
 * Gathers this session's read news, keywords and categories from indexed MMKV keys, parses each
 * entry from JSON with Gson and sends them through UserServiceProvider. Read news goes out as one
 * full list. Keywords and categories are each cut to their ten highest counts and share a single
 * updateNewsPreferences request. Each kind is read in its own try block. A failure there is logged
 * to Crashlytics and that kind's MMKV keys are deleted, while the other kinds still run. After a
 * kind is reported, an empty list is stored in PrefStore under its session key.
 */
package com.telrenia.android.localnews.model

import android.text.TextUtils
import app.network.api.UserServiceProvider
import kotlinx.coroutines.CoroutineScope as AsyncScope
import app.network.api.UserCenter
import com.tencent.mmkv.MMKV
import json.GsonProvider
import com.google.firebase.crashlytics.FirebaseCrashlytics as Logger
import app.storage.PrefStore
import com.google.gson.reflect.TypeToken

/**
 * Reads the stored session entries (read news, keywords, categories), reports them
 * and then clears the stored lists.
 */
internal class NewsSessionReportReadNewsClosure : suspend (AsyncScope) -> Unit {

    override suspend fun invoke(scope: AsyncScope) {
        val sessionReadNewsArray = ArrayList<SessionReadNews>()
        // Declared outside the try so the catch block can log the last raw string it read, which
        // is the one most likely to have failed parsing.
        var tempValue = ""
        try {
            // The stored index is the entry count. If reading it fails, the count falls back to
            // zero and the loop below does not run.
            val lastIndex = try {
                MMKV.defaultMMKV().decodeInt("session_read_news_array_index")
            } catch (e: Exception) {
                e.toString()
                0
            }
            // Entries are stored under the prefix plus a zero-based number. For example, an index
            // of 3 reads session_read_news0, session_read_news1 and session_read_news2.
            for (i in 0 until (lastIndex)) {
                tempValue = try {
                    MMKV.defaultMMKV().decodeString("session_read_news$i") ?: ""
                } catch (e: Exception) {
                    e.toString()
                    ""
                }
                // Missing or empty entries are skipped, so gaps in the numbering are allowed.
                if (!TextUtils.isEmpty(tempValue)) {
                    // A parse failure escapes to the outer catch and stops the loop. Entries
                    // parsed before it stay in the list and are still reported below.
                    val readNews = GsonProvider.getGson().fromJson<SessionReadNews>(
                        tempValue,
                        object : TypeToken<SessionReadNews>() {}.type
                    )
                    sessionReadNewsArray.add(readNews)
                }
            }
        } catch (e: Throwable) {
            // Logs the user and the failing raw value, then deletes every read-news key so the
            // same bad data cannot fail again on the next run.
            try {
                Logger.getInstance()
                    .setCustomKey("User", UserCenter.getUser()?.toString() ?: "")
                Logger.getInstance()
                    .setCustomKey(
                        "Data",
                        "MMKV getArray key session_read_news, tempValue $tempValue, class ${SessionReadNews::class}"
                    )
                Logger.getInstance().recordException(e)

                // clear corrupted data
                val editor = MMKV.defaultMMKV()
                // The index is read again because the one from the try block is out of scope here.
                val lastIndex = try {
                    MMKV.defaultMMKV().decodeInt("session_read_news_array_index")
                } catch (e: Exception) {
                    e.toString()
                    0
                }
                for (i in 0 until (lastIndex)) {
                    editor.removeValueForKey("session_read_news$i")
                }
                // The index key is removed after the numbered entries so that the loop above could
                // still use it.
                editor.removeValueForKey("session_read_news_array_index")
            } catch (e: Exception) {
                e.toString()
            }
        }
        if (sessionReadNewsArray.isNotEmpty()) {
            for (item in sessionReadNewsArray) {
                "$item"
            }
        }
        // Nothing is sent, and PrefStore is left unchanged, when no entry was parsed.
        if (sessionReadNewsArray.isNotEmpty()) {
            UserServiceProvider.request(block = NewsSessionReportReadNewsClosure1x2(sessionReadNewsArray))
            PrefStore.put(
                "session_read_news",
                arrayListOf<SessionReadNews>()
            )
        }

        // Keywords follow the same read, log and delete pattern, using the session_keyword prefix.
        val sessionKeywordArray = ArrayList<KeywordReport>()
        var tempKeywordValue = ""
        try {
            val lastIndex = try {
                MMKV.defaultMMKV().decodeInt("session_keyword_array_index")
            } catch (e: Exception) {
                e.toString()
                0
            }
            for (i in 0 until (lastIndex)) {
                tempKeywordValue = try {
                    MMKV.defaultMMKV().decodeString("session_keyword$i") ?: ""
                } catch (e: Exception) {
                    e.toString()
                    ""
                }
                if (!TextUtils.isEmpty(tempKeywordValue)) {
                    val keywordReport = GsonProvider.getGson().fromJson<KeywordReport>(
                        tempKeywordValue,
                        object : TypeToken<KeywordReport>() {}.type
                    )
                    sessionKeywordArray.add(keywordReport)
                }
            }
        } catch (e: Throwable) {
            try {
                Logger.getInstance()
                    .setCustomKey("User", UserCenter.getUser()?.toString() ?: "")
                Logger.getInstance()
                    .setCustomKey(
                        "Data",
                        "MMKV getArray key session_keyword, tempValue $tempKeywordValue, class ${KeywordReport::class}"
                    )
                Logger.getInstance().recordException(e)

                // clear corrupted data
                val editor = MMKV.defaultMMKV()
                val lastIndex = try {
                    MMKV.defaultMMKV().decodeInt("session_keyword_array_index")
                } catch (e: Exception) {
                    e.toString()
                    0
                }
                for (i in 0 until (lastIndex)) {
                    editor.removeValueForKey("session_keyword$i")
                }
                editor.removeValueForKey("session_keyword_array_index")
            } catch (e: Exception) {
                e.toString()
            }
        }

        // Keeps the ten largest counts. For example, 15 stored keywords become the 10 with the
        // highest count, and ties keep their stored order because the sort is stable.
        val topKeywords = sessionKeywordArray.sortedByDescending { it.count }.take(10)

        // Categories follow the same pattern, using the session_category prefix.
        val sessionCategoryArray = ArrayList<CategoryReport>()
        var tempCategoryValue = ""
        try {
            val lastIndex = try {
                MMKV.defaultMMKV().decodeInt("session_category_array_index")
            } catch (e: Exception) {
                e.toString()
                0
            }
            for (i in 0 until (lastIndex)) {
                tempCategoryValue = try {
                    MMKV.defaultMMKV().decodeString("session_category$i") ?: ""
                } catch (e: Exception) {
                    e.toString()
                    ""
                }
                if (!TextUtils.isEmpty(tempCategoryValue)) {
                    val categoryReport = GsonProvider.getGson().fromJson<CategoryReport>(
                        tempCategoryValue,
                        object : TypeToken<CategoryReport>() {}.type
                    )
                    sessionCategoryArray.add(categoryReport)
                }
            }
        } catch (e: Throwable) {
            try {
                Logger.getInstance()
                    .setCustomKey("User", UserCenter.getUser()?.toString() ?: "")
                Logger.getInstance()
                    .setCustomKey(
                        "Data",
                        "MMKV getArray key session_category, tempValue $tempCategoryValue, class ${CategoryReport::class}"
                    )
                Logger.getInstance().recordException(e)

                // clear corrupted data
                val editor = MMKV.defaultMMKV()
                val lastIndex = try {
                    MMKV.defaultMMKV().decodeInt("session_category_array_index")
                } catch (e: Exception) {
                    e.toString()
                    0
                }
                for (i in 0 until (lastIndex)) {
                    editor.removeValueForKey("session_category$i")
                }
                editor.removeValueForKey("session_category_array_index")
            } catch (e: Exception) {
                e.toString()
            }
        }

        val topCategories = sessionCategoryArray.sortedByDescending { it.count }.take(10)

        // When both lists are empty, no request is made and the PrefStore keyword and category
        // lists are not reset.
        if (topKeywords.isEmpty() && topCategories.isEmpty()) {
            return
        }

        topKeywords.toString()
        topCategories.toString()
        // Keywords and categories travel in one report, and either list may be empty.
        UserServiceProvider.request {
            updateNewsPreferences(KeywordCategoryReport(topKeywords, topCategories))
        }
        PrefStore.put("session_keyword", arrayListOf<KeywordReport>())
        PrefStore.put("session_category", arrayListOf<CategoryReport>())
    }
}
