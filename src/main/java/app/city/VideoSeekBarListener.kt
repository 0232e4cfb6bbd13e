/*
 * Drives a video row's seekbar. While the user drags, it shows a current/total time label, seeks
 * the player to the dragged millisecond position and switches the bar into LARGE mode. When the
 * drag ends, it restores NORMAL mode and the action bar. On every progress change, whether from
 * the user or not, a video longer than 600 seconds is reported once as a play error with code 500.
 * The shared VideoTemplate.ids set prevents repeat reports, and the id is removed again if the
 * request fails, so it can be retried.
 */
package app.city

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.SeekBar
import androidx.media3.ui.PlayerView
import app.comment2.PlayerState
import app.network.api.UserServiceProvider
import app.util.AppDispatchers
import app.util.dpToPx
import app.video.VideoTemplate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VideoSeekBarListener(
    private val playerView: PlayerView,
    private val pagerAdapter: VideoPagerAdapter,
    private val viewHolder: VideoFeedAdapter.ExoViewHolder
) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(
        seekBar: SeekBar?,
        progress: Int,
        fromUser: Boolean
    ) {
        if (fromUser) {
            playerView.player?.let {
                // progress and duration are milliseconds, divided by 1000 into seconds before
                // formatting. The first span colors the current part white, and the second colors
                // the slash and total white at alpha 0x80.
                val total = pagerAdapter.formatTime(it.duration / 1000f)
                val curr = pagerAdapter.formatTime(progress / 1000f)
                val text = SpannableString("$curr/$total")
                text.setSpan(
                    ForegroundColorSpan(Color.WHITE),
                    0,
                    curr.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                text.setSpan(
                    ForegroundColorSpan(Color.argb(0x80, 255, 255, 255)),
                    curr.length,
                    text.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                viewHolder.binding.tvTime.text = text
                it.seekTo(progress.toLong())
            }
        }
        playerView.player?.let {
            // Returns from onProgressChanged when the row has no news, so nothing is reported.
            val news = viewHolder.news ?: return
            val duration = it.duration / 1000f

            // Durations are truncated to whole seconds, so 600.9 s falls outside the range and
            // 601.0 s is the first length reported.
            when (duration.toInt()) {
                in 601..Int.MAX_VALUE -> {
                    // Report each over-long video only once
                    if (news.newsId !in VideoTemplate.ids) {
                        VideoTemplate.ids.add(news.newsId)
                        // A fresh scope is created for each report, so the request is not tied to
                        // the view's lifecycle.
                        CoroutineScope(Dispatchers.IO + AppDispatchers.errorHandler).launch {
                            val flow = UserServiceProvider.requestFlow {
                                val params = HashMap<String, Any>()
                                params["news_id"] = news.newsId
                                params["error_code"] = 500
                                params["video_duration"] = duration.toInt()
                                reportPlayError(params)
                            }
                            UserServiceProvider.collect(flow, onError = {
                                VideoTemplate.ids.remove(news.newsId)
                            })
                        }
                    }
                }
            }
        }

    }

    /**
     * userSeeking stays true from touch start to touch stop.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        viewHolder.userSeeking = true
        if (seekBar != null) {
            viewHolder.binding.commonAction.root.visibility = View.GONE
            viewHolder.binding.tvTime.visibility = View.VISIBLE
            viewHolder.binding.seekbar.setSeekBarModeEnum(PlayerState.LARGE)
            viewHolder.binding.seekNavLine.layoutParams.height = 5.dpToPx().toInt()
        }
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        viewHolder.userSeeking = false
        if (seekBar != null) {
            viewHolder.binding.tvTime.visibility = View.GONE
            viewHolder.binding.commonAction.root.visibility = View.VISIBLE
            viewHolder.binding.seekbar.setSeekBarModeEnum(PlayerState.NORMAL)
            viewHolder.binding.seekNavLine.layoutParams.height = 5.dpToPx().toInt()
            seekBar.progress
            seekBar.max
        }
    }
}
