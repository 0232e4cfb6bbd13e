package app.push.weather

import app.news.repository.WeatherRepository
import app.util.AppDispatchers
import app.util.DateUtils
import city.location.CityLocator
import com.telrenia.android.localnews.model.FcmPush
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The weather pushes: today's weather (notice type 30) and the coming days' forecast (31) for the
 * user's city, each built from the weather the repository holds or fetches, and the local weather
 * alert push (WeatherAlertLocalPush).
 */
class PushPresentWeather {
    /** The alert push's random request delay; 0 until drawn. */
    var lastPushTime: Long = 0L

    /** True while the seconds of the day lie in [startSecond, endSecond). */
    fun isInTimeRange(startSecond: Long, endSecond: Long): Boolean {
        val now = DateUtils.secondsOfDay
        return now >= startSecond && now < endSecond
    }

    fun startTodayWeatherFcmPush(push: FcmPush) = showTodayWeather(push)

    fun futureWeatherPush(push: FcmPush) = showFutureWeather(push)

    /** Posts today's weather of the current city; nothing when the push has no config or no weather is had. */
    fun showTodayWeather(push: FcmPush) {
        val config = push.getPushConfigFromJson() ?: return
        CoroutineScope(Dispatchers.IO + AppDispatchers.exceptionHandler).launch {
            val city = CityLocator.getCurrentCity()
            val list = ArrayList(WeatherRepository.getPushTodayWeather(city))
            val info = WeatherRepository.getCurrentWeatherLocal(city) ?: list.firstOrNull() ?: return@launch
            TodayWeatherPushLambda(this@PushPresentWeather, info, list, config, "FCM_Weather")(this)
        }
    }

    /** Posts the current city's forecast of the coming days. */
    fun showFutureWeather(push: FcmPush) {
        val config = push.getPushConfigFromJson() ?: return
        CoroutineScope(Dispatchers.IO + AppDispatchers.exceptionHandler).launch {
            val city = CityLocator.getCurrentCity()
            val list = WeatherRepository.getPushNextWeather(city, "Push")
            val info = WeatherRepository.getCurrentWeatherLocal(city) ?: list.firstOrNull() ?: return@launch
            FutureWeatherPushLambda(this@PushPresentWeather, info, list, config)(this)
        }
    }

    companion object {
        val instance: PushPresentWeather by lazy { PushPresentWeather() }
    }
}
