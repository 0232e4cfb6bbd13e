package app.push.weather

import app.news.repository.WeatherRepository
import app.storage.PrefStore
import app.util.AppDispatchers
import app.util.DateUtils
import city.location.CityLocator
import com.telrenia.android.localnews.model.FcmPush
import com.telrenia.android.localnews.model.PushConfig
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

    /** Posts today's weather of the current city; nothing when the push has no config. */
    fun showTodayWeather(push: FcmPush) {
        localPushTodayWeather(push.getPushConfigFromJson() ?: return, "FCM_Weather")
    }

    /** Posts the current city's forecast of the coming days; nothing when the push has no config. */
    fun showFutureWeather(push: FcmPush) {
        localPushFutureWeather(push.getPushConfigFromJson() ?: return)
    }

    /** Today's weather is due once a day, inside its config's window. */
    fun shouldTodayWeatherShow(config: PushConfig?) = isDue(config, "last_weather_push_show_date")

    fun shouldFutureWeatherShow(config: PushConfig?) = isDue(config, "last_future_weather_push_show_date")

    private fun isDue(config: PushConfig?, showDateKey: String): Boolean =
        config != null && isInTimeRange(config.startTime, config.endTime) &&
                PrefStore.getString(showDateKey) != DateUtils.formatDateDmy(System.currentTimeMillis())

    /** Posts today's weather of the current city, when any is had. */
    fun localPushTodayWeather(config: PushConfig, funEvent: String) {
        CoroutineScope(Dispatchers.IO + AppDispatchers.exceptionHandler).launch {
            val city = CityLocator.getCurrentCity()
            val list = ArrayList(WeatherRepository.getPushTodayWeather(city))
            val info = WeatherRepository.getCurrentWeatherLocal(city) ?: list.firstOrNull() ?: return@launch
            TodayWeatherPushLambda(this@PushPresentWeather, info, list, config, funEvent)(this)
        }
    }

    /** Posts the current city's forecast of the coming days, when any is had. */
    fun localPushFutureWeather(config: PushConfig) {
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
