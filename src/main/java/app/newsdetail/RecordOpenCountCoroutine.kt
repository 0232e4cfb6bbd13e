/*
 * Increments the news-open counter stored under last_open_news_count in the default MMKV instance.
 * A failed read counts from 0, and a failed write is swallowed. With no default instance the count
 * is not saved.
 */
package app.newsdetail

import com.tencent.mmkv.MMKV
import java.util.concurrent.TimeUnit

class RecordOpenCountCoroutine {
  fun invokeSuspend() {
    var open_count = try {
      MMKV.defaultMMKV()?.decodeLong("last_open_news_count") ?: 0L
    } catch (e: Exception) {
      e.toString()
      0L
    }
    open_count += 1
    try {
      MMKV.defaultMMKV()?.encode("last_open_news_count", open_count)
    } catch (e: Exception) {
      e.toString()
    }
    try {
      MMKV.defaultMMKV()?.decodeLong("first_open_app_time")
    } catch (e: Exception) {
      e.toString()
    }
    System.currentTimeMillis()
    TimeUnit.HOURS.toMillis(48L)
  }
}
