/*
 * Records that a push was shown. It stores the show time and its day-month-year date under
 * morning-paper keys for type 1, or hot-news keys for any other type. It then logs analytics and
 * the business show event, optionally preloads ads, and may wake a locked screen. Everything runs
 * inside runCatching, so a failure stops the later steps but never reaches the caller.
 */
package app.push.hotcomment

import ads.control.AdManager
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.PushConfig
import com.telrenia.android.localnews.network.event.CoreBusinessEvent
import com.tencent.mmkv.MMKV
import app.util.Analytics
import app.util.DateUtils
import app.util.DeviceUtils

suspend fun recordShow(type: Int, time: Long, tag: String, config: PushConfig) {
    runCatching {
        if (type == 1) {
            // Each write has its own try, so a failed time write still lets the date be written.
            try {
                MMKV.defaultMMKV().encode("last_morning_paper_push_show_time", time)
            } catch (e: Exception) {
                e.toString()
            }
            val date = DateUtils.formatDateDmy(time)
            try {
                MMKV.defaultMMKV().encode("last_morning_paper_show_date", date)
            } catch (e: Exception) {
                e.toString()
            }
        } else {
            try {
                MMKV.defaultMMKV().encode("last_hot_news_push_show_time", time)
            } catch (e: Exception) {
                e.toString()
            }
            val date = DateUtils.formatDateDmy(time)
            try {
                MMKV.defaultMMKV().encode("last_hot_news_push_show_date", date)
            } catch (e: Exception) {
                e.toString()
            }
        }
        Analytics.logEvent("Sum_Push_Show")
        CoreBusinessEvent.onShowEvent(tag, config.pushType)
        if (config.preLoadAds == 1) {
            AdManager.loadMainAds()
        }
        // The screen is woken only when the keyguard is locked and lightScreen is 1; an unlocked
        // screen is never woken here.
        if (DeviceUtils.isKeyguardLocked(NewsApplication.INSTANCE) && config.lightScreen == 1) { // 如果此刻为锁屏状态
            // 唤醒屏幕
            DeviceUtils.wakeScreen(NewsApplication.INSTANCE)
        }
    }.onFailure {
        it.toString()
    }
}
