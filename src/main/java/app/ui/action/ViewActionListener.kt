/*
 * On click, mode 0 passes target to PlayerControlView.a; any other mode casts it to WeatherItem
 * and calls _showIndexTip with its context and its binding's qaIcon.
 */
package app.ui.action

import android.view.View
import android.view.ViewGroup
import androidx.media3.ui.PlayerControlView
import com.telrenia.android.localnews.weather.widget.WeatherItem

class ViewActionListener(
    val target: ViewGroup,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> PlayerControlView.a(this.target as PlayerControlView)
            else -> (this.target as WeatherItem)._showIndexTip(this.target.context, this.target.binding.qaIcon)
        }
    }
}
