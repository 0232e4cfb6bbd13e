/*
 * Handles text-to-speech engine startup. It accepts the result only when an engine named
 * com.google.android.tts is installed and TtsManager.locale is supported. On success it attaches a
 * TtsProgressListener and reports true through the optional callback. Every failure reports false
 * and stores isPlayTTS = false in the default MMKV store, ignoring storage errors. TtsManager.tts
 * must already hold the instance being initialized, or the !! calls throw.
 */
package app.util

import android.speech.tts.TextToSpeech
import com.tencent.mmkv.MMKV

class GoogleTtsInitListener(private val callback: TtsManager.InitCallback?) : TextToSpeech.OnInitListener {

    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            var isNextLanguage = false
            // Scans every installed engine; the flag only records whether any one of them has the
            // Google name.
            for (engine in TtsManager.tts!!.getEngines()) {

                if (engine.name == "com.google.android.tts") {
                    isNextLanguage = true
                }
            }
            if (!isNextLanguage) {
                callback?.onInitialized(false)
                try {

                    MMKV.defaultMMKV().encode("isPlayTTS", false)
                } catch (e: Exception) {
                    e.toString()
                }
            } else {
                val setLanguage = TtsManager.tts!!.setLanguage(TtsManager.locale)
                // Only these two negative results count as failure; any other result, such as
                // LANG_AVAILABLE, is treated as usable.
                if (setLanguage == TextToSpeech.LANG_MISSING_DATA || setLanguage == TextToSpeech.LANG_NOT_SUPPORTED) {
                    callback?.onInitialized(false)
                    try {
                        MMKV.defaultMMKV().encode("isPlayTTS", false)
                    } catch (e: Exception) {
                        e.toString()
                    }
                } else {
                    TtsManager.tts?.setOnUtteranceProgressListener(TtsProgressListener())
                    callback?.onInitialized(true)
                }
            }
        } else {
            // A failed init clears the shared instance, while a language failure above leaves it
            // set.
            TtsManager.tts = null
            callback?.onInitialized(false)
            try {
                MMKV.defaultMMKV().encode("isPlayTTS", false)
            } catch (e: Exception) {
                e.toString()
            }
        }
    }
}
