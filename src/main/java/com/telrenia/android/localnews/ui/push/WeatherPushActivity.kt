package com.telrenia.android.localnews.ui.push

import android.content.Intent
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.push.PushBaseActivity
import com.telrenia.android.localnews.AppConfig2
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.PushConfig
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.weather.data.WeatherConst
import com.telrenia.android.localnews.weather.data.WeatherInfo
import com.tencent.mmkv.MMKV
import app.ui.binding.ActivityWeatherPushBinding
import app.ui.binding.WeatherDetailItemBinding
import app.ui.binding.WeatherItemBinding
import json.GsonProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import city.location.CityLocator
import app.notice.PushNotifier
import app.util.Analytics
import app.util.setThrottledClickListener
import android.view.View

/**
 * Full-screen weather push screen. handleIntent sets style, pushCode, sourcePage and pushConfig
 * from the intent and stored config. runEnterAnimation reads them to fill the views. Until
 * handleIntent runs, the fields keep their defaults: style 1, pushCode "30", no config.
 */
class WeatherPushActivity : PushBaseActivity() {

    /**
     * 1 selects the today layout with hourly rows. Any other value selects the future layout with
     * daily rows.
     */
    private var style = 1
    private var pushConfig: PushConfig? = null
    private var pushCode = "30"
    private var isFromFcm = false
    /**
     * Passed on to MainActivity only when the push came from FCM.
     */
    private var pushId = ""

    /**
     * Lazy, so createBinding and runEnterAnimation share one binding instance and the views that
     * are filled are the ones shown.
     */
    private val viewBinding by lazy {
        ActivityWeatherPushBinding.inflate(layoutInflater)
    }

    override fun createBinding(): ActivityWeatherPushBinding = viewBinding

    override fun getLayoutResId(): Int = R.layout.activity_weather_push

    /**
     * super is never called. With a nonzero maskReturnKey the back press is swallowed and the
     * screen stays. With a missing config or a value of 0, it closes and logs "Back".
     */
    override fun onBackPressed() {
        if ((pushConfig?.maskReturnKey ?: 0) == 0) {
            finishActivity()
            Analytics.logEvent("FullScreen_AC_Close_Click", "location", "Back", "From", sourcePage)
        }
    }

    /**
     * Removes notification 10005, the same id handed to MainActivity in openMainActivity, so no
     * stale notice remains after the screen closes.
     */
    override fun finishActivity() {
        PushNotifier.cancelNotice(10005)
        finish()
    }

    override fun handleIntent(intent: Intent?) {
        intent?.run {
            style = getIntExtra("intent_key_style", 1)
            isFromFcm = getBooleanExtra("INTENT_KEY_FROM_FCM", false)
            pushId = getStringExtra("INTENT_KEY_PUSH_ID").toString()
            // Any read or parse exception leaves pushConfig null. Every later use is null-safe, so
            // a null config means back closes the screen and outside taps do nothing.
            pushConfig = try {
                var configJson = ""
                try {
                    val stored = MMKV.defaultMMKV().decodeString("key_daily_paper_config")
                    if (stored != null) {
                        configJson = stored
                    }
                } catch (e: Exception) {
                    e.toString()
                }
                GsonProvider.getGson().fromJson(configJson, PushConfig::class.java)
            } catch (e: Exception) {
                e.toString()
                null
            }
            pushConfig.toString()
            // pushCode follows style alone, for example style 2 gives "31", whatever the source.
            pushCode = when (style) {
                1 -> "30"
                else -> "31"
            }
            // Style and source give four analytics names. For example, style 2 with isFromFcm
            // false gives "Weather_Future_Local".
            sourcePage = when (style) {
                1 -> if (isFromFcm) "Weather_Today" else "Weather_Today_Local"
                else -> if (isFromFcm) "Weather_Future" else "Weather_Future_Local"
            }
        }
    }

