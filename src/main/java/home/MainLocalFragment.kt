/*
 * Hosts the Local tab as a ViewPager2: page 0 is the local weather-and-news page, and each later
 * page shows one followed city. A load runs FollowNewsViewModel.loadData, and every list it posts
 * makes rebuildTabs refill the companion's followedCities and the adapter's parallel fragment and
 * id lists. Then the tab mediator and page callback are attached again. Event-bus observers reload
 * data, switch tabs or refresh the toolbar. Visibility, pause and page-change callbacks start or
 * stop tracking on the current page and report stay time measured from lastResumeTime.
 */
package home

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.adapter.FragmentViewHolder
import androidx.viewpager2.widget.ViewPager2
import ads.control.AdManager
import app.bus.AppViewModelHolder
import app.localnews.LocalNewsFragment
import app.resources.BaseFragment
import app.ui.binding.CityListBinding
import app.ui.binding.LocalHomeBinding
import app.ui.binding.FragmentNorLocalNewsBinding as RefreshListBinding
import app.ui.dialog.BlockAdsRewardDialog as NoAdDialog
import app.util.Analytics
import app.util.DateUtils
import app.util.DeviceUtils
import app.storage.PrefStore
import app.util.increaseTouchSlop
import app.home.jobs.MainLocalSyncJob
import app.home.jobs.fetchCurrentCity
import app.home.jobs.LocationChooseHandler
import app.util.isRefreshIconVisible
import app.util.setThrottledClickListener
import city.location.CityLocator
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.telrenia.android.localnews.core.eventbus.FollowCityEvent
import com.telrenia.android.localnews.core.eventbus.ListenNewsPlayStatusEvent
import com.telrenia.android.localnews.core.eventbus.LocationChooseEvent
import com.telrenia.android.localnews.core.eventbus.LocationEvent
import com.telrenia.android.localnews.core.eventbus.ManageCityTabSwitchEvent
import com.telrenia.android.localnews.core.eventbus.RefreshHomeEvent
import com.telrenia.android.localnews.core.eventbus.RefreshUserEvent
import com.telrenia.android.localnews.core.eventbus.RefreshWeatherUnitEvent
import com.telrenia.android.localnews.core.eventbus.UserCountryChangeEvent
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.network.rsp.FollowCityListItem
import com.telrenia.android.localnews.service.AudioService
import com.telrenia.android.localnews.ui.home.news.ListenNewsActivity
import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity
import com.telrenia.android.localnews.ui.news.search.SearchActivity
import com.telrenia.android.localnews.ui.settings.LocalFollowCitySettingsActivity
import com.telrenia.android.localnews.ui.settings.LocationActivity
import com.tencent.mmkv.MMKV
import app.home.jobs.UserCountryChangeHandler
import hotkey.CityRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.home.jobs.PreferenceTitleCoroutine
import com.telrenia.android.localnews.ui.home.PreferenceActivity

class MainLocalFragment : BaseFragment<LocalHomeBinding>() {

    companion object {
        /**
         * Selected pager position, kept in the companion so it outlives this fragment instance;
         * the listData observer restores it, and page selection and ManageCityTabSwitchEvent
         * update it.
         */
        var currentTab = 0

        /**
         * Followed cities in pager order, without the service city; entry i is shown at position i
         * + tabOffset. Only rebuildTabs refills it.
         */
        val followedCities = ArrayList<FollowCityListItem>()
    }

    // Tab 0 is the local feed; followed cities start after it.
    val tabOffset = 1

    /**
     * Built with its constructor rather than through a provider, so it belongs to this fragment
     * instance.
     */
    private val viewModel = FollowNewsViewModel()

    /**
     * Lazy because viewLifecycleOwner exists only once the view is created; the first access must
     * come after that.
     */
    val pagerAdapter by lazy {
        CityPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
    }

