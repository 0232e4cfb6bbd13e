/*
 * Lets the user pick a city from a popular-city list or a keyword search, then acts on the choice
 * according to how the screen was opened. Typing swaps the RecyclerView from cityAdapter to
 * searchAdapter and runs a debounced search through LocationViewModel. Both adapters report taps
 * back to this activity as their listener. A chosen city is either added to or switched to in the
 * follow list, returned to the caller as JSON, or saved as the current city through CityLocator.
 * Location and GPS-choice events arrive on the shared event bus and refresh the location row and
 * the popular list. SelectCityContract launches the screen in result mode and turns the returned
 * JSON back into a City.
 */
package com.telrenia.android.localnews.ui.settings

import app.city.CityAdapter
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.news.list.BaseNotifyActivity
import com.telrenia.android.localnews.core.eventbus.LocationChooseEvent
import com.telrenia.android.localnews.core.eventbus.LocationEvent
import com.telrenia.android.localnews.core.eventbus.LocationModifyOpenEvent
import com.telrenia.android.localnews.core.eventbus.ManageCityTabSwitchEvent
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.model.Region
import com.telrenia.android.localnews.network.event.CityLocationEvent
import com.telrenia.android.localnews.network.rsp.FollowCityListItem
import com.tencent.mmkv.MMKV
import app.ui.binding.ActivitySearchCityBinding
import decoration.LineItemDecoration
import dialog.AdminSelectDialog
import app.ui.dialog.LocationChooseDialog
import app.ui.dialog.LoadingSuccessDialog
import app.ui.dialog.LocationPermissionDialog
import app.ui.dialog.RegionPickerDialog
import dialog.ReportCityDialog
import app.bus.AppViewModelHolder
import json.GsonProvider
import hotkey.ManageCityTabSwitchLambda
import hotkey.CityRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import city.location.CityLocator
import city.location.LocationConst
import app.settings.LocationViewModel
import app.popup.CityNoFindTipPop
import app.util.showLoadingView
import app.util.showLoadingMessage
import app.util.dpToPx
import app.util.hideKeyboard
import app.util.Analytics as EventTracker
import app.storage.PrefStore as PrefUtils
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.sqrt

/**
 * Both adapters are built with this activity as their listener, so taps on rows arrive in
 * onCitySelected, onRegionClick and onFeedbackSubmit.
 */
class CitySearchActivity : BaseNotifyActivity<ActivitySearchCityBinding>(), CityAdapter.OnCityClickListener {

    companion object {
        /**
         * The first two keys are read in init. The result-mode keys are shared between
         * SelectCityContract, which writes the mode and parses the city, and onCitySelected, which
         * writes the city JSON.
         */
        private const val INTENT_KEY_WORD = "INTENT_KEY_WORD"
        private const val INTENT_KEY_FROM = "INTENT_KEY_FROM"
        private const val EX_KEY_RESULT_MODE = "ex_key_result_mode"
        private const val EX_KEY_RESULT_CITY = "ex_key_result_city"

        /** The city picker's contract under the name the weather page registers (= SelectCityContract). */
        fun CityContract() = SelectCityContract()

        /**
         * These codes are stored under INTENT_KEY_FROM, and 0 means no source was given. Only
         * SOURCE_MANAGE_CITIES selects the follow-list branch in onCitySelected;
         * SOURCE_MANAGE_CITIES_INNER only shares its analytics label.
         */
        const val SOURCE_REJECT_DIALOG = 1
        const val SOURCE_ME_PAGE = 2
        const val SOURCE_WEATHER_TAB = 3
        const val SOURCE_MAP_SEARCH_TAB = 4
        const val SOURCE_REPORT_DIALOG_NO_CITY = 5
        const val SOURCE_MANAGE_CITIES = 6
        const val SOURCE_MANAGE_CITIES_INNER = 7

        /**
         * Returns null for 0 or any unknown code, and callers then skip logging. For example, both
         * 6 and 7 give "ManageCities".
         */
        fun getSourceName(sourceFrom: Int): String? {
            return when (sourceFrom) {
                SOURCE_REJECT_DIALOG -> "Local"
                SOURCE_ME_PAGE -> "Me"
                SOURCE_WEATHER_TAB -> "Weather"
                SOURCE_MAP_SEARCH_TAB -> "Map"
                SOURCE_REPORT_DIALOG_NO_CITY -> "Post"
                SOURCE_MANAGE_CITIES, SOURCE_MANAGE_CITIES_INNER -> "ManageCities"
                else -> null
            }
        }

        /**
         * The keyword extra is always an empty string, so onResume sees a non-null but empty
         * keyword and leaves the field blank. No result-mode extra is set, so the screen opens in
         * its default save-current-city mode.
         */
        fun createIntent(activity: Activity, sourceFrom: Int? = null): Intent {
            val intent = Intent(activity, CitySearchActivity::class.java)
            if (sourceFrom != null) {
                intent.putExtra(INTENT_KEY_FROM, sourceFrom)
            }
            intent.putExtra(INTENT_KEY_WORD, "")
            return intent
        }
    }

