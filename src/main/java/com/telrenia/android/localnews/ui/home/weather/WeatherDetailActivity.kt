/*
 * Shows one city's weather and related news. init reads the city from the launch intent, builds
 * the news list adapter and asks the two view models for weather and news. initData then wires the
 * click handlers, the event observers and the LiveData observers that fill the header, the index
 * cards and the news list, where ad rows are placed between the items. Both init and initData stop
 * early when there is no city id and no coordinates. Each resume replaces the first native ad slot
 * and tries the second, which loads only once its check line is on screen. The screen's
 * recommend-news popup joins the base's dialog queue, which is held back while the widget tip is
 * up.
 */
package com.telrenia.android.localnews.ui.home.weather

import app.city.NewsListAdapter2 as SmallNewsAdapter
import ads.control.AdListener2
import ads.control.AdManager
import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.OneShotPreDrawListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.widget.AppState
import app.news.list.BaseNotifyActivity
import com.telrenia.android.localnews.AppConfig2
import com.telrenia.android.localnews.core.eventbus.BlockMediaEvent
import com.telrenia.android.localnews.core.eventbus.MoreNewsEvent
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.SmallNews
import com.telrenia.android.localnews.ui.settings.CitySearchActivity
import com.telrenia.android.localnews.weather.data.WeatherConst
import com.telrenia.android.localnews.weather.data.WeatherInfo
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import com.tencent.mmkv.MMKV
import com.telrenia.android.localnews.ui.settings.BrowserModeActivity
import app.ui.binding.WeatherDetailBinding2
import decoration.LineItemDecoration
import app.bus.AppViewModelHolder
import app.callback2.ResultHandler
import json.GsonProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import notification.SettingsResultCallback
import app.popup.ToolbarPopMenu
import app.popup.RecommendNewsPop
import app.popup.ShowPopTask as ShowWidgetTipAction
import app.popup.TemperatureUnitMenuListener
import app.popup.ToolbarPopup
import app.popup.ToolbarMenuType
import app.news.repository.WeatherRepository
import app.util.Analytics
import app.util.DeviceUtils
import app.util.dpToPx
import app.util.setStatusBarColor
import app.util.setThrottledClickListener as setOnSingleClickListener
import app.newsdetail.NewsDetailViewModel
import weatherdetail.CityNameTask
import app.weather.detail.WeatherScrollListener
import app.weather.detail.WeatherDetailAdListener as FirstAdListener
import app.weather.detail.ItemClickHandler
import app.weather.detail.LoadCacheImageHandler as ItemMenuHandler
import app.weather.detail.LoadBackgroundJob
import app.weather.detail.AlertWeatherCoroutine
import app.weather.detail.ActivityChecker as RecommendNewsCallback
import app.weather.detail.ShowBottomDialogAction as RecommendNewsClickListener
import app.weather.detail.WeatherDetailViewModel
import app.weather.detail.checkWidgetTip

/**
 * Builds its layout through createBinding and adds its own popup to the base's startup dialogs
 * through getExtraDialogs.
 */
class WeatherDetailActivity : BaseNotifyActivity<WeatherDetailBinding2>() {
    companion object Launcher {
        /**
         * Stores the city as JSON under "city" so the lazy city property can rebuild it. With a
         * null activity, startActivity is skipped and nothing opens.
         */
        fun start(activity: Activity?, city: City, from: String) {
            val intent = Intent(activity, WeatherDetailActivity::class.java)
            intent.putExtra("from", from)
            intent.putExtra("city", GsonProvider.toJson(city))
            activity?.startActivity(intent)
        }
    }

    /**
     * Both view models are scoped to this activity. init starts their requests, and initData
     * observes their LiveData.
     */
    val weatherViewModel by viewModels<WeatherDetailViewModel>()
    val newsViewModel by viewModels<NewsDetailViewModel>()

