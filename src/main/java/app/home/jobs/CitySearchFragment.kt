/*
 * Lets the user pick a city, either from a popular-city list or by typing a query that runs a
 * delayed search and swaps in a second adapter. Both adapters call back into the fragment through
 * CityAdapter.OnCitySelectListener, and a chosen city is stored through CityLocator and
 * LocationConst before a location-guide event is posted. The LocationViewModel, shared at
 * activity scope, supplies popular cities, search results and report outcomes as observed data.
 * App-wide events reopen location choices and refresh the popular list when the detected country
 * changes. Scrolling far down offers a "city not found" report that is sent through the view
 * model.
 */
package app.home.jobs

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources.BaseFragment
import app.bus.AppViewModelHolder
import app.callback2.ActionDispatcher
import app.callback2.FragmentCallback
import app.city.CityAdapter
import app.decoration.DividerDecoration
import app.popup.CityNoFindTipPop
import app.settings.LocationViewModel
import app.ui.binding.CommentInputBinding
import dialog.AdminSelectDialog as AdminFragment
import dialog.ReportCityDialog as CityNotFoundDialog
import app.ui.dialog.LoadingSuccessDialog
import app.ui.dialog.LocationChooseDialog
import app.ui.dialog.LocationPermissionDialog
import app.ui.dialog.RegionPickerDialog
import app.util.Analytics
import app.storage.PrefStore
import app.util.dpToPx
import app.util.hideKeyboard
import app.util.showLoadingMessage
import app.util.showLoadingView
import city.location.CityLocator
import city.location.LocationConst
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.LocationChooseEvent
import com.telrenia.android.localnews.core.eventbus.LocationEvent
import com.telrenia.android.localnews.core.eventbus.LocationGuideEvent
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.model.Region
import com.telrenia.android.localnews.network.event.CityLocationEvent
import com.telrenia.android.localnews.ui.settings.CitySearchActivity
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.sqrt

class CitySearchFragment : BaseFragment<CommentInputBinding>(), CityAdapter.OnCitySelectListener {

    /**
     * Passed to CitySearchActivity.sourceName only to label the search-tap analytics event;
     * sourceName may return null, in which case nothing is logged.
     */
    private var source: Int = 1

    /**
     * Adapter for the default list (popular cities and the location row); built on first use,
     * unlike searchAdapter, whose first argument is true.
     */
    val cityAdapter by lazy { CityAdapter(false, this, false) }
    private val loadingDialog by lazy { LoadingSuccessDialog() }
    /**
     * Report dialog whose confirm callback points back at this fragment, so that a submitted
     * report ends up in onFeedbackSubmit.
     */
    private val reportDialog by lazy {
        CityNotFoundDialog().apply {
            this.confirmCallback = AdminCityCodeCallback(this@CitySearchFragment)
        }
    }
    val searchAdapter = CityAdapter(true, this, false)
    private var searchRunnable: Runnable? = null
    private var searchJob: Job? = null
    /** The pending debounced search, under the name RecoverSearchCoroutine uses. */
    internal var pendingSearch: Runnable?
        get() = searchRunnable
        set(value) { searchRunnable = value }
    /**
     * Taken once when the fragment is built; the LocationEvent handler compares it with the stored
     * location country to decide whether the popular list must be reloaded.
     */
    private var lastCountry: String = LocationConst.getCountryCode()
    private val viewModel by activityViewModels<LocationViewModel>()

