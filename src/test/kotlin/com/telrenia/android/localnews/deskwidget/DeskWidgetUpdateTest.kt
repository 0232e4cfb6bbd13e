/*
 * Places two desk widgets on Robolectric's AppWidgetManager and polls the RemoteViews the app
 * renders for them until they agree with what the app has stored. The news widget's title must be
 * one of the news recorded as shown. The weather widget's temperature and place must match the
 * current city's locally stored weather. Both cases wait through waitFor, which runs main-looper
 * work in 100 ms steps and fails after 20 seconds.
 */
package com.telrenia.android.localnews.deskwidget

import android.appwidget.AppWidgetManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.news.repository.WeatherRepository
import app.widget.AppState
import city.location.CityLocator
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.City
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.DeviceTestRunner
import start.StubBackend
import java.time.Duration

/** Job 31: a placed news or weather widget's update draws its RemoteViews from the news and weather the app stores. */
@RunWith(DeviceTestRunner::class)
@Config(application = NewsApplication::class)
class DeskWidgetUpdateTest {

    companion object {
        /**
         * The read of StubBackend.server is discarded; it only forces that property to be
         * evaluated once before the first case.
         */
        @BeforeClass @JvmStatic
        fun backend() { StubBackend.server }
    }

    private val manager = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication())

    /**
     * Checks ok before the deadline assert, so a condition that already holds returns at once.
     * Otherwise each round fails once 20 s have passed, runs main-looper tasks due in the next 100
     * ms, and sleeps 20 ms so other threads can progress.
     */
    private fun waitFor(what: String, ok: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!ok()) {
            assertTrue("timed out: $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    @Test
    fun theNewsWidgetShowsATopNewsItStoredAndRecordsItAsShown() {
        val id = shadowOf(manager).createWidget(MinNewsDeskWidget::class.java, R.layout.view_min_news_desk_widget)

        // Runs the suspending repository read with runBlocking on every poll, looking up the ids
        // that the cache info lists as shown.
        fun shown() = runBlocking {
            AppState.newsRepository.getNewsByIds(AppState.getCacheInfo().hasShowNewsIds.toList()).map { it.title }
        }
        fun title() = shadowOf(manager).getViewFor(id).findViewById<TextView>(R.id.tv_news_title).text.toString()
        // Ties the drawn title to the record of shown news, not just to any stored news.
        waitFor("a stored news on the widget") { title() in shown() }

        val view = shadowOf(manager).getViewFor(id)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.rl_content).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.ll_no_data).visibility)
    }

    @Test
    fun theWeatherWidgetShowsTheCurrentCitysStoredWeather() {
        val tokyo = City("Japan", "JP", 35.68, 139.69, "Tokyo", "Tokyo", "Tokyo", "Tokyo", "TYO", "100-0001", "c1")
        CityLocator.setCurrentCity(false, tokyo, false)

        val id = shadowOf(manager).createWidget(MinWeatherDeskWidget::class.java, R.layout.view_min_weather_desk_widget)

        fun text(res: Int) = shadowOf(manager).getViewFor(id).findViewById<TextView>(res).text.toString()
        // The start may locate the device and change the current city meanwhile: the widget follows the current one.
        waitFor("the weather on the widget") {
            val city = CityLocator.getCurrentCity()
            // Taken afresh each round; a missing weather or temperature keeps the wait going.
            val temp = WeatherRepository.getCurrentWeatherLocal(city)?.main?.tempDes
            temp != null && temp == text(R.id.tv_cur_tem_value) && text(R.id.tv_location) == city.displayCityName
        }
        assertEquals(View.GONE, shadowOf(manager).getViewFor(id).findViewById<View>(R.id.ll_no_data).visibility)
    }
}
