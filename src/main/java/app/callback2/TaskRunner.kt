/*
 * Runs one of four deferred jobs chosen by kind, with target and arg cast to the types that job
 * needs. Kind 0 applies a playback info update to a NewsDetailViewHolder, and kind 1 passes both
 * objects to w_2.a. Kind 2 restarts a RetryLoader unless it already has a result or is loading.
 * Any other kind opens a pushed news item in MainActivity's video tab.
 */
package app.callback2

import android.content.Context
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.MainActivity
import common.Validation
import app.ui.binding.MainBinding as ActivityMainBinding
import loader.RetryLoader
import app.video.HomeVideoFragment
import java.util.Arrays

class TaskRunner(
    @JvmField val target: Any,
    @JvmField val arg: Any?,
    @JvmField val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                target as NewsDetailViewHolder
                val playbackInfoUpdate = arg as PlayerInternal.PlaybackInfoUpdate
                // The update is applied only when it accounts for every pending acknowledgement.
                // For example, 3 pending and 3 in the update leaves 0, so the new info is applied;
                // 3 pending and 2 in the update leaves 1, so only the counters and pending reasons
                // change.
                val isSuccessfulOperation = target.pendingOperationAcks - playbackInfoUpdate.operationAcks == 0

                target.pendingOperationAcks -= playbackInfoUpdate.operationAcks
                // Discontinuity and play-when-ready reasons are stored on target before the check,
                // so they survive until a later update passes it.
                if (playbackInfoUpdate.positionDiscontinuity) {
                    target.pendingDiscontinuityReason = playbackInfoUpdate.discontinuityReason
                    target.pendingDiscontinuity = true
                }
                if (playbackInfoUpdate.hasPlayWhenReadyChangeReason) {
                    target.pendingPlayWhenReadyChangeReason = playbackInfoUpdate.playWhenReadyChangeReason
                }

                if (isSuccessfulOperation) {
                    val oldTimeline = target.playbackInfo.timeline
                    val newTimeline = playbackInfoUpdate.playbackInfo.timeline
                    // Moving from a non-empty timeline to an empty one clears the masked window,
                    // setting the index to -1 and the position to 0.
                    if (!oldTimeline.isEmpty() && newTimeline.isEmpty()) {
                        target.maskingWindowIndex = -1
                        target.maskingWindowPositionMs = 0L
                    }

                    if (!newTimeline.isEmpty()) {
                        val windowOffsets =
                            Arrays.asList(*(newTimeline as PlaylistTimeline).timelines)
                        // Each holder receives the timeline at the same index, so the two counts
                        // must match before the loop.
                        Validation.check(windowOffsets.size == target.mediaSourceHolders.size)

                        for (i in windowOffsets.indices) {
                            (target.mediaSourceHolders[i] as NewsDetailViewHolder.SourceHolder).timeline = windowOffsets.get(i)
                        }
                    }

                    var positionDiscontinuity = false
                    var mediaItemTransitioned = false
                    var discontinuityPositionMs = -9223372036854775807L
                    if (target.pendingDiscontinuity) {
                        // A discontinuity is reported only when one is pending and either the
                        // period or the position actually changed.
                        positionDiscontinuity = playbackInfoUpdate.playbackInfo.periodId != target.playbackInfo.periodId || playbackInfoUpdate.playbackInfo.discontinuityPositionUs != target.playbackInfo.positionUs
                        if (positionDiscontinuity) {
                            // For an empty timeline or an ad period, the position is passed
                            // through unconverted. Otherwise it is mapped from a period position
                            // to a window position.
                            if (newTimeline.isEmpty() || playbackInfoUpdate.playbackInfo.periodId.isAd()) {
                                discontinuityPositionMs = playbackInfoUpdate.playbackInfo.discontinuityPositionUs
                            } else {
                                val mediaPeriodId = playbackInfoUpdate.playbackInfo
                                discontinuityPositionMs =
                                    target.periodPositionToWindowPosition(newTimeline, mediaPeriodId.periodId, mediaPeriodId.discontinuityPositionUs)
                            }
                        }
                    }

                    // The pending flag is cleared before the update, so the next update starts
                    // with no pending discontinuity.
                    target.pendingDiscontinuity = false
                    target.updatePlaybackInfo(
                        playbackInfoUpdate.playbackInfo,
                        1,
                        target.pendingPlayWhenReadyChangeReason,
                        positionDiscontinuity,
                        target.pendingDiscontinuityReason,
                        discontinuityPositionMs,
                        -1,
                        mediaItemTransitioned
                    )
                }
            }
            1 -> com.applovin.exoplayer2.l.w_2.a(
                target as com.applovin.exoplayer2.l.w_2,
                arg as com.applovin.exoplayer2.l.w_2.b_2
            )
            2 -> {
                target as RetryLoader
                val it = arg as Context

                // retryCount is reset even when the early return below skips loading.
                target.retryCount = 0
                if (target.result != null || target.loading.get()) {
                    return
                }
                target.load(it, -3)
            }
            else -> {
                target as MainActivity
                val it = arg as News

                val mAdData = target.videoFragment
                // Without a video fragment nothing happens. Otherwise the news opens there, the
                // bottom navigation selects and clicks the video item, and switchTab moves to that
                // tab.
                if (mAdData != null) {
                    HomeVideoFragment.openFromPush(mAdData, it.getNewsId())
                    val binding = target.binding as ActivityMainBinding
                    binding.bottomNav.setSelectedItemId(R.id.navigation_video)
                    (target.binding as ActivityMainBinding).bottomNav.performClick()
                    target.switchTab(R.id.navigation_video, true)
                }
            }
        }
    }
}