    override fun createBinding(): CommentInputBinding {
        return CommentInputBinding.bind(layoutInflater.inflate(R.layout.fragment_search_city, null, false))
    }
    /**
     * Each flag lets its one-time scroll action fire at most once per fragment instance, even
     * after repeated scrolling.
     */
    val loadTriggered = AtomicBoolean(false)
    val noCityShown = AtomicBoolean(false)
    val settingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), FragmentCallback(this))
    var permissionLauncher: ActivityResultLauncher<String>? = null

    /**
     * Wires the observers: popular cities fill cityAdapter, report results drive loadingDialog,
     * and two app-wide events reopen the location chooser or refresh the location row.
     */
    override fun initViews() {
        requireActivity().window.apply {
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        }
        viewModel.popularCityList.observe(this, Observer { cityList ->
            lifecycleScope.launch {
                cityAdapter.submitList(cityList)
            }
        })
        // Result of submitReport: true plays the success state with a callback, false closes the
        // spinner and shows a failure message instead.
        viewModel.reportSubmitted.observe(this, Observer { success ->
            if (success) {
                loadingDialog.showSuccess(ScrollAndNotify(this@CitySearchFragment))
            } else {
                loadingDialog.dismiss()
                showLoadingView(R.string.App_Report_Submit_Fail)
            }
        })
        AppViewModelHolder.getEventViewModel()?.observeEvent<LocationChooseEvent>(
            this,
            LocationChooseEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { event ->
            try {
                MMKV.defaultMMKV().removeValueForKey("key_gps_location_city")
            } catch (e: Exception) {
                e.toString()
            }
            // Offers the two candidate cities carried by the event; the choice comes back through
            // LocationChosenCallback.
            LocationChooseDialog().apply {
                setCities(event.city1, event.city2)
                setOnChooseListener(CityPickedListener(this@CitySearchFragment))
                show(this@CitySearchFragment.childFragmentManager, null)
            }
        }
        AppViewModelHolder.getEventViewModel()?.observeEvent<LocationEvent>(
            this,
            LocationEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) {
            // A code of 0 counts as a successful locate; any other code only shows the failure
            // text, but the location row is redrawn in both cases.
            var needUpdate = false
            if (it.code == 0) {
                // When the stored country differs from the last one seen, the field is updated
                // first so the same change does not trigger a second reload.
                if (lastCountry != PrefStore.getString("key_location_country")) {
                    needUpdate = true
                    lastCountry = PrefStore.getString("key_location_country")
                }
                val city = CityLocator.getCurrentCity()
                CityLocationEvent.onEvent(
                    city.lng,
                    city.lat,
                    city.cityName,
                    city.adminCode,
                    city.stateName
                )
            } else {
                showLoadingMessage(getString(R.string.App_Location_Failed))
            }
            // The "location" payload lets the adapter rebind only row 0 instead of redrawing the
            // whole list.
            cityAdapter.notifyItemChanged(0, "location")
            if (needUpdate) {
                viewModel.switchPopularCityList()
            }
        }
    }

    override fun initListeners() {
        binding?.avatarImage?.setOnLongClickListener(FragmentLongClickListener(this))
        // The results stay visible while there are matches or no query; a non-empty query with
        // zero matches (for example "xyz" and itemCount 0) hides the list and shows countText
        // instead.
        searchAdapter.setEmptyStateUpdater {
            val visibility =
                (searchAdapter.itemCount > 0) || searchAdapter.searchKeyword.isNullOrEmpty()
            binding?.countText?.visibility =
                if (visibility) View.GONE else View.VISIBLE
            binding?.recyclerView?.visibility =
                if (visibility) View.VISIBLE else View.GONE
        }
        // Dividers start at position 2 for the default list; the text watcher lowers this to 1
        // while searchAdapter is shown and restores 2 afterwards.
        itemDecoration = DividerDecoration(
            requireContext(),
            1,
            ContextCompat.getColor(requireContext(), R.color.c3)
        ).apply {
            startPosition = 2
            leftInset = dpToPx(20f).toInt()
        }
        binding?.recyclerView?.apply {
            itemAnimator = null
            adapter = cityAdapter
            addItemDecoration(itemDecoration)
        }
        // Treats a press as a tap only if it is released within 500 ms and has moved less than 5
        // dp. With a 3 px by 4 px move the distance is 5 px, which is under 5 dp on any screen
        // with a density above 1. Returning false leaves focus and cursor handling to the
        // EditText.
        binding?.commentInput?.setOnTouchListener(object : View.OnTouchListener {
            private var lastTouchTime: Long = 0L
            private var downX: Float = -1f
            private var downY: Float = -1f
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> {
                        lastTouchTime = System.currentTimeMillis()
                        downX = event.x
                        downY = event.y
                    }
                    MotionEvent.ACTION_UP -> {
                        if (System.currentTimeMillis() - lastTouchTime < 500) {
                            val a = downX - event.x
                            val b = downY - event.y
                            if (sqrt((a * a + b * b).toDouble()).toFloat() < dpToPx(5f)) {
                                CitySearchActivity.sourceName(source)?.let {
                                    Analytics.logSubEvent("SelectCity_Search_Click", "From", it)
                                }
                            }
                        }
                        lastTouchTime = 0L
                    }
                }
                return false
            }
        })
        binding?.commentInput?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) = Unit
            override fun beforeTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) =
                Unit

            // Any non-blank text switches to the search adapter, and only the first such change
            // swaps the icon and sets the clear action. Blank text goes back to the popular list
            // and refetches it if that list is empty.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                searchRunnable?.let { binding?.commentInput?.removeCallbacks(it) }
                if (!TextUtils.isEmpty(s?.trim())) {
                    if (binding?.recyclerView?.adapter != searchAdapter) {
                        itemDecoration.startPosition = 1
                        binding?.recyclerView?.adapter = searchAdapter
                        binding?.sendButton?.setImageResource(R.drawable.ic_closed_black)
                        binding?.inputContainer?.setOnClickListener(
                            CitySearchClearListener(
                                this@CitySearchFragment
                            )
                        )
                    }
                    val trim = s.toString().trim()
                    // Only queries longer than two characters are searched, with a 1000 ms
                    // debounce: typing "tok" and then "toky" within a second cancels the first
                    // runnable, so only "toky" is searched.
                    if (trim.length > 2) {
                        // Inside run, this is the previous Runnable, so this line removes the
                        // pending search from the view's queue.
                        searchRunnable?.run {
                            binding?.commentInput?.removeCallbacks(this)
                        }
                        val searchRunnable = Runnable { startSearchCity(trim) }
                        this@CitySearchFragment.searchRunnable = searchRunnable
                        binding?.commentInput?.postDelayed(searchRunnable, 1000)
                    } else {
                        // Queries of one or two characters start no search and instead launch the
                        // reset coroutine.
                        lifecycleScope.launch(block = CitySearchResetCoroutine(this@CitySearchFragment))
                    }
                } else {
                    itemDecoration.startPosition = 2
                    binding?.recyclerView?.adapter = cityAdapter
                    binding?.sendButton?.setImageResource(R.drawable.icon_search)
                    binding?.inputContainer?.setOnClickListener(null)
                    if (cityAdapter.itemCount == 0) {
                        viewModel.requestPopularCityList()
                    }
                }
            }
        })
        binding?.commentInput?.setOnKeyListener(EnterKeyListener(this))
        // Hides the keyboard when the user starts dragging the list; runCatching keeps an
        // exception, such as requireActivity failing on a detached fragment, from escaping the
        // scroll callback.
        binding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    runCatching {
                        requireActivity().hideKeyboard()
                    }.onFailure { it.printStackTrace() }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The cast throws if the RecyclerView has any layout manager other than a
                // LinearLayoutManager.
                val lm = recyclerView.layoutManager as LinearLayoutManager
                val lastVisibleItemPosition = lm.findLastVisibleItemPosition()
                if (lastVisibleItemPosition == 61) {
                    // 联合判断：当且仅当从false到true才成立
                    if (loadTriggered.compareAndSet(false, true)) {
                        CityNoFindTipPop.show(requireActivity(), binding?.rootLayout) {
                            showChildDialog(reportDialog)
                        }
                    }
                }
                // Logs the "Nocity-Show" event the first time the report row becomes the last
                // visible item.
                val holder =
                    binding?.recyclerView?.findViewHolderForAdapterPosition(
                        lastVisibleItemPosition
                    )
                if (holder is CityAdapter.SearchReportViewHolder) {
                    if (noCityShown.compareAndSet(false, true)) {
                        Analytics.logSubEvent("Nocity-Show", "style", "bottom")
                    }
                }
            }
        })
        binding?.recyclerView?.removeItemDecoration(itemDecoration)
        itemDecoration = DividerDecoration(
            requireContext(),
            1,
            ContextCompat.getColor(requireContext(), R.color.c3)
        ).apply {
            startPosition = 2
            leftInset = dpToPx(20f).toInt()
        }
        binding?.recyclerView?.apply {
            itemAnimator = null
            adapter = cityAdapter
            addItemDecoration(itemDecoration)
        }
    }

    private lateinit var itemDecoration: DividerDecoration

    /** Shows a dialog of this fragment (the "city not found" report) through childFragmentManager. */
    private fun showChildDialog(dialog: CityNotFoundDialog) = dialog.showDialog(childFragmentManager)

    var regionFragment: RegionPickerDialog? = null
    private var adminFragment: AdminFragment? = null

    /**
     * Region selection takes two steps: the region picker lists the admin areas, and picking one
     * opens AdminFragment, which reports back through AdminSelectCallback.
     */
    override fun onRegionClick(region: Region) {
        regionFragment = RegionPickerDialog().apply {
            setRegionData(region.region, region.admin) { admin ->
                adminFragment = AdminFragment().apply {
                    setup(region.region, admin, CitySelectedHandler(this@CitySearchFragment))
                }
                adminFragment?.show(childFragmentManager, AdminFragment::class.java.toString())
            }
        }
        regionFragment?.show(childFragmentManager)
    }

    /**
     * A null city stands for the "locate me" entry. With coarse-location permission it runs
     * CityLocator.chooseLocation; without it, a dialog sends the user to this app's system
     * settings page.
     */
    override fun onCityClick(isManual: Boolean, city: City?) {
        if (city == null) {
            if (ContextCompat.checkSelfPermission(
                    NewsApplication.INSTANCE,
                    "android.permission.ACCESS_COARSE_LOCATION"
                )
                == PackageManager.PERMISSION_GRANTED
            ) {
                CityLocator.chooseLocation(requireActivity())
            } else {
                LocationPermissionDialog().apply {
                    setOnCallClick {
                        settingsLauncher.launch(
                            Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", NewsApplication.INSTANCE.packageName, null)
                            )
                        )
                    }
                    setOnDismissClick {
                    }
                }.showFromCityChoose(childFragmentManager)
            }
            return
        }
        // Evaluated before the history, country and current city are written, so it reflects the
        // state that existed before this selection.
        val needLocationUpdate =
            CityLocator.isCityChanged(city.cityName, city.stateName)
        CityLocator.saveHistoryCity(city.cityNameAscii, city.stateNameAscii)
        // The location country is saved only when it differs from the current country code.
        if (LocationConst.getCountryCode() != city.iso) {
            LocationConst.saveLocationCountry(city.iso)
        }
        CityLocator.setCurrentCity(isManual, city, true)
        if (needLocationUpdate) {
            CityLocator.sendLocationEvent(0, "")
        }
        showLocationGuide()
    }

    override fun onCurrentLocationClick() {
        showLocationGuide()
    }

    /**
     * Both a city pick and a current-location tap end by posting a LocationGuideEvent through the
     * shared event view model, if one exists.
     */
    fun showLocationGuide() {
        val event = LocationGuideEvent()
        AppViewModelHolder.getEventViewModel()?.postEvent(
            false,
            LocationGuideEvent::class.java.name,
            event
        )
    }

    /**
     * Blank text returns early. The keyword is stored before collecting so the empty-state check
     * compares against the current query, and collectLatest drops work on an older result list
     * when a newer one arrives.
     */
    fun startSearchCity(text: String) {
        if (text.trim().isEmpty()) {
            return
        }
        searchJob?.cancel()
        searchJob = lifecycleScope.launch {
            searchAdapter.searchKeyword = text
            viewModel.searchCities(text).collectLatest(StartSearchCityCoroutine(this@CitySearchFragment))
        }
    }

    /**
     * Shows the spinner first; the outcome comes back through the reportSubmitted observer, which
     * then swaps it for a success or failure state.
     */
    override fun onFeedbackSubmit(admin: String, city: String, code: String) {
        loadingDialog.showDefault(childFragmentManager)
        viewModel.submitReport(admin, city, code)
    }

    /**
     * A permission request launcher is registered only when coarse location is not already
     * granted; otherwise the field stays null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        permissionLauncher =
            if (ContextCompat.checkSelfPermission(
                    NewsApplication.INSTANCE,
                    "android.permission.ACCESS_COARSE_LOCATION"
                )
                == PackageManager.PERMISSION_GRANTED
            ) {
                null
            } else {
                registerForActivityResult(
                    ActivityResultContracts.RequestPermission(),
                    ActionDispatcher(this, 7)
                )
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.window?.apply {
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        }
    }

    override fun onResume() {
        super.onResume()
    }
}

// The layout's views under the names this screen gives them.
private val CommentInputBinding.avatarImage get() = ivAvatar
private val CommentInputBinding.countText get() = tvCommentCount
private val CommentInputBinding.sendButton get() = mSendBtn
private val CommentInputBinding.inputContainer get() = mSendLayout

private fun CitySearchActivity.Companion.sourceName(source: Int) = getSourceName(source)

private fun LocationPermissionDialog.setOnCallClick(call: (View) -> Unit) = setCallListener(call)

private fun LocationPermissionDialog.setOnDismissClick(dismiss: (View) -> Unit) = setDismissListener(dismiss)
