/*
 * Refreshes the audio progress while the host's player is playing. A position of 75000 ms sets the
 * bar to 75 and the text to "01:15/" plus durationText. A ProgressTick is then posted for one
 * second later. If playback stopped, or voiceBinding or player is null, nothing is reposted from
 * here.
 */
package app.newsdetail

import android.os.Handler
import android.os.Message
import app.tasks.ProgressTick
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class ProgressUpdateCallback(private val host: NewsPlayerHolder) : Handler.Callback {
    override fun handleMessage(message: Message): Boolean {
        with(host) {
            voiceBinding?.let {
                player?.let {
                    if (it.isPlaying) {
                        val time = Date(it.currentPosition)
                        val format = SimpleDateFormat("mm:ss")
                        // Formats a position, so no local offset may be applied
                        format.timeZone = TimeZone.getTimeZone("UTC")
                        val playTime = format.format(time)
                        voiceBinding?.progressBar?.progress = (it.currentPosition / 1000).toInt()
                        voiceBinding?.timeText?.text = playTime + "/" + durationText
                        playbackHandler.postDelayed(ProgressTick(this, 7), 1000)
                    }
                }
            }
        }
        return true
    }
}
