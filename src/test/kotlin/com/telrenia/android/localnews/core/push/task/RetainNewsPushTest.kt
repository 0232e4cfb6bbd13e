/*
 * Builds SplashActivity up to resumed and waits for StubBackend's sign-in. It then pauses and
 * stops the splash, and waits for notification 10004. The test checks that notification's channel,
 * the not-interested text in its expanded view, its delete intent, and that its tap opens
 * MainActivity. The splash is destroyed at the end, and @After closes what StubBackend opened.
 */
package com.telrenia.android.localnews.core.push.task

import android.app.NotificationManager
import android.content.Context
import app.network.api.UserCenter
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.splash.SplashActivity
import org.junit.After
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

/**
 * Job 32: a user who leaves the app while its splash shows gets the day's hot news as the retained push
 * (AppConfig2 -> FetchDefaultNewsJob -> PushNotifyTask.loadNewsCover -> RetainNewsNotificationCallback).
 */
@RunWith(DeviceTestRunner::class)
@Config(application = NewsApplication::class)
class RetainNewsPushTest {

    /**
     * Reads StubBackend.server once before any test in the class runs.
     */
    companion object {
        @BeforeClass @JvmStatic
        fun backend() { StubBackend.server }
    }

    @After fun close() = StubBackend.closeAll()

    @Test
    fun leavingAtTheSplashPushesTheRetainedNews() {
        val app = RuntimeEnvironment.getApplication()
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // setup() carries the activity through create, start and resume.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        // The user exists before the splash is left.
        StubBackend.awaitMain("the start's sign-in") { UserCenter.getUser() != null }

        splash.pause().stop()   // the home key

        StubBackend.awaitMain("the retained push") { shadowOf(manager).getNotification(10004) != null }
        val posted = shadowOf(manager).getNotification(10004)
        assertEquals("retain_news_notification", posted.channelId)
        // Applying the RemoteViews inflates them into real views, so the button's text can be
        // read.
        val view = posted.bigContentView.apply(app, null)
        assertEquals(app.getString(R.string.App_Not_Interested),
            view.findViewById<android.widget.TextView>(R.id.btn_not_interested).text.toString())
        assertNotNull(posted.deleteIntent)
        // The pending intent's saved intent shows which screen a tap opens.
        val tap = shadowOf(posted.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tap.component!!.className)
        splash.destroy()
    }
}
