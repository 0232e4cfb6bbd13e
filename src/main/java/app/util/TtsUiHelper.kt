package app.util

import app.bus.AppViewModelHolder
import com.telrenia.android.localnews.core.eventbus.TTSPlayEvent

/** The read-aloud's screens: tells them nothing plays (e.g. when the device cannot speak). */
object TtsUiHelper {
    fun reset() {
        AppViewModelHolder.eventViewModel?.post(false, TTSPlayEvent::class.java.name, TTSPlayEvent(false, null))
    }
}
