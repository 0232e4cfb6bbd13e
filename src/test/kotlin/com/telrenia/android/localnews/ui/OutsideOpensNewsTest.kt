/*
 * Drives three entry points down one path. An intent reaches SplashActivity; throughSplash calls
 * goMain, opens the MainActivity intent the splash started, and returns the first activity
 * MainActivity starts. assertOpensNews requires that activity to be NewsDetailActivity carrying
 * the expected news id. The push case first passes through NotifySplashActivity and then checks
 * that the detail starts CommentListActivity. The link case first checks which activity the
 * package routes the link to.
 */
package com.telrenia.android.localnews.ui

import android.content.Intent
import android.net.Uri
import android.util.Base64
import app.notice.PushPendingIntents
import app.widget.AppState
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.FcmPush
import com.telrenia.android.localnews.ui.comment.CommentListActivity
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import com.telrenia.android.localnews.ui.splash.SplashActivity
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

/**
 * Jobs 31 and 32 and the share links: a widget's news, a news push and a shared link each reach the splash, which
 * hands their extras on to MainActivity, and MainActivity opens NewsDetailActivity on their news.
 */
@RunWith(DeviceTestRunner::class)
@Config(application = NewsApplication::class)
class OutsideOpensNewsTest {

    companion object {
        @BeforeClass @JvmStatic
        fun backend() { StubBackend.server }
    }

    /**
     * A getter, so each use reads the application Robolectric set up for the running case.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun close() = StubBackend.closeAll()

    /** The splash, once [ready], goes on to MainActivity (as its Skip does); returns what MainActivity starts. */
    private fun throughSplash(intent: Intent, ready: (Intent) -> Boolean = { true }): Intent {
        val splash = StubBackend.open(SplashActivity::class.java, intent)
        // Waits until ready accepts the splash's current intent; the default accepts at once.
        StubBackend.awaitMain("the splash's intent", { splash.intent.extras }) { ready(splash.intent) }
        splash.goMain(null)
        StubBackend.awaitMain("MainActivity") { shadowOf(splash).peekNextStartedActivity() != null }
        // nextStartedActivity consumes the recorded start, unlike the peek used in the wait.
        val main = StubBackend.open(MainActivity::class.java, shadowOf(splash).nextStartedActivity)
        StubBackend.awaitMain("an activity started by MainActivity") { shadowOf(main).peekNextStartedActivity() != null }
        return shadowOf(main).nextStartedActivity
    }

    private fun assertOpensNews(newsId: Long, started: Intent) {
        assertEquals(NewsDetailActivity::class.java.name, started.component!!.className)
        // The default 0 makes a missing extra fail against any real id.
        assertEquals(newsId, started.getLongExtra("intent_key_news_id", 0L))
    }

    @Test
    fun aWidgetsNewsTapOpensThatNews() {
        assertOpensNews(1007L, throughSplash(AppState.createNewsIntent(app, 0L, 1007L)))
    }

    @Test
    fun aNewsPushsCommentButtonOpensThatNewsAndItsComments() {
        // An FCM news push's comment button (action 1), through the NotifySplashActivity trampoline.
        val push = FcmPush(newsId = "1012", objType = "0", pushId = "p1").apply { noticeId = 9 }
        // The saved intent of the push's PendingIntent is opened directly as the trampoline, which
        // then starts the splash.
        val click = shadowOf(PushPendingIntents.fcmPushPendingIntent(app, 30003, push, "News")!!).savedIntent
        val trampoline = StubBackend.open(NotifySplashActivity::class.java, click)
        val opened = throughSplash(shadowOf(trampoline).nextStartedActivity)
        assertOpensNews(1012L, opened)

        // Opening the detail with the intent MainActivity produced checks that it goes on to the
        // comment list for this push.
        val detail = StubBackend.open(NewsDetailActivity::class.java, opened)
        StubBackend.awaitMain("the comment list") { shadowOf(detail).peekNextStartedActivity() != null }
        val comments = shadowOf(detail).nextStartedActivity
        assertEquals(CommentListActivity::class.java.name, comments.component!!.className)
    }

    @Test
    fun aSharedLinkOpensItsNews() {
        // The link's args query carries the news as Base64 JSON; NO_WRAP keeps line breaks out of
        // the URL.
        val args = Base64.encodeToString("{\"news_id\":\"1003\"}".toByteArray(), Base64.NO_WRAP)
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.portal.example/share/2010011?args=$args"))
        // setPackage limits resolution to this app, and single() fails unless exactly one activity
        // takes the link.
        val handler = app.packageManager.queryIntentActivities(link.setPackage(app.packageName), 0).single()
        assertEquals(SplashActivity::class.java.name, handler.activityInfo.name)
        // The splash loads the linked news, then names it in its intent (SaveNewsCallback).
        val opened = throughSplash(link.setClassName(app, handler.activityInfo.name)) {
            it.getIntExtra("intent_param_from", -1) == 100019
        }
        assertOpensNews(1003L, opened)
    }
}
