/*
 * Hosts a native ad in a list row and moves the row through three sizes: a 1px placeholder while
 * loading, wrap content once an ad is ready, and zero height and GONE when there is none. loadAd
 * passes an AdCallbackForwarder pointing back at this holder, so later ready or failed-close
 * callbacks pick the size.
 */
package app.newslist

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ads.control.AdLoader2
import ads.control.AdManager
import app.ui.binding.AdNormalBinding
import com.tencent.mmkv.MMKV
import com.telrenia.android.localnews.ui.settings.BrowserModeActivity

class AdHolder(val binding: AdNormalBinding) : RecyclerView.ViewHolder(binding.root) {

    var adLayer: AdLoader2? = null

    /**
     * Replaceable release hook; the default destroys the current loader and drops it, so the next
     * loadAd starts fresh.
     */
    var destroyAction: () -> Unit = {
        adLayer?.destroy()
        adLayer = null
    }

    init {
        binding.line.visibility = View.GONE
        binding.smallLine.visibility = View.GONE
    }

    fun loadAd(positionId: String) {
        // Destroys any loader left over from an earlier bind before the recycled row asks for a
        // new ad.
        adLayer?.destroy()
        showPlaceholder()
        // If the manager reports an interstitial ready, the row expands at once rather than
        // waiting for the ready callback.
        if (AdManager.isInterstitialReady()) {
            showAdView()
        }
        adLayer = AdManager.showNativeAdNormal(binding.layoutAd, positionId, AdCallbackForwarder(this))
        // A null loader means no ad will come, so the row collapses right away.
        if (adLayer == null) {
            hideAd()
        }
    }

    fun showAdView() {
        binding.root.visibility = View.VISIBLE
        val layoutParams = binding.root.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        binding.root.layoutParams = layoutParams
        // The stored browser mode picks the divider; a failed read falls back to MODE_HALF.
        val adType: Int = try {
            MMKV.defaultMMKV()!!.decodeInt("browser_mode_key_jp", BrowserModeActivity.MODE_HALF)
        } catch (e: Exception) {
            e.toString()
            BrowserModeActivity.MODE_HALF
        }
        // Browser mode 1 shows the small divider, any other mode the full one
        if (adType == BrowserModeActivity.MODE_HALF) {
            binding.line.visibility = View.GONE
            binding.smallLine.visibility = View.VISIBLE
        } else {
            binding.line.visibility = View.VISIBLE
            binding.smallLine.visibility = View.GONE
        }
    }

    fun hideAd() {
        val layoutParams = binding.root.layoutParams
        layoutParams.height = 0
        binding.root.layoutParams = layoutParams
        binding.root.visibility = View.GONE
    }

    // Keeps a 1px high placeholder while the ad is loading
    fun showPlaceholder() {
        val layoutParams = binding.root.layoutParams
        layoutParams.height = 1
        binding.root.layoutParams = layoutParams
        binding.root.visibility = View.VISIBLE
    }
}
