/*
 * Shows a dialog with the current city's weather, an optional alert card and up to five forecast
 * entries, from which the user can open the weather detail screen or close. initViews clears a
 * stored deep link flag and logs a show event. It then runs a coroutine tied to the lifecycle that
 * loads the current weather, the alert and the forecast one after another on the IO dispatcher,
 * filling views on the main thread between loads. If the current weather or its weather part is
 * missing, the dialog dismisses itself before the later loads run. initListeners wires the content
 * tap and the close button.
 */
package app.ui.dialog

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.news.repository.WeatherRepository
import app.resources.BaseDialogFragment
import app.ui.binding.DialogFutureWeatherBinding
import app.ui.binding.WeatherItemBinding
import app.util.Analytics
import app.util.setThrottledClickListener
import city.location.CityLocator
import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity
import com.telrenia.android.localnews.weather.data.WeatherConst
import com.telrenia.android.localnews.weather.data.WeatherInfo
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FutureWeatherDialog : BaseDialogFragment<ViewBinding>() {

    override fun createBinding(): ViewBinding = DialogFutureWeatherBinding.inflate(LayoutInflater.from(context))
    override fun initViews() {
        // Reset the weather deep link flag
        try {
            // Writes false under this key each time the views are built; any exception from the
            // store is caught and ignored, so the analytics event and the loading still run.
            MMKV.defaultMMKV().encode("deep_link_weather", false)
        } catch (e: Exception) {
            e.toString()
        }
        Analytics.logEvent("Deeplink_WeatherPop_Show")

        lifecycleScope.launch {
            // Leaves the coroutine when the binding is null, so no view is touched after it is
            // gone.
            val binding = binding as DialogFutureWeatherBinding? ?: return@launch

            val info = withContext(Dispatchers.IO) {
                WeatherRepository.getCurrentWeather(city = CityLocator.getCurrentCity())
            }
            val weatherInfo = info?.weather

            // Both the result and its weather part must be present; otherwise the dialog closes
            // and the alert and forecast are never requested.
            if (info == null || weatherInfo == null) {
                close()
                return@launch
            }

            binding.tvLocation.text = CityLocator.getCityName2()
            binding.ivCurWeather.setImageResource(info.resId)
            binding.tvCurTemValue.text = info.main?.tempDes
            binding.tvCurTemUnit.text = WeatherConst.unit
            // A null description or range falls back to an empty string, while a null main leaves
            // the temperature text null.
            binding.tvCurWeather.text = weatherInfo.getMainDesc(requireContext())
                ?: ""
            binding.tvWeatherRange.text = info.main?.rangTempDes
                ?: ""

            val alertInfo = withContext(Dispatchers.IO) {
                WeatherRepository.getWeatherAlert()
            }
            // A null alert hides the card, and any other alert shows it with its description.
            if (alertInfo == null) {
                binding.cardAlert.visibility = View.GONE
            } else {
                binding.cardAlert.visibility = View.VISIBLE
                binding.tvWeatherWarnning.text = alertInfo.desc
            }
            val weatherInfoList = withContext(Dispatchers.IO) {
                WeatherRepository.getNextWeather(
                    city = CityLocator.getCurrentCity(),
                )
            }

            // Forecast entries map by index onto five fixed slots, and getOrNull hides a slot past
            // the list end. For example, a list of three fills slots 0 to 2 and hides 3 and 4.
            // Entries after index 4 are never shown.
            val w0 = weatherInfoList.getOrNull(0)
            if (w0 != null) {
                binding.layoutWeatherItem0.root.visibility = View.VISIBLE
                bindWeatherItem(binding.layoutWeatherItem0, w0)
            } else {
                binding.layoutWeatherItem0.root.visibility = View.GONE
            }

            val w1 = weatherInfoList.getOrNull(1)
            if (w1 != null) {
                binding.layoutWeatherItem1.root.visibility = View.VISIBLE
                bindWeatherItem(binding.layoutWeatherItem1, w1)
            } else {
                binding.layoutWeatherItem1.root.visibility = View.GONE
            }

            val w2 = weatherInfoList.getOrNull(2)
            if (w2 != null) {
                binding.layoutWeatherItem2.root.visibility = View.VISIBLE
                bindWeatherItem(binding.layoutWeatherItem2, w2)
            } else {
                binding.layoutWeatherItem2.root.visibility = View.GONE
            }

            val w3 = weatherInfoList.getOrNull(3)
            if (w3 != null) {
                binding.layoutWeatherItem3.root.visibility = View.VISIBLE
                bindWeatherItem(binding.layoutWeatherItem3, w3)
            } else {
                binding.layoutWeatherItem3.root.visibility = View.GONE
            }

            val w4 = weatherInfoList.getOrNull(4)
            if (w4 != null) {
                binding.layoutWeatherItem4.root.visibility = View.VISIBLE
                bindWeatherItem(binding.layoutWeatherItem4, w4)
            } else {
                binding.layoutWeatherItem4.root.visibility = View.GONE
            }
        }
    }

    /**
     * The single dismiss route, used by the failure path above and by both click listeners.
     */
    private fun close() = dismissSafely()

    override fun initListeners() {
        val binding = binding as DialogFutureWeatherBinding? ?: return
        // Opens the detail screen for the current city, tagged with the "Deeplink" source, and
        // then dismisses the dialog.
        binding.llContent.setThrottledClickListener {
            WeatherDetailActivity.Launcher.start(
                requireActivity(),
                CityLocator.getCurrentCity(),
                from = "Deeplink"
            )
            close()
        }
        binding.actionClose.setThrottledClickListener {
            close()
        }
    }

    /**
     * Fills one forecast slot with the weekday label looked up from its string resource, the icon
     * and the temperature text.
     */
    private fun bindWeatherItem(binding: WeatherItemBinding, weather: WeatherInfo) {
        binding.tvWeekDay.text = getString(weather.showWeekDayResId)
        binding.ivWeatherIcon.setImageResource(weather.resId)
        binding.tvTempValue.text = weather.tempStr
    }

    companion object
}
