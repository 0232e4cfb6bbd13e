/*
 * Runs the weather alert local push of the shared PushPresentWeather instance on the IO
 * dispatcher, suspending the caller until it finishes.
 */
package app.push.hotcomment

import app.push.weather.PushPresentWeather
import app.push.weather.weatherAlertLocalPush
import com.telrenia.android.localnews.core.push.task.PushNotifier
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WeatherAlertPushCoroutine(private val task: PushNotifier) {
    suspend operator fun invoke() {
        val pushPresentWeather: PushPresentWeather? = PushPresentWeather.instance
        withContext(Dispatchers.IO) {
            // The !! throws NullPointerException if no instance exists.
            pushPresentWeather!!.weatherAlertLocalPush()
        }
    }
}