    /**
     * Parsed once, on first access, from the "city" extra. Any parse failure is printed and gives
     * null, which makes init fall back to the "city_id" and "city_name" extras.
     */
    val city: City? by lazy {
        try {
            GsonProvider.fromJson(intent.getStringExtra("city"), City::class.java)
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Filled by init. If the id is null or empty and both lat and lng are null, init finishes the
     * screen and initData returns before wiring anything.
     */
    var cityId: String? = null
    var cityName: String = ""
    var cityNameAscii: String? = null
    var lat: Double? = null
    var lng: Double? = null

    /**
     * Created in init and fed by the newsList observer. While it is null, submitList is skipped.
     */
    var weatherAdapter: SmallNewsAdapter? = null

    /**
     * Holders for the two native ad slots. onResume destroys and replaces the first one,
     * loadSecondAd replaces the second, and onDestroy destroys both.
     */
    var firstAd: AdManager.NativeAdHolder? = null
    var secondAd: AdManager.NativeAdHolder? = null
    /**
     * Set when a native cache exists, or when the second ad loads or records an impression. Once
     * set, later loadSecondAd calls return before destroying or re-requesting that ad.
     */
    var secondAdShown = false

    /**
     * Launcher for the system notification settings screen, registered in init. The notice click
     * handlers do nothing while it is null.
     */
    var launcher: ActivityResultLauncher<Intent>? = null

    /**
     * Created by getExtraDialogs, then filled or canceled by the news observer in initData.
     */
    var adHelper: RecommendNewsPop? = null

    /** The base's startup dialog queue, under the name this screen uses. */
    val dialogManager get() = dialogQueueManager

    /** Whether the base may show its dialog queue (off while the widget tip is up). */
    var canShowDialog: Boolean
        get() = showQueueOnResume
        set(value) {
            showQueueOnResume = value
        }

    /**
     * Registered as a property initializer, so it exists before the activity is started, as the
     * Activity Result API requires. The picked city's result goes to ResultHandler's
     * onActivityResult.
     */
    val cityPickerLauncher = registerForActivityResult(CitySearchActivity.CityContract(), ResultHandler(this, 2)::onActivityResult)

    /**
     * Fills one hourly cell. A null info hides the cell. Otherwise index 0 shows the localized
     * "now" string and other indices show the hour with ":00", so a showHour of 14 becomes
     * "14:00".
     */
    internal fun bindHourItem(
        index: Int,
        info: WeatherInfo?,
        itemView: View,
        timeView: TextView,
        iconView: ImageView,
        tempView: TextView
    ) {
        if (info == null) {
            itemView.visibility = View.GONE
        } else {
            // The first hour is shown as "now"
            val time = if (index == 0) {
                getString(R.string.App_Date_Now)
            } else {
                "${info.showHour}:00"
            }
            itemView.visibility = View.VISIBLE
            timeView.text = time
            iconView.setImageResource(info.resId)
            tempView.text = info.tempDeskWidget
        }
    }

    /**
     * The repository query runs on the caller's dispatcher. CityNameTask then runs on the main
     * thread with the result, so any view update it makes happens there.
     */
    internal suspend fun loadCityName(cityId: String, refresh: Boolean) {
        val name = WeatherRepository.queryCityName(cityId, refresh)
        withContext(Dispatchers.Main, CityNameTask(name, this))
    }

    override fun initData() {
        // Same city check as in init, which has already called finish in this case. No listeners
        // or observers are attached to a screen that is closing.
        if (cityId.isNullOrEmpty() && lat == null && lng == null) {
            return
        }
        // Tapping the notice banner marks fromNotificationSetting and opens this app's
        // notification settings through the launcher, so the return is delivered to
        // SettingsResultCallback.
        binding.noticeLayout.root.setOnSingleClickListener {
            launcher?.let { launcher ->
                AppConfig2.fromNotificationSetting = true
                val intent: Intent
                // From Android O the package goes in the platform's APP_PACKAGE extra. Older
                // versions get the "app_package" and "app_uid" extras instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    intent = Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                    intent.putExtra("android.provider.extra.APP_PACKAGE", packageName)
                } else {
                    intent = Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                    intent.putExtra("app_package", packageName)
                    intent.putExtra("app_uid", applicationInfo.uid)
                }
                launcher.launch(intent)
            }
        }
        // The open button inside the banner starts the same settings flow as the banner itself.
        binding.noticeLayout.root.findViewById<View>(R.id.action_open).setOnSingleClickListener {
            launcher?.let { launcher ->
                AppConfig2.fromNotificationSetting = true
                val intent: Intent
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    intent = Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                    intent.putExtra("android.provider.extra.APP_PACKAGE", packageName)
                } else {
                    intent = Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                    intent.putExtra("app_package", packageName)
                    intent.putExtra("app_uid", applicationInfo.uid)
                }
                launcher.launch(intent)
            }
        }
        binding.actionBack.setOnSingleClickListener {
            onBackPressed()
        }
        // Opens city search with the weather-tab source. The result is handled by
        // cityPickerLauncher's ResultHandler.
        binding.changeCity.setOnSingleClickListener {
            cityPickerLauncher.launch(CitySearchActivity.SOURCE_WEATHER_TAB)
        }
        // Closes this screen first, then posts a MoreNewsEvent through the shared event view
        // model. If that holder is null, no event is sent.
        binding.tvMoreNews.setOnSingleClickListener {
            finish()
            val event = MoreNewsEvent()
            AppViewModelHolder.eventViewModel?.postEvent(false, MoreNewsEvent::class.java.name, event)
        }

        // Each BlockMediaEvent starts a BlockMediaTask on the lifecycle scope. The observer below
        // receives events from the CREATED state onward, on the immediate main dispatcher.
        val onBlockMedia: (BlockMediaEvent) -> Unit = { event ->
            lifecycleScope.launch(block = BlockMediaTask(this, event))
        }
        AppViewModelHolder.eventViewModel?.observeEvent(
            this,
            BlockMediaEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false,
            onBlockMedia
        )

        // The background job and the weather alert coroutine both start on the IO dispatcher, tied
        // to this activity's lifecycle.
        lifecycleScope.launch(Dispatchers.IO, block = LoadBackgroundJob(this))
        lifecycleScope.launch(Dispatchers.IO) { AlertWeatherCoroutine(this@WeatherDetailActivity).run() }

        // Each current-weather value sets the header background and icon and starts
        // WeatherInfoTask on IO. Each index card is shown only when its source field is non-null
        // and hidden otherwise, so a card from an earlier value disappears if the new value lacks
        // it.
        weatherViewModel.currentWeather.observe(this) { info ->
            binding.head.setBackgroundResource(info.bgHeadResId)
            binding.ivCurTempType.setImageResource(info.resId)
            lifecycleScope.launch(Dispatchers.IO, block = WeatherInfoTask(info, this))

            info.airComponents?.let { airComponents ->
                val aqi = airComponents.changePmToAqi().toInt()
                binding.aqiValue.text = aqi.toString()
                binding.cqiView.setAqi(aqi)
            }

            if (info.pop == null) {
                binding.weatherRainFall.visibility = View.GONE
            } else {
                binding.weatherRainFall.visibility = View.VISIBLE
                binding.weatherRainFall.setIndexValue(info.rainProbability)
            }

            if (info.uvi == null) {
                binding.weatherUltraviolet.visibility = View.GONE
            } else {
                binding.weatherUltraviolet.visibility = View.VISIBLE
                binding.weatherUltraviolet.setIndexWithCard(
                    info.showUvi,
                    info.getUviUnit(this),
                    info.uviUnitColorInt
                )
            }

            if (info.visibility == null) {
                binding.weatherVisibility.visibility = View.GONE
            } else {
                binding.weatherVisibility.visibility = View.VISIBLE
                binding.weatherVisibility.setIndexValue(info.visibilityKm)
            }

            // When main is null, the temperature, high, low and the humidity, dew point and
            // pressure cards keep whatever the previous value set.
            info.main?.let { main ->
                binding.aqiDesc.text = main.getAqi(this)
                binding.tvCurHigh.text = main.maxTempWithUnit
                binding.tvCurLow.text = main.minTempWithUnit
                if (main.humidity != null) {
                    binding.weatherHumidity.visibility = View.VISIBLE
                    // Humidity and pressure are truncated to whole numbers, so a humidity of 63.7
                    // shows as "63".
                    binding.weatherHumidity.setIndexValue(main.humidity?.toInt()?.toString() ?: "")
                } else {
                    binding.weatherHumidity.visibility = View.GONE
                }
                if (main.dewPoint != null) {
                    binding.weatherDewPoint.visibility = View.VISIBLE
                    binding.weatherDewPoint.setIndexWithUnit(main.dewPointDes, WeatherConst.unit)
                } else {
                    binding.weatherDewPoint.visibility = View.GONE
                }
                if (main.pressure != null) {
                    binding.weatherAirPressure.visibility = View.VISIBLE
                    binding.weatherAirPressure.setIndexValue(main.pressure?.toInt()?.toString() ?: "")
                } else {
                    binding.weatherAirPressure.visibility = View.GONE
                }
                binding.tvCurTemp.text = main.tempDes
                binding.tvCurTempType.text = info.weather?.getMainDesc(this) ?: ""
                main.getHumidityDes(this)?.let {
                    binding.humidity.text = it
                }
            }

            info.wind?.let { wind ->
                binding.wind.text = wind.getWindDes(this)
            }
        }

        // Non-null hourly lists are handed to HourlyWeatherTask on the lifecycle scope, which runs
        // on the main thread. Null lists are ignored.
        weatherViewModel.hourlyForecast.observe(this) { list ->
            if (list != null) {
                lifecycleScope.launch(block = HourlyWeatherTask(this, list))
            }
        }

        // Non-null daily forecasts go to DailyWeatherTask the same way. Null lists leave the
        // current rows in place.
        weatherViewModel.forecast.observe(this) { list ->
            if (list != null) {
                lifecycleScope.launch(block = DailyWeatherTask(list, this))
            }
        }

        // Builds the adapter list from the related news. The first item is created with false as
        // its extra argument and the rest with the default. An ad row is added after some items,
        // counting positions from 1.
        newsViewModel.newsList.observe(this) { newsList ->
            if (newsList != null) {
                val list = ArrayList<SmallNews>()
                newsList.forEachIndexed { index, news ->
                    val position = index + 1
                    if (index == 0) {
                        list.add(SmallNews.Item(news, false))
                    } else {
                        list.add(SmallNews.Item(news))
                    }
                    // The browser mode is read again for every item. A read failure falls back to
                    // MODE_HALF.
                    val browserMode = try {
                        MMKV.defaultMMKV().decodeInt("browser_mode_key_jp", BrowserModeActivity.MODE_HALF)
                    } catch (e: Exception) {
                        e.toString()
                        BrowserModeActivity.MODE_HALF
                    }
                    // An ad follows every 3rd item in browser mode 0, every 5th otherwise
                    if (position % (if (browserMode == BrowserModeActivity.MODE_BIG) 3 else 5) == 0) {
                        // With MODE_BIG an ad follows positions 3, 6, 9 and so on; in any other
                        // mode it follows positions 5, 10 and so on.
                        var mode = BrowserModeActivity.MODE_HALF
                        try {
                            mode = MMKV.defaultMMKV().decodeInt("browser_mode_key_jp", BrowserModeActivity.MODE_HALF)
                        } catch (e: Exception) {
                            e.toString()
                        }
                        // The ad key counts ad rows from 1. In the default mode, positions 5 and
                        // 10 give "Weather_followup_1" and "Weather_followup_2"; in MODE_BIG,
                        // positions 3 and 6 give the same keys.
                        val step = if (mode != BrowserModeActivity.MODE_BIG) 5 else 3
                        list.add(SmallNews.AdItem("Weather_followup_" + position / step))
                    }
                }
                weatherAdapter?.submitList(list)
            }
        }

        // Scroll changes go to WeatherScrollListener, which receives this activity.
        binding.scrollView.setOnScrollChangeListener(WeatherScrollListener(this))

        // Logs the tap, then offers Fahrenheit and Celsius entries in a popup anchored to the
        // tapped view. Choices reach UnitMenuClickHandler through TemperatureUnitMenuListener. The
        // popup is not shown once the activity is finishing or destroyed.
        binding.actionChangeUnit.setOnSingleClickListener { view ->
            Analytics.logEvent("Weather_Setting_Click")
            val onClickLister = UnitMenuClickHandler(this)
            if (!isFinishing) {
                val list = ArrayList<ToolbarPopMenu>()
                val fahrenheit = getString(R.string.App_Weather_Unit_F)
                list.add(ToolbarPopMenu(fahrenheit, menu = ToolbarMenuType.MENU_F))
                val celsius = getString(R.string.App_Weather_Unit_C)
                list.add(ToolbarPopMenu(celsius, menu = ToolbarMenuType.MENU_C))
                val listener = TemperatureUnitMenuListener(this, onClickLister)
                val popup = ToolbarPopup(this, list, listener)
                if (!isFinishing && !isDestroyed) {
                    popup.show(view)
                }
            }
        }

        // A null recommendation cancels the popup and advances the dialog queue, so the queue does
        // not wait on it. Otherwise the news is bound with the "Weather" tag, a
        // RecommendNewsCallback and a click listener.
        weatherViewModel.news.observe(this) { news ->
            if (news == null) {
                adHelper?.isCanceled = true
                dialogManager?.tryShowNext()
            } else {
                adHelper?.bindNews(news, "Weather", RecommendNewsCallback(this))
                adHelper?.setOnClickListener(RecommendNewsClickListener(this))
            }
        }
    }

