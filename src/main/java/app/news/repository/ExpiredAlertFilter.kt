/*
 * Treats an alert as expired when it is null or reports expiry.
 */
package app.news.repository

import com.telrenia.android.localnews.weather.data.WeatherAlert

object ExpiredAlertFilter : (WeatherAlert?) -> Boolean {
    override fun invoke(alert: WeatherAlert?) = alert?.isExpired() ?: true
}
