package com.telrenia.android.localnews.core.push.task

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.notice.PushNotifier as PushChannels
import app.network.api.UserCenter
import app.storage.PrefStore
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.PushConfig
import com.telrenia.android.localnews.model.PushClickParameter
import com.telrenia.android.localnews.ui.MainActivity
import dbnews.coroutines.NewsRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import push.LocalPushTask
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.DeviceTestRunner
import start.StubBackend

/**
 * The worker's local push chain finds no paper, weather or history config, so it pushes a news the last
 * fetch queued in the database; the notification goes to its config's channel and its tap opens that news.
 */
@RunWith(DeviceTestRunner::class)
@Config(application = NewsApplication::class)
class LocalNewsPushTest {

    companion object {
        @BeforeClass @JvmStatic
        fun backend() { StubBackend.server }
    }

    @After fun close() = StubBackend.closeAll()

    @Test
    fun aQueuedNewsIsPushedToItsChannelAndItsTapOpensTheNews() {
        val app = RuntimeEnvironment.getApplication()
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // What the app holds after notifications were allowed and a push fetch ran: the channels, the stand-in's
        // push strategy as the push run syncs it once the start signed in, and the fetched news queued as local
        // pushes (type 2) less than an hour ago.
        PushChannels.createChannels(app)
        StubBackend.awaitMain("the start's sign-in") { UserCenter.getUser() != null }
        val news = News().apply { newsId = 5150L; title = "Night market returns to the old station"; mediaName = "Harbour Post" }
        runBlocking {
            PushNotifier.updatePushStrategy(PushNotifier.instance)
            NewsRepository.instance.insertNews(2, listOf(news))
        }
        PrefStore.putLong("last_normal_push_data_fetch_time", System.currentTimeMillis())

        PushNotifier.instance.pushNews(2, fromWorker = true)

        StubBackend.awaitMain("the local news push") { shadowOf(manager).allNotifications.isNotEmpty() }
        val posted = shadowOf(manager).getNotification(5150)
        assertNotNull("not posted under the news id", posted)
        assertEquals("notification_sound_vibration", posted.channelId)
        assertNotNull("the channel is missing", manager.getNotificationChannel(posted.channelId))
        val tap = shadowOf(posted.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tap.component!!.className)
        val click = tap.getParcelableExtra("intent_param_click", PushClickParameter::class.java)!!
        assertEquals(5150L, click.newsId)
        assertEquals(5150L, tap.getLongExtra("intent_param_news_id", 0L))
        // Its "not interested" button (push kind 30024, style 6, under the news id) carries action 6 to MainActivity.
        assertEquals(6, shadowOf(PendingIntent.getActivity(app, 30_024 + 6 + 5150, Intent(app, MainActivity::class.java),
            PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE)).savedIntent.getIntExtra("intent_key_push_action", 0))
    }

    /** The chain's morning paper of the cached news is posted under 10007; its posting task used to be built and never run. */
    @Test
    fun theMorningPaperIsPosted() {
        val app = RuntimeEnvironment.getApplication()
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        PushChannels.createChannels(app)
        val news = News().apply { newsId = 5151L; title = "Ferry timetable changes this week"; mediaName = "Harbour Post" }

        LocalPushTask().showNewsNotification(listOf(news), PushConfig(pushType = "5"), true)

        StubBackend.awaitMain("the morning paper") { shadowOf(manager).getNotification(10007) != null }
    }
}
