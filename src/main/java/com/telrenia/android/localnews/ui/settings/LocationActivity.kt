/*
 * Runs a screen where the user picks a city from a popular-city list or asks for the current
 * location, then saves the choice through CityLocator and closes. init reads the caller code, logs
 * it, may post a modify-open event, feeds the view model's popular cities into cityAdapter, and
 * listens on the shared event view model for location results and choose prompts. A city saved as
 * JSON in MMKV under key_gps_location_city is read once at start, removed, and offered in a choose
 * dialog against the current city. The same key is also cleared whenever a city is picked or a
 * choose event arrives, so a pending city is offered at most once.
 */
package com.telrenia.android.localnews.ui.settings

import app.city.CityAdapter
import app.city.CityAdapter.OnCitySelectListener
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.news.list.BaseNotifyActivity
import app.bus.AppViewModelHolder
import callbacks.FinishCallback
import callbacks.FunctionObserver
import app.callback2.SafetyMapClickHandler as PermissionResultCallback
import clicks.MoreCityClickListener
import com.telrenia.android.localnews.core.eventbus.LocationChooseEvent
import com.telrenia.android.localnews.core.eventbus.LocationEvent
import com.telrenia.android.localnews.core.eventbus.LocationModifyOpenEvent
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.model.Region
import com.tencent.mmkv.MMKV
import app.decoration.DividerDecoration
import app.ui.binding.ActivityLocationBinding
import app.ui.dialog.LocationChooseDialog
import dialog.PermissionRationaleDialog
import json.GsonProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import city.location.CityLocator
import city.location.LocationConst
import picker.CardClickListener
import picker.CardLongClickListener
import app.settings.LocationViewModel
import picker.PermissionCancelAction
import picker.PermissionConfirmAction
import app.util.Analytics
import app.storage.PrefStore
import app.util.dpToPx
import app.util.showLoadingMessage

/**
 * Passes itself as the OnCitySelectListener to both adapters, so every row tap comes back to
 * onCityClick, onRegionClick or onCurrentLocationClick.
 */
class LocationActivity : BaseNotifyActivity<ViewBinding>(), OnCitySelectListener {
    /**
     * Filled from locationViewModel.popularCityList in init; its item 0 is redrawn with the
     * payload "location" each time a LocationEvent arrives.
     */
    internal val cityAdapter = CityAdapter(false, this, false)
    private val gpsAdapter = CityAdapter(true, this, false)
    /**
     * Read at creation and compared with the stored key_location_country after each successful
     * LocationEvent, to decide whether the popular list must be switched.
     */
    private var currentCountry = LocationConst.getCountryCode()
    /**
     * Built on the first LocationChooseEvent and reused for later ones.
     */
    private var chooseDialog: LocationChooseDialog? = null
    /**
     * Caller code from INTENT_KEY_FROM, 0 when the extra is absent.
     */
    internal var fromSource = 0
    val locationViewModel: LocationViewModel by viewModels()

    companion object {
        /** Opens the location screen; from (INTENT_KEY_FROM) says which screen asked (1 marks the change as the user's). */
        fun start(activity: Activity, from: Int) {
            activity.startActivity(Intent(activity, LocationActivity::class.java).putExtra("INTENT_KEY_FROM", from))
        }

        // Does nothing when activity is null; from is passed on unchanged, even if it is null.
        fun startCitySearch(activity: Activity?, from: Int?) {
            if (activity != null) {
                activity.startActivity(CitySearchActivity.createIntent(activity, from))
            }
        }
    }

