package com.telrenia.android.localnews.core.push.task

import android.app.NotificationManager
import android.content.Context
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.service.AudioService
import com.telrenia.android.localnews.ui.splash.SplashActivity
import app.network.api.UserCenter
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.DeviceTestRunner
import start.StubBackend
import java.util.SimpleTimeZone
import java.util.TimeZone

/**
 * Jobs 14, 32: in the morning (07:00-12:00) PushWorker checks the day's listen news
 * (checkDailyListenerNewsWithTTS -> CheckDailyListenerNewsCoroutine) and posts it as the listen-news push
 * (ListenNewsPushCallback, id 100012), marking the morning list for the News and Local tabs.
 */
@RunWith(DeviceTestRunner::class)
@Config(application = NewsApplication::class)
class DailyListenPushTest {

    companion object {
        @BeforeClass @JvmStatic
        fun backend() { StubBackend.server }
    }

    private val zone: TimeZone = TimeZone.getDefault()

    @After fun close() { TimeZone.setDefault(zone); StubBackend.closeAll() }

    @Test
    fun theMorningWorkerPostsTheDaysListenNews() {
        // A zone where it is now 09:30, inside the morning listen window.
        val utcSeconds = (System.currentTimeMillis() / 1000) % 86400
        val offset = Math.floorMod(34200 - utcSeconds, 86400L).let { if (it > 50400) it - 86400 else it }
        TimeZone.setDefault(SimpleTimeZone((offset * 1000).toInt(), "Morning"))
        val app = RuntimeEnvironment.getApplication()
        StubBackend.open(SplashActivity::class.java)
        StubBackend.awaitMain("the start's sign-in") { UserCenter.getUser() != null }

        // PushWorker's step when it posts no news push (notifications off)
        PushNotifier.instance.checkDailyListenerNewsWithTTS()
        val manager = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        StubBackend.awaitMain("the listen-news push") {
            manager.getNotification(100012) != null && MMKV.defaultMMKV().decodeBool("KEY_LISTEN_NEWS_MORNING", false)
        }
        assertEquals(1, AudioService.playType)
    }
}
