package app.util

import android.content.Context
import android.content.ContextWrapper
import app.analytics.AppAnalytics
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.telrenia.android.localnews.NewsApplication
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.TimeUnit

/** A screen event through Analytics.logEvent reaches the app's own event queue (AppAnalytics, EventCache). */
@RunWith(RobolectricTestRunner::class)
class AnalyticsEventQueueTest {

    private fun queued(context: Context): List<JsonObject> {
        // The queue is filled on AppAnalytics' worker thread: wait for what was handed to it.
        AppAnalytics.executor.submit {}.get(5, TimeUnit.SECONDS)
        return context.getSharedPreferences("ana_event_cache", Context.MODE_PRIVATE).all
            .filterKeys { it.startsWith("e") }.values.map { JsonParser.parseString(it as String).asJsonObject }
    }

    @Test
    fun screenEventIsQueuedWithItsBehaviourIdAndTime() {
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app)
        if (app !is NewsApplication) {
            NewsApplication.INSTANCE = NewsApplication().also {
                ContextWrapper::class.java.getDeclaredField("mBase").apply { isAccessible = true }.set(it, app)
            }
        }
        AppAnalytics.setup(app, null)

        // Pairs become "key=value"; an empty key and a trailing key without value are dropped.
        Analytics.logEvent("Home_Show", "tab", "local", "", "x", "From", "Me", "dangling")
        Analytics.logEvent("Splash_Show")
        // Only empty keys: nothing is sent.
        Analytics.logEvent("Empty_Show", "", "x")

        val events = queued(app)
        val home = events.single { it["event"].asString == "Home_Show" }
        assertEquals("tab=local,From=Me", home["sub_behavior_id"].asString)
        assertTrue(home["timestamp"].asLong > 0)
        val splash = events.single { it["event"].asString == "Splash_Show" }
        assertTrue(!splash.has("sub_behavior_id"))
        assertTrue(events.none { it["event"].asString == "Empty_Show" })
    }
}