    /**
     * Each call creates a new RecommendNewsPop, stores it in adHelper and returns it as the only
     * extra dialog. The news observer then acts on that latest instance.
     */
    override fun getExtraDialogs(): List<Any> {
        return arrayListOf<Any>().apply {
            adHelper = RecommendNewsPop(this@WeatherDetailActivity)
            adHelper?.let {
                add(it)
            }
        }
    }

    /**
     * This screen draws its own back button and title row instead of the base toolbar.
     */
    override fun hasToolbar() = false

    /**
     * The root is passed only for layout parameters; attach is false, so inflate does not add the
     * view to it.
     */
    override fun createBinding(root: ViewGroup?) = WeatherDetailBinding2.inflate(layoutInflater, root, false)

    /**
     * Prefers the parsed city for id, name, ASCII name and coordinates. Without it, only the id
     * and name come from plain extras, and the coordinates stay null.
     */
    override fun init() {
        city?.let {
            cityId = city?.serviceCityId
            cityName = city?.cityName.orEmpty()
            cityNameAscii = city?.cityNameAscii
            lat = city?.lat
            lng = city?.lng
        } ?: run {
            cityId = intent.getStringExtra("city_id").orEmpty()
            cityName = intent.getStringExtra("city_name").orEmpty()
        }
        // No id and no coordinates means there is nothing to show, so the screen closes before any
        // view or request is set up.
        if (cityId?.isNotEmpty() != true && lat == null && lng == null) {
            finish()
            return
        }
        AppConfig2.fromWeatherDetail = true
        if (DeviceUtils.isKeyguardLocked(this)) {
            Analytics.logEvent("Sum_ActiveFrom_LockScreen")
        }
        // Looks up the platform's status bar height. When it is found, the toolbar gets that much
        // top margin so it sits below the transparent status bar. A zero identifier means no
        // resource was found, and the margin is left unchanged.
        val statusBarHeight = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (statusBarHeight > 0) {
            val dimens = resources.getDimensionPixelSize(statusBarHeight)
            (binding.toolbar.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                it.setMargins(0, dimens, 0, 0)
            }
        }
        setStatusBarColor(this, ContextCompat.getColor(this, R.color.transparent))
        // The launch source is logged with the show event, or an empty string when the intent has
        // no "from" extra.
        val from = intent?.getStringExtra("from") ?: ""
        Analytics.logEventWithParam("WheatherDetail_Show", "From", from)
        // The settings launcher is created here, so the notice clicks wired in initData can use
        // it.
        launcher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            SettingsResultCallback(this)
        )

