/*
 * Drives the seek bar of a video row whose player runs inside a WebView. Touch start pauses the
 * row, cancels its job and swaps the action bar for a time label. Drags fill that label, and touch
 * end restores the bar and sends the new position to the page as a seekTo script call. Progress
 * changes may also report a play error, at most once per news id while a report is pending or
 * done, using VideoTemplate.ids, which all rows share.
 */
package app.city

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.SeekBar
import app.comment2.PlayerState
import app.network.api.UserServiceProvider
import app.util.AppDispatchers
import app.util.dpToPx
import app.video.VideoTemplate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VideoSeekListener(
    val owner: VideoPagerAdapter,
    val holder: VideoFeedAdapter.WebViewHolder,
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(
        seekBar: SeekBar,
        progress: Int,
        fromUser: Boolean
    ) {
        if (fromUser) {
            val v_duration = owner.formatTime(holder.playbackRate)
            // The time comes from dividing seek progress by maxRetries, so progress 250 with
            // maxRetries 10 gives 25.0; playbackRate is formatted as the duration.
            val v_current_time = owner.formatTime(progress / holder.maxRetries * 1.0f)
            val combinedString = "$v_current_time/$v_duration"

            val spannableString = SpannableString(combinedString)

            // The current time is drawn in white, and the rest, slash and duration, at alpha 128
            // of 255.
            spannableString.setSpan(
                ForegroundColorSpan(Color.WHITE),
                0,
                v_current_time.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            val semiWhiteColor = Color.argb(128, 255, 255, 255)
            spannableString.setSpan(
                ForegroundColorSpan(semiWhiteColor),
                v_current_time.length,
                combinedString.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            holder.binding.tvTime.text = spannableString
        }
        val news = holder.news
        // This check runs on every progress change, not only on user drags, and fires only when
        // playbackRate is above 600.
        if (news != null && holder.playbackRate > 600f && news.newsId !in VideoTemplate.ids) {
            // The id is recorded before the request starts, so later progress calls skip it;
            // onError removes it, so a failed report can be sent again.
            VideoTemplate.ids += news.newsId
            CoroutineScope(Dispatchers.IO + AppDispatchers.errorHandler).launch {
                val s = UserServiceProvider.requestFlow {
                    val params = HashMap<String, Any>()
                    params["news_id"] = news.newsId
                    params["error_code"] = 500
                    params["video_duration"] = holder.playbackRate.toInt()
                    reportPlayError(params)
                }
                UserServiceProvider.collect(
                    s,
                    onError = { VideoTemplate.ids -= news.newsId },
                )
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        holder.job?.cancel()
        holder.paused = true
        // With a null seekBar the pause and the job cancel still apply; only the view changes are
        // skipped.
        if (seekBar == null) return
        holder.binding.apply {

            commonAction.root.visibility = View.GONE
            tvTime.visibility = View.VISIBLE
            seekBarMode.setMode(PlayerState.LARGE)

            dividerView.layoutParams.height = 5.dpToPx().toInt()
        }
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        holder.paused = false
        if (seekBar == null) return
        holder.binding.apply {
            seekBarMode.setMode(PlayerState.NORMAL)
            dividerView.layoutParams.height = 5.dpToPx().toInt()
            tvTime.visibility = View.GONE
            commonAction.root.visibility = View.VISIBLE
            val exactVideoTimeSpan = seekBar.progress / holder.maxRetries
            val exactWebTimeSpan = seekBar.max

            // Uses the same division as the label, so progress 250 with maxRetries 10 seeks to 25.
            webView.evaluateJavascript(
                "javascript:seekTo(${seekBar.progress / holder.maxRetries})",
                WebValueCallback(holder)
            )
        }
    }
}
