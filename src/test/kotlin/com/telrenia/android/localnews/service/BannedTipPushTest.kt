/*
 * Hands one FCM data message straight to an FCMService instance, waits for the notification it
 * posts, and checks its channel and the intent its tap sends: MainActivity with a from value and
 * the push id. It then builds MainActivity from that intent and requires the news fragment to be
 * the current tag.
 */
package com.telrenia.android.localnews.service

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import com.google.firebase.messaging.RemoteMessage
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.DeviceTestRunner
import start.StubBackend
import java.time.Duration

/** Job 32: an FCM message through FCMService posts its notification, and a tap on it opens the app's home. */
@RunWith(DeviceTestRunner::class)
@Config(application = NewsApplication::class)
class BannedTipPushTest {

    companion object {
        @BeforeClass @JvmStatic
        fun backend() { StubBackend.server }
    }

    @Test
    fun aBannedTipMessageIsPostedAndItsTapOpensMain() {
        val app = RuntimeEnvironment.getApplication()
        val manager = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // Data-only message; black_end_time is in epoch seconds, 86 400 s (one day) after now.
        val message = RemoteMessage.Builder("app@fcm").setData(mapOf(
            "notice_type" to "33", "push_id" to "ban-1", "black_type" to "1",
            "black_end_time" to (System.currentTimeMillis() / 1000 + 86_400).toString())).build()

        // setupService creates the service; onMessageReceived is called directly, without Firebase
        // delivery.
        Robolectric.setupService(FCMService::class.java).onMessageReceived(message)

        val deadline = System.currentTimeMillis() + 10_000
        // Waits up to 10 s, running main-looper tasks in 100 ms steps; a timeout falls through to
        // the null check below.
        while (manager.allNotifications.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        // singleOrNull is also null for two or more notifications, so a duplicate post fails as
        // well.
        val posted = manager.allNotifications.singleOrNull()
        assertNotNull("no notification posted", posted)
        assertEquals("notice_notification", posted!!.channelId)
        // savedIntent is the Intent the PendingIntent was built from, so its target and extras are
        // read without sending it.
        val tap = shadowOf(posted.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tap.component!!.className)
        assertEquals(31, tap.getIntExtra("intent_param_from", -1))
        assertEquals("ban-1", tap.getStringExtra("intent_key_push_id"))

        val main = Robolectric.buildActivity(MainActivity::class.java, tap).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(main.get().newsFragment.javaClass.name, MainActivity.currentTag)
        main.pause().stop().destroy()
    }
}