    /**
     * Consumed once in onResume and then set to null, so later resumes do not overwrite what the
     * user typed.
     */
    private var initialKeyword: String? = null
    private var sourceFrom = 0

    /**
     * resultMode is assigned here from the intent, and cityAdapter reads it only when its lazy
     * initializer first runs, so this assignment must come before anything touches cityAdapter.
     */
    override fun init() {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        applyStatusBarColor(this, ContextCompat.getColor(this, R.color.c1))
        initialKeyword = intent.getStringExtra(INTENT_KEY_WORD)
        sourceFrom = intent.getIntExtra(INTENT_KEY_FROM, 0)
        resultMode = intent.getBooleanExtra(EX_KEY_RESULT_MODE, false)
        val sourceName = getSourceName(sourceFrom)
        if (sourceName != null) {
            EventTracker.logEvent("PositionChange_Show", "From", sourceName)
        }

        // The block runs only when a source was given and at least one of the two CityLocator
        // checks is false. The flag passed to both calls is true only when the source is
        // SOURCE_REJECT_DIALOG.
        if (sourceFrom != 0 && (!CityLocator.shouldRefreshLocation() || !CityLocator.isLocationModifiedFromMy())) {
            CityLocator.markLocationModified(sourceFrom == SOURCE_REJECT_DIALOG)
            val event = LocationModifyOpenEvent(sourceFrom == SOURCE_REJECT_DIALOG)
            AppViewModelHolder.getEventViewModel()?.postEvent(false, LocationModifyOpenEvent::class.java.name, event)
        }


        // The list is submitted inside lifecycleScope.launch, as at every submitCities call in
        // this class, so the submission is tied to the activity's lifecycle.
        viewModel.popularCityList.observe(this) { list ->
            lifecycleScope.launch {
                cityAdapter.submitCities(list)
            }
        }

        // This is the last step of the report flow that starts in onFeedbackSubmit. On true, the
        // success dialog runs its callback and the activity finishes. On false, the loading dialog
        // is dismissed and a failure message is shown.
        viewModel.reportSubmitted.observe(this) {
            if (it) {
                loadingDialog.showSuccess {
                    finish()
                }
            } else {
                loadingDialog.dismissDialog()
                showLoadingView(R.string.App_Report_Submit_Fail)
            }
        }

        // The response arrives through the popularCityList observer registered above.
        viewModel.requestPopularCityList()

        // 监听 GPS 定位获取到的城市
        AppViewModelHolder.getEventViewModel()?.observeEvent(this, LocationChooseEvent::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false) { event: LocationChooseEvent ->
            try {
                // The stored key is removed before the chooser opens for the event's two cities.
                // Any MMKV exception is swallowed so that the dialog still appears.
                MMKV.defaultMMKV().removeValueForKey("key_gps_location_city")
            } catch (e: Exception) {
                e.toString()
            }

            val choosePanel = LocationChooseDialog()
            choosePanel.setCities(event.city1, event.city2)
            choosePanel.setOnChooseListener { }
            choosePanel.show(supportFragmentManager, null)
        }
        // A code of 0 counts as success. The stored country is compared with the countryCode
        // field, and the popular list is reloaded only when they differ. For example, if the field
        // is "A" and the preference now holds "B", isChanged becomes true and the field becomes
        // "B".
        AppViewModelHolder.getEventViewModel()?.observeEvent(this, LocationEvent::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false) { event: LocationEvent ->
            var isChanged = false
            if (event.code == 0) {
                PrefUtils.getString("key_location_country")
                if (countryCode != PrefUtils.getString("key_location_country")) {
                    isChanged = true
                    countryCode = PrefUtils.getString("key_location_country")
                }
                // On success, the coordinates and names of the current city are reported through
                // CityLocationEvent.
                val city = CityLocator.getCurrentCity()
                CityLocationEvent.onEvent(city.lng, city.lat, city.cityName, city.adminCode,
                    city.stateName)
            } else {
                showLoadingMessage(getString(R.string.App_Location_Failed))
            }
            // Position 0 is refreshed with the "location" payload on both success and failure, so
            // that row always reflects the latest attempt.
            cityAdapter.notifyItemChanged(0, "location")
            if (isChanged) {
                viewModel.switchPopularCityList()
            }
        }
        // registerForActivityResult must be called before the activity reaches STARTED, so the
        // permission launcher is registered here during init, and only if coarse location is not
        // yet granted.
        if (ContextCompat.checkSelfPermission(applicationContext,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            permissionLauncher =
                registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
                    if (granted) {
                        CityLocator.locate(this)
                    }
                }
        }
    }

