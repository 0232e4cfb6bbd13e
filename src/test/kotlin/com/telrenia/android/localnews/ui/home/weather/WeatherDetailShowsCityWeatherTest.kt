/*
 * Checks that the city weather screen shows the forecast the repository fetched and stored, and
 * that a stored forecast is reused only while it is young. The first test opens
 * WeatherDetailActivity from a plain host activity through the intent its start helper fires. It
 * then pumps the main looper until the temperature appears and compares it with the stored copy.
 * The second test calls WeatherRepository directly, rewriting Nagoya's stored forecast with a
 * marker id and an age, and watches whether the marker comes back.
 */
package com.telrenia.android.localnews.ui.home.weather

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import app.news.repository.WeatherRepository
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.weather.data.WeatherDetail
import app.storage.PrefStore
import com.tencent.mmkv.MMKV
import json.GsonProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.DeviceTestRunner
import start.StubBackend
import java.time.Duration

/**
 * Job 13: the weather card opens WeatherDetailActivity for a city, which fetches and shows its current weather and hours;
 * WeatherRepository keeps a city's forecast in storage for an hour.
 */
@RunWith(DeviceTestRunner::class)
@Config(application = NewsApplication::class)
class WeatherDetailShowsCityWeatherTest {

    companion object {
        /**
         * Reading StubBackend.server once before the class's tests makes its first-access setup
         * happen before any screen or repository request.
         */
        @BeforeClass @JvmStatic
        fun backend() { StubBackend.server }
    }

    @Test
    fun theScreenShowsTheCitysCurrentTemperatureAndCachesIt() {
        // The last argument "c2" is the id the forecast is stored under, as "c3" gives Nagoya's
        // "c3_weather_cache_rsp" below.
        val osaka = City("Japan", "JP", 34.69, 135.5, "Osaka", "Osaka", "Osaka", "Osaka", "OSK", null, "c2")
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        WeatherDetailActivity.start(host, osaka, "Local")
        // The intent Robolectric recorded from start is replayed here, so the screen gets exactly
        // the extras start put in.
        val screen = Robolectric.buildActivity(WeatherDetailActivity::class.java, shadowOf(host).nextStartedActivity)
            .setup().get()

        val temp = screen.findViewById<TextView>(R.id.tv_cur_temp)
        // Polls for up to 15 s and stops once the temperature text is non-empty; on timeout the
        // assertions below fail instead.
        val end = System.currentTimeMillis() + 15_000
        while (temp.text.isNullOrEmpty() && System.currentTimeMillis() < end) {
            // Idling 100 ms of looper time runs the posted UI work, while the real sleep gives the
            // network thread time to answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }

        val cached = WeatherRepository.getCurrentWeatherLocal(osaka)
        assertTrue("weather of c2 cached", cached?.main != null)
        // Equality with the stored tempDes shows the screen displays the same forecast the
        // repository stored.
        assertEquals(cached!!.main!!.tempDes, temp.text.toString())
        assertEquals("Osaka", screen.findViewById<TextView>(R.id.tv_location).text.toString())
        // Osaka's made-up 16 ℃ shows as about that: the backend sends °F, which the app reads and converts.
        assertTrue(temp.text.toString(), temp.text.toString().toInt() in 9..23)
        // The coming hours, each under its own hour.
        assertEquals(24, screen.binding.hourWeatherView.hourItems.map { it.hour }.toSet().size)
    }

    @Test
    fun aStoredForecastServesForAnHourThenTheBackendIsAskedAgain() = runBlocking {
        val nagoya = City("Japan", "JP", 35.18, 136.91, "Nagoya", "Aichi", "Nagoya", "Aichi", "AIC", "450-0002", "c3")
        val tokyo = City("Japan", "JP", 35.68, 139.69, "Tokyo", "Tokyo", "Tokyo", "Tokyo", "TYO", "100-0001", "c1")
        val key = "c3_weather_cache_rsp"
        // The double bang throws when nothing is stored yet, so this may only run after the first
        // Nagoya fetch has saved a copy.
        fun stored() = GsonProvider.fromJson(MMKV.defaultMMKV().decodeString(key), WeatherDetail::class.java)!!
        // The stored copy, marked (location id 999) and aged; asking for another city moves the memory copy away.
        suspend fun storeMarked(ageMillis: Long) {
            // The fake updateTime sets the copy's age: now minus ageMillis.
            PrefStore.putObject(key, stored().copy(id = 999).apply { cacheKey = "c3"; updateTime = System.currentTimeMillis() - ageMillis })
            WeatherRepository.getWeatherForCity(tokyo, "Local")
        }

        // Nothing is stored yet, so this answer comes from the backend and gets stored.
        assertNotEquals(999, WeatherRepository.getWeatherForCity(nagoya, "Local")!!.id)
        storeMarked(10 * 60_000L)
        // 10 × 60,000 = 600,000 ms is under 3,600,000 ms, so the marked stored copy is returned.
        assertEquals(999, WeatherRepository.getWeatherForCity(nagoya, "Local")!!.id)
        storeMarked(2 * 3_600_000L)
        // 2 × 3,600,000 = 7,200,000 ms is over the hour, so the backend is asked and the marker is
        // gone.
        assertNotEquals(999, WeatherRepository.getWeatherForCity(nagoya, "Local")!!.id)
        // The fresh answer has also overwritten the stored copy.
        assertNotEquals(999, stored().id)
    }
}
