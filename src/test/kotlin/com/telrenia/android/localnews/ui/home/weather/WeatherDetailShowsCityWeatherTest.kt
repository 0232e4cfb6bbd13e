package com.telrenia.android.localnews.ui.home.weather

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import app.news.repository.WeatherRepository
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.City
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.DeviceTestRunner
import stubserver.NewsStubServer
import java.time.Duration

/** Job 13: the weather card opens WeatherDetailActivity for a city, which fetches and shows its current weather. */
@RunWith(DeviceTestRunner::class)
@Config(application = NewsApplication::class)
class WeatherDetailShowsCityWeatherTest {

    companion object {
        @BeforeClass @JvmStatic
        fun backend() {
            if (System.getProperty("localnews.api.baseUrl") == null)
                System.setProperty("localnews.api.baseUrl", NewsStubServer.start(0).baseUrl())
        }
    }

    @Test
    fun theScreenShowsTheCitysCurrentTemperatureAndCachesIt() {
        val osaka = City("Japan", "JP", 34.69, 135.5, "Osaka", "Osaka", "Osaka", "Osaka", "OSK", null, "c2")
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        WeatherDetailActivity.start(host, osaka, "Local")
        val screen = Robolectric.buildActivity(WeatherDetailActivity::class.java, shadowOf(host).nextStartedActivity)
            .setup().get()

        val temp = screen.findViewById<TextView>(R.id.tv_cur_temp)
        val end = System.currentTimeMillis() + 15_000
        while (temp.text.isNullOrEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }

        val cached = WeatherRepository.getCurrentWeatherLocal(osaka)
        assertTrue("weather of c2 cached", cached?.main != null)
        assertEquals(cached!!.main!!.tempDes, temp.text.toString())
        assertEquals("Osaka", screen.findViewById<TextView>(R.id.tv_location).text.toString())
    }
}
