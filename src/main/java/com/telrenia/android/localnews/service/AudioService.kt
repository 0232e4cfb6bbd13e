package com.telrenia.android.localnews.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.media.session.PlaybackState
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import app.bus.post
import app.util.AppDispatchers
import app.util.NewsContentFormatter
import app.util.TtsManager
import com.telrenia.android.localnews.core.eventbus.ListenNewsPlayStatusEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ParagraphModel
import kotlinx.coroutines.launch
import java.io.File

/**
 * Reads a playlist of news aloud: each news' paragraphs are synthesized to files in audioFolder
 * ("<newsId>-<n>.mp3", utterance n, chained by AudioUtteranceListener) and played one after the
 * other; after the last paragraph the next news of the playlist follows, and the service stops
 * at the end of the list. State lives in the companion so screens and pushes can read it.
 */
class AudioService : Service() {

    companion object {
        /** The news to read, in order; playIndex is the one being read. */
        var playList: MutableList<News> = ArrayList()
        var playIndex = 0
        var currentNews: News? = null
        /** The paragraph texts of currentNews; index is the one playing. */
        var paragraphs: List<String> = emptyList()
        var index = 0
        var currentFilePath: String? = null
        val generatedFiles = ArrayList<String>()
        var mediaPlayer: MediaPlayer? = null
        var audioFolder = ""
        /** A PlaybackState value: STATE_PLAYING (3) while reading, STATE_PAUSED when paused. */
        var state = PlaybackState.STATE_NONE
            set(value) { field = value; ListenNewsPlayStatusEvent(value).post() }
        /** The daily list read: 1 the morning (breaking) list, 2 the night (headline) list. */
        var playType = 0
        var dataId = ""
        var dayTime = 0L

        private var service: AudioService? = null

        fun isRunning() = service != null

        fun isPlaying() = state == PlaybackState.STATE_PLAYING

        fun setPlaylist(list: List<News>) {
            playList = ArrayList(list)
            playIndex = 0
        }

        /** Starts the service on a new list. */
        fun play(dayTime: Long, list: List<News>?, type: Int, context: Context) {
            this.dayTime = dayTime
            // A new list plays even after a pause of the one before.
            if (state == PlaybackState.STATE_PAUSED) state = PlaybackState.STATE_NONE
            playType = type
            setPlaylist(list ?: emptyList())
            context.startService(Intent(context, AudioService::class.java))
        }

        /** Goes on reading the list of the given type where it was paused. */
        fun play(type: Int) {
            playType = type
            val player = mediaPlayer ?: return
            if (state == PlaybackState.STATE_PAUSED) {
                player.start()
                state = PlaybackState.STATE_PLAYING
            } else {
                service?.readNews(playIndex)
            }
        }

        fun pause() {
            if (isPlaying()) {
                mediaPlayer?.pause()
                state = PlaybackState.STATE_PAUSED
            }
        }

        fun stop() {
            state = PlaybackState.STATE_STOPPED
            TtsManager.stop()
            mediaPlayer?.release()
            mediaPlayer = null
            deleteGeneratedFiles()
            service?.handler?.removeCallbacksAndMessages(null)
            service?.stopSelf()
            service = null
        }

        private fun deleteGeneratedFiles() {
            generatedFiles.forEach { File(it).delete() }
            generatedFiles.clear()
        }
    }

    private val handler = Handler(Looper.getMainLooper())

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        service = this
        audioFolder = File(cacheDir, "audio").path
        TtsManager.primaryListener = AudioUtteranceListener(this)
        mediaPlayer = MediaPlayer().apply {
            setOnPreparedListener {
                // A pause made while the paragraph was on its way holds; play() starts it.
                if (state == PlaybackState.STATE_PAUSED) return@setOnPreparedListener
                it.start()
                state = PlaybackState.STATE_PLAYING
            }
            setOnCompletionListener { playParagraph(index + 1) }
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        readNews(playIndex)
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        if (service === this) {
            stop()
        }
        super.onDestroy()
    }

    /** Synthesizes the first paragraph of playList[position]; AudioUtteranceListener starts it. */
    fun readNews(position: Int) {
        val news = playList.getOrNull(position)
        if (news == null) {
            stop()
            return
        }
        playIndex = position
        currentNews = news
        handler.removeCallbacksAndMessages(null)   // a paragraph still awaited belongs to the news before
        deleteGeneratedFiles()
        // Where TtsManager writes the first paragraph, known before the engine reports it done.
        currentFilePath = "$audioFolder/${news.newsId}-0.mp3"
        paragraphs = NewsContentFormatter.buildParagraphs(this, news, false).mapNotNull {
            when (it) {
                is ParagraphModel.FirstParagraph -> it.paragraph
                is ParagraphModel.NewsParagraph -> it.paragraph
                is ParagraphModel.NewsLastParagraph -> it.paragraph
                else -> null
            }
        }.filter { it.isNotBlank() }.ifEmpty { listOf(news.title) }
        TtsManager.activeSlot = 1   // the service takes the engine: its callbacks go to primaryListener
        AppDispatchers.scope.launch { initAudioParagraphCoroutine() }
    }

    /** Plays paragraph n once its file is written; after the last one the next news follows. */
    private fun playParagraph(n: Int) {
        val news = currentNews ?: return
        if (n >= paragraphs.size) {
            readNews(playIndex + 1)
            return
        }
        val path = "$audioFolder/${news.newsId}-$n.mp3"
        if (!generatedFiles.contains(path)) {
            handler.postDelayed({ playParagraph(n) }, 200L)
            return
        }
        index = n
        mediaPlayer?.run {
            reset()
            setDataSource(path)
            prepareAsync()
        }
    }
}
