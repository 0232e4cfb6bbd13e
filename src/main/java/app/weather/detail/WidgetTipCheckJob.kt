/*
 * Decides whether the weather page shows its add-widget tip card and the line under it, then wires
 * the card's two buttons. The tip is hidden when tips are disabled, when any weather widget
 * already exists, or when an earlier tap on the card stored the MMKV flag. Either button hides the
 * card and stores that flag, so the tip stays hidden on later checks. "Add" then asks to pin the
 * long weather widget, and "More" opens the quick-add widget screen. The widget loader runs only
 * when the tip is shown.
 */
package app.weather.detail

import android.view.View
import app.ui.binding.AddWeatherDeskWidgetTipBinding
import app.ui.binding.WeatherDetailBinding2
import com.telrenia.android.localnews.jp.R
import androidx.lifecycle.lifecycleScope
import app.util.Analytics
import app.util.setThrottledClickListener
import app.widget.AppState
import com.telrenia.android.localnews.deskwidget.LongWeatherDeskWidget
import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.launch

fun checkWidgetTip(activity: WeatherDetailActivity) {
    var disableTip = AppState.widgetTipDisabled
    // Checks run in order, and later ones are skipped once the tip is disabled. MMKV is read only
    // when the first two checks allow the tip.
    if (!disableTip && AppState.hasAnyWeatherWidget()) {
        disableTip = true
    }
    if (!disableTip) {
        val isDonePin =
            try {
                // A failed read counts as no earlier tap, so the tip can still show.
                MMKV.defaultMMKV().decodeBool("key_has_do_action_weather_widget_tip", false)
            } catch (e: Exception) {
                e.toString()
                false
            }
        if (isDonePin) {
            disableTip = true
        }
    }
    if (disableTip) {
        activity.binding.layoutWidgetTip.root.visibility = View.GONE
        activity.binding.widgetBottomLine.visibility = View.GONE
        return
    }
    // The show event is logged each time this check decides to show the tip.
    Analytics.logEvent("WidgetList_Show", "From", "Weather")
    activity.binding.layoutWidgetTip.root.visibility = View.VISIBLE
    activity.binding.widgetBottomLine.visibility = View.VISIBLE
    activity.binding.layoutWidgetTip.tvAdd.setThrottledClickListener {
        activity.binding.layoutWidgetTip.root.visibility = View.GONE
        activity.binding.widgetBottomLine.visibility = View.GONE
        try {
            // A failed write is ignored, so the tip may show again on a later check.
            MMKV.defaultMMKV().encode("key_has_do_action_weather_widget_tip", true)
        } catch (e: Exception) {
            e.toString()
        }
        // Only the Add button logs a click event. The More button logs nothing.
        Analytics.logEvent("WidgetList_Add_Click", "From", "Weather")
        AppState.requestPinWidget(activity, LongWeatherDeskWidget::class.java, AppState.WidgetFromSource.Weather)
    }
    activity.binding.layoutWidgetTip.tvMore.setThrottledClickListener {
        activity.binding.layoutWidgetTip.root.visibility = View.GONE
        activity.binding.widgetBottomLine.visibility = View.GONE
        try {
            MMKV.defaultMMKV().encode("key_has_do_action_weather_widget_tip", true)
        } catch (e: Exception) {
            e.toString()
        }
        AppState.openQuickAddWidget(activity, AppState.WidgetFromSource.Weather)
    }
    activity.lifecycleScope.launch {
        // Runs on the activity's lifecycle scope, so it is cancelled when the activity is
        // destroyed.
        WeatherWidgetLoader(activity).load()
    }
}

// the page's add-weather-widget tip card (add_weather_desk_widget_tip, included as weather_widget_tip) and the line under it
private val WeatherDetailBinding2.layoutWidgetTip: AddWeatherDeskWidgetTipBinding
    get() = AddWeatherDeskWidgetTipBinding.bind(root.findViewById(R.id.weather_widget_tip))
/**
 * Looked up by id from the root view on each access, like the tip card above it.
 */
private val WeatherDetailBinding2.widgetBottomLine: View get() = root.findViewById(R.id.widget_bottom_line)

