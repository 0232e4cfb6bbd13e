/*
 * Scroll listener for the weather detail screen. On every scroll change during which any part of
 * the humidity text is on screen, it calls the activity's loadSecondAd.
 */
package app.weather.detail

import android.graphics.Rect
import android.view.View
import app.ui.binding.WeatherDetailBinding2
import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity

class WeatherScrollListener(private val activity: WeatherDetailActivity) : View.OnScrollChangeListener {

    override fun onScrollChange(
        v: View?,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        // Any failure here, such as the binding cast, is printed rather than thrown out of the
        // scroll callback.
        runCatching {
            val rect = Rect()
            // getLocalVisibleRect returns true when at least part of the view is visible.
            if ((activity.binding as WeatherDetailBinding2).humidityText.getLocalVisibleRect(rect)) {
                activity.loadSecondAd()
            }
        }.onFailure { it.printStackTrace() }
    }
}
