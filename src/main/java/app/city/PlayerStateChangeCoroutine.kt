/*
 * Reacts to a player state code for one holder. Mode -1 on the current item stamps a start time
 * and sets the playing flag. A later mode 1 then logs the elapsed time once as VideoLoading_Time.
 * The mode is then stored in readyState: under autoplay mode 1 pauses the player, otherwise it
 * shows the seekbar and schedules a reset, and mode 0 fills the seekbar.
 */
package app.city

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.city.VideoFeedAdapter.WebViewHolder
import app.comment2.PlayerState
import app.util.ActivityUtils
import app.util.AppDispatchers
import app.util.Analytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun playerStateChangeCoroutine(adapter: VideoFeedAdapter, holder: WebViewHolder, mode: Int) {
    //这段代码的作用是记录时间戳：当视频首次开始播放时（从未播放到播放中），它记录当前的系统时间。
    // 这个时间戳将在视频开始实际播放（状态变为正在播放）时用来计算缓冲时间。
    if (holder.news?.newsId == adapter.lastChangeTime && mode == -1) {
        holder.lastProgressTime = System.currentTimeMillis()
        holder.playing = true
        val newId = adapter.lastChangeTime
        val idTitle = holder.news?.onlyIdTitle()
    } else {
        val newId = adapter.lastChangeTime
        val newNewsId = holder.news?.newsId
        val idTitle = holder.news?.onlyIdTitle()
    }

    //这段代码用于计算和记录视频开始播放的缓冲时间：当视频从缓冲状态转为播放状态时，它计算自上次播放开始以来的时间差，
    // 并记录这个时间差，用于分析视频加载性能。
    if (holder.news?.newsId == adapter.lastChangeTime && mode == 1) {
        // The playing flag guards the log, so a second mode 1 without a new -1 records nothing.
        if (holder.playing) {
            holder.playing = false
            // If no start time was recorded, the logged duration is 0 instead of the whole clock
            // value.
            val playLoadingTime = if (holder.lastProgressTime != 0L) {
                System.currentTimeMillis() - holder.lastProgressTime
            } else 0L
            Analytics.logEventWithArgs(
                "VideoLoading_Time",
                "time",
                playLoadingTime.toString(),
                "news_id",
                adapter.lastChangeTime.toString()
            )
            val time = playLoadingTime / 1000
            val lastId = adapter.lastChangeTime
            val idTitle = holder.news?.onlyIdTitle()
        }
    }
    //这段代码用于描述状态变化并更新当前视图的状态，它首先记录当前视图状态的描述，然后更新持有者的状态为新状态，
    // 并根据新状态处理相关的UI更新和逻辑
    val lastIdBefore = adapter.lastChangeTime
    val playerState = LogUtils.playerStateDescriber.describeState( holder.readyState)
    val idTitleBefore = holder.news?.onlyIdTitle()
    // readyState is set before the check below. With mode 1 it is therefore 1 there, and the reset
    // is scheduled whenever an AppCompatActivity is found.
    holder.readyState = mode
    if (mode == 1) { //播放
        if (adapter.autoPlay) {
            holder.pauseWebPlayer(0)
        } else {
            if (holder.binding.seekbar.seekBarModeEnum == PlayerState.NORMAL) {
                // Cancelling the previous job first keeps at most one pending reset per holder.
                holder.job?.cancel()
                if (holder.readyState != 2) {
                    val activity = ActivityUtils.findActivity(holder.binding.seekbar.context)
                    if (activity != null && activity is AppCompatActivity)
                        // The reset runs on IO with the shared error handler, inside the
                        // activity's lifecycleScope, so it ends with that lifecycle.
                        holder.job = activity.lifecycleScope.launch(
                            Dispatchers.IO + AppDispatchers.errorHandler
                        ) {
                            ResetToSmallCoroutine(holder).resetToSmall()
                        }
                }
            }
            holder.binding.ivCover.setVisibility(View.GONE)
            holder.binding.lottieLoading.setVisibility(View.GONE)
            holder.binding.seekbar.setVisibility(View.VISIBLE)
            holder.binding.lottiePause.setVisibility(View.GONE)
            holder.binding.lottiePlay.setVisibility(View.GONE)
            holder.binding.seekNavLine.setVisibility(View.VISIBLE)
        }
    } else if (mode == 0) {  //播放完成
        // On completion the bar is set to its max, so it reads as fully played.
        holder.binding.seekbar.setProgress(holder.binding.seekbar.max)
    }
    val lastIdAfter = adapter.lastChangeTime
    val newPlayerState = LogUtils.playerStateDescriber.describeState( holder.readyState)
    val idTitleAfter = holder.news?.onlyIdTitle()
}
