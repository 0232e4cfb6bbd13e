package viewholder

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import ads.control.AdListener2
import ads.control.AdLoader2
import app.ui.binding.ItemAdStyleListenNewsBinding
import com.jalvator.ads.optAdApi.bean.OptAdInfo

/**
 * The listen-news list's native-ad row: 1px high while its ad loads (the list binds it so), opened
 * when an ad is ready, taken out when none comes.
 */
class AdViewHolder(val binding: ItemAdStyleListenNewsBinding) : RecyclerView.ViewHolder(binding.root) {
    var adLoader: AdLoader2? = null

    /** An ad is ready for the row: open it to the ad's height. */
    fun loadAd() {
        binding.root.updateLayoutParams { height = ViewGroup.LayoutParams.WRAP_CONTENT }
        binding.root.isVisible = true
    }

    /** No ad will come: take the row out of the list. */
    fun showFallback() {
        binding.root.updateLayoutParams { height = 0 }
        binding.root.isVisible = false
    }
}

/** Opens the holder's row once its native ad is ready. */
class AdLoadListener(private val holder: AdViewHolder) : AdListener2 {
    override fun onAdReady() = holder.loadAd()

    override fun onAdShow(platformId: Int, price: Double) {}

    override fun onAdClosed(completed: Boolean) {}

    override fun onAdReward(info: OptAdInfo?, amount: Int) {}

    override fun onAdClick(platformId: Int, price: Double) {}
}
