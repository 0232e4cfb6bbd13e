/*
 * Handles text-to-speech startup without checking which engine is installed. If init succeeds and
 * TtsManager.locale is supported, it attaches a TtsProgressListener and reports true. Missing
 * language data, an unsupported language or a failed init reports false and stores isPlayTTS =
 * false in MMKV, ignoring storage errors. TtsManager.tts must be set before onInit runs.
 */
package app.util

import android.speech.tts.TextToSpeech
import com.tencent.mmkv.MMKV

class TtsInitListener(val callback: TtsManager.InitCallback?) :
    TextToSpeech.OnInitListener {

    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            val setLanguage = TtsManager.tts!!.setLanguage(TtsManager.locale)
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
        } else {
            // Only a failed init clears the shared instance; a language failure leaves it in
            // place.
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
