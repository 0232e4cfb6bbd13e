/*
 * Reacts to ad events on the weather detail screen. Only the loaded callback does anything: it
 * lets the ad container size to its content and shows the divider under it. Show, reward, close
 * and click are ignored.
 */
package app.weather.detail

import ads.control.AdListener2 as AdListener
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import app.ui.binding.WeatherDetailBinding2 as WeatherDetailBinding

class WeatherDetailAdListener(
    private val activity: WeatherDetailActivity,
) : AdListener {

    override fun onAdShow(platformId: Int, price: Double) = Unit

    override fun onAdLoaded() {
        val binding = activity.binding as WeatherDetailBinding
        // Let the ad container wrap its content once an ad is present.
        val leftColumnLayoutParams = binding.layoutAd.layoutParams as? LinearLayout.LayoutParams
        // If the params are not LinearLayout params, the safe cast yields null and the height
        // stays as it was, but the bottom line is still shown.
        leftColumnLayoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        binding.adBottomLine.isVisible = true
    }

    override fun onAdReward(optAdInfo: OptAdInfo?, amount: Int) = Unit

    override fun onAdClosed(completed: Boolean) = Unit

    override fun onAdClick(platformId: Int, price: Double) = Unit
}
