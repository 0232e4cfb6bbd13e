/*
 * Updates the voice player's progress bar and elapsed/total time text while the fragment's player
 * is playing, then re-arms itself one second later through playbackHandler. If the binding or
 * player is missing, or playback has stopped, nothing is posted and the loop ends.
 */
package app.newsdetail

import android.os.Handler
import android.os.Message
import com.google.android.exoplayer2.SimpleExoPlayer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class ProgressUpdateCallback2(private val fragment: NewsDetailFragment) : Handler.Callback {
  override fun handleMessage(handleMessage: Message): Boolean {
    val viewBinding = fragment.voiceBinding
    if (viewBinding != null && fragment.player != null && fragment.player!!.isPlaying) {
      val time = fragment.player!!.currentPosition
      val date = Date(time)
      val format = SimpleDateFormat("mm:ss")
      // 播放进度是时长而非时刻，按 UTC 格式化以免受时区偏移影响
      format.timeZone = TimeZone.getTimeZone("UTC")
      val timeStr = format.format(date)
      // Progress is in whole seconds: a position of 83500 ms sets 83 and shows 01:23.
      val progress = fragment.player?.currentPosition!! / 1000
      viewBinding.progressBar.progress = progress.toInt()
      viewBinding.timeText.text = timeStr + "/" + fragment.durationText;
      // 一秒后再次触发进度刷新
      fragment.playbackHandler.postDelayed({ fragment.playbackHandler.sendEmptyMessage(0) }, 1000)
    }
    return true
  }
}