    override fun initData() {
        (binding as ActivityLocationBinding).actionClose.setOnClickListener(
            CardClickListener(
                this,
                0
            )
        )
        (binding as ActivityLocationBinding).actionClose.setOnLongClickListener(
            CardLongClickListener(
                this
            )
        )

        // Runs on each data change: an empty adapter hides the list and any item shows it.
        gpsAdapter.setOnDataChangedListener {
            val visable = gpsAdapter.itemCount > 0
            (binding as ActivityLocationBinding).rvCityList.visibility = if (!visable) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
        // itemDecoration is lateinit, so it must be assigned here before addItemDecoration reads
        // it; startPadding is 20 dp in pixels, e.g. 40 at density 2.
        itemDecoration = DividerDecoration(
            this,
            RecyclerView.VERTICAL,
            ContextCompat.getColor(this, R.color.c3)
        ).apply {
            dividerSize = 2
            startPadding = 20f.dpToPx().toInt()
        }
        val rvCityList: RecyclerView = (binding as ActivityLocationBinding).rvCityList
        // With no animator, updates such as notifyItemChanged(0, "location") redraw without the
        // default change animation.
        rvCityList.itemAnimator = null
        rvCityList.adapter = cityAdapter
        rvCityList.addItemDecoration(itemDecoration)

        (binding as ActivityLocationBinding).moreCityBtn.setOnClickListener(
            MoreCityClickListener(
                this,
                2
            )
        )

        itemDecoration = DividerDecoration(
            this,
            RecyclerView.VERTICAL,
            ContextCompat.getColor(this, R.color.c3)
        ).apply {
            dividerSize = 2
            startPadding = 20f.dpToPx().toInt()
        }
        val rvMoreCityList: RecyclerView = (binding as ActivityLocationBinding).rvCityList
        rvMoreCityList.itemAnimator = null
        rvMoreCityList.adapter = cityAdapter
        rvMoreCityList.addItemDecoration(itemDecoration)
    }

    override fun onCurrentLocationClick() {
    }

    override fun onRegionClick(region: Region) {
    }

    /**
     * A null city is the current-location row: with coarse permission it locates at once,
     * otherwise it shows a rationale dialog whose confirm action gets this activity.
     */
    override fun onCityClick(isManual: Boolean, city: City?) {
        if (city == null) {
            if (ContextCompat.checkSelfPermission(
                    applicationContext,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                CityLocator.locate(this)
            } else {
                PermissionRationaleDialog().apply {
                    setOnConfirm(PermissionConfirmAction(this@LocationActivity))
                    setOnCancel(PermissionCancelAction)
                    show(supportFragmentManager)
                }
            }
        } else {

            try {
                // Drops any pending GPS city so that init will not offer it again; a storage
                // failure is caught and the pick still goes ahead.
                MMKV.defaultMMKV().removeValueForKey("key_gps_location_city")
            } catch (e: Exception) {
                e.toString()
            }

            // Read before saveHistoryCity and setCurrentCity run, so nothing those calls write can
            // change it.
            val isChanged: Boolean =
                CityLocator.isCityChanged(city.cityName, city.stateName)
            CityLocator.saveHistoryCity(city.cityNameAscii, city.stateNameAscii)

            // The country is written only when it differs, e.g. a stored "JP" and city.iso "US"
            // saves "US"; an equal code writes nothing.
            if (LocationConst.getCountryCode() != city.iso) {
                LocationConst.saveLocationCountry(city.iso)
            }
            CityLocator.setCurrentCity(isManual, city, isChanged)

            CityLocator.sendLocationEvent(0, "")
            // The screen closes right after a city is picked.
            finish()
        }
    }

    override fun init() {
        applyStatusBarColor(this, ContextCompat.getColor(this, R.color.c1))

        val from = intent.getIntExtra("INTENT_KEY_FROM", 0)
        // Maps the caller code to an analytics label, e.g. 6 and 7 both give "ManageCities"; 0 or
        // any unlisted code gives null and logs nothing.
        val source =
            when (from) {
                1 -> {
                    "Local"
                }
                2 -> {
                    "Me"
                }
                3 -> {
                    "Weather"
                }
                4 -> {
                    "Map"
                }
                5 -> {
                    "Post"
                }
                6, 7 ->
                    "ManageCities"
                else -> null
            }

        source?.let {
            Analytics.logEvent(
                "PositionChange_Show",
                "From",
                it
            )
        }
        fromSource = from

        // Only when opened with a caller code. It marks and posts unless shouldRefreshLocation and
        // isLocationModifiedFromMy both return true.
        if (fromSource != 0) {
            if (!CityLocator.shouldRefreshLocation() || !CityLocator.isLocationModifiedFromMy()) {
                CityLocator.markLocationModified(fromSource == 1)
                AppViewModelHolder.getEventViewModel()?.post(
                    false,
                    LocationModifyOpenEvent::class.java.name,
                    LocationModifyOpenEvent(fromSource == 1)
                )
            }
        }

        // Each emitted list is handed to the adapter inside a lifecycleScope coroutine.
        locationViewModel.popularCityList.observe(this, Observer {
            lifecycleScope.launch {
                cityAdapter.submitList(it)
            }
        })
        // The observer is attached first, so the result of this request reaches the adapter.
        locationViewModel.requestPopularCityList()
        locationViewModel.requestLocationUpdate(this)

        // Both handlers run on Main.immediate, so they can touch views and dialogs directly.
        AppViewModelHolder.getEventViewModel()?.observeEvent<LocationChooseEvent>(
            this,
            LocationChooseEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) {
            if (chooseDialog == null) {
                chooseDialog = LocationChooseDialog()
            }
            try {
                MMKV.defaultMMKV().removeValueForKey("key_gps_location_city")
            } catch (e: Exception) {
                e.toString()
            }

            // Set just above when it was null, so the non-null assertion holds here.
            val dialog = chooseDialog!!
            dialog.setCities(
                it.city1,
                it.city2
            )
            dialog.setOnChooseListener(CityStoreAction)
            dialog.show(supportFragmentManager, "location")
        }
        AppViewModelHolder.getEventViewModel()?.observeEvent<LocationEvent>(
            this,
            LocationEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) {
            var changeLocation = false
            // Code 0 counts as success. For example, with currentCountry "JP" and a stored "US",
            // changeLocation turns true, currentCountry becomes "US", and the popular list is
            // switched.
            if (it.code == 0) {
                PrefStore.getString("key_location_country")
                if (currentCountry != PrefStore.getString("key_location_country")) {
                    changeLocation = true
                    currentCountry = PrefStore.getString("key_location_country")
                }
            } else {
                // Any nonzero code shows the failure message and leaves the country unchanged.
                showLoadingMessage(getString(R.string.App_Location_Failed))
            }
            // Runs for both success and failure, so the location row always reflects the latest
            // result.
            cityAdapter.notifyItemChanged(0, "location")
            if (changeLocation) {
                locationViewModel.switchPopularCityList()
            }
        }
        // Registered only while coarse permission is missing; otherwise permissionLauncher stays
        // null.
        if (ContextCompat.checkSelfPermission(
                applicationContext,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
            != PackageManager.PERMISSION_GRANTED
        ) {
            permissionLauncher = registerForActivityResult(
                ActivityResultContracts.RequestPermission(),
                PermissionResultCallback(this)
            )
        }

        // A missing key gives "", and Gson returns null for empty input; read or parse errors also
        // give null, so no dialog is shown.
        val chosenCity = try {
            val cityStr = try {
                MMKV.defaultMMKV().decodeString("key_gps_location_city") ?: ""
            } catch (e: Exception) {
                e.toString()
                ""
            }
            GsonProvider.getGson().fromJson(cityStr, City::class.java)
        } catch (e: Exception) {
            e.toString()
            null
        }
        // The key is removed before the dialog is shown, so the stored city is offered once, set
        // against the city CityLocator holds now.
        chosenCity?.let {
            val preCity =
                CityLocator.getCurrentCity()
            try {
                MMKV.defaultMMKV().removeValueForKey("key_gps_location_city")
            } catch (e: Exception) {
                e.toString()
            }
            LocationChooseDialog().apply {
                setCities(
                    it,
                    preCity
                )
                setOnChooseListener(CityPersistAction)
            }.show(supportFragmentManager, null)
        }
    }

    internal var permissionLauncher: ActivityResultLauncher<String>? = null
    /**
     * Registered as property initializers during construction, before the activity starts, which
     * registerForActivityResult requires.
     */
    internal val locateLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), FunctionObserver(this, 7))
    private lateinit var itemDecoration: DividerDecoration
    internal val finishLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), FinishCallback(this, 8))

    override fun hasToolbar(): Boolean {
        return false
    }

    override fun onFeedbackSubmit(admin: String, city: String, code: String) {
    }

    /**
     * Inflated without attaching to container; the other methods cast binding back to
     * ActivityLocationBinding, so this type must not change.
     */
    override fun createBinding(container: ViewGroup?): ViewBinding {
        val binding: ActivityLocationBinding =
            ActivityLocationBinding.inflate(layoutInflater, container, false)
        return binding
    }
}
