/*
 * Keeps the detail screen's playback UI in step with the ExoPlayer. A change in play state swaps
 * the play animation, pause icon and play/suspend button image. Reaching the ready state fills in
 * the duration text, progress bar range and seek listener, and may start playback.
 */
package app.newsdetail

import android.view.View
import com.google.android.exoplayer2.Player
import com.telrenia.android.localnews.jp.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class VideoPlayerListener(private val host: NewsDetailFragment) : Player.Listener {
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (isPlaying) {
            host.contentBinding?.lottiePlay?.visibility = View.VISIBLE
            host.contentBinding?.pauseIcon?.visibility = View.GONE
            host.voiceBinding?.playButton?.setImageResource(R.drawable.ic_details_suspend)

            // Each start of playback posts an empty message 1 to playbackHandler one second later.
            host.playbackHandler.postDelayed({ host.playbackHandler.sendEmptyMessage(1) }, 1000)
        } else {
            host.contentBinding?.lottiePlay?.visibility = View.GONE
            host.contentBinding?.pauseIcon?.visibility = View.VISIBLE
            host.voiceBinding?.playButton?.setImageResource(R.drawable.ic_details_play)
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            // ExoPlayer can report STATE_READY again, e.g. after buffering. The text and range are
            // then recomputed, the seek listener replaced and, with autoPlay, play() is called
            // again.
            Player.STATE_READY -> {
                with(host) {
                    voiceBinding?.let {
                        // Both voiceBinding and player must be non-null; otherwise even the play
                        // animation is not shown.
                        player?.let {
                            contentBinding?.lottiePlay?.visibility = View.VISIBLE
                            contentBinding?.lottiePlay?.playAnimation()

                            val time = Date(it.duration)
                            val format = SimpleDateFormat("mm:ss")
                            // Formats a duration, so no local offset may be applied
                            format.timeZone = TimeZone.getTimeZone("UTC")
                            // A duration of 185000 ms gives "03:05" and a progress max of 185, so
                            // bar units are whole seconds.
                            durationText = format.format(time)
                            voiceBinding?.progressBar?.max = (it.duration / 1000).toInt()
                            voiceBinding?.timeText?.text = "00:00/$durationText"
                            voiceBinding?.progressBar?.setOnSeekBarChangeListener(PlaybackSeekListener(this))
                            if (autoPlay) {
                                it.play()
                            }
                        }
                    }
                }
            }
        }
    }

}
