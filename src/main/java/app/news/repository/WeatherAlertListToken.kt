package app.news.repository

import app.reflect.BaseListAdapter
import com.telrenia.android.localnews.weather.data.WeatherAlert

/**
 * Subclassing keeps List<WeatherAlert> in the generic superclass signature, readable at runtime.
 */
class WeatherAlertListToken : BaseListAdapter<List<WeatherAlert>>() {
}
