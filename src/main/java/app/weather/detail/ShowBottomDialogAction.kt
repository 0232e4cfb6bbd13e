/*
 * Shows the "Weather_BottomDialoge" ad; when it closes, NewsAdCloseListener opens the ad helper's
 * news once.
 */
package app.weather.detail

import ads.control.AdManager
import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity
import kotlin.jvm.internal.Ref

internal class ShowBottomDialogAction(private val activity: WeatherDetailActivity) : () -> Unit {
    override fun invoke() {
        val handled = Ref.BooleanRef()
        AdManager.showAd(activity, "Weather_BottomDialoge", NewsAdCloseListener(handled, activity))
    }
}
