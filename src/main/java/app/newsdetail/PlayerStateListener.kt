/*
 * Updates the news voice player's views from ExoPlayer callbacks. Once the media is ready it shows
 * the total length, sets the seek bar range, attaches the seek listener and starts playback if
 * autoPlay is set. When playback starts or stops it swaps the animation, the pause icon and the
 * button image. While playing, it posts a progress update on the holder's handler one second
 * later.
 */
package app.newsdetail

import android.annotation.SuppressLint
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import app.tasks.ProgressUpdater
import com.google.android.exoplayer2.Player
import com.telrenia.android.localnews.jp.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class PlayerStateListener(
    private val host: NewsPlayerHolder
) : Player.Listener {
    @SuppressLint("SetTextI18n")
    override fun onPlaybackStateChanged(state: Int) {
        when (state) {
            Player.STATE_READY -> {
                // Without the voice layout or the player, the ready state is ignored and playback
                // is not started.
                val voiceBinding = host.voiceBinding ?: return
                val player = host.player ?: return
                host.contentBinding?.lottiePlay?.isInvisible = false
                host.contentBinding?.lottiePlay?.playAnimation()

                // 总时长
                val date = Date(player.duration)
                // In UTC the duration in milliseconds formats as elapsed time, so 125000 ms shows
                // as 02:05.
                val dateFormat = SimpleDateFormat("mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }
                host.durationText = dateFormat.format(date)

                // 设置进度条最大值
                voiceBinding.progressBar.max = (player.duration / 1000).toInt()

                // 初始时间
                voiceBinding.timeText.text = "00:00/${host.durationText}"

                // 监听进度条
                voiceBinding.progressBar.setOnSeekBarChangeListener(Refreshable(host))
		if (host.autoPlay) {
                    player.play()
                }
            }
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (isPlaying) {
            host.contentBinding?.lottiePlay?.isInvisible = false
            host.contentBinding?.pauseIcon?.isGone = true
            host.voiceBinding?.playButton?.setImageResource(R.drawable.ic_details_suspend)
            host.handler.postDelayed(ProgressUpdater(host, 7), 1000)
        } else {
            host.contentBinding?.lottiePlay?.isGone = true
            host.contentBinding?.pauseIcon?.isInvisible = false
            host.voiceBinding?.playButton?.setImageResource(R.drawable.ic_details_play)
        }
    }
}

/** The voice float's pause image of the detail content layout, under the name the player listeners use. */
val app.ui.binding.NewsContentBinding.pauseIcon: androidx.appcompat.widget.AppCompatImageView
    get() = ivPause