    /**
     * Label for the next Home_Local_Show report; page selection sets "Feed", and the handler
     * resets it to "Other" after reporting.
     */
    var fromSource: String = "Other"
    private val showEventWhat = 1
    /**
     * Main-looper handler that sends the delayed show report queued by postShowMessage.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == showEventWhat) {
                Analytics.report("Home_Local_Show", "From", fromSource)
                fromSource = "Other"
            }
        }
    }
    /**
     * Set by requestLocalData and cleared by the listData observer; while it is set, further load
     * requests are dropped.
     */
    private var isLoading = false
    /**
     * Runs once after the next list delivery, then is cleared.
     */
    private var pendingAction: Runnable? = null
    /**
     * Set by onVisibilityChanged and cleared by onHidden; gates the start and stop of tracking and
     * the pause report.
     */
    private var isUserVisible = false
    /**
     * Start of the current stay interval; reset on resume, on a visibility change and after each
     * in-view page change.
     */
    private var lastResumeTime: Long = 0
    /**
     * Kept so each rebuild detaches the previous mediator instead of attaching another.
     */
    private var tabMediator: TabLayoutMediator? = null
    /**
     * Kept so each rebuild unregisters the previous callback, leaving one registered.
     */
    private var pageCallback: ViewPager2.OnPageChangeCallback? = null

    override fun initViews() {
        binding?.toolbar?.ivStartTip?.visibility = View.VISIBLE
        updateCityName()
    }

    override fun createBinding(): LocalHomeBinding {
        return LocalHomeBinding.inflate(layoutInflater)
    }