    /**
     * Assigned only in init. onCitySelected launches it only on its permission-denied branch.
     */
    internal lateinit var permissionLauncher: ActivityResultLauncher<String>
    /**
     * These hold the most recently opened region and admin dialogs from onRegionClick.
     */
    private var regionFragment: RegionPickerDialog? = null
    private var adminFragment: AdminSelectDialog? = null
    private lateinit var itemDecoration: LineItemDecoration
    /**
     * Stays false unless the launching intent carries EX_KEY_RESULT_MODE = true, which
     * SelectCityContract sets.
     */
    private var resultMode = false

    /**
     * Wires the back button, list visibility, the input field's touch, text and key listeners, and
     * list scrolling. The last block installs the final decoration and the adapter.
     */
    override fun initData() {
        // Back
        binding.actionBack.setOnClickListener {
            finish()
        }
        binding.actionBack.setOnLongClickListener {
            finish()
            true
        }

        // The empty view appears only when the adapter has no items and no keyword is set. For
        // example, a keyword of "Osa" with zero results still keeps the list visible.
        searchAdapter.setOnDataChanged {
            val isLineVisible =
                searchAdapter.itemCount > 0 || (!searchAdapter.searchKeyword.isNullOrEmpty())
            binding.tvEmptyView.isVisible = !isLineVisible
            binding.rvCityList.isVisible = isLineVisible
        }

        // The list uses skipCount 2 while showing cityAdapter and 1 while showing searchAdapter;
        // onTextChanged switches between the two values.
        val c3 = ContextCompat.getColor(this, R.color.c3)
        itemDecoration = LineItemDecoration(this, LinearLayout.VERTICAL, c3)
        itemDecoration.skipCount = 2
        itemDecoration.margin = dpToPx(20f).toInt()
        binding.rvCityList.run {
            itemAnimator = null
            adapter = cityAdapter
            addItemDecoration(itemDecoration)
        }


        // Counts a touch as a tap when the finger goes up within 500 ms and within 5 dp of where
        // it went down. For example, a press at (10,10) released at (13,14) moves 5 px, which is
        // under 10 px at density 2. The listener returns false, so the EditText still receives
        // every touch.
        binding.inputCityKey.setOnTouchListener(object : View.OnTouchListener {
            private var downTime = 0L
            private var downY = -1f
            private var downX = -1f

            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> {
                        downTime = System.currentTimeMillis()
                        downX = event.x
                        downY = event.y
                    }
                    MotionEvent.ACTION_UP -> {
                        // 点击事件判定
                        if (System.currentTimeMillis() - downTime < 500) {
                            val disX = downX - event.x
                            val disY = downY - event.y
                            val distance = sqrt(disY * disY + disX * disX)
                            // 移动距离在 5dp 以内才算点击
                            if (distance < dpToPx(5)) {
                                getSourceName(sourceFrom)?.let {
                                    EventTracker.logEvent("SelectCity_Search_Click",
                                        "From",
                                        it
                                    )
                                }
                            }
                        }
                        // Resetting downTime makes an ACTION_UP with no matching DOWN look long,
                        // so it is never logged as a tap.
                        downTime = 0L
                    }
                }
                return false
            }
        })

        // EditText
        binding.inputCityKey.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Any pending debounced search is cancelled first. Non-blank text switches to
            // searchAdapter, and only on the first switch does it change the icon and clear
            // action. Blank text restores cityAdapter, skipCount 2 and the search icon.
            override fun onTextChanged(cs: CharSequence?, start: Int, before: Int, count: Int) {
                searchRunnable?.let { binding.inputCityKey.removeCallbacks(it) }
                // Text is trimmed before the check, so input made only of spaces takes the blank
                // branch.
                if (!TextUtils.isEmpty(cs?.trim())) {
                    if (binding.rvCityList.adapter != searchAdapter) {
                        itemDecoration.skipCount = 1
                        binding.rvCityList.adapter = searchAdapter
                        binding.ivBtn.setImageResource(R.drawable.ic_closed_black)
                        binding.llBtn.setOnClickListener { clearSearch() }
                    }
                    val searchText = cs.toString().trim()
                    // Debounce: each change cancels the pending search, and only text unchanged
                    // for 1000 ms is searched. Two characters or fewer clears the results
                    // instead. For example, "Os" shows nothing and "Osa" searches after 1 s.
                    if (searchText.length > 2) {
                        searchRunnable?.let {
                            binding.inputCityKey.removeCallbacks(it)
                        }
                        searchRunnable = Runnable { startSearchCity(searchText) }
                        binding.inputCityKey.postDelayed(searchRunnable, 1000)
                    } else {
                        // Clearing both the keyword and the items lets setOnDataChanged show the
                        // empty view, if the adapter fires it for an empty submit.
                        lifecycleScope.launch {
                            searchAdapter.searchKeyword = null
                            searchAdapter.submitCities(null)
                        }
                    }
                } else {
                    // The pending runnable was already removed at the top of this method, so
                    // clearing the text never triggers a delayed search afterwards.
                    itemDecoration.skipCount = 2
                    binding.rvCityList.adapter = cityAdapter
                    binding.ivBtn.setImageResource(R.drawable.icon_search)
                    binding.llBtn.setOnClickListener(null)
                }
            }
        })
        // Enter and search keys bypass the 1000 ms debounce, as handled in onKey.
        binding.inputCityKey.setOnKeyListener(this::onKey)
        // Starting a drag hides the keyboard, and any error while hiding it is only printed.
        binding.rvCityList.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    try {
                        this@CitySearchActivity.hideKeyboard()
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }

            // The not-found tip is shown only the first time the last visible position equals 61,
            // guarded by pageLoadedFlag. Tapping the tip opens reportDialog.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val lastPosition =
                    (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                // 只触发一次
                if (lastPosition == 61 && pageLoadedFlag.compareAndSet(false, true)) {
                    CityNoFindTipPop.show(this@CitySearchActivity,
                        binding.root
                    ) {
                        reportDialog.showDialog(supportFragmentManager)
                    }
                }
                // The "Nocity-Show" event is logged once per activity, the first time the report
                // row becomes the last visible item.
                if (binding.rvCityList.findViewHolderForAdapterPosition(lastPosition) is CityAdapter.SearchReportViewHolder
                    && reachedBottomFlag.compareAndSet(false, true)
                ) {
                    EventTracker.logEvent("Nocity-Show", "style", "bottom")
                }
            }
        })
        // The decoration added earlier is replaced with a fresh one that has identical settings,
        // so the list ends up with exactly one decoration. itemDecoration now points to the
        // instance that onTextChanged adjusts.
        binding.rvCityList.removeItemDecoration(itemDecoration)
        itemDecoration = LineItemDecoration(this, LinearLayout.VERTICAL, ContextCompat.getColor(this, R.color.c3))
        itemDecoration.skipCount = 2
        itemDecoration.margin = dpToPx(20f).toInt()
        binding.rvCityList.run {
            itemAnimator = null
            adapter = cityAdapter
            addItemDecoration(itemDecoration)
        }
    }

    /**
     * Created lazily, so it picks up whatever resultMode holds at first access.
     */
    internal val cityAdapter by lazy {
        CityAdapter(false, this, resultMode)
    }
    /**
     * The search adapter is always built with result mode off, whatever the launch intent says.
     */
    internal val searchAdapter = CityAdapter(true, this, false)

    /**
     * This is a snapshot of the country code taken when the activity is constructed. The
     * LocationEvent handler compares it with the stored value and updates it.
     */
    private var countryCode: String = LocationConst.getCountryCode()
    /**
     * Submitting the report runs onFeedbackSubmit, then viewModel.submitReport, and the outcome
     * comes back through the reportSubmitted observer.
     */
    private val reportDialog: ReportCityDialog by lazy {
        ReportCityDialog().apply {
            setOnClickSubmitReport { admin, city, code ->
                onFeedbackSubmit(admin, city, code)
            }
        }
    }
    /**
     * Opened in onFeedbackSubmit and then closed or switched to success by the reportSubmitted
     * observer.
     */
    private val loadingDialog: LoadingSuccessDialog by lazy {
        LoadingSuccessDialog()
    }

    private val viewModel: LocationViewModel by viewModels()

    /**
     * Each flag is flipped by compareAndSet, so its action runs at most once per activity
     * instance, even on repeated scroll callbacks.
     */
    internal val pageLoadedFlag = AtomicBoolean(false)
    private val reachedBottomFlag = AtomicBoolean(false)

    /**
     * Registered as a field initializer, so it exists before the activity starts. Whatever result
     * comes back, location lookup runs again.
     */
    private val locationSettingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            CityLocator.locate(this)
        }

    /**
     * On key-down of search or enter, any pending search is cancelled and one is posted right away
     * with the trimmed text. There is no length check here, so "Os" plus enter does search.
     * Returning false lets the key continue to the EditText.
     */
    private fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (keyCode) {
                KeyEvent.KEYCODE_SEARCH, KeyEvent.KEYCODE_ENTER -> {
                    searchRunnable?.let {
                        binding.inputCityKey.removeCallbacks(it)
                    }
                    val searchText = binding.inputCityKey.text.toString().trim()
                    searchRunnable = Runnable { startSearchCity(searchText) }
                    binding.inputCityKey.post(searchRunnable)
                }
            }
        }
        return false
    }

    /**
     * Setting empty text fires onTextChanged's blank branch, which swaps back to cityAdapter and
     * the search icon.
     */
    private fun clearSearch() {
        binding.inputCityKey.setText("", TextView.BufferType.EDITABLE)
        binding.llBtn.setOnClickListener(null)
    }

    override fun createBinding(root: ViewGroup?): ActivitySearchCityBinding {
        return ActivitySearchCityBinding.inflate(layoutInflater, root, false)
    }

    fun enableSwipeBack(): Boolean {
        return false
    }

    /**
     * Blank keywords are ignored. Cancelling the previous job stops an older keyword's results
     * from overwriting newer ones. The keyword is set before collecting, and collectLatest submits
     * only the newest emission.
     */
    internal fun startSearchCity(keyword: String) {
        if (keyword.trim().isEmpty()) {
            return
        }
        searchJob?.cancel()
        searchJob = lifecycleScope.launch {
            searchAdapter.searchKeyword = keyword
            viewModel.searchCities(keyword).collectLatest {
                searchAdapter.submitCities(it)
            }
        }
    }

    override fun onCurrentLocationClick() {

    }

    /**
     * 选定城市, 若为定位城市, 另需处理
     */
    override fun onCitySelected(isManual: Boolean, city: City?) {
        // A null city comes from the location row. If permission is granted, location lookup
        // starts directly. Otherwise a confirmation dialog is shown and then the system permission
        // request.
        if (city == null) {
            if (ContextCompat.checkSelfPermission(applicationContext,
                    Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
            ) {
                CityLocator.locate(this)
            } else {
                LocationPermissionDialog()
                    .apply {
                        setOnConfirm {
                            permissionLauncher.launch(Manifest.permission.ACCESS_COARSE_LOCATION)
                        }
                        setOnCancel { }
                    }.open(supportFragmentManager)
            }
        } else {
            // A city that is already followed, matched by serviceCityId, only posts a tab switch.
            // Any other city is saved as a new follow item stamped with the current time. Both
            // paths return RESULT_CANCELED with no data.
            if (sourceFrom == SOURCE_MANAGE_CITIES) {
                val flow = CityRepository.getFollowList().any { it.id == city.serviceCityId }
                if (flow) {
                    val event = ManageCityTabSwitchEvent(city.serviceCityId)
                    AppViewModelHolder.getEventViewModel()?.postEvent(false, ManageCityTabSwitchEvent::class.java.name, event)
                } else {
                    CityRepository.saveSettings(
                        arrayListOf(FollowCityListItem(city.serviceCityId,
                            city.cityName,
                            HashMap(),
                            System.currentTimeMillis())),
                        onResult = ManageCityTabSwitchLambda(city))
                }
                setResult(RESULT_CANCELED)
                finish()
            } else if (resultMode) {
                val data = Intent()
                city.displayCache = null
                data.putExtra(EX_KEY_RESULT_CITY, GsonProvider.toJson(city))
                setResult(RESULT_OK, data)
                finish()
            } else {
                // Evaluated before setCurrentCity below. Moving it after the save would compare against
                // whatever setCurrentCity stores.
                val clear = CityLocator.isCityChanged(city.cityName, city.stateName)
                // The history is stored under the ASCII forms of the city and state names.
                CityLocator.saveHistoryCity(city.cityNameAscii, city.stateNameAscii)
                // The country is written only when it differs from the stored one.
                if (LocationConst.getCountryCode() != city.iso) {
                    LocationConst.saveLocationCountry(city.iso)
                }
                CityLocator.setCurrentCity(isManual, city, true)
                // A location event with code 0 is sent only when the chosen city differs from the
                // previous one.
                if (clear) {
                    CityLocator.sendLocationEvent(0, "")
                }
                // The caller gets RESULT_CANCELED even after a successful save; only result mode
                // returns RESULT_OK.
                setResult(RESULT_CANCELED)
                finish()
            }
        }
    }

    // Region
    override fun onRegionClick(region: Region) {
        val dialog = RegionPickerDialog()
        // Two steps: the region dialog picks an admin area, then the admin dialog picks the city.
        // It reuses onCitySelected with isManual = false.
        dialog.setRegionData(region.region, region.admin) { admin: String ->
            adminFragment = AdminSelectDialog().apply {
                setup(
                    region.region,
                    admin
                ) { selected: City? ->
                    onCitySelected(false, selected)
                }
            }
            adminFragment?.show(supportFragmentManager, AdminSelectDialog::class.java.toString())
        }
        // The last region dialog is kept; the admin dialog is stored inside the callback when an
        // admin area is picked.
        regionFragment = dialog
        dialog.show(supportFragmentManager)
    }

    /**
     * The runnable is shared by the text watcher and onKey, and is always posted on inputCityKey's
     * queue so that either one can cancel the other's pending search. searchJob holds the single
     * active search collection.
     */
    private var searchRunnable: Runnable? = null
    private var searchJob: Job? = null

    /**
     * The loading dialog stays open until the reportSubmitted observer reacts to this submission.
     */
    override fun onFeedbackSubmit(admin: String, city: String, code: String) {
        loadingDialog.showDialog(supportFragmentManager)
        viewModel.submitReport(admin, city, code)
    }

    /**
     * A non-empty keyword is filled in once, and that fires the text watcher and its debounced
     * search. For example, createIntent's "" fills nothing and is then cleared to null.
     */
    override fun onResume() {
        super.onResume()
        if (initialKeyword != null) {
            if (initialKeyword!!.isNotEmpty()) {
                binding.inputCityKey.setText(initialKeyword, TextView.BufferType.NORMAL)
            }
            initialKeyword = null
        }
    }

    /**
     * The input is a source code. The screen always opens in result mode, so onCitySelected
     * returns the chosen city, except on the manage-cities branch.
     */
    class SelectCityContract : ActivityResultContract<Int, City?>() {
        override fun createIntent(context: Context, input: Int): Intent {
            val intent = Intent(context, CitySearchActivity::class.java)
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(EX_KEY_RESULT_MODE, true)
            intent.putExtra(INTENT_KEY_FROM, input)
            return intent
        }

        /**
         * Returning null means the contract never answers without launching the screen.
         */
        override fun getSynchronousResult(context: Context, input: Int): SynchronousResult<City?>? {
            return null
        }

        /**
         * resultCode is ignored, and only the JSON extra decides the result. For example, the
         * manage-cities branch returns no data, so this yields null. A parse error is printed and
         * also yields null.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): City? {
            if (intent != null) {
                val json = intent.getStringExtra(EX_KEY_RESULT_CITY)
                if (!json.isNullOrEmpty()) {
                    try {
                        return GsonProvider.fromJson(json, City::class.java)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }
            return null
        }
    }

}
