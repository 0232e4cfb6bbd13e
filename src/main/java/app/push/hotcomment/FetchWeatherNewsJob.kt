/*
 * Sends one local weather push when cached weather for the current city exists, using the shared
 * task's pending flag so no second push is queued while one is pending. It then writes to MMKV
 * after sending.
 */
package app.push.hotcomment

import app.news.repository.WeatherRepository
import city.location.CityLocator
import com.telrenia.android.localnews.core.push.task.PushNotifyTask
import com.telrenia.android.localnews.model.PushConfig
import com.tencent.mmkv.MMKV

internal class FetchWeatherNewsJob(private val task: PushNotifyTask) {
    suspend fun run() {
        val defaultWeatherInfo = WeatherRepository.getCurrentWeatherLocal(CityLocator.getCurrentCity())
        // A null local weather result skips everything: the flag, the push and the store write.
        if (defaultWeatherInfo != null) {
            // Check-then-set on the shared flag makes a repeat run return early; this class never
            // clears the flag.
            if (task.hasPendingPush) return
            task.hasPendingPush = true
            task.adLoader.localPushTodayWeather(
                PushConfig().apply {
                    pushType = "30"
                    lightScreen = 1
                    needSound = 1
                    needVibrate = 1
                    showExpire = 0
                    langscapeDisplay = 1
                    receptionDisplay = 1
                },
                "DeepLink_Local"
            )
            // 表示已推送
            try {
                MMKV.defaultMMKV().encode("deep_link_weather", false)
            } catch (e: Exception) {
                e.toString()
            }
        }
    }
}
