package app.tts

import android.os.Looper
import android.speech.tts.TextToSpeech
import app.util.TtsManager
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.News
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowTextToSpeech
import start.DeviceTestRunner
import start.StubBackend
import java.time.Duration

/**
 * Job 14: the play broadcast (the listen button, the TTS notification) reaches the read-aloud receiver, which starts
 * the engine and reads the chosen news aloud; the pause broadcast stops it.
 */
@RunWith(DeviceTestRunner::class)
@Config(application = NewsApplication::class)
class ListenNewsBroadcastTest {

    companion object {
        @BeforeClass @JvmStatic
        fun backend() { StubBackend.server }
    }

    private fun waitFor(what: String, ok: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!ok()) {
            assertTrue("timed out: $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    @Test
    fun playReadsThePendingNewsTitleAndPauseStopsTheEngine() {
        val app = RuntimeEnvironment.getApplication()
        // The device has a voice for the app's language. Robolectric has no TTS engine package, so the start leaves
        // the receiver unregistered (DeviceUtils.isSupportedDevice); the broadcasts the app sends are handed to it.
        ShadowTextToSpeech.addLanguageAvailability(TtsManager.locale)
        val receiver = TtsPushReceiver()
        fun deliverLastBroadcast() = receiver.onReceive(app, shadowOf(app).broadcastIntents.last())

        TtsPushReceiver.pendingNews = News().apply {
            newsId = 4101L
            title = "Harbour festival opens on Saturday"
            content = "<p>Boats and stalls line the quay from ten.</p>"
        }
        TtsPushReceiver.sendPlayBroadcast(false)
        deliverLastBroadcast()

        val engine = shadowOf(TtsManager.tts!!)
        // The engine's service answers that it is ready.
        engine.onInitListener.onInit(TextToSpeech.SUCCESS)
        waitFor("the title spoken") { engine.lastSpokenText == "Harbour festival opens on Saturday" }
        assertEquals(TextToSpeech.QUEUE_FLUSH, engine.queueMode)
        assertEquals(4101L, TtsPushReceiver.currentNews?.newsId)

        TtsPushReceiver.sendPauseBroadcast()
        deliverLastBroadcast()
        waitFor("the engine stopped") { engine.isStopped }
    }
}