    override fun runEnterAnimation(onFinished: () -> Unit) {
        // The flag is set before any data loads and stays set even if the screen finishes early.
        AppConfig2.PUSH_TASK = true
        // Runs on lifecycleScope, so the fetches are cancelled if the activity is destroyed. Each
        // fetcher runs on Dispatchers.IO, and the view updates resume on the main thread.
        lifecycleScope.launch {
            viewBinding.root.layoutParams =
                FrameLayout.LayoutParams(screenWidth, screenHeight)
            pushConfig?.run {
                // Only a value of exactly 1 makes a tap on the root close the screen.
                if (closePopWindow == 1) {
                    viewBinding.root.setOnClickListener(PopWindowClickListener(this@WeatherPushActivity, 1))
                }
            }
            viewBinding.btnClose.setThrottledClickListener(CloseClickHandler(this@WeatherPushActivity))
            viewBinding.weatherContent.setThrottledClickListener(ActivityClickHandler(this@WeatherPushActivity))
            viewBinding.btnRead.setThrottledClickListener(ReadNewsClickHandler(this@WeatherPushActivity))

            val weatherInfo = withContext(Dispatchers.IO, CurWeatherFetcher())
            val statusBean = weatherInfo
            // Without current weather the screen finishes at once, and onFinished is never
            // invoked.
            if (statusBean == null || statusBean.weather == null) {
                finish()
                return@launch
            }

            val cityName = CityLocator.getCityName2()
            viewBinding.tvTitle.text = when (style) {
                1 -> getString(R.string.App_Today_Weather)
                else -> getString(R.string.App_Weather_Title)
            }
            viewBinding.tvLocation.text = cityName
            viewBinding.ivCurWeather.setImageResource(statusBean.resId)
            viewBinding.tvCurTemValue.text = statusBean.main?.tempDes
            viewBinding.tvCurTemUnit.text = WeatherConst.unit
            viewBinding.tvCurWeather.text = statusBean.weather?.getMainDesc(this@WeatherPushActivity) ?: ""
            viewBinding.tvWeatherRange.text = statusBean.main?.rangTempDes ?: ""

            val weatherAlert = withContext(Dispatchers.IO, AlertFetcher())
            // A null result hides the alert card. Otherwise the card shows the alert's desc text.
            if (weatherAlert == null) {
                viewBinding.cardAlert.isVisible = false
            } else {
                viewBinding.cardAlert.isVisible = true
                viewBinding.tvWeatherWarnning.text = weatherAlert.desc
            }

            // Each available detail is placed into the next free slot
            val children = mutableListOf(viewBinding.layoutItem0, viewBinding.layoutItem1, viewBinding.layoutItem2)

            // A missing pop counts as 0, and rain probability is shown only when it is above zero.
            val pop = statusBean.pop ?: 0F
            // Up to seven details compete for three slots, in the order written. Once the list is
            // empty, removeFirstOrNull gives null and ?. skips binding. Example: with pop 0, no
            // air data, and wind, humidity and visibility present, the slots get wind, humidity
            // and visibility. UV and pressure are then dropped.
            if (pop > 0.0f) {
                children.removeFirstOrNull()?.bindDetailItem(
                    R.drawable.ic_rain_prob, statusBean.rainProbability, "%", getString(R.string.Weather_Rain_Fall)
                )
            }

            statusBean.wind?.speed?.let {
                // m/s to knots
                val windSpeed = "${(it.toFloat() * 1.943844).toInt()}"
                // toInt truncates. For example, 5 m/s times 1.943844 is 9.72, which shows as "9".
                children.removeFirstOrNull()?.bindDetailItem(
                    R.drawable.weather_ic_100, getString(R.string.Weather_Winds_Desc, windSpeed), "", getString(R.string.App_Weather_WindSpeed)
                )
            }

            statusBean.airComponents?.let {
                // The PM-based value from changePmToAqi is truncated to a whole number before
                // display.
                val aqi = "${it.changePmToAqi().toInt()}"
                children.removeFirstOrNull()?.bindDetailItem(
                    R.drawable.air_quality, aqi, "", getString(R.string.Weather_Aqi)
                )
            }

            statusBean.main?.humidity?.let {
                children.removeFirstOrNull()?.bindDetailItem(
                    R.drawable.ic_raindrop, "${it.toInt()}", "%", getString(R.string.Weather_Humidity_Index)
                )
            }

            statusBean.visibility?.let {
                children.removeFirstOrNull()?.bindDetailItem(
                    R.drawable.ic_visibility, statusBean.visibilityKm, getString(R.string.Weather_Visibility_Unit), getString(R.string.Weather_Visibility)
                )
            }

            statusBean.uvi?.let {
                children.removeFirstOrNull()?.bindDetailItem(
                    R.drawable.ic_ultraviolet, statusBean.showUvi, statusBean.getUviUnit(this@WeatherPushActivity), getString(R.string.Weather_Ultraviolet)
                )
            }

            statusBean.main?.pressure?.let {
                children.removeFirstOrNull()?.bindDetailItem(
                    R.drawable.ic_ultraviolet, "${it.toInt()}", getString(R.string.Weather_Air_Pressure_Unit), getString(R.string.Weather_Air_Pressure)
                )
            }

            // Style 1 loads the hourly list, any other style the daily forecast. The row binder
            // below makes the same choice, so each row gets the matching format.
            val weatherForecast = if (style == 1) {
                withContext(Dispatchers.IO, WeatherListFetcher())
            } else {
                withContext(Dispatchers.IO, WeatherForecastLoader())
            }
            listOf(
                viewBinding.layoutWeatherItem0,
                viewBinding.layoutWeatherItem1,
                viewBinding.layoutWeatherItem2,
                viewBinding.layoutWeatherItem3,
                viewBinding.layoutWeatherItem4
            ).forEachIndexed { index, item ->
                val weatherInfo = weatherForecast.getOrNull(index)
                // getOrNull keeps a short list from failing. For example, a list of 3 fills rows 0
                // to 2 and hides rows 3 and 4. Items past the fifth are ignored.
                if (weatherInfo != null) {
                    item.root.isVisible = true
                    if (style == 1) {
                        item.bindHourlyWeatherItem(weatherInfo)
                    } else {
                        item.bindTodayWeatherItem(weatherInfo)
                    }
                } else {
                    item.root.isVisible = false
                }
            }
            // Called only after every section is bound, so the entrance completes with full
            // content, then the show event is tracked.
            onFinished.invoke()
            Analytics.trackEvent("Sum_Weather_ActivityShow")
        }
    }

