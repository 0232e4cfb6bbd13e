/*
 * Applies a page selection to a fragment chosen by type: 0 moves a NoticeFragment's pager, and
 * other values update a BaseNewsFragment's video feed. The feed path refreshes play state,
 * sometimes only after an interstitial dialog closes. It then stores pendingPosition and sends the
 * pause payload to in-range neighbours.
 */
package app.home.jobs

import ads.control.AdManager
import ads.listener.NovamobAdUtil
import app.resources.BaseFragment
import com.telrenia.android.localnews.ui.home.NoticeFragment
import app.ui.binding.TabPagerBinding
import app.ui.dialog.LoadVideoInsertDialog
import app.util.Analytics
import app.video.BaseNewsFragment
import kotlin.math.abs

class PageSelectRunnable(val homeFragment: BaseFragment<*>, val position: Int, val type :Int) : Runnable {

    override fun run() {
        when(type) {
            0-> {
                // Type 0 needs a NoticeFragment and other types need a BaseNewsFragment; both
                // casts sit outside the try blocks.
                homeFragment as NoticeFragment
                val binding = homeFragment.binding as TabPagerBinding?
                if (binding != null) {
                    try {
                        binding.pager.setCurrentItem(position, false)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }


            }
            else -> {
                homeFragment as BaseNewsFragment
                try {
                    homeFragment.lastReportSeconds = System.currentTimeMillis() / 1000
                    // A set hasStartTime is consumed here and skips jump counting and the ad
                    // check.
                    if (homeFragment.hasStartTime) {
                        homeFragment.hasStartTime = false
                        homeFragment.adapter.refreshPlayState(position)
                    } else {
                        val scrollJump =
                            position != homeFragment.pendingPosition || homeFragment.needRefresh
                        if (scrollJump) BaseNewsFragment.instanceCount++

                        val isPre =
                            abs(position - homeFragment.pendingPosition) == 1 && homeFragment.pendingPosition != -1
                        // isPre holds for adjacent steps, e.g. pending 4 to position 3 or 5, and a
                        // pendingPosition of -1 never counts.
                        val shouldShowAd = isPre && !homeFragment.needRefresh
                        // Cleared only after both reads, so a requested refresh affects just this
                        // selection.
                        homeFragment.needRefresh = false
                        if (shouldShowAd && BaseNewsFragment.instanceCount > 7 && !AdManager.isAdBlocked()) {
                            //滑动超过7次后执行插页广告逻辑
                            if (NovamobAdUtil.secondInterstitial.isReady() != null) {
                                // With a ready interstitial, the play state refresh waits for the
                                // dialog's dismissal.
                                LoadVideoInsertDialog().showWithDismissListener(
                                    homeFragment.childFragmentManager
                                ) {
                                    homeFragment.adapter.refreshPlayState(position)
                                }
                            } else {
                                // Otherwise the missed showing is reported and playback refreshes
                                // at once.
                                NovamobAdUtil.secondInterstitial.shouldShow("VideoDetails")
                                Analytics.logSubBehavior(
                                    "Sum_InterstitialAd_Should_Show",
                                    "Location",
                                    "VideoDetails"
                                )
                                homeFragment.adapter.refreshPlayState(position)
                            }
                        } else {
                            homeFragment.adapter.refreshPlayState(position)


                        }

                    }
                    // Stored after the comparisons so they see the previous selection.
                    homeFragment.pendingPosition = position
                    var prePosition = position - 1
                    if (prePosition >= 0) homeFragment.adapter.notifyItemChanged(
                        prePosition,
                        homeFragment.adapter.payloadPause
                    )
                    prePosition = position + 1
                    if (prePosition <= homeFragment.adapter.items.size - 1) homeFragment.adapter.notifyItemChanged(
                        prePosition,
                        homeFragment.adapter.payloadPause
                    )
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }

    }

}
