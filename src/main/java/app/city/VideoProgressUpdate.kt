/*
 * Maps the player's duration and current time onto the integer seekbar, scaling both by
 * maxRetries. Progress moves only while the holder is not paused.
 */
package app.city

import app.city.VideoFeedAdapter.WebViewHolder

fun videoProgressUpdate(holder: WebViewHolder, duration: Float, currentTime: Float) {
    holder.playbackRate = duration
    // For example, duration 12.5 with maxRetries 100 gives max 1250, and a time of 3.2 gives
    // progress 320.
    holder.binding.seekbar.max = (duration * holder.maxRetries).toInt()
    if (!holder.paused) { //非手动暂停的，正常显示进度 duration 总时长
        holder.binding.seekbar.progress = (currentTime * holder.maxRetries).toInt()
        val p =holder.binding.seekbar.progress
        val max =holder.binding.seekbar.max
        val newId = holder.news?.onlyIdTitle()
    } else {
        val p =holder.binding.seekbar.progress
        val max =holder.binding.seekbar.max
        val newId = holder.news?.onlyIdTitle()
    }
}