    fun getAnimationType(): Int = 0

    /**
     * Writes icon, value, unit and label into one detail slot. A null text argument is passed
     * straight to the TextView.
     */
    internal fun WeatherDetailItemBinding.bindDetailItem(iconRes: Int, value: String?, unit: String?, label: String?) {
        this.icon.setImageResource(iconRes)
        this.value.text = value
        this.unit.text = unit
        this.label.text = label
    }

    internal fun openMainActivity() {
        // Called before starting MainActivity.
        dismissKeyguard()
        // An FCM push passes pushId and the source page. A local push passes the fixed value 5
        // instead. Both pass 10005 and pushCode.
        startActivity(
            if (isFromFcm) {
                // FCM
                MainActivity.fromPush(sourcePage, pushId, 10005, pushCode)
            } else {
                // local push
                MainActivity.fromDefault(10005, 5, pushCode, sourcePage)
            }
        )
        // The push screen closes after the launch, which also removes notification 10005.
        finishActivity()
    }

    /**
     * Used for styles other than 1. It shows the weekday string resource in the weekday view.
     */
    internal fun WeatherItemBinding.bindTodayWeatherItem(info: WeatherInfo) {
        this.weekday.text = getString(info.showWeekDayResId)
        this.icon.setImageResource(info.resId)
        this.temperature.text = info.tempStr
    }

    /**
     * Used for style 1. The hour text goes into the same weekday view.
     */
    internal fun WeatherItemBinding.bindHourlyWeatherItem(info: WeatherInfo) {
        this.weekday.text = info.hourForPush
        this.icon.setImageResource(info.resId)
        this.temperature.text = info.tempStr
    }

    companion object
}

/**
 * Closes the weather push screen on a tap outside its card (set when the push config allows it);
 * clickType 1 is that blank tap, logged like the other close clicks.
 */
internal class PopWindowClickListener(
    private val activity: WeatherPushActivity,
    private val clickType: Int
) : View.OnClickListener {
    /**
     * A clickType other than 1 is logged as its number, so 2 would log location "2".
     */
    override fun onClick(view: View) {
        Analytics.logEvent(
            "FullScreen_AC_Close_Click",
            "location",
            if (clickType == 1) "Blank" else clickType.toString(),
            "From",
            activity.sourcePage
        )
        // Shares the back button's close path: notice cancelled, then finish.
        activity.finishActivity()
    }
}
