/*
 * Shows a full-screen bottom popup that previews a city's weather and offers to add the weather
 * desk widget. showAsDropDown installs a touch interceptor, starts an asynchronous weather load
 * and shows the popup at once, so bindWeatherItem fills the four forecast slots only when the
 * repository answers. The close, add and more buttons all end in dismissPop, and add and more
 * first store the same MMKV flag.
 */
package app.popup

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup.LayoutParams
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.news.repository.WeatherRepository
import app.ui.binding.AddWeatherDeskWidgetTipBinding
import app.util.Analytics
import app.util.Logger
import app.util.launchWhenPaused
import app.util.setStatusBarColor
import app.util.setThrottledClickListener as throttleClick
import app.widget.AppState
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.deskwidget.LongWeatherDeskWidget
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.weather.data.WeatherInfo
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AddWeatherDeskWidgetTipPop(
    private val activity: FragmentActivity,
    private val cityId: String,
    private val cityName: String?,
    private val latitude: Double?,
    private val longitude: Double?,
    internal val onDismiss: () -> Unit
) : BasePopup(activity) {
    /**
     * Inflated at construction because init wires its buttons and uses its root as the content
     * view.
     */
    internal val binding = AddWeatherDeskWidgetTipBinding.inflate(LayoutInflater.from(activity))

    private val weatherRepository by lazy {
        WeatherRepository
    }

    companion object{

    }
    // Shifts the event down by the status bar height
    fun adjustEventForStatusBar(event: MotionEvent): MotionEvent {
        // If the status_bar_height dimension is not found, the identifier is 0 and no shift is
        // added. Example: with a 72 px status bar, y = 100 becomes y = 172, and x and the other
        // fields are copied into a newly obtained event.
        val identifier = NewsApplication.appContext().resources.getIdentifier("status_bar_height", "dimen", "android")
        val adjustedY = event.y + if (identifier > 0) NewsApplication.appContext().resources.getDimensionPixelSize(identifier) else 0
        return MotionEvent.obtain(
            event.downTime, event.eventTime, event.action,
            event.x, adjustedY,
            event.pressure, event.size, event.metaState, event.xPrecision, event.yPrecision,
            event.deviceId, event.edgeFlags
        )
    }
    override fun getActivity(): FragmentActivity {
        return activity
    }

    override fun showAsDropDown(anchor: View?) {
        if (isShowing || anchor == null) {
            return
        }
        try {
            // Touches are replayed, shifted down, to the activity's decor view. The interceptor
            // returns true when that view consumes a touch, so the popup does not handle it
            // itself.
            setTouchInterceptor { _, event ->
                if (activity.window.decorView.dispatchTouchEvent(adjustEventForStatusBar(event))) {
                    return@setTouchInterceptor true
                }
                return@setTouchInterceptor false
            }
            activity.lifecycleScope.launch {
                // A null current weather skips binding entirely, leaving the slots in their layout
                // state.
                weatherRepository.getCurrentWeather(
                    cityId,
                    cityName,
                    latitude,
                    longitude
                )?.apply {
                    withContext(Dispatchers.Main) {
                        // dt is compared in epoch seconds. With now at 1000 s, entries at 900 and
                        // 1000 are dropped and 1100 is kept.
                        val trendWeathers = weatherRepository.getNextWeather(cityId, cityName, latitude, longitude).filter { it.dt > System.currentTimeMillis() / 1000L }
                        bindWeatherItem(
                            0,
                            this@apply,
                            binding.layoutWidgetTip.llHour0,
                            binding.layoutWidgetTip.tvHour0,
                            binding.layoutWidgetTip.ivHour0,
                            binding.layoutWidgetTip.tvTemp0
                        )
                        // Slots 1 to 3 take entries 3, 6 and 9 of the future list. With fewer
                        // entries, getOrNull yields null and that slot is hidden.
                        bindWeatherItem(
                            1,
                            trendWeathers.getOrNull(3),
                            binding.layoutWidgetTip.llHour1,
                            binding.layoutWidgetTip.tvHour1,
                            binding.layoutWidgetTip.ivHour1,
                            binding.layoutWidgetTip.tvTemp1
                        )
                        bindWeatherItem(
                            2,
                            trendWeathers.getOrNull(6),
                            binding.layoutWidgetTip.llHour2,
                            binding.layoutWidgetTip.tvHour2,
                            binding.layoutWidgetTip.ivHour2,
                            binding.layoutWidgetTip.tvTemp2
                        )
                        bindWeatherItem(
                            3,
                            trendWeathers.getOrNull(9),
                            binding.layoutWidgetTip.llHour3,
                            binding.layoutWidgetTip.tvHour3,
                            binding.layoutWidgetTip.ivHour3,
                            binding.layoutWidgetTip.tvTemp3
                        )
                    }
                }
            }
            // Runs without waiting for the weather load, so the popup appears before its slots are
            // filled.
            AppState.isInFront = true
            activity.setStatusBarColor(ContextCompat.getColor(activity, R.color.translucent20))
            Logger.d("AddWeatherDeskWidgetTipPop showAtLocation")
            showAtLocation(anchor, Gravity.BOTTOM, 0, 0)
        } catch (e: Throwable) {
            // Setup failures are only printed and the popup stays hidden. Errors inside the
            // launched coroutine do not reach this block.
            e.printStackTrace()
        }
    }
    private fun bindWeatherItem(
        index: Int,
        weatherInfo: WeatherInfo?,
        itemView: View,
        tvHour: TextView,
        ivHour: ImageView,
        tvTemp: TextView
    ) {
        if (weatherInfo == null) {
            itemView.visibility = View.GONE
            return
        }

        // Slot 0 shows the App_Date_Now string and the others show the whole hour, e.g. showHour
        // 15 gives "15:00".
        val timeStr = if (index == 0) activity.getString(R.string.App_Date_Now) else "${weatherInfo.showHour}:00"
        itemView.visibility = View.VISIBLE
        tvHour.text = timeStr
        ivHour.setImageResource(weatherInfo.resId)
        tvTemp.text = weatherInfo.tempDeskWidget
    }

    private fun dismissPop() {
        // Launched on the main dispatcher instead of called inline, so dismiss() runs after the
        // current click callback returns.
        MainScope().launch {
            dismiss()
        }
    }

    init {
        binding.actionClose.throttleClick {
            dismissPop()
        }
        binding.tvAdd.throttleClick {
            try {
                // A storage failure is swallowed so the analytics event, widget request and
                // dismissal still run.
                MMKV.defaultMMKV().encode(
                    "key_has_do_action_weather_widget_tip", true
                )
            } catch (ignore: Exception) {
                ignore.toString()
            }
            Analytics.logEvent(
                "WidgetPop_Add_Click", "From", "Weather"
            )
            AppState.requestPinWidget(activity, LongWeatherDeskWidget::class.java, AppState.WidgetFromSource.WidgetPopWeather)
            dismissPop()
        }
        binding.tvMore.throttleClick {
            try {
                MMKV.defaultMMKV().encode(
                    "key_has_do_action_weather_widget_tip", true
                )
            } catch (ignore: Exception) {
                ignore.toString()
            }
            AppState.openQuickAddWidget(activity, AppState.WidgetFromSource.WidgetPopWeather)
            dismissPop()
        }
        setContentView(binding.root)
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        animationStyle = R.style.popwin_anim_style
        // Full-window, transparent and focusable, the popup takes every touch and hands it on
        // through the interceptor.
        width = LayoutParams.MATCH_PARENT
        height = LayoutParams.MATCH_PARENT
        isFocusable = true
        isOutsideTouchable = false
        contentReady = true
        setOnDismissListener(PopDismissListener(this))
        // dismiss() is handed to launchWhenPaused with the activity's lifecycle, so removal is
        // tied to that lifecycle as well as to the buttons.
        activity.lifecycleScope.launchWhenPaused(activity.lifecycle) {
            dismiss()
        }
    }
}
