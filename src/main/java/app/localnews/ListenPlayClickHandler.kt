/*
 * Toggles playback from the listening dialog's play button and logs a pause or play click. In mode
 * 0 it uses text-to-speech: it broadcasts pause when the engine is speaking and activeSlot is 0,
 * otherwise play. In any other mode it drives AudioService: it pauses or resumes while the service
 * runs, else it sets a one-item playlist from the dialog's news and starts the service.
 */
package app.localnews

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.tts.TtsPushReceiver
import app.util.Analytics
import app.util.TtsManager
import com.telrenia.android.localnews.service.AudioService

class ListenPlayClickHandler(
    private val viewModel: ListenNewsPlayDialog,
    private val activity: FragmentActivity
) : (View) -> Unit {
    override fun invoke(view: View) {
        if (viewModel.mode == 0) {
            TtsManager.tts?.isSpeaking
            // A null engine counts as not speaking, so that case falls to play.
            if ((TtsManager.tts?.isSpeaking ?: false) && TtsManager.activeSlot == 0) {
                Analytics.logEvent2("ListeningPage_Pause_Click")
                TtsPushReceiver.sendPauseBroadcast()
                return
            } else {
                Analytics.logEvent2("ListeningPage_Play_Click")
                TtsPushReceiver.sendPlayBroadcast(false)
                return
            }
        }
        val player = AudioService
        if (AudioService.isRunning()) {
            // State 3 leads to pause. Any other state goes on reading the list.
            if (player.state == 3) {
                Analytics.logEvent2("ListeningPage_Pause_Click")
                player.pause()
            } else {
                Analytics.logEvent2("ListeningPage_Play_Click")
                // Resumes with the service's current playType.
                player.play(AudioService.playType)
            }
        } else {
            Analytics.logEvent2("ListeningPage_Play_Click")
            // The dialog's news must be non-null here; the !! throws otherwise.
            player.setPlaylist(listOf(viewModel.news!!))
            activity.startService(Intent(viewModel.context, AudioService::class.java))
        }
    }
}