        binding.tvLocation.text = cityName
        // The unit label is taken from WeatherConst once at startup.
        binding.tvCurTempUnit.text = WeatherConst.unit

        this.weatherAdapter = SmallNewsAdapter(this, ItemClickHandler(this), ItemMenuHandler(this))
        binding.list.adapter = weatherAdapter
        val list = binding.list
        // Divider lines are 0.5dp thick and inset 16dp on both sides. The item animator is
        // removed, so submitList changes appear without animation.
        val decoration = LineItemDecoration(
            this,
            dpToPx(0.5f).toInt(),
            ContextCompat.getColor(this, R.color.c4)
        )
        decoration.startPadding = dpToPx(16.0f).toInt()
        decoration.endPadding = dpToPx(16.0f).toInt()
        list.addItemDecoration(decoration)
        list.itemAnimator = null

        // Weather is requested only when an id exists, with the ASCII name and coordinates passed
        // along. Related news is always requested, using an empty id when none is set.
        cityId?.let {
            weatherViewModel.requestWeather(it, cityNameAscii, lat, lng)
        }
        val news = News()
        news.type = NewsModel.TYPE_WEATHER
        newsViewModel.loadRelatedNews(news, cityId ?: "")

        // If a weather widget is already placed, no tip is shown. If the tip was shown before,
        // only checkWidgetTip runs.
        if (AppState.isWeatherWidgetAdded()) {
            // Only makes sure the view model is created
            weatherViewModel
        } else {
            val tipShown = try {
                MMKV.defaultMMKV().decodeBool("key_show_add_desk_weather_widget_tip_dialog", false)
            } catch (e: Exception) {
                e.toString()
                false
            }
            // Otherwise, when a city id exists, the dialog queue is held back and the tip is shown
            // before the next draw. Dismissing it reopens the queue, shows the next dialog and
            // records the tip as shown. If saving that flag fails, the tip can appear again on a
            // later visit.
            if (tipShown) {
                // Only makes sure the view model is created
                weatherViewModel
                lifecycleScope.launch { checkWidgetTip(this@WeatherDetailActivity) }
            } else {
                val id = cityId
                if (id != null) {
                    canShowDialog = false
                    val anchor = binding.root
                    val onDismiss: () -> Unit = {
                        canShowDialog = true
                        dialogManager?.tryShowNext()
                        try {
                            MMKV.defaultMMKV().encode("key_show_add_desk_weather_widget_tip_dialog", true)
                        } catch (e: Exception) {
                            e.toString()
                        }
                    }
                    if (!isFinishing && !isDestroyed) {
                        Analytics.logEventWithParam("WidgetPop_Show", "From", "Weather")
                        // The action runs only once, just before the root's next draw, after
                        // layout has given the anchor its size.
                        OneShotPreDrawListener.add(
                            anchor,
                            ShowWidgetTipAction(anchor, this, id, cityNameAscii, lat, lng, onDismiss, anchor)
                        )
                    }
                }
            }
        }
        // On the lock screen the more-news button is hidden, since it would close this screen and
        // open the news list.
        if (DeviceUtils.isKeyguardLocked(this)) {
            binding.tvMoreNews.visibility = View.GONE
        }
    }

    /**
     * Asks AdManager for the "Weather_Back" interstitial before the normal back handling, with no
     * callback.
     */
    override fun onBackPressed() {
        AdManager.showInsertAdCompat(this, "Weather_Back", null)
        super.onBackPressed()
    }

    /**
     * Releases both native ad holders after the base teardown. A slot that was never filled is
     * skipped.
     */
    override fun onDestroy() {
        super.onDestroy()
        firstAd?.apply {
            destroy()
        }
        secondAd?.apply {
            destroy()
        }
    }

    /**
     * When ads are blocked, the second slot and its line are hidden. Otherwise the slot is made
     * visible, and loading waits until the check line has some part on screen, because
     * getLocalVisibleRect returns false when the view is fully clipped.
     */
    fun loadSecondAd() {
        if (AdManager.isAdBlocked()) {
            binding.layoutAd2.visibility = View.GONE
            binding.adBottomLine2.visibility = View.GONE
        } else {
            binding.layoutAd2.visibility = View.VISIBLE

            val globalVisibleRect = Rect()
            if (!binding.checkLineAd2.getLocalVisibleRect(globalVisibleRect)) {
                return
            }
            if (secondAdShown) return
            secondAd?.destroy()
            // With a cached native ad, the slot is expanded and marked shown at once. Otherwise
            // the slot and line wait for onAdLoaded. Either way, showNativeAd is called with the
            // "Weather_Second" placement.
            if (AdManager.hasNativeCache()) {
                (binding.layoutAd2.layoutParams as? LinearLayout.LayoutParams)?.height = ViewGroup.LayoutParams.WRAP_CONTENT
                binding.adBottomLine2.visibility = View.VISIBLE
                secondAdShown = true
            }
            secondAd = AdManager.showNativeAd(binding.layoutAd2, "Weather_Second", object : AdListener2 {
                override fun onAdLoaded() {
                    secondAdShown = true
                    (binding.layoutAd2.layoutParams as? LinearLayout.LayoutParams)?.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    binding.adBottomLine2.visibility = View.VISIBLE
                }

                override fun onAdImpression(platformId: Int, price: Double) {
                    secondAdShown = true
                }

                override fun onAdClosed(completed: Boolean) {}
                override fun onAdClicked(platformId: Int, price: Double) {}
                override fun onAdReward(optAdInfo: OptAdInfo?, rewardAmount: Int) {}
            }) as AdManager.NativeAdHolder?
        }
    }

    /**
     * The notice banner and its line appear only while this app's notifications are disabled, so
     * they update after the user returns from settings.
     */
    override fun onResume() {
        super.onResume()
        val notificationManager = (getSystemService(NOTIFICATION_SERVICE) as NotificationManager)
        val showNotice = !notificationManager.areNotificationsEnabled()
        binding.noticeLayout.root.visibility = if (showNotice) View.VISIBLE else View.GONE
        binding.noticeLine.visibility = if (showNotice) View.VISIBLE else View.GONE

        // The first ad is destroyed and requested again on every resume. With a native cache the
        // slot is expanded right away; otherwise FirstAdListener receives the load callbacks.
        firstAd?.destroy()
        if (AdManager.isAdBlocked()) {
            binding.layoutAd.visibility = View.GONE
            binding.adBottomLine.visibility = View.GONE
        } else {
            binding.layoutAd.visibility = View.VISIBLE
            if (AdManager.hasNativeCache()) {
                (binding.layoutAd.layoutParams as? LinearLayout.LayoutParams)?.height = ViewGroup.LayoutParams.WRAP_CONTENT
                binding.adBottomLine.visibility = View.VISIBLE
            }
            firstAd = AdManager.showNativeAd(binding.layoutAd, "Weather_First", FirstAdListener(this)) as AdManager.NativeAdHolder?
        }
        // The second slot is tried after the first. It only loads if its check line is already on
        // screen and it has not been shown before.
        loadSecondAd()
    }
}

/** A weather desk widget of any size is placed. */
private fun AppState.isWeatherWidgetAdded() = hasAnyWeatherWidget()

/** The row lines' start and end insets, under the names this screen sets. */
private var LineItemDecoration.startPadding: Int
    get() = leftInset
    set(value) {
        // Writes go straight to leftInset. init sets 16dp here.
        leftInset = value
    }

/**
 * Writes go straight to rightInset. init sets 16dp here as well, so the divider stops short of
 * both list edges.
 */
private var LineItemDecoration.endPadding: Int
    get() = rightInset
    set(value) {
        rightInset = value
    }
