/*
 * Formats an alert's desc and md5 as text; a null alert prints null for both.
 */
package app.news.repository

import com.telrenia.android.localnews.weather.data.WeatherAlert

object AlertDescriptionFormatter : (WeatherAlert?) -> String {
    override fun invoke(alert: WeatherAlert?) = "desc: ${alert?.desc}, md5: ${alert?.md5}"
}
