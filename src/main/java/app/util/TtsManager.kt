package app.util

import android.content.Context
import android.speech.tts.TextToSpeech
import app.language.LanguageManager
import app.tts.updateFloatViewCoroutine
import com.telrenia.android.localnews.NewsApplication
import java.io.File
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object TtsManager {

    var tts: TextToSpeech? = null
    var primaryListener: SpeechListener? = null
    var secondaryListener: SpeechListener? = null

    // 1 routes progress callbacks to primaryListener, any other value to secondaryListener
    var activeSlot = -1

    /** Where the read-aloud stands in the current news (reset when a play starts). */
    var progress = 0

    /** The read-aloud receiver takes the engine (slot 0, which its play buttons read): its callbacks go to secondaryListener. */
    fun prepare() {
        activeSlot = 0
    }

    /** Shows the play state on the floating player (building it when playing or notifying). */
    suspend fun onPlayStateChanged(playing: Boolean, notification: Boolean) =
        withContext(Dispatchers.Main) { updateFloatViewCoroutine(playing, notification) }

    /** True while the engine speaks. */
    fun isAvailable(): Boolean = tts?.isSpeaking == true

    /** Stops the speech in progress. */
    fun release() = stop()

    interface SpeechListener {
        fun onStart(utteranceId: String)

        fun onDone(utteranceId: String)

        fun onError(utteranceId: String)

        fun onRangeStart(utteranceId: String, start: Int, end: Int)

        fun onStop(utteranceId: String, interrupted: Boolean)
    }

    /**
     * Maps the stored language code to a speech locale; any code not listed here falls back to
     * Locale.US.
     */
    val locale: Locale
        get() {
            return when (LanguageManager.defaultLanguage) {
                "fr" -> Locale.CANADA_FRENCH
                "es" -> Locale("es", "US")
                "id" -> Locale("id", "ID")
                "jp" -> Locale.JAPAN
                "kr" -> Locale.KOREA
                "hi" -> Locale("hi", "IN")
                "pt_br" -> Locale("pt", "BR")
                else -> Locale.US
            }
        }

    fun isSpeaking(): Boolean {
        tts?.isSpeaking
        // Reports speaking only while activeSlot is 0; any other slot gives false even while the
        // engine is speaking.
        return tts?.isSpeaking == true && activeSlot == 0
    }

    fun init(context: Context, initCallback: InitCallback) {
        GoogleTtsCheckUtil.isGoogleTtsAvailable()
        // Binds the engine package "com.google.android.tts" when available, otherwise the device
        // default engine.
        tts = if (GoogleTtsCheckUtil.isGoogleTtsAvailable()) {
            TextToSpeech(context, GoogleTtsInitListener(initCallback), "com.google.android.tts")
        } else {
            TextToSpeech(context, TtsInitListener(initCallback))
        }
    }

    /** Starts the engine once, e.g. to learn whether the device can speak; the result is not needed here. */
    fun initTTS(context: Context) = init(context) { }

    fun stop() {
        tts?.stop()
    }

    fun synthesizeToFile(content: CharSequence, audioDir: String, fileName: String, utteranceId: String): String? {
        var result = TextToSpeech.SUCCESS
        val dir = File(audioDir)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        // Output path, e.g. audioDir "/a" and fileName "x" give "/a/x.mp3".
        val saveFile = "$audioDir/$fileName.mp3"
        val file = File(saveFile)
        // Engine setup finishes asynchronously, so this method returns before the callback runs;
        // result is still SUCCESS then, and the returned path may not exist yet.
        if (tts == null) {
            init(NewsApplication.INSTANCE.applicationContext, object : InitCallback {
                override fun onInitialized(success: Boolean) {
                    if (success) {
                        result = tts?.synthesizeToFile(content, null, file, utteranceId) ?: result
                    }
                }
            })
        } else {
            result = tts?.synthesizeToFile(content, null, file, utteranceId) ?: result
        }
        // Null only when the engine call ran and returned something other than SUCCESS.
        return if (result == TextToSpeech.SUCCESS) saveFile else null
    }

    fun interface InitCallback {
        fun onInitialized(success: Boolean)
    }

}
