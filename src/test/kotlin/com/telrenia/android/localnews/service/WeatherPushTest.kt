/*
 * Delivers a weather push straight to FCMService while the DeviceNotificationManager shadow allows
 * full-screen intents, waits for the notification, then builds the activity its full-screen intent
 * targets. That page's location text must equal CityLocator.getCityName2() and its weather text
 * must be non-empty. The location is polled for rather than read at once.
 */
package com.telrenia.android.localnews.service

import android.app.NotificationManager
import android.content.Context
import android.widget.TextView
import city.location.CityLocator
import com.google.firebase.messaging.RemoteMessage
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.ui.push.WeatherPushActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.DeviceNotificationManager
import start.DeviceTestRunner
import start.StubBackend
import start.StubBackend.awaitMain

/**
 * Job 32: a weather push (notice type 30) through FCMService, with full-screen alerts allowed, posts today's weather
 * with a full-screen intent, whose page shows the current city's weather.
 */
@RunWith(DeviceTestRunner::class)
@Config(application = NewsApplication::class, shadows = [DeviceNotificationManager::class])
class WeatherPushTest {

    companion object {
        @BeforeClass @JvmStatic
        fun backend() { StubBackend.server }
    }

    @Test
    fun aWeatherPushOpensItsFullScreenPageOnTheCitysWeather() {
        // Set before the message is handled, so the flag reads as allowed for the whole of the
        // service's work.
        DeviceNotificationManager.fullScreenAllowed = true
        val app = RuntimeEnvironment.getApplication()
        val manager = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // FCM data values are strings only, so push_conf carries its JSON object as an escaped
        // string.
        val message = RemoteMessage.Builder("app@fcm").setData(mapOf(
            "notice_type" to "30", "push_id" to "weather-1", "push_conf" to "{\"use_ac\":1}")).build()

        Robolectric.setupService(FCMService::class.java).onMessageReceived(message)
        awaitMain("the weather notification") { manager.allNotifications.isNotEmpty() }

        // Null when there is no notification, several, or one without a full-screen intent; each
        // of these fails the assert below.
        val fullScreen = manager.allNotifications.singleOrNull()?.fullScreenIntent
        assertNotNull("no full-screen intent", fullScreen)
        val page = shadowOf(fullScreen).savedIntent
        assertEquals(WeatherPushActivity::class.java.name, page.component!!.className)
        // setup() drives the page through create, start and resume before its views are read.
        val activity = Robolectric.buildActivity(WeatherPushActivity::class.java, page).setup().get()
        val location = activity.findViewById<TextView>(R.id.tv_location)
        awaitMain("the city's name") { location.text.isNotEmpty() }
        // The expected name is read from the locator only after the wait, at the moment of
        // comparison.
        assertEquals(CityLocator.getCityName2(), location.text.toString())
        assertTrue(activity.findViewById<TextView>(R.id.tv_cur_weather).text.isNotEmpty())
    }
}
