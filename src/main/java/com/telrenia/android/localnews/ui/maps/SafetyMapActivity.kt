/*
 * Shows safety incidents on a map around a chosen city, with a city search box, type and date
 * filter popups, and bottom sheets for tapped markers. The map arrives through getMapAsync; until
 * onMapReady runs, googleMap is null and every camera or marker call on it does nothing.
 * onMapReady centers on the city and calls loadSafeEvents, which asks LocationViewModel for
 * events; the safeEvents observer redraws all markers and may recenter on the busiest spot. The
 * filter fields dateRange, category and filterType, plus city, cityLatLng and lastLocation, are
 * shared by every click handler, and the listener objects built with this also receive them.
 */
package com.telrenia.android.localnews.ui.maps

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.location.Location
import android.os.RemoteException
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.doOnPreDraw
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import app.news.list.BaseNotifyActivity
import app.city.CityAdapter
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.LocationEvent
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.model.Region
import com.telrenia.android.localnews.model.SafeEventModel
import com.tencent.mmkv.MMKV
import app.decoration.DividerDecoration
import app.ui.binding.ActivitySafetyMapsBinding
import app.ui.binding.ViewMapInfoWindowBinding
import app.ui.dialog.TurnOnMessagePushDialog
import city.location.CityLocator
import city.location.LocationConst
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import listener.MapListener
import app.maps.event.CameraIdleListener
import app.maps.event.CrimeTypePopup
import app.maps.event.MapScrollListener
import app.maps.event.SafeDateSelectPopup
import app.maps.event.CrimeMapLabels
import app.maps.event.SafetyEventsPopup
import app.maps.event.SearchKeyListener
import app.maps.event.SingleSafetyEventPopup
import support.MapSupport
import app.bus.AppViewModelHolder
import app.util.Analytics
import app.util.DateUtils
import app.util.DeviceCompat
import app.util.DeviceUtils
import app.util.dpToPx
import app.util.getSwitchLocationDrawable
import app.util.hideKeyboard
import app.util.setThrottledClickListener
import app.util.showLoadingMessage as showToast
import app.settings.LocationViewModel
import java.io.IOException

/**
 * Acts as the map ready callback, the receiver of city picks from the search list, and the marker
 * tap handler, all registered from within this class.
 */
