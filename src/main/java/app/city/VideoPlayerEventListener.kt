/*
 * Reacts to Media3 player events for one video row. When playback starts it swaps the cover and
 * animations for the seekbar, and it posts or removes the holder's progress updater. It loops the
 * video on end and logs a VideoLoading_Time event for the gap between a loading change and
 * readiness. The holder's ended, lastPosition and seeking fields carry state between callbacks:
 * onIsLoadingChanged stamps the start time and sets ended, and STATE_READY consumes both. Only the
 * row whose news id equals the pager adapter's lastChangeTime is timed.
 */
package app.city

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import app.comment2.PlayerState
import app.util.ActivityUtils
import app.util.Analytics
import app.util.AppDispatchers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VideoPlayerEventListener(
    private val holder: VideoFeedAdapter.ExoViewHolder,
    private val position: Int,
    private val owner: VideoPagerAdapter,
    private val playerView: PlayerView
) : Player.Listener {
    override fun onPlayerError(error: PlaybackException) {
        when (error.errorCode) {
            7000, 7001 -> {
            }

            in 1000..1004,
            in 2000..2008,
            in 3001..3004,
            in 4001..4005,
            in 5001..5004 -> {
            }
        }
        error.message
        holder.news?.onlyIdTitle()
    }

    /**
     * Runs on a loading change in either direction. The first change for the current row, while it
     * is neither ended nor seeking, records the wall-clock start in lastPosition.
     */
    override fun onIsLoadingChanged(isLoading: Boolean) {
        owner.pendingProgress
        owner.lastChangeTime
        holder.news?.onlyIdTitle()
        val news = holder.news
        if (news != null && owner.lastChangeTime == news.newsId) {
            if (!holder.ended && !holder.seeking) {
                holder.lastPosition = System.currentTimeMillis()
                holder.ended = true
                owner.pendingProgress
                owner.lastChangeTime
                holder.news?.onlyIdTitle()
            }
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        owner.pendingProgress
        holder.news?.onlyIdTitle()
        // seeking mirrors isPlaying here, so while the video plays, onIsLoadingChanged records no
        // new loading start.
        holder.seeking = isPlaying
        if (isPlaying) {
            if (owner.autoPlay) {
                holder.pause2()
            } else {
                val binding = holder.binding

                // The first play after the cover is shown swaps the cover and the loading, pause
                // and play animations for the seekbar and nav line. Later plays skip this because
                // the cover is already gone.
                if (binding.ivCover.visibility == View.VISIBLE) {
                    holder.news?.onlyIdTitle()
                    binding.ivCover.visibility = View.GONE
                    binding.lottieLoading.visibility = View.GONE
                    binding.seekbar.visibility = View.VISIBLE
                    binding.lottiePause.visibility = View.GONE
                    binding.lottiePlay.visibility = View.GONE
                    binding.seekNavLine.visibility = View.VISIBLE
                }
                // Only a seekbar in NORMAL mode schedules resetToSmallSuspend, and any earlier job
                // is cancelled first so one reset runs per holder. The job lives in the activity's
                // lifecycleScope, so it needs the context to resolve to an AppCompatActivity.
                if (binding.seekbar.seekBarModeEnum == PlayerState.NORMAL) {
                    holder.job?.cancel()
                    val context = binding.seekbar.context
                    val activity = ActivityUtils.findActivity(context)
                    if (activity != null && activity is AppCompatActivity) {
                        holder.job = activity.lifecycleScope.launch(
                            Dispatchers.IO + AppDispatchers.errorHandler
                        ) {
                            resetToSmallSuspend(holder)
                        }
                    }
                }
                // Starts the periodic progress updater; the else branch removes it so updates stop
                // when playback stops.
                holder.handler.post(holder.progressUpdater)
                holder.news?.onlyIdTitle()
            }

        } else {
            holder.handler.removeCallbacks(holder.progressUpdater)
            holder.news?.onlyIdTitle()
        }
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        holder.news?.onlyIdTitle()
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        holder.playbackState = playbackState
        // For a row whose position differs from pendingProgress, ended is forced true, which
        // STATE_READY treats as a pending timing to log.
        if (position != owner.pendingProgress) {
            holder.ended = true
        }
        owner.pendingProgress
        holder.updatePlaybackState(playbackState)
        holder.news?.onlyIdTitle()
        when (playbackState) {
            Player.STATE_BUFFERING -> {
            }
            Player.STATE_ENDED -> {
                holder.news?.onlyIdTitle()
                val binding = holder.binding
                // On end, the seekbar is filled to max, then playback seeks to 0 and plays again,
                // looping the video.
                binding.seekbar.progress = binding.seekbar.max
                playerView.player?.apply {
                    seekTo(0)
                    play()
                }
            }
            Player.STATE_READY -> {
                val current = holder.news
                if (current != null && owner.lastChangeTime == current.newsId) {
                    if (holder.ended) {
                        holder.ended = false
                        // spent is the milliseconds since lastPosition was stamped, or 0 if
                        // nothing was stamped. Example: a stamp at 1000 and READY at 1750 log
                        // "750".
                        val spent =
                            if (holder.lastPosition == 0L) 0L else System.currentTimeMillis() - holder.lastPosition
                        Analytics.logEventWithArgs(
                            "VideoLoading_Time",
                            "time",
                            spent.toString(),
                            "news_id",
                            owner.lastChangeTime.toString()
                        )
                        owner.pendingProgress
                        owner.lastChangeTime
                        holder.news?.onlyIdTitle()
                    }
                }
                holder.playWhenReady = true
                holder.news?.onlyIdTitle()
                val binding = holder.binding
                playerView.player?.apply {
                    duration
                    holder.news?.onlyIdTitle()
                    // The seekbar max is the duration in milliseconds, matching the millisecond
                    // progress that the seek listener passes to seekTo.
                    binding.seekbar.max = duration.toInt()

                    val news = holder.news
                    // Playback starts here only when autoPlay is off and either this row is the
                    // current one or lastChangeTime is 0. A row that is not current, with a
                    // nonzero lastChangeTime, is left unstarted.
                    if (!(news != null && owner.lastChangeTime == news.newsId) && owner.lastChangeTime != 0L) {
                        holder.news?.newsId
                    } else if (!owner.autoPlay) {
                        holder.news?.newsId
                        play()
                    } else {
                        holder.news?.onlyIdTitle()
                    }
                }
            }
            Player.STATE_IDLE -> {
            }
        }

    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        owner.pendingProgress
        holder.news?.onlyIdTitle()
    }
}
