/*
 * Gson type token keeping the List<WeatherAlert> element type for deserialization.
 */
package app.news.repository

import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.weather.data.WeatherAlert

class WeatherAlertListToken : TypeToken<List<WeatherAlert>>() {
}
