/*
 * Drives one feed row that hosts a native ad. loadAd releases any previous ad, holds the row at a
 * 1 px placeholder height and asks AdManager to render an ad into layoutAd. The listener expands
 * the row to wrap its content once the ad is ready, and collapses it on a close that is not
 * completed. showAdView picks which divider to show from a browser mode stored in MMKV. The
 * destroyer lambda is the one release path, and adapters reach it through two property names.
 */
package app.newslist

import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.recyclerview.widget.RecyclerView
import ads.control.AdListener2
import ads.control.AdLoader2
import ads.control.AdManager
import app.ui.binding.ItemAdStyleSmallBinding
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import com.tencent.mmkv.MMKV
import com.telrenia.android.localnews.ui.settings.BrowserModeActivity

class AdSmallHolder constructor(
    private val binding: ItemAdStyleSmallBinding
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * The current ad. It is null before the first load, after release, or when AdManager returned
     * none.
     */
    private var nativeAd: AdLoader2? = null

    /**
     * Destroys the current ad and clears the reference, so a second call does nothing.
     */
    private val destroyer: () -> Unit = {
        nativeAd?.destroy()
        nativeAd = null
    }

    init {
        //默认不显示 底部分割线
        binding.line.visibility = View.GONE
        binding.smallLine.visibility = View.GONE
    }

    /** The destroyer, under the names the feed adapters release the row's ad by. */
    val releaseAction: () -> Unit get() = destroyer
    val releaseAd: () -> Unit get() = destroyer

    /** Loads the position's ad while ads are shown, else collapses the row. */
    fun bind(showAds: Boolean, positionId: String) {
        if (showAds) loadAd(positionId, false) else hideAd()
    }

    fun loadAd(positionId: String, showSmallLine: Boolean) {
        // The old ad is destroyed before a new one is requested, and the field is overwritten just
        // below.
        nativeAd?.destroy()
        if (showSmallLine) {
            binding.line.visibility = View.GONE
            binding.smallLine.visibility = View.VISIBLE
        }
        // The row stays in the layout at 1 px until the ad is ready or the row collapses.
        showPlaceholder()
        // When an interstitial is already ready, the row expands at once instead of waiting for
        // onAdReady.
        if (AdManager.isInterstitialReady()) {
            showAdView()
        }

        nativeAd = AdManager.showNativeAdFeed(binding.layoutAd, positionId, object : AdListener2 {
            override fun onAdReady() {
                showAdView()
            }

            override fun onAdShow(platformId: Int, price: Double) {

            }

            override fun onAdClick(platformId: Int, price: Double) {

            }

            override fun onAdClosed(completed: Boolean) {
                // A completed close keeps the row. Any other close collapses it.
                if (!completed) hideAd()
            }

            override fun onAdReward(info: OptAdInfo?, amount: Int) {

            }

        })
        // AdManager returned no ad object, so nothing will render and the row collapses.
        if (nativeAd == null) hideAd()
    }

    fun showAdView() {
        binding.root.visibility = View.VISIBLE
        val layoutParams = binding.root.layoutParams
        layoutParams.height = WRAP_CONTENT
        binding.root.layoutParams = layoutParams
        // Falls back to MODE_HALF when no value is stored or MMKV throws. Half mode shows the
        // short divider and any other mode shows the full-width line. This overrides the
        // showSmallLine choice made in loadAd.
        var flag = BrowserModeActivity.MODE_HALF
        try {
            flag = MMKV.defaultMMKV().decodeInt("browser_mode_key_jp", BrowserModeActivity.MODE_HALF)
        } catch (e: Exception) {
            e.toString()
        }
        if (flag == BrowserModeActivity.MODE_HALF) {
            binding.line.visibility = View.GONE
            binding.smallLine.visibility = View.VISIBLE
        } else {
            binding.line.visibility = View.VISIBLE
            binding.smallLine.visibility = View.GONE
        }
    }

    fun hideAd() {
        val layoutParams = binding.root.layoutParams
        // Height 0 together with GONE removes the row from the list without leaving a gap.
        layoutParams.height = 0
        binding.root.layoutParams = layoutParams
        binding.root.visibility = View.GONE
    }

    private fun showPlaceholder() {
        val layoutParams = binding.root.layoutParams
        layoutParams.height = 1
        binding.root.layoutParams = layoutParams
        binding.root.visibility = View.VISIBLE
    }
}
