/*
 * On dismiss, this tries to show a VideoDetails interstitial before refreshing the item at the
 * given adapter position. If ads are to be skipped or are blocked, or no interstitial is ready,
 * the item is refreshed at once. Otherwise the refresh waits for the ad's close callback, and the
 * fragment's shared interstitial state is set to 1.
 */
package app.video

import ads.control.AdListener2
import ads.control.AdManager
import ads.control.VideoDetailsAdListener
import ads.listener.AdShowReportListener
import ads.listener.NovamobAdUtil
import app.resources.Dismissible
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import kotlin.jvm.internal.Ref

internal class VideoAdDismissListener(val fragment: BaseVideoFragment, private val position: Int) : Dismissible {
    override fun dismiss() {
        val activity = fragment.requireActivity()
        val adListener = object : AdListener2 {
            override fun onAdReady() {
            }

            override fun onAdShow(platformId: Int, price: Double) {
            }

            override fun onAdReward(optAdInfo: OptAdInfo?, amount: Int) {
            }

            override fun onAdClick(platformId: Int, price: Double) {
            }

            // Only the close event matters here, and it refreshes the item whether or not the ad
            // was completed.
            override fun onAdClosed(completed: Boolean) {
                fragment.adapter.notifyItemChanged(position)
            }
        }
        var adShown = false
        if (!AdManager.shouldSkipAd(null, "VideoDetails", true)) {
            if (AdManager.isAdBlocked()) {
                // A blocked ad counts as an immediate close, and since adShown stays false, the
                // item is refreshed here and once more below.
                adListener.onAdClosed(false)
            } else {
                val showListener = VideoDetailsAdListener(adListener)
                val interstitial = NovamobAdUtil.interstitial
                interstitial.shouldShow("VideoDetails")
                if (interstitial.isReady() != null) {
                    // The ref is filled with show's return value only after show returns, so the
                    // report listener sees it only from then on.
                    val showRef = Ref.ObjectRef<Any?>()
                    showRef.element = interstitial.show(activity, "VideoDetails", AdShowReportListener(showListener, showRef))
                    adShown = true
                }
            }
        }
        if (adShown) {
            // Remember that an interstitial is being shown
            BaseVideoFragment.interstitialState = 1
        } else {
            fragment.adapter.notifyItemChanged(position)
        }
    }
}
