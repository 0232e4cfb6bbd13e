/*
 * Fetches today's top news for a daily listening push at most once per time window. A morning
 * window picks config index 1 and an evening window picks index 2; a fetch happens only if the
 * date stored under that window's MMKV key differs from today. The fetched news goes to a 344 by
 * 180 bitmap load with a ListenNewsPushCallback that carries the index and date.
 */
package com.telrenia.android.localnews.core.push.task

import com.telrenia.android.localnews.model.News
import com.tencent.mmkv.MMKV
import app.callbacks.ResultCallback
import app.notice.PushNotifier as NewsBitmapLoader
import app.util.DateUtils
import kotlin.jvm.internal.Ref

public class CheckDailyListenerNewsCoroutine(
    private val pushNotifyTask: PushNotifyTask
) {

  private class DailyNewsCallback(
        private val configIndex: Int,
        private val todayDate: String) : ResultCallback<News> {
    override fun onResult(news: News) {
      NewsBitmapLoader.loadNewsBitmap(news, 344f, 180f, ListenNewsPushCallback(Ref.IntRef().apply { element = configIndex }, todayDate, news))
    }

    override fun onEmpty() {
    }
  }

  /**
   * Returns null when MMKV throws, so a failed read is handled like an absent key.
   */
  private fun readString(key: String): String? {
      return try {
        MMKV.defaultMMKV().decodeString(key)
      } catch (e: Exception) {
        e.toString()
        null
      }
  }

  public suspend fun invokeSuspend() {
        val todayDate = DateUtils.formatDateDmy(System.currentTimeMillis())
        var configIndex = 1
        val secondOfDay = DateUtils.secondsOfDay
        var shouldFetch = false
        // Seconds of the day: 07:00 until 12:00
        if (25200L <= secondOfDay && secondOfDay < 43200L) {
          configIndex = 1
          // Example: at 09:00 (32400 s) index 1 is chosen, and a fetch follows unless key 1
          // already holds today's date; a missing key compares as an empty string.
          if (todayDate != readString("key_daily_listener_news_1") ?: "") {
            shouldFetch = true
          }
        // Seconds of the day: 17:00 until 22:00
        } else if (61200L <= secondOfDay && secondOfDay < 79200L) {
          configIndex = 2
          if (todayDate != readString("key_daily_listener_news_2") ?: "") {
            shouldFetch = true
          }
        }
        // Outside both windows shouldFetch stays false, so nothing is fetched.
        if (shouldFetch) {
          pushNotifyTask.cacheStore.getDailyTopNewsList(configIndex, DailyNewsCallback(configIndex, todayDate))
        }
  }
}
