package app.weather.detail

import android.view.View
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
    if (!disableTip && AppState.hasAnyWeatherWidget()) {
        disableTip = true
    }
    if (!disableTip) {
        val isDonePin =
            try {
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
    Analytics.logEvent("WidgetList_Show", "From", "Weather")
    activity.binding.layoutWidgetTip.root.visibility = View.VISIBLE
    activity.binding.widgetBottomLine.visibility = View.VISIBLE
    activity.binding.layoutWidgetTip.tvAdd.setThrottledClickListener {
        activity.binding.layoutWidgetTip.root.visibility = View.GONE
        activity.binding.widgetBottomLine.visibility = View.GONE
        try {
            MMKV.defaultMMKV().encode("key_has_do_action_weather_widget_tip", true)
        } catch (e: Exception) {
            e.toString()
        }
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
        WeatherWidgetLoader(activity).load()
    }
}
