package com.telrenia.android.localnews.service

import android.Manifest
import android.content.Intent
import android.media.session.PlaybackState
import android.os.Looper
import android.speech.tts.TextToSpeech
import app.util.TtsManager
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.home.news.ListenNewsDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.util.DataSource
import org.robolectric.util.ReflectionHelpers
import start.DeviceTestRunner
import start.StubBackend
import java.io.File
import java.time.Duration

/**
 * The listen-news list screen's play button starts the read-aloud service, which has the platform's
 * TextToSpeech read the listed news one after the other: item one's paragraphs, played, then item two's.
 * The engine writes a paragraph while the one before plays; a pause, a stop or another list made while the next one
 * is still on its way is kept to.
 */
@RunWith(DeviceTestRunner::class)
@Config(application = NewsApplication::class)
class ListenPlayReadsPlaylistInOrderTest {

    companion object {
        @BeforeClass @JvmStatic
        fun backend() { StubBackend.server }
    }

    @After
    fun close() {
        StubBackend.closeAll()
        // The reading and the engine are the process's: each case starts with neither running, as a fresh app does.
        AudioService.stop()
        TtsManager.tts = null
    }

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

    /** A news long enough to be read in several paragraphs (the service reads some thirty lines at a time). */
    private fun longNews(id: Long) = News().apply {
        newsId = id
        title = "Story $id"
        content = (1..150).joinToString("\n") { "Line $it of story $id." }
    }

    /**
     * A listen screen's play of a list (AudioService.play, as for a day's list); the system hands the start to the
     * running service, or creates it.
     */
    private fun play(list: List<News>, type: Int, running: ServiceController<AudioService>? = null): ServiceController<AudioService> {
        val app = RuntimeEnvironment.getApplication()
        AudioService.play(System.currentTimeMillis() / 1000, list, type, app)
        val started = shadowOf(app).nextStartedService
        return (running ?: Robolectric.buildService(AudioService::class.java, started).create()).startCommand(0, 1)
    }

    /** The device's engine, created for the service's first file; its service answers that it is ready. */
    private fun engine(): ShadowTextToSpeech {
        ShadowTextToSpeech.addLanguageAvailability(TtsManager.locale)
        StubBackend.awaitMain("the engine created") { TtsManager.tts != null }
        return shadowOf(TtsManager.tts!!).also { it.onInitListener.onInit(TextToSpeech.SUCCESS) }
    }

    /** The engine reports paragraph n of the news done, once it has written the file it was asked for ("<newsId>-<n>.mp3"). */
    private fun ShadowTextToSpeech.written(news: News, n: Int) {
        StubBackend.awaitMain("paragraph $n of ${news.newsId} written") {
            lastSynthesizeToFile?.takeIf { it.name == "${news.newsId}-$n.mp3" }
                ?.let { ShadowMediaPlayer.getMediaInfo(DataSource.toDataSource(it.path)) } != null
        }
        utteranceProgressListener.onDone(n.toString())
    }

    /** The paragraph file the player was handed last, as "<newsId>-<n>". */
    private fun onThePlayer(): String? = shadowOf(AudioService.mediaPlayer).dataSource
        ?.let { File(ReflectionHelpers.getField<String>(it, "dataSource")).nameWithoutExtension }

    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Reads the first two paragraphs of a long news: each plays a second, and the third is still being written. */
    private fun readUpToTheThirdParagraph(news: News): Pair<ServiceController<AudioService>, ShadowTextToSpeech> {
        val service = play(listOf(news), 1)
        val engine = engine()
        engine.written(news, 0)
        StubBackend.awaitMain("paragraph two played", { onThePlayer() }) {
            onThePlayer() == "${news.newsId}-1" && !AudioService.mediaPlayer!!.isPlaying
        }
        return service to engine
    }

    @Test
    fun aPauseBetweenParagraphsHoldsUntilPlayAndAnotherListThenPlays() {
        val story = longNews(9101)
        val (service, engine) = readUpToTheThirdParagraph(story)
        // The user pauses while the third paragraph is on its way; when it comes in, it waits for play.
        AudioService.pause()
        engine.written(story, 1)
        StubBackend.awaitMain("paragraph three loaded", { onThePlayer() }) {
            onThePlayer() == "9101-2" && shadowOf(AudioService.mediaPlayer).state != ShadowMediaPlayer.State.PREPARING
        }
        assertFalse("paused, paragraph three waits for play", AudioService.mediaPlayer!!.isPlaying)
        assertEquals(PlaybackState.STATE_PAUSED, AudioService.state)
        AudioService.play(1)
        assertTrue(AudioService.mediaPlayer!!.isPlaying)
        assertEquals(PlaybackState.STATE_PLAYING, AudioService.state)
        // Paused again, the user starts the night list: it is read.
        AudioService.pause()
        val other = longNews(9102)
        play(listOf(other), 2, service)
        engine.written(other, 0)
        StubBackend.awaitMain("the night list read", { onThePlayer() to AudioService.state }) {
            onThePlayer() == "9102-0" && AudioService.mediaPlayer!!.isPlaying
        }
    }

    @Test
    fun anotherListStartedWhileAParagraphIsOnItsWayIsReadFromItsStart() {
        val (service, engine) = readUpToTheThirdParagraph(longNews(9201))
        // The user starts the night list there; the engine writes its news' paragraphs faster than they play.
        val other = longNews(9202)
        play(listOf(other), 2, service)
        engine.written(other, 0)
        engine.written(other, 1)
        idle(500)
        assertEquals("the night list's news is read from its first paragraph", "9202-0", onThePlayer())
    }

    @Test
    fun aListPlayedAgainAfterAStopIsReadFromItsStart() {
        val story = longNews(9301)
        val (service, engine) = readUpToTheThirdParagraph(story)
        // The user stops the reading there (as a video page that starts playing does), the service ends; then the
        // user plays the list again, and the engine writes its paragraphs faster than they play.
        AudioService.stop()
        service.destroy()
        play(listOf(story), 1)
        engine.written(story, 0)
        engine.written(story, 1)
        idle(500)
        assertEquals("the news is read again from its first paragraph", "9301-0", onThePlayer())
    }
}
