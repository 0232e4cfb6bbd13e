package com.telrenia.android.localnews.service

import android.Manifest
import android.content.Intent
import android.speech.tts.TextToSpeech
import app.util.TtsManager
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.ui.home.news.ListenNewsDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.util.DataSource
import start.DeviceTestRunner
import start.StubBackend

/**
 * The listen-news list screen's play button starts the read-aloud service, which has the platform's
 * TextToSpeech read the listed news one after the other: item one's paragraphs, played, then item two's.
 */
@RunWith(DeviceTestRunner::class)
@Config(application = NewsApplication::class)
class ListenPlayReadsPlaylistInOrderTest {

    companion object {
        @BeforeClass @JvmStatic
        fun backend() { StubBackend.server }
    }

    @After
    fun close() = StubBackend.closeAll()

    @Test
    fun thePlayButtonReadsTheFirstListedNewsThenTheSecond() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        ShadowTextToSpeech.addLanguageAvailability(TtsManager.locale)
        // The stand-in backend lists a day's hottest news under the day's number (Japan time) as its data id, its start
        // in seconds as its day time; its records were published over the last ten hours, so the day of five hours ago
        // holds several of them.
        val day = 86_400_000L
        val fiveHoursAgo = System.currentTimeMillis() - 5 * 3_600_000L
        val dayTime = fiveHoursAgo - (fiveHoursAgo + 9 * 3_600_000L) % day
        val screen = StubBackend.open(ListenNewsDetailActivity::class.java,
            Intent(app, ListenNewsDetailActivity::class.java)
                .putExtra("INTENT_KEY_DATA_ID", ((fiveHoursAgo + 9 * 3_600_000L) / day).toString())
                .putExtra("INTENT_KEY_DAYTIME", dayTime / 1000)
                .putExtra("INTENT_KEY_TYPE", 1))
        fun listed() = (screen.binding.listListenNewsDetail.adapter as? ListenNewsDetailActivity.NewsAdapter)?.items
        StubBackend.awaitMain("the day's news listed") { (listed()?.size ?: 0) >= 2 }
        val (first, second) = listed()!!

        screen.binding.rlTop.performClick()
        val started = shadowOf(app).nextStartedService
        assertEquals(AudioService::class.java.name, started.component!!.className)
        Robolectric.buildService(AudioService::class.java, started).create().startCommand(0, 1)

        StubBackend.awaitMain("the engine created") { TtsManager.tts != null }
        val engine = shadowOf(TtsManager.tts!!)
        engine.onInitListener.onInit(TextToSpeech.SUCCESS)
        // The engine finishes each file it is asked to write ("<newsId>-<paragraph>.mp3", utterance <paragraph>); the
        // service plays the files in turn and goes on to the next news.
        val readNews = mutableListOf<Long>()
        var handed: java.io.File? = null
        StubBackend.awaitMain("item two read", { readNews }) {
            val file = engine.lastSynthesizeToFile
            // (the shadow engine names the file before it has written it: done is reported once it is written)
            if (file != null && file != handed && ShadowMediaPlayer.getMediaInfo(DataSource.toDataSource(file.path)) != null) {
                handed = file
                val (newsId, paragraph) = file.nameWithoutExtension.split("-").map { it.toLong() }
                if (readNews.lastOrNull() != newsId) readNews += newsId
                engine.utteranceProgressListener.onDone(paragraph.toString())
            }
            readNews.size >= 2
        }
        assertEquals(listOf(first.newsId, second.newsId), readNews)
        assertEquals(second.newsId, AudioService.currentNews?.newsId)
        assertEquals(DataSource.toDataSource(handed!!.path), shadowOf(AudioService.mediaPlayer).dataSource)
    }
}
