/*
 * Hides the weather alert banner, and for the service city only, fetches an alert and shows its
 * description. For any other city it just hides the banner and returns. Every view change is made
 * on the main dispatcher; the repository call runs in whatever context called run().
 */
package app.weather.detail

import android.view.View
import app.ui.binding.WeatherDetailBinding2
import app.news.repository.WeatherRepository
import city.location.CityLocator
import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AlertWeatherCoroutine(private val activity: WeatherDetailActivity) {

    suspend fun run() {
        if (activity.cityId != CityLocator.getServiceCityId2()) {
            withContext(Dispatchers.Main) {
                (activity.binding as WeatherDetailBinding2).weatherAlert.visibility = View.GONE
            }
            return
        }
        // The banner is hidden before the fetch, so an earlier alert is not left showing while the
        // request is in flight.
        withContext(Dispatchers.Main) {
            (activity.binding as WeatherDetailBinding2).weatherAlert.visibility = View.GONE
        }
        val alert = WeatherRepository.getWeatherAlert()
        withContext(Dispatchers.Main) {
            // A null result from the repository means there is no alert, so the banner stays
            // hidden.
            if (alert == null) {
                (activity.binding as WeatherDetailBinding2).weatherAlert.visibility = View.GONE
            } else {
                val b = activity.binding as WeatherDetailBinding2
                b.weatherAlert.visibility = View.VISIBLE
                b.alertText.text = alert.desc
                // Selecting the text view lets its text scroll if the layout makes it a marquee.
                b.alertText.isSelected = true
            }
        }
    }
}