class SafetyMapActivity : BaseNotifyActivity<ActivitySafetyMapsBinding>(),
    OnMapReadyCallback, CityAdapter.OnCitySelectListener, GoogleMap.OnMarkerClickListener {
    /**
     * Entry points that choose between this map screen and the plain report screen before starting
     * anything.
     */
    companion object {
        /**
         * Logs the click, then opens the map, or the report screen when the map cannot be used.
         */
        fun launchFromIcon(activity: Activity) {
            Analytics.logEvent("CrimeMap_Click")
            // Looks up a vendor system class by name and reads its OS brand through reflection.
            // Any failure, such as the class being absent on the device, yields false.
            val isBadFunctionDevice = try {
                val buildEx = Class.forName("com.huawei.system.BuildEx")
                val osBrand = buildEx.getMethod("getOsBrand").invoke(buildEx)
                // True only when the brand text matches the fixed name, ignoring case. A null
                // brand gives false.
                if (osBrand != null) "harmony".equals(osBrand.toString(), ignoreCase = true) else false
            } catch (t: Throwable) {
                false
            }
            // Fallback path: opens SafetyReportActivity for the current city. The two 1 arguments
            // fill the same slots as dateRange and filterType in the call at the report button, so
            // they match this screen's starting values.
            if (isBadFunctionDevice || !MapSupport.isMapSupported()) {
                val city: City = CityLocator.getCurrentCity()
                SafetyReportActivity.launch(
                    activity,
                    city,
                    city.lat,
                    city.lng,
                    1,
                    1,
                    "Map_icon"
                )
            } else {
                val intent = Intent(activity, SafetyMapActivity::class.java)
                // The source tag is read back in init and logged with the show event.
                intent.putExtra("from", "icon")
                activity.startActivity(intent)
            }
        }

        /**
         * Same device check and fallback as launchFromIcon, tagged "Push" and without the click
         * event.
         */
        fun launchFromPush(activity: Activity) {
            val isBadFunctionDevice = try {
                val buildEx = Class.forName("com.huawei.system.BuildEx")
                val osBrand = buildEx.getMethod("getOsBrand").invoke(buildEx)
                if (osBrand != null) "harmony".equals(osBrand.toString(), ignoreCase = true) else false
            } catch (t: Throwable) {
                false
            }
            if (isBadFunctionDevice || !MapSupport.isMapSupported()) {
                val city: City = CityLocator.getCurrentCity()
                SafetyReportActivity.launch(
                    activity,
                    city,
                    city.lat,
                    city.lng,
                    1,
                    1,
                    "Push"
                )
            } else {
                val intent = Intent(activity, SafetyMapActivity::class.java)
                intent.putExtra("from", "Push")
                activity.startActivity(intent)
            }
        }
    }

    val TAG = "SafetyMapTag"

    /**
     * Assigned in onMapReady. Stays null before that, and also on devices where the fragment never
     * delivers a map.
     */
    var googleMap: GoogleMap? = null

    /**
     * Serves as both the camera zoom and the minimum zoom preference. It is 12 when the location
     * switch is unselected and 8 when it is selected.
     */
    private var zoomLevel = 12f

    val viewModel: LocationViewModel by viewModels()

    /**
     * Starts as the current city in init and is replaced by onCityClick. It can be set to null if
     * a null city is picked.
     */
    var city: City? = null

    /**
     * Center used for reloads by the switch button and for the locate button. Set in onMapReady
     * and onCityClick.
     */
    private var cityLatLng: LatLng? = null

    var searchLatLng: LatLng? = null

    /**
     * Set true on each path that moves to a new center: a switch toggle, a city pick, or a
     * recenter in the observer.
     */
    var shouldRecenter = true

    /**
     * True when the last request moved more than 10 km from the previous one. While it is true,
     * the safeEvents observer leaves the camera where it is.
     */
    private var farMove = false

    // Set when the notification dialog sent the user to the settings; checked again on resume
    private var checkNotificationOnResume = false

    /**
     * These three values are passed unchanged to every loadSafeEvents call, so changing them
     * alters the next request.
     */
    var dateRange = 1

    var category = "all"

    var filterType = 1

    private var countryCode = LocationConst.getCountryCode()

    /**
     * Both popups are created on the first tap of their button and reused after that.
     */
    private var typePopup: CrimeTypePopup? = null

    private var datePopup: SafeDateSelectPopup? = null

    /**
     * Inflated once from the guide view stub by showGuideTip and hidden by the location switch.
     */
    private var overlayView: View? = null

    /**
     * Shown in the city list only once text is typed. The text watcher swaps it in and sets the
     * divider style to match.
     */
    private val searchAdapter = CityAdapter(true, this, false)

    /**
     * Created in init, then read in onTextChanged, so init must run before any text can be typed.
     */
    private lateinit var itemDecoration: DividerDecoration

    /**
     * Center of the last request sent. loadSafeEvents compares against it to skip nearby reloads.
     */
    var lastLocation: LatLng? = null

    /**
     * Sheet for markers grouped from several events. eventSheet is for a single event. Each is
     * created on first tap and reused.
     */
    private var incidentSheet: SafetyEventsPopup? = null

    private var eventSheet: SingleSafetyEventPopup? = null

    /**
     * Pending debounced search, posted on the input view so it can be removed before it fires.
     */
    private var searchRunnable: Runnable? = null
    private var searchJob: Job? = null

    override fun initData() {
        // When the result list is visible, back clears the text. The text watcher's empty branch
        // then hides the list, so the activity stays open.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (binding.rvCityList.visibility == View.VISIBLE) {
                    binding.inputCityKey.setText(null)
                } else {
                    finish()
                }
            }
        })
        binding.inputCityKey.setThrottledClickListener {
            dismissPopups()
            dismissIncidentSheet()
        }
        // Opens the search row, focuses the input and asks for the soft keyboard, then closes
        // popups and the incident sheet.
        binding.searchBtn.setThrottledClickListener {
            Analytics.logEvent("CrimeMap_SelectCity_Search_Click")
            binding.llSearch.visibility = View.VISIBLE
            binding.inputCityKey.let {
                it.requestFocus()
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE)
                        as InputMethodManager
                imm.showSoftInput(it, InputMethodManager.SHOW_IMPLICIT)
            }
            dismissPopups()
            dismissIncidentSheet()
        }

        // Cancel hides the search row and list, clears the text and hides the keyboard.
        binding.ivBtn.setOnClickListener {
            Analytics.logEvent("CrimeMap_SelectCity_Cancel_Click")
            binding.llSearch.visibility = View.GONE
            binding.inputCityKey.setText(null)
            binding.rvCityList.visibility = View.GONE
            hideKeyboard()
        }
        binding.inputCityKey.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Debounces searches. For example, "ab" empties the list, "abc" schedules a search one
            // second later, and typing "abcd" within that second removes the "abc" task so only
            // "abcd" is searched. Empty or blank text cancels any pending search and hides the
            // list.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!TextUtils.isEmpty(s?.trim())) {
                    if (binding.rvCityList.adapter != searchAdapter) {
                        // The divider style changes to 1 when the search adapter takes over. init
                        // starts it at 2.
                        itemDecoration.type = 1
                        binding.rvCityList.adapter = searchAdapter
                    }
                    val keyword = s.toString().trim()
                    if (keyword.length > 2) {
                        if (searchRunnable != null) {
                            binding.inputCityKey.removeCallbacks(searchRunnable)
                        }
                        searchRunnable = Runnable {
                            searchCity(keyword)
                        }
                        binding.inputCityKey.postDelayed(searchRunnable, 1000)
                    } else {
                        searchRunnable?.let { binding.inputCityKey.removeCallbacks(it) }
                        // Two characters or fewer clear the current results but leave the list
                        // visible.
                        lifecycleScope.launch {
                            searchAdapter.submitData(PagingData.empty())
                        }
                    }
                } else {
                    searchRunnable?.let { binding.inputCityKey.removeCallbacks(it) }
                    binding.rvCityList.visibility = View.GONE
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
        binding.actionBack.setThrottledClickListener {
            finish()
        }

        // Toggles the type popup. It always clears the date button's selection and arrow first, so
        // at most one filter button looks open.
        binding.actionSelectType.setThrottledClickListener {
            dismissIncidentSheet()
            binding.actionSelectDate.isSelected = false
            binding.arrowSelectDate.setImageResource(R.drawable.icon_line_arrow_lower_small)
            if (it.isSelected) {
                it.isSelected = false
                binding.arrowSelectType.setImageResource(R.drawable.icon_line_arrow_lower_small)
                // Popup calls are skipped while the activity is finishing or destroyed.
                if (!isFinishing && !isDestroyed) {
                    typePopup?.dismiss()
                }
            } else {
                it.isSelected = true
                binding.arrowSelectType.setImageResource(R.drawable.icon_line_arrow_upper_small)
                if (typePopup == null) {
                    typePopup = CrimeTypePopup(this)
                }
                if (!isFinishing && !isDestroyed) {
                    datePopup?.dismiss()
                    typePopup?.showCategoryPopup(it, TopCategoryListener(this))
                }
            }
        }

        // Mirror of the type button for the date popup.
        binding.actionSelectDate.setThrottledClickListener {
            dismissIncidentSheet()
            binding.actionSelectType.isSelected = false
            binding.arrowSelectType.setImageResource(R.drawable.icon_line_arrow_lower_small)
            if(it.isSelected) {
                it.isSelected = false
                binding.arrowSelectDate.setImageResource(R.drawable.icon_line_arrow_lower_small)
                if (!isFinishing && !isDestroyed) {
                    datePopup?.dismiss()
                }
            } else {
                it.isSelected = true
                binding.arrowSelectDate.setImageResource(R.drawable.icon_line_arrow_upper_small)
                if (datePopup == null) {
                    datePopup = SafeDateSelectPopup(this)
                }
                if (!isFinishing && !isDestroyed) {
                    typePopup?.dismiss()
                    datePopup?.showCategoryPopup(it, SceneSelectListener(this))
                }
            }
        }
        binding.inputCityKey.setOnKeyListener(SearchKeyListener(this))

        // Toggles between two modes. Unselected uses filterType 1 with zoom 12; selected uses
        // filterType 2 with zoom 8. The minimum zoom is raised or lowered to match, the camera
        // zooms, and a forced reload runs at the city center.
        binding.actionSwitchLocation.setThrottledClickListener {
            overlayView?.visibility = View.GONE
            shouldRecenter = true
            farMove = false
            Analytics.logEvent("CrimeMap_ChangeCity_Click")
            dismissIncidentSheet()
            dismissPopups()
            if (binding.actionSwitchLocation.isSelected) {
                filterType = 1
                binding.actionSwitchLocation.isSelected = false
                binding.actionSwitchLocation.setImageDrawable(getSwitchLocationDrawable(R.color.i1_1))
                zoomLevel = 12f
            } else {
                filterType = 2
                binding.actionSwitchLocation.isSelected = true
                binding.actionSwitchLocation.setImageDrawable(getSwitchLocationDrawable(R.color.c5))
                zoomLevel = 8f
            }
            googleMap?.let {
                try {
                    it.setMinZoomPreference(zoomLevel)
                } catch (e: RemoteException) {
                    // RuntimeRemoteException is the Maps library's unchecked wrapper, so a remote
                    // failure here crashes instead of being ignored.
                    throw RuntimeRemoteException(e)
                }
            }
            googleMap?.moveCamera(CameraUpdateFactory.zoomTo(zoomLevel))

            cityLatLng?.let {
                loadSafeEvents(
                    dateRange,
                    category,
                    filterType,
                    it.latitude,
                    it.longitude,
                    true
                )
            }
        }
        // Opens the report screen with the current city center, date range and filter type. Does
        // nothing when city is null.
        binding.actionSafeReport.setThrottledClickListener {
            dismissIncidentSheet()
            dismissPopups()
            city?.let {
                SafetyReportActivity.launch(
                    this@SafetyMapActivity,
                    it,
                    cityLatLng?.latitude,
                    cityLatLng?.longitude,
                    dateRange,
                    filterType,
                    "Map_icon"
                )
            }
        }
        // Moves the camera back to the city center. No reload is started here.
        binding.actionLocation.setThrottledClickListener {
            Analytics.logEvent("CrimeMap_BackCity_Click")
            dismissIncidentSheet()
            dismissPopups()
            cityLatLng?.let {
                googleMap?.moveCamera(CameraUpdateFactory.newLatLng(it))
            }
        }
        // Code 0 means the location lookup succeeded. The map then moves to the newly located
        // current city, animates to the current zoom and forces a reload. Any other code shows a
        // failure toast.
        val locationEventObserver: (LocationEvent) -> Unit = {
            if (it.code == 0) {
                try {
                    MMKV.defaultMMKV().decodeString("key_location_country")
                } catch (e: Exception) {
                    e.toString()
                }
                val newCity = CityLocator.getCurrentCity()
                googleMap?.moveCamera(CameraUpdateFactory.newLatLng(LatLng(newCity.lat, newCity.lng)))
                googleMap?.animateCamera(CameraUpdateFactory.zoomTo(zoomLevel))
                loadSafeEvents(dateRange, category, filterType, newCity.lat, newCity.lng, true)
            } else {
                showToast(getString(R.string.App_Location_Failed))
            }
        }
        // Subscribes to LocationEvent using its class name as the key, while the activity is at
        // least CREATED, with delivery on the main immediate dispatcher.
        AppViewModelHolder.getEventViewModel()?.observe<LocationEvent>(
            this,
            LocationEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false,
            locationEventObserver
        )

        // Receives a map from marker position to the events at that spot. All old markers are
        // cleared first. With no data, the camera returns to the city unless the last load was a
        // far move.
        viewModel.safeEvents.observe(this) { data ->
            googleMap?.clear()
            var targetLat = 0.0
            var targetLng = 0.0
            var maxNum = 0
            if (data.isNullOrEmpty()) {
                city?.let {
                    if (!farMove) {
                        googleMap?.moveCamera(CameraUpdateFactory.newLatLng(LatLng(it.lat, it.lng)))
                    }
                }
            } else {
                data.forEach { entry ->
                    val key = entry.key
                    val value = entry.value
                    val iconId: Int
                    val tag: String
                    // A single event shows its own category icon, titled "label: count". An
                    // unknown category gives an empty label and icon id 0.
                    if (value.size == 1) {
                        val safeEventModel = value.first()
                        val label = CrimeMapLabels.crimeSubtypes[safeEventModel.category]?.let { id -> getString(id) } ?: ""
                        iconId = CrimeMapLabels.crimeIcons[safeEventModel.category] ?: 0
                        tag = label + ": " + safeEventModel.count
                        // Keeps the spot with the largest count. Because the comparison is strict,
                        // ties keep the earlier entry. A count that is not numeric makes parseInt
                        // throw.
                        if (Integer.parseInt(safeEventModel.count) > maxNum) {
                            maxNum = Integer.parseInt(safeEventModel.count)
                            targetLat = safeEventModel.lat
                            targetLng = safeEventModel.lng
                        }
                    } else {
                        // A group sums its counts. For example, "3" and "5" give 8, which fills
                        // the incidents string, and the group uses the shared incidents icon.
                        var count = 0
                        value.forEach {
                            count += Integer.parseInt(it.count)
                        }
                        tag = getString(R.string.App_Map_incidentsnumber, count.toString())
                        if (count > maxNum) {
                            targetLat = value.first().lat
                            targetLng = value.first().lng
                            maxNum = count
                        }
                        iconId = R.drawable.ic_incidents
                    }
                    // Spots whose icon id is 0 get no marker. The event list is stored as the tag
                    // so onMarkerClick can read it back.
                    if (iconId != 0) {
                        val marker: Marker? = googleMap?.addMarker(
                            MarkerOptions()
                                .position(key)
                                .title(tag)
                                .icon(BitmapDescriptorFactory.fromResource(iconId))
                        )
                        marker?.tag = value
                    }
                }
            }
            // Recenters on the busiest spot only when some count was positive, the spot is not at
            // zero latitude or longitude, and the load was not a far move.
            if (maxNum != 0 && targetLat != 0.0 && targetLng != 0.0 && !farMove) {
                shouldRecenter = true
                farMove = false
                googleMap?.moveCamera(CameraUpdateFactory.newLatLng(LatLng(targetLat,targetLng)))
            }
        }
    }

    /**
     * Blank keywords are ignored. Each new search cancels the previous job, and collectLatest
     * submits every paging snapshot. The list becomes visible on the first one.
     */
    fun searchCity(keyword: String) {
        if (keyword.trim().isEmpty()) return
        searchJob?.cancel()
        searchJob = lifecycleScope.launch {
            searchAdapter.searchKeyword = keyword
            viewModel.searchCities(keyword).collectLatest {
                binding.rvCityList.visibility = View.VISIBLE
                searchAdapter.submitData(it)
            }
        }
    }

    /**
     * Only runs when the picked city differs from the current one by equals. It clears markers and
     * search text, moves to the city and forces a reload. A null city is stored, but nothing is
     * loaded.
     */
    override fun onCityClick(isManual: Boolean, city: City?) {
        if (this.city != city) {
            shouldRecenter = true
            farMove = false
            googleMap?.clear()
            binding.inputCityKey.setText(null)
            hideKeyboard()
            this.city = city
            city?.let {
                LatLng(it.lat, it.lng).also { latLng ->
                    cityLatLng = latLng
                    googleMap?.moveCamera(CameraUpdateFactory.newLatLng(latLng))
                }
                lifecycleScope.launch {
                }
            }
            this.city?.let {
                loadSafeEvents(
                    dateRange,
                    category,
                    filterType,
                    it.lat,
                    it.lng,
                    true
                )
            }
        }
    }

    override fun onRegionClick(region: Region) {

    }

    override fun onFeedbackSubmit(admin: String, city: String, code: String) {

    }

    /**
     * Hides the navigation bar with sticky immersive mode, lets the layout go under the bars and
     * makes the status bar transparent.
     */
    override fun init() {
        DeviceUtils.getStatusBarHeight(this)
        DeviceUtils.getNavigationBarHeight(this)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        window.decorView.systemUiVisibility =
            (window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        window.statusBarColor = Color.TRANSPARENT
        actionBar?.hide()


        // Pushes the back button down by the status bar height so it sits below the transparent
        // bar.
        binding.actionBack?.let {
            val layoutParams = it.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.setMargins(11.dpToPx().toInt(), DeviceUtils.getStatusBarHeight(this), 0, 0)
            it.layoutParams = layoutParams
        }
        intent?.getStringExtra("from")?.let {
            Analytics.logEventWithParam("CrimeMap_Show", "from" ,it)
        }
        city = CityLocator.getCurrentCity()
        val mapFragment = supportFragmentManager.findFragmentById(R.id.map)
                as? SupportMapFragment
        mapFragment?.getMapAsync(this)
        binding.actionSwitchLocation.setImageDrawable(
            getSwitchLocationDrawable(R.color.i1))
        binding.rvCityList.addOnScrollListener(MapScrollListener(this))
        itemDecoration =
            DividerDecoration(
                this,
                1,
                ContextCompat.getColor(
                    this, R.color.c3
                )
            )
        itemDecoration.type = 2
        itemDecoration.margin = 20f.dpToPx().toInt()
        // Stays 0 if MMKV throws. Otherwise it holds the time stored under that key.
        var lastShowTurnOnMessagePushDialogTime = 0L
        try {
            lastShowTurnOnMessagePushDialogTime = MMKV.defaultMMKV()
                .decodeLong("key_last_show_turn_on_message_push_dialog_time")
        } catch (e: Exception) {
            e.toString()
        }
        val notificationManager = NewsApplication.appContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The notification dialog shows only when notifications are off and the stored time is not
        // on the same day as now. Otherwise the guide tip shows right away.
        if (!notificationManager.areNotificationsEnabled() && !DateUtils.isSameDay(
                lastShowTurnOnMessagePushDialogTime,
                System.currentTimeMillis()
            )
        ) {
            TurnOnMessagePushDialog.show(supportFragmentManager, "CrimeMap") {
                // Result 1 defers the guide tip to onResume. Any other result shows it now.
                if (it == 1) {
                    checkNotificationOnResume = true
                } else {
                    showGuideTip()
                }
            }
        } else {
            showGuideTip()
        }
    }

    /**
     * Applies the night or day style from the saved mode, sets UI controls and the minimum zoom,
     * centers on the city, attaches listeners and starts the first load.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        try {
            var isDarkMode = false
            try {
                isDarkMode = MMKV.defaultMMKV().decodeBool("DAY_NIGHT_MODE", false)
            } catch (e: Exception) {
                e.toString()
            }
            val mapStyleResId = if (isDarkMode) R.raw.map_style_night else R.raw.map_style_day
            // 读取JSON文件内容
            val inputStream = this.resources.openRawResource(mapStyleResId)
            val bytes = ByteArray(inputStream.available())
            inputStream.read(bytes)
            inputStream.close()
            val style = String(bytes, Charsets.UTF_8)
            this.googleMap?.setMapStyle(MapStyleOptions(style))
        } catch (e: IOException) {
            // When reading the style fails, the map keeps its default style.
            e.message
        }
        try {
            googleMap.uiSettings.isZoomControlsEnabled = true
            googleMap.uiSettings.isMapToolbarEnabled = false
            googleMap.uiSettings.isRotateGesturesEnabled = false
            googleMap.setMinZoomPreference(zoomLevel)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        googleMap.mapType = GoogleMap.MAP_TYPE_NORMAL
        googleMap.setInfoWindowAdapter(object : GoogleMap.InfoWindowAdapter {
            override fun getInfoContents(marker: Marker): View? = null

            // Returning a view here replaces the whole info window, so every marker's bubble shows
            // only its title.
            override fun getInfoWindow(marker: Marker): View {
                val binding = ViewMapInfoWindowBinding.inflate(layoutInflater)
                binding.title.text = marker.title
                return binding.root
            }

        })
        city?.let {
            val latLng = LatLng(it.lat, it.lng)
            cityLatLng = latLng
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoomLevel))
        }
        googleMap.setOnMapClickListener(MapListener(this))
        googleMap.setOnMarkerClickListener(this)
        try {
            googleMap.setOnCameraIdleListener(CameraIdleListener(this, googleMap))
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        city?.let {
            // The load is not forced, but it still runs on the first call because lastLocation is
            // null.
            loadSafeEvents(
                dateRange,
                category,
                filterType,
                it.lat,
                it.lng,
                false
            )
        }
    }

    /**
     * Distance is in meters between lastLocation and the new point, or 0 when there is none. For
     * example, an unforced call 3 km away is skipped, while one 12 km away sets farMove and loads.
     * A forced call within 10 km loads with farMove false.
     */
    fun loadSafeEvents(range: Int, category: String, filterType: Int, latitude: Double, longitude: Double, force: Boolean) {
        val distance: Float = lastLocation?.let {
            val oldLocation = Location("start")
            oldLocation.latitude = it.latitude
            oldLocation.longitude = it.longitude
            val newLocation = Location("end")
            newLocation.latitude = latitude
            newLocation.longitude = longitude
            oldLocation.distanceTo(newLocation)
        } ?: 0f
        if (force || lastLocation == null || distance > 10000) {
            farMove = distance > 10000
            lastLocation = LatLng(latitude, longitude)
            viewModel.searchSafetyMap(latitude, longitude, range, category, filterType)
        }
    }

    /**
     * The tag holds the list stored by the observer. One event opens the single event sheet, and
     * more open the list sheet. Each branch dismisses the other sheet before showing its own.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        hideKeyboard()
        val content = marker.tag as ArrayList<SafeEventModel>
        if (content.size == 1) {
            Analytics.logEventWithParam("CrimeMap_Accident_Click", "Category",content.first().category)
            Analytics.logEventWithParam("CrimeMap_AccidentPop_Show", "Category", content.first().category)
            if (eventSheet == null) {
                eventSheet = SingleSafetyEventPopup().also {
                    it.setContentData(content, SafeEventClickListener(this))
                }
            } else {
                eventSheet?.setContentData(content, SafeEventTapListener(this))
            }
            incidentSheet?.dismiss()
            eventSheet?.show(supportFragmentManager, "")
        } else {
            Analytics.logEventWithParam("CrimeMap_Accident_Click", "Category", "Incidents")
            Analytics.logEventWithParam("CrimeMap_AccidentPop_Show", "Category","Incidents")
            if (incidentSheet == null) {
                incidentSheet =  SafetyEventsPopup().also {
                    it.setContentData(content, SafeEventSelectListener(this))
                }
            } else {
                incidentSheet?.setContentData(content, SafeEventOpenListener(this))
            }
            eventSheet?.dismiss()
            incidentSheet?.show(supportFragmentManager, "")
        }

        // Returning true consumes the tap, so the map skips its default camera move and info
        // window.
        return true
    }

    /**
     * Resets both filter buttons and arrows, but dismisses each popup only when it is showing and
     * the activity is alive. Popups that were never created are skipped.
     */
    fun dismissPopups() {
        datePopup?.let {
            if (binding.actionSelectDate.isSelected) {
                binding.actionSelectDate.isSelected = false
                binding.arrowSelectDate.setImageResource(R.drawable.icon_line_arrow_lower_small)
            }
            if (!isFinishing && !isDestroyed && it.isShowing) {
                it.dismiss()
            }
        }
        typePopup?.let {
            if (binding.actionSelectType.isSelected) {
                binding.actionSelectType.isSelected = false
                binding.arrowSelectType.setImageResource(R.drawable.icon_line_arrow_lower_small)
            }
            if (!isFinishing && !isDestroyed && it.isShowing) {
                it.dismiss()
            }
        }
    }

    fun dismissIncidentSheet() {
        if (incidentSheet != null && !isFinishing && !isDestroyed) {
            incidentSheet?.dismiss()
        }
    }

    override fun hasToolbar(): Boolean = false

    override fun createBinding(container: ViewGroup?): ActivitySafetyMapsBinding =
        ActivitySafetyMapsBinding.inflate(layoutInflater, container, false)

    override fun onCurrentLocationClick() {

    }

    override fun onPause() {
        super.onPause()
        val notificationManager = getSystemService(NOTIFICATION_SERVICE ) as NotificationManager
        notificationManager.areNotificationsEnabled()
    }

    /**
     * Runs after returning from settings when the dialog asked for it. It clears the flag, logs
     * when notifications are now enabled and shows the guide tip.
     */
    override fun onResume() {
        super.onResume()
        DeviceCompat.areNotificationsEnabled2(this)
        if (checkNotificationOnResume) {
            checkNotificationOnResume = false
            DeviceCompat.areNotificationsEnabled2(this)
            if (DeviceCompat.areNotificationsEnabled2(this)) {
                Analytics.logEventWithParam("AllowNotice_Permission_Opened", "location", "CrimeMap")
            }
            showGuideTip()
        }
    }

    /**
     * Waits for the switch button's next pre-draw before inflating. The null check keeps the stub
     * from being inflated twice, because a second ViewStub inflate throws.
     */
    fun showGuideTip(){
        binding.actionSwitchLocation.doOnPreDraw {
            if (overlayView == null) {
                overlayView = binding.vsGuideTip.inflate()
            }
        }
    }
}