    override fun initListeners() {
        // Refreshes the toolbar's listen entry whenever the audio play status changes.
        AppViewModelHolder.getEventViewModel()?.observeEvent<ListenNewsPlayStatusEvent>(
            this, ListenNewsPlayStatusEvent::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false
        ) {
            updateListenNewsEntry()
        }
        binding?.run {
            llWeather.setThrottledClickListener {
                // Position 0 is the local page; any other position p is followedCities[p - 1], so
                // position 3 opens weather for followedCities[2].
                val followIndex = binding?.pager?.currentItem ?: 0
                if (followIndex > 0) {
                    val city = followedCities[followIndex - 1]
                    val activity = requireActivity()
                    val cityId = city.id
                    val cityName = city.getShowName()
                    val intent = Intent(activity, WeatherDetailActivity::class.java)
                    intent.putExtra("from", "Local")
                    intent.putExtra("city_id", cityId)
                    intent.putExtra("city_name", cityName)
                    activity.startActivity(intent)
                } else {
                    // The local page shows weather for the currently located city.
                    val currentCity = CityLocator.getCurrentCity()
                    WeatherDetailActivity.start(requireActivity(), currentCity, "Local")
                }
            }
            toolbar.clStart.setThrottledClickListener {
                LocationActivity.startCitySearch(requireActivity(), 1)
            }
            toolbar.llSearch.setThrottledClickListener {
                SearchActivity.start(activity, 1, null)
            }
            actionAdd.setThrottledClickListener {
                if (activity != null) {
                    LocalFollowCitySettingsActivity.start(requireContext(), null)
                }
            }
            toolbar.llListenNews.setThrottledClickListener {
                Analytics.report("ListenTopNews_Click", "From", "Local")
                ListenNewsActivity.start(activity, "Local_Icon")
            }
        }

        AppViewModelHolder.getEventViewModel()?.observeEvent<ListenNewsPlayStatusEvent>(
            this, ListenNewsPlayStatusEvent::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false
        ) {
            updateListenNewsEntry()
        }

        AppViewModelHolder.getEventViewModel()?.observeEvent<RefreshHomeEvent>(
            this, RefreshHomeEvent::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false
        ) {
            scrollToTop()
        }

        AppViewModelHolder.getEventViewModel()?.observeEvent<RefreshWeatherUnitEvent>(
            this, RefreshWeatherUnitEvent::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false
        ) {
            requestLocalData()
        }

        AppViewModelHolder.getEventViewModel()?.observeEvent<FollowCityEvent>(
            this, FollowCityEvent::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false
        ) {
            viewLifecycleOwner.lifecycleScope.launch {
                MainLocalSyncJob(this@MainLocalFragment).run()
            }
        }

        AppViewModelHolder.getEventViewModel()?.observeEvent<LocationEvent>(
            this, LocationEvent::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false
        ) { event ->
            event.code
            // Only code 0 triggers the reset: the cached follow list, the stored local service
            // entry and the consumed-category list are cleared before the city name and data
            // reload.
            if (event.code == 0) {
                viewModel.cachedItems.clear()
                // A storage failure is swallowed so the rest of the reset still runs.
                try {
                    MMKV.defaultMMKV().removeValueForKey("key_local_service")
                } catch (e: Exception) {
                    e.toString()
                }
                PrefStore.put("key_consume_category", emptyList<Any>())
                updateCityName()
                requestLocalData()
            }
        }

        // Handled by a separate handler object rather than an inline lambda.
        AppViewModelHolder.getEventViewModel()?.observeEvent<UserCountryChangeEvent>(
            this, UserCountryChangeEvent::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false,
            UserCountryChangeHandler
        )

        AppViewModelHolder.getEventViewModel()?.observeEvent<RefreshUserEvent>(
            this, RefreshUserEvent::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false
        ) {
            updateCityName()
            requestLocalData()
        }
        AppViewModelHolder.getEventViewModel()?.observeEvent<LocationChooseEvent>(
            this, LocationChooseEvent::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false,
            LocationChooseHandler
        )
        // Looks up the event's city in followedCities. A match at index 1 gives tab 2 and records
        // it in currentTab; an unknown id falls back to tab 0 without changing currentTab.
        AppViewModelHolder.getEventViewModel()?.observeEvent<ManageCityTabSwitchEvent>(
            this, ManageCityTabSwitchEvent::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false
        ) { event ->
            var targetTab = 0
            for ((index, city) in followedCities.withIndex()) {
                if (city.id == event.cityId) {
                    targetTab = index + tabOffset
                    currentTab = targetTab
                    break
                }
            }
            // Skips the page change while the activity is finishing.
            if (!requireActivity().isFinishing) {
                binding?.pager?.setCurrentItem(targetTab, false)
            }
        }
        // The delivered list itself is not read here; rebuildTabs takes the cities from
        // CityRepository.getFollowList(), and the adapter, tabs and callback are rebuilt on every
        // delivery.
        viewModel.listData.observe(this) {
            binding?.run {
                pager.increaseTouchSlop()
                binding?.run {
                    pager.adapter = pagerAdapter
                    // Must run before the mediator attaches, because tab titles read the refilled
                    // followedCities.
                    rebuildTabs()
                    tabMediator?.detach()
                    tabMediator = TabLayoutMediator(tabLayout, pager, object : TabLayoutMediator.TabConfigurationStrategy {
                        override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
                            // Position 0 takes the localized local label; position p takes the
                            // name of followedCities[p - 1].
                            tab.text = if (position == 0) {
                                resources.getString(R.string.local_tab_local)
                            } else {
                                followedCities[position - tabOffset].getShowName()
                            }
                        }
                    }).also { it.attach() }
                    // Restores the last tab without animation; ViewPager2 clamps a position past
                    // the new item count to the last page.
                    pager.setCurrentItem(currentTab, false)
                    pager.offscreenPageLimit = 1

                    // Posted so the tab layout has been measured. Each tab's icon container
                    // becomes a square a quarter of the layout height, so a 160px layout gives
                    // 40px icons. Tabs without that container are skipped.
                    pager.post {
                        val sideLength = (binding?.tabLayout?.getHeight() ?: 0) / 4
                        for (i in 0..<tabLayout.tabCount) {
                            val tabView = tabLayout.getTabAt(i)?.view
                            if (tabView is ViewGroup) {
                                val iconView = tabView.findViewById<View?>(R.id.tab_icon_container) ?: continue
                                val lp = iconView.getLayoutParams() as ViewGroup.MarginLayoutParams
                                lp.width = sideLength
                                lp.height = sideLength
                                iconView.setLayoutParams(lp)
                            }
                        }
                    }
                }
                pager.offscreenPageLimit = 1
                pageCallback?.let { pager.unregisterOnPageChangeCallback(it) }
                pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    // Records the tab and refreshes the current city. If the user is viewing the
                    // fragment, it closes the previous stay interval, opens a new one and starts
                    // tracking on the new page. It then queues a debounced show report from
                    // "Feed".
                    override fun onPageSelected(position: Int) {
                        currentTab = position
                        viewLifecycleOwner.lifecycleScope.launch { fetchCurrentCity() }
                        if (isUserVisible) {
                            reportStayDuration()
                            lastResumeTime = System.currentTimeMillis()
                            if (currentTab == 0) {
                                findWeatherFragment()?.startLocationTimer()
                            } else {
                                findCityFragment(currentTab)?.startTimeTracking()
                            }
                        }
                        fromSource = "Feed"
                        postShowMessage()
                    }
                }.also { pageCallback = it })
            }
            // Clears the loading flag so the next request can run, then runs any queued action
            // once.
            isLoading = false
            pendingAction?.run()
            pendingAction = null
        }
        // Initial load; its delivery builds the pager for the first time.
        requestLocalData()

        binding?.toolbar?.cardReward?.setThrottledClickListener {
            val activity = getActivity()
            // Ignored when ads are already blocked or the activity is gone or going.
            if (activity == null || AdManager.isAdBlocked() || activity.isFinishing || activity.isDestroyed) return@setThrottledClickListener
            Analytics.report("NoAD_Icon_Click", "From", "Local")
            NoAdDialog.show(activity.supportFragmentManager)
        }
    }

    /**
     * The page-0 fragment, found by type among the child fragments; null before the pager has
     * created it.
     */
    fun findWeatherFragment(): LocalNewsFragment? {
        return childFragmentManager.fragments.filterIsInstance<LocalNewsFragment>().firstOrNull()
    }

    /**
     * Maps a pager position to a followed city, then finds the city page with that id. Position 0
     * or one past the list gives null; position 2 looks for followedCities[1].
     */
    fun findCityFragment(currentTab: Int): app.localfeed.LocalNewsFragment? {
        val cityId = followedCities.getOrNull(currentTab - tabOffset)?.id ?: return null
        return childFragmentManager.fragments.filterIsInstance<app.localfeed.LocalNewsFragment>()
            .firstOrNull { it.cityId == cityId }
    }

    /**
     * Reports the stay from lastResumeTime to now under "Local", plus the local page's exposure
     * data. Callers that keep tracking reset lastResumeTime afterwards.
     */
    fun reportStayDuration() {
        Analytics.reportShowTimes(
            lastResumeTime,
            System.currentTimeMillis(),
            "Local"
        )
        findWeatherFragment()?.exposureTracker?.reportShowTimes("Local")
    }

    /**
     * Always reports the stay interval, but stops tracking only if the fragment was in view, and
     * only then clears the visible flag, so the order matters.
     */
    fun onHidden() {
        reportStayDuration()
        if (isUserVisible) {
            if (currentTab == 0) {
                findWeatherFragment()?.stopLocationTimer()
            } else {
                findCityFragment(currentTab)?.stopTimeTracking()
            }
        }
        isUserVisible = false
    }

    /**
     * Opens a new stay interval. Only a true value starts tracking on the current page; stopping
     * is left to onHidden.
     */
    fun onVisibilityChanged(isVisible: Boolean) {
        lastResumeTime = System.currentTimeMillis()
        this.isUserVisible = isVisible
        if (isVisible) {
            if (currentTab == 0) {
                findWeatherFragment()?.startLocationTimer()
            } else {
                findCityFragment(currentTab)?.startTimeTracking()
            }
        }
    }

    /**
     * The pause report is sent only while the fragment is in view.
     */
    override fun onPause() {
        super.onPause()
        if (isUserVisible) {
            reportStayDuration()
        }
    }

    /**
     * Restarts the stay interval, refreshes the listen entry and hides the reward card on every
     * resume.
     */
    override fun onResume() {
        super.onResume()
        lastResumeTime = System.currentTimeMillis()
        updateListenNewsEntry()
        binding?.toolbar?.cardReward?.isGone = true
    }

    /**
     * True only when the current page exists and its exposure tracker has not yet sent a refresh.
     * A missing binding or page, or any exception, gives false.
     */
    fun isContentReady(): Boolean {
        return binding?.run {
            try {
                if (pager.currentItem == 0) {
                    val weatherSent = findWeatherFragment()?.exposureTracker?.refreshSent ?: return false
                    !weatherSent
                } else {
                    val citySent = findCityFragment(pager.currentItem)?.exposurePool?.refreshSent ?: return false
                    !citySent
                }
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        } ?: false
    }

    /**
     * True only when the current page's binding has the expected type and its refresh layout shows
     * the refresh icon; any missing piece or exception gives false.
     */
    fun isRefreshing(): Boolean {
        return binding?.run {
            try {
                context ?: return false
                if (pager.currentItem == 0) {
                    val weatherFragment = findWeatherFragment() ?: return false
                    val weatherBinding = (weatherFragment.binding as? CityListBinding) ?: return false
                    val refreshing = weatherBinding.refreshLayout?.isRefreshIconVisible() ?: return false
                    refreshing
                } else {
                    val cityFragment = findCityFragment(pager.currentItem)
                        ?: return false
                    val vb = (cityFragment.binding as? RefreshListBinding) ?: return false
                    val refreshing = vb.refreshLayout?.isRefreshIconVisible() ?: return false
                    refreshing
                }
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        } ?: false
    }

    /**
     * Asks the current page to refresh with argument 0; exceptions are printed and swallowed.
     */
    fun scrollToTop() {
        binding?.run {
            try {
                if (pager.currentItem == 0) {
                    findWeatherFragment()?.requestRefresh(0)
                } else {
                    findCityFragment(pager.currentItem)
                        ?.refreshNews(0)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                e.toString()
            }
        }
    }

    /**
     * Drops the request while a load is in flight. The flag is cleared only by the listData
     * observer, so a load that never posts keeps later requests blocked.
     */
    fun requestLocalData() {
        if (isLoading) return
        isLoading = true
        viewModel.viewModelScope.launch {
            viewModel.loadData()
        }
    }

    /**
     * The listen entry shows only with network access. Its red dot shows when the stored open day
     * differs from today's formatted day or when the morning or evening flag is set, and the icon
     * is selected while audio plays.
     */
    fun updateListenNewsEntry() {
        DeviceUtils.isNetworkAvailable()
        if (DeviceUtils.isNetworkAvailable()) {
            binding?.toolbar?.llListenNews?.isVisible = true
            // Read failures fall back to defaults, so storage errors never hide the entry.
            val lastListenNewsOpenDay = try {
                MMKV.defaultMMKV().decodeString("KEY_LISTEN_NEWS_OPEN_TIME") ?: ""
            } catch (e: Exception) {
                e.toString(); ""
            }

            val nowString = DateUtils.formatDay(System.currentTimeMillis())
            val dayChanged = lastListenNewsOpenDay != nowString
            val showMorningNews = try {
                MMKV.defaultMMKV().decodeBool("KEY_LISTEN_NEWS_MORNING", false)
            } catch (e: Exception) {
                e.toString(); false
            }

            val showEveningNews = try {
                MMKV.defaultMMKV().decodeBool("KEY_LISTEN_NEWS_EVENING", false)
            } catch (e: Exception) {
                e.toString(); false
            }

            binding?.toolbar?.listenNewsRedDot?.isVisible = dayChanged || showMorningNews || showEveningNews

            binding?.toolbar?.ivListenNews?.isSelected = AudioService.isPlaying()
        } else {
            binding?.toolbar?.llListenNews?.isGone = true
        }
    }

    /**
     * Shows the located city's display name in the toolbar.
     */
    fun updateCityName() {
        binding?.toolbar?.tvStartTip?.text = CityLocator.getCityName2()
    }

    /**
     * Debounces the show report: each call drops the pending message and schedules a new one 300
     * ms out. Swipes at 0, 100 and 200 ms therefore give one report at about 500 ms.
     */
    fun postShowMessage() {
        if (handler.hasMessages(showEventWhat)) {
            handler.removeMessages(showEventWhat)
        }
        handler.sendEmptyMessageDelayed(showEventWhat, 300)
    }

    /**
     * Refills followedCities from the repository, dropping the service city, and builds pages in
     * that order behind the local page.
     */
    fun rebuildTabs() {
        followedCities.clear()
        val followCities = CityRepository.getFollowList().toMutableList().apply {
            removeIf { it.id == CityLocator.getServiceCityId2() }
        }
        followedCities.addAll(followCities)
        // Working copy of the followed cities that still need a page.
        val temp = ArrayList<FollowCityListItem>(followCities)
        val reservedFragments = ArrayList<Fragment>()
        var local: LocalNewsFragment? = null
        // A city page is set aside only when its city is no longer followed. Such pages match no
        // followed city, so the sort below drops them, and every followed city gets a new page
        // built from temp. An existing local page is reused.
        childFragmentManager.fragments.forEach {
            if (it is app.localfeed.LocalNewsFragment) {
                if (temp.find { city -> city.id == it.cityId } == null) {
                    reservedFragments.add(it)
                    temp.removeIf { city -> city.id == it.cityId }
                }
            } else if (it is LocalNewsFragment) {
                local = it
            }
        }
        temp.forEach {
            val cityId = it.id
            val cityName = it.getShowName()
            val args = Bundle().apply {
                putString("ex_data_key_city_id", cityId)
                putString("ex_data_key_city_name", cityName)
            }
            reservedFragments.add(app.localfeed.LocalNewsFragment().apply { arguments = args })
        }
        // Order the city pages like the followed list, with the local page first.
        val sortedFragments: MutableList<Fragment> = mutableListOf<Fragment>().apply {
            followedCities.forEach { followCity ->
                reservedFragments.find {
                    (it as app.localfeed.LocalNewsFragment).cityId == followCity.id
                }?.let {
                    add(it)
                }
            }
            add(0, local ?: LocalNewsFragment())
        }

        childFragmentManager.fragments.clear()
        // The adapter's fragments and createIds are replaced together. The local page takes id 1
        // and each city page its cityId hash as a Long, so [local, A, B] gives [1, hashA, hashB].
        // The adapter is notified only when both lists have the same length.
        pagerAdapter.run {
            this.fragments.clear()
            this.fragments.addAll(sortedFragments)
            this.createIds.clear()
            fragments.forEach {
                when (it) {
                    is LocalNewsFragment -> {
                        createIds.add(1L)
                    }

                    is app.localfeed.LocalNewsFragment -> {
                        createIds.add(it.cityId.hashCode().toLong())
                    }
                }
            }
            if (this.fragments.size == this.createIds.size) {
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Serves the prebuilt page list from rebuildTabs instead of constructing pages. The stable ids
     * in createIds let FragmentStateAdapter keep pages whose id survives a rebuild and remove the
     * rest.
     */
    inner class CityPagerAdapter(fm: FragmentManager, lifecycle: Lifecycle) :
        FragmentStateAdapter(fm, lifecycle) {

        /**
         * Bind failures are printed instead of propagating.
         */
        override fun onBindViewHolder(holder: FragmentViewHolder, position: Int, payloads: MutableList<Any>) {
            try {
                super.onBindViewHolder(holder, position, payloads)
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }

        /**
         * Parallel to createIds: index i of both describes pager position i.
         */
        val fragments = mutableListOf<Fragment>()
        val createIds = mutableListOf<Long>()
        /**
         * Returns the existing instance at that position rather than a new one.
         */
        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }

        /**
         * Checked by FragmentStateAdapter after a data change to decide which created fragments
         * are still in the data set.
         */
        override fun containsItem(itemId: Long): Boolean {
            createIds.contains(itemId)
            return createIds.contains(itemId)
        }

        override fun getItemId(position: Int): Long {
            return createIds[position]
        }

        override fun getItemCount(): Int {
            return fragments.size
        }
    }

}

/** The weather page's local-news tracking runs while the Local tab shows it. */
private fun LocalNewsFragment.startLocationTimer() = startLocationNewsTracking()

/**
 * Counterpart of startLocationTimer, called when the local page leaves view.
 */
private fun LocalNewsFragment.stopLocationTimer() = stopLocationNewsTracking()

/**
 * Names the city page's scroll listener, whose refreshSent flag isContentReady reads.
 */
private val app.localfeed.LocalNewsFragment.exposurePool get() = exposureScrollListener


/**
 * The Local tab's host model (MainLocalFragment): the followed cities, fetched again on each load; every
 * post rebuilds the city tabs.
 */
class FollowNewsViewModel : ViewModel() {
    /** The last fetched cities; dropped when the location changes. */
    val cachedItems = ArrayList<FollowCityListItem>()

    /**
     * Filled with postValue, so loadData may run off the main thread; values posted before the
     * main thread runs are merged and observers see only the latest.
     */
    val listData = MutableLiveData<List<FollowCityListItem>>()

    /**
     * Fetches the followed cities, replaces the whole cache with them and posts them; a fetch
     * failure propagates before the cache is touched.
     */
    suspend fun loadData() {
        val cities = CityRepository.getFollowFromNet()
        cachedItems.clear()
        cachedItems.addAll(cities)
        listData.postValue(cities)
    }
}


/** Shows the category page's follow state on its toolbar button (and the follow guide once). */
suspend fun syncNewsPreference(activity: PreferenceActivity) = PreferenceTitleCoroutine(activity).run()
