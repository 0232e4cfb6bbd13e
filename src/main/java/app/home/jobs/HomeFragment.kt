/*
 * Hosts the home screen: a ViewPager2 of news pages tied to a tab strip, under a header with
 * today's date, search, listen-news, history and reward entries. updateFragments builds the pages
 * in a fixed order: follow feed, local feed, a topic page only in topic mode, top news, the
 * NewsExposureListener page, then one page per preferred category. Every position-based method
 * (refresh, scroll check, visibility, pause, tracking) maps pager positions back to that order
 * through fixedTabCount and isTopicMode. Event-bus and view-model observers set up in
 * initListeners rebuild the pages, switch tabs or refresh the current page. Page-show analytics go
 * through a main-looper Handler that delays each event by 300 ms.
 */
package app.home.jobs

import home.NewsViewModel
import adapter.HomePagerAdapter
import ads.control.AdManager
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import app.resources.BaseFragment
import com.google.android.material.tabs.TabLayoutMediator
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.ListenNewsPlayStatusEvent
import com.telrenia.android.localnews.core.eventbus.LocationEvent
import com.telrenia.android.localnews.core.eventbus.MediaOfflineEvent
import com.telrenia.android.localnews.core.eventbus.MoreNewsEvent
import com.telrenia.android.localnews.core.eventbus.PreferenceEvent
import com.telrenia.android.localnews.core.eventbus.RefreshHomeEvent
import com.telrenia.android.localnews.core.eventbus.RefreshUserEvent
import com.telrenia.android.localnews.core.eventbus.SwitchNewTabEvent
import com.telrenia.android.localnews.core.eventbus.UserCountryChangeEvent
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.rsp.NewsCategory
import com.telrenia.android.localnews.service.AudioService
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.home.news.ListenNewsActivity
import com.telrenia.android.localnews.ui.news.search.SearchActivity
import com.telrenia.android.localnews.ui.settings.PreferenceSettingsActivity
import com.tencent.mmkv.MMKV
import city.location.LocationConst
import app.bus.EventViewModel as EventBusCore
import app.bus.AppViewModelHolder
import app.ui.binding.FragmentHomeBinding
import app.feed.follow.FollowNewsFragment
import java.util.Calendar
import java.util.Date
import java.util.LinkedList
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.localnews.LocalFragment as NewsExposureListener
import app.localnews.NewsPreferenceFragment
import app.localnews.RefreshableHost
import app.ui.dialog.BlockAdsRewardDialog as RewardDialog
import app.ui.dialog.MainHistoryPopup as TipPopupWindow
import category.CategoryRepository
import app.topic.TopicNewsFragment as TopicFragment
import app.topnews.ui.TopNewsFragment
import app.network.api.UserCenter
import app.callback2.TabConfigurator
import app.util.Analytics
import app.util.AppDispatchers as CoroutineHelper
import app.util.DateUtils
import app.util.DeviceUtils
import app.util.Logger
import app.util.setThrottledClickListener as click
import app.util.isRefreshIconVisible as isScrollUp
import utils.optimize

class HomeFragment : BaseFragment<FragmentHomeBinding>() {

    /**
     * Queue of callbacks that runPendingActions drains after loading the current page; poll takes
     * them in first-in, first-out order.
     */
    private val pendingActions = LinkedList<() -> Unit>()
    /**
     * Source value sent with Home_Foryou_Show; it is reset to Other after each logged show, so a
     * custom source applies to one event only.
     */
    private var foryouFrom = "Other"
    /**
     * Source for TopNews_Module_Show; it is reset to tab after each logged event.
     */
    var topNewsFrom = "tab"

    var popupWindow: TipPopupWindow? = null
    /**
     * Stays false until the first onPageSelected call, which only sets it and logs nothing; later
     * selections log page-show events.
     */
    private var isFirstPageSelected = false
    var topicName: String? = null
    /**
     * Links tabLayout to pager; it is replaced when updateFragmentsInner rebuilds the adapter and
     * detached in onDestroyView.
     */
    private var tabMediator: TabLayoutMediator? = null
    private val clickAddActionKey = "click_home_action_add"

    // 4 fixed tabs normally, 5 when a topic tab is shown
    var fixedTabCount = 4

    /**
     * Seven colour resources, matching the seven drawables in tabBackgrounds.
     */
    val tabColors = arrayListOf(
        R.color.tab_1,
        R.color.tab_2,
        R.color.tab_3,
        R.color.tab_4,
        R.color.tab_5,
        R.color.tab_6,
        R.color.tab_7
    )

    val tabBackgrounds = arrayListOf(
        R.drawable.bg_tab1_selector,
        R.drawable.bg_tab2_selector,
        R.drawable.bg_tab3_selector,
        R.drawable.bg_tab4_selector,
        R.drawable.bg_tab5_selector,
        R.drawable.bg_tab6_selector,
        R.drawable.bg_tab7_selector
    )

    // The tab configurator reads the two lists under these names.
    val textColors get() = tabColors
    val tabBgs get() = tabBackgrounds

    /**
     * Current preferred categories, replaced as a whole by updateFragments; the category page at
     * pager position p is categories[p - fixedTabCount]. Iteration works on a snapshot, so a read
     * is not disturbed while the list is cleared and refilled.
     */
    val categories = CopyOnWriteArrayList<NewsCategory>()
    private var categoryAdapter: HomePagerAdapter? = null
    private val categoryRepo = CategoryRepository
    /**
     * Constructed directly here; initViews launches its topic and history loads, and initListeners
     * observes the LiveData they produce.
     */
    private val viewModel = NewsViewModel()

    /**
     * Pager position of the page on screen; it starts at 1, so the pager first opens on the second
     * page, and onPageSelected keeps it in step afterwards.
     */
    var currentPage = 1
    /**
     * Handler message codes; the matching pending flags below decide whether a delayed message
     * logs anything.
     */
    private val msgShowForyou = 1
    private val msgShowTopNews = 2
    /**
     * Set by onResume and by onPageSelected, and cleared once the delayed event is logged, so each
     * resume or selection logs at most one show.
     */
    private var isForyouShowPending = false
    private var isTopNewsShowPending = false
    @set:JvmName("setHomeInitialized")
    var isInitialized = false
    /**
     * A message logs only while its pending flag is still true; it then clears the flag and resets
     * the source string, so a second queued message for the same show logs nothing.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                msgShowForyou -> {
                    if (isForyouShowPending) {
                        Analytics.logEventWithParam(
                            "Home_Foryou_Show",
                            "From", foryouFrom
                        )
                        // Reset so the next show without an explicit source reports Other.
                        foryouFrom = "Other"
                        isForyouShowPending = false
                    }
                }

                msgShowTopNews -> {
                    if (isTopNewsShowPending) {
                        // Each TopNews show logs two events: the module show with its source, and
                        // a TopNews show attributed to the module.
                        Analytics.logEventWithParam("TopNews_Module_Show", "From", topNewsFrom)
                        Analytics.logEventWithParam("TopNews_Show", "From", "Topnews_Module")
                        topNewsFrom = "tab"
                        isTopNewsShowPending = false
                    }
                }
            }
        }
    }

    override fun createBinding(): FragmentHomeBinding {
        return FragmentHomeBinding.inflate(layoutInflater)
    }

    /**
     * Starts the topic and history loads on IO, fills the date header, builds the pager adapter
     * and tab mediator, then sets the starting page and the page-change callback. The adapter
     * created here must exist before updateFragments can place any pages.
     */
    override fun initViews() {
        viewModel.viewModelScope.launch(Dispatchers.IO + CoroutineHelper.exceptionHandler) {
            viewModel.loadTopicInfo()
        }

        viewModel.viewModelScope.launch(Dispatchers.IO + CoroutineHelper.exceptionHandler) {
            viewModel.loadHistoryNews()
        }

        // Returns here when the view binding is gone; the two loads have already been started by
        // then.
        val binding = binding ?: return

        // Header date in the form weekday, month, then day of month plus a country suffix; the
        // text stays unset when the fragment has no context.
        binding.layoutTop?.dateText?.let { tv ->
            tv.text = context?.let { ctx ->
                val currentDate =
                    ctx.resources.getString(DateUtils.monthNameRes(System.currentTimeMillis()))
                // Day of month, followed by the R.string.App_Sun text only when LocationConst
                // reports country code JP.
                val sunday = "${DateUtils.dayOfMonth(System.currentTimeMillis())}" +
                        if (LocationConst.getCountryCode() == "JP") {
                            ctx.getString(R.string.App_Sun)
                        } else ""
                val calendar = Calendar.getInstance()
                calendar.time = Date()
                // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so this gives 0 to 6; a
                // Tuesday gives 3 - 1 = 2 and selects weekDayNames[2]. The negative check clamps
                // to 0.
                val weekIndex = calendar.get(Calendar.DAY_OF_WEEK) - 1
                val dayResId = DateUtils.weekDayNames[if (weekIndex < 0) 0 else weekIndex]

                // The weekday name is read through the application context and the month through
                // the fragment context; the parts are joined with single spaces.
                NewsApplication.INSTANCE.applicationContext.getString(dayResId) +
                        " " +
                        currentDate +
                        " " +
                        sunday
            }
        }

        binding.pager.optimize()

        // Adapter bound to the child fragment manager and the view lifecycle; updateFragments on
        // the following lines fills its items list.
        categoryAdapter = HomePagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
        binding.pager.adapter = categoryAdapter

        // Must run after the adapter is assigned, so the page list lands in this adapter's items.
        updateFragments()

        // The mediator is attached after the pages exist, so a tab is created for each item.
        tabMediator = TabLayoutMediator(
            binding.tabLayout,
            binding.pager,
            TabConfigurator(this, 3)
        )
        tabMediator?.attach()
        // Jumps to currentPage without animation; on first creation that is position 1.
        binding.pager.setCurrentItem(currentPage, false)
        val initTab = binding.tabLayout.getTabAt(currentPage)
        // Only a TextView custom view gets white text; a missing tab or any other kind of custom
        // view is left unchanged.
        initTab?.customView?.let {
            if (it is TextView) {
                it.setTextColor(resources.getColor(R.color.white, null))
            }
        }
        binding.tabLayout.addOnTabSelectedListener(TabColorListener(this))

        // Keeps every page alive, because the limit counts pages on each side: with 4 fixed tabs
        // and 3 categories it is 4 + 3 - 1 = 6, which reaches all 7 pages from either end.
        binding.pager.offscreenPageLimit = fixedTabCount + categories.size - 1
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Recorded first, because setCurrentPageVisible and the scheduling helpers read
                // currentPage.
                currentPage = position
                setCurrentPageVisible(true)
                if (isFirstPageSelected) {
                    when (currentPage) {
                        0 -> {
                        }

                        // Position 1 arms the Foryou show flag and schedules the delayed event
                        // through the handler.
                        1 -> {
                            isForyouShowPending = true
                            scheduleForyouTrack()
                        }

                        // In topic mode, position 2 is the topic page and logs at once; otherwise
                        // it is top news, whose show event is delayed.
                        2 -> {
                            if (isTopicMode()) {
                                Analytics.logEvent("Home_Topic_Show")
                            } else {
                                isTopNewsShowPending = true
                                scheduleTopNewsTrack()
                            }
                        }

                        // Topic mode shifts top news to position 3; otherwise position 3 logs the
                        // latest-page show directly.
                        3 -> {
                            if (isTopicMode()) {
                                isTopNewsShowPending = true
                                scheduleTopNewsTrack()
                            } else {
                                Analytics.logEvent("Home_Latest_Show")
                            }
                        }

                        // In topic mode, position 4 is the latest page; otherwise it is the first
                        // category, since with fixedTabCount 4 the index is 4 - 4 = 0.
                        4 -> {
                            if (isTopicMode()) {
                                Analytics.logEvent("Home_Latest_Show")
                            } else {
                                val index = currentPage - fixedTabCount
                                if (index in categories.indices) {
                                    Analytics.logEvent("Home_" + categories[index].name + "_Show")
                                }
                            }
                        }

                        else -> {
                            // Category pages start at fixedTabCount; for example, position 6 in
                            // topic mode gives categories[1]. An index outside the list logs
                            // nothing.
                            val index = currentPage - fixedTabCount
                            if (index in categories.indices) {
                                Analytics.logEvent("Home_" + categories[index].name + "_Show")
                            }
                        }
                    }
                } else {
                    isFirstPageSelected = true
                }
            }
        })

        updateClickAddEntry()
    }

    /**
     * Registers event-bus observers on the main dispatcher, click handlers on the header views,
     * and LiveData observers on the view model, all with this fragment as lifecycle owner. Each
     * bus subscription is skipped when the holder returns no event view model.
     */
    override fun initListeners() {
        (AppViewModelHolder.getEventViewModel() as EventBusCore?)?.observeEvent(
            this, RefreshHomeEvent::class.java.name, Lifecycle.State.CREATED,
            Dispatchers.Main.immediate, false
        ) { _: RefreshHomeEvent ->
            refreshCurrentPage()
        }

        (AppViewModelHolder.getEventViewModel() as EventBusCore?)?.observeEvent(
            this, ListenNewsPlayStatusEvent::class.java.name, Lifecycle.State.CREATED,
            Dispatchers.Main.immediate, false
        ) { _: ListenNewsPlayStatusEvent ->
            updateListenNewsEntry()
        }

        binding?.let {
            it.actionAdd.click {
                // A failed read counts as not clicked, so the red dot stays shown.
                val clicked = try {
                    MMKV.defaultMMKV().decodeBool(clickAddActionKey, false)
                } catch (e: Exception) {
                    false
                }
                // The first click stores the flag and hides the red dot; later clicks only open
                // the preference screen.
                if (!clicked) {
                    try {
                        MMKV.defaultMMKV().encode(clickAddActionKey, true)
                    } catch (e: Exception) {
                    }
                    updateClickAddEntry()
                }
                // Opens the preference screen on every click, after any flag update.
                PreferenceSettingsActivity.start(activity, "Home")
            }
            it.layoutTop.llSearch.click {
                SearchActivity.start(activity, 1, null)
            }

            it.layoutTop.llListenNews.click {
                Analytics.logEventWithParam(
                    "ListenTopNews_Click",
                    "From", "Foryou"
                )
                ListenNewsActivity.start(activity, "Foryou_Icon")
            }
        }

        (AppViewModelHolder.getEventViewModel() as EventBusCore?)?.observeEventAnyState(
            this, PreferenceEvent::class.java.name, Dispatchers.Main.immediate
        ) { event: PreferenceEvent ->
            if (event.userLoaded) {
                // When the user is loaded, the pages are rebuilt only if the preferred category
                // names differ from the current ones in content or in order; without a loaded user
                // they are rebuilt on every event.
                if (preferenceCategories().map { it.name } != categories.map { it.name }) {
                    // With false, the page list is rebuilt in place without recreating the adapter
                    // or the tabs.
                    reloadCategories(false)
                }
            } else {
                reloadCategories(false)
            }
        }

        (AppViewModelHolder.getEventViewModel() as EventBusCore?)?.observeEvent(
            this, LocationEvent::class.java.name, Lifecycle.State.CREATED,
            Dispatchers.Main.immediate, false
        ) { _: LocationEvent -> }

        (AppViewModelHolder.getEventViewModel() as EventBusCore?)?.observeEvent(
            this, SwitchNewTabEvent::class.java.name, Lifecycle.State.CREATED,
            Dispatchers.Main.immediate, false
        ) { _: SwitchNewTabEvent ->
            binding?.let { vb ->
                val nextTab = (currentPage + 1) % vb.tabLayout.tabCount
                // Moves to the next tab and wraps to the first after the last; with 7 tabs on page
                // 6, (6 + 1) % 7 = 0.
                vb.tabLayout.selectTab(vb.tabLayout.getTabAt(nextTab), true)
            }
        }

        (AppViewModelHolder.getEventViewModel() as EventBusCore?)?.observeEvent(
            this, RefreshUserEvent::class.java.name, Lifecycle.State.CREATED,
            Dispatchers.Main.immediate, false
        ) { _: RefreshUserEvent ->
            if (context != null) {
                // Runs the suspend call in lifecycleScope, so it is cancelled when the fragment's
                // lifecycle is destroyed.
                lifecycleScope.launch {
                    viewModel.syncUserProfile()
                }
            }
        }

        (AppViewModelHolder.getEventViewModel() as EventBusCore?)?.observeEvent(
            this, MediaOfflineEvent::class.java.name, Lifecycle.State.CREATED,
            Dispatchers.Main.immediate, false
        ) { _: MediaOfflineEvent ->
            if (context != null) {
                lifecycleScope.launch {
                    viewModel.mediaOffline()
                }
            }
        }

        (AppViewModelHolder.getEventViewModel() as EventBusCore?)?.observeEvent(
            this, MoreNewsEvent::class.java.name, Lifecycle.State.CREATED,
            Dispatchers.Main.immediate, false
        ) { _: MoreNewsEvent ->
            binding?.let { vb ->
                vb.tabLayout.selectTab(vb.tabLayout.getTabAt(1), true)
            }
        }

        (AppViewModelHolder.getEventViewModel() as EventBusCore?)?.observeEvent(
            this, UserCountryChangeEvent::class.java.name, Lifecycle.State.CREATED,
            Dispatchers.Main.immediate, false
        ) { _: UserCountryChangeEvent -> }

        (AppViewModelHolder.getEventViewModel() as EventBusCore?)?.observeEvent(
            this, RefreshUserEvent::class.java.name, Lifecycle.State.CREATED,
            Dispatchers.Main.immediate, false
        ) { _: RefreshUserEvent -> }

        // A topic with a non-empty name switches to five fixed tabs, stores its specialId in the
        // companion, and forces a full rebuild. The topic page then sits at position 2, and every
        // later page moves back by one.
        viewModel.topicInfo.observe(this) {
            if (!TextUtils.isEmpty(it.name)) {
                topicName = it.name
                specialId = it.specialId
                // Must be set before reloadCategories, because updateFragments adds the topic page
                // only when fixedTabCount is 5.
                fixedTabCount = 5
                reloadCategories(true)
            }
        }

        // Expects a triple of (has on-this-day, came from notification, News); a value of the
        // wrong type makes a cast throw, and the catch below prints the error and carries on.
        viewModel.historyToday.observe(this) {
            try {
                val hasOnThisDay = it.first as Boolean
                val fromNotification = it.second as Boolean
                val news = it.third as News
                if (hasOnThisDay) {
                    binding?.layoutTop?.tipHistory?.visibility = View.VISIBLE
                    // A failed read gives 0, which is treated as not today, so the popup can still
                    // show.
                    val lastTime = try {
                        MMKV.defaultMMKV().decodeLong("key_last_tip_history_news_time")
                    } catch (e: Exception) {
                        0L
                    }

                    // One action instance serves both the header card click and the popup.
                    val historyTodayDateClickAction =
                        HistoryTodayDateClickAction(this, news)
                    binding?.layoutTop?.cardTop?.click { historyTodayDateClickAction.invoke() }

                    // The popup shows at most once per calendar day and only for an entry that
                    // came from a notification; the time stored below marks that day.
                    if (fromNotification && !DateUtils.isToday(lastTime)) {
                        binding?.layoutTop?.tipDismiss?.visibility = View.VISIBLE
                        binding?.layoutTop?.dateText?.let { cv ->
                            if (activity != null) {
                                popupWindow = TipPopupWindow(requireActivity()).apply {
                                    action = historyTodayDateClickAction
                                }
                                // The runnable is triggered only while the home tab is the current
                                // main tab, and it waits for the date view's next pre-draw.
                                if (MainActivity.currentTabName == HomeFragment::class.java.name) {
                                    cv.doOnPreDraw { TitlePopupRunnable(it, this, news, cv).run() }
                                }
                                // The timestamp is written whenever an activity is attached, even
                                // when another main tab is current and the runnable was not
                                // triggered.
                                val nowTime = System.currentTimeMillis()

                                try {
                                    MMKV.defaultMMKV().encode("key_last_tip_history_news_time", nowTime)
                                } catch (e: Exception) {
                                }
                            }
                        }
                    }
                }
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }

        binding?.let {
            // Opens the reward dialog only when ads are not blocked and the activity is neither
            // finishing nor destroyed.
            it.layoutTop.cardReward.click {
                activity?.let { act ->
                    if (!AdManager.isAdBlocked() &&
                        !act.isFinishing && !act.isDestroyed
                    ) {
                        Analytics.logEventWithParam(
                            "NoAD_Icon_Click",
                            "From", "Foryou"
                        )
                        RewardDialog.show(act.supportFragmentManager)
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the page list on the current adapter right away. With force true, it then also
     * recreates the adapter and the mediator through updateFragmentsInner. Does nothing without a
     * binding.
     */
    private fun reloadCategories(force: Boolean) {
        val binding = binding ?: return

        try {
            updateFragments()

            // Launched on IO, but updateFragmentsInner switches to Main for its work; with force
            // false the coroutine does nothing.
            lifecycleScope.launch(Dispatchers.IO) {
                updateFragmentsInner(binding, force)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Answers for the current pager position, using the same page order as updateFragments.
     * Returns false when there is no binding or context, when the page's fragment is missing, or
     * when a lookup throws. Top news and the NewsExposureListener page report isRefreshing instead
     * of a scroll check.
     */
    fun canCurrentPageScrollUp(): Boolean {
        val binding = binding ?: return false

        try {
            if (context != null) {
                return when (binding.pager.currentItem) {
                    0 -> {
                        getForyouFragment()?.binding?.refreshLayout?.isScrollUp() ?: false
                    }

                    1 -> {
                        getLocalNewsFragment()?.binding?.swipeRefresh?.isScrollUp() ?: false
                    }

                    2 -> {
                        // fixedTabCount 4 means there is no topic page, so position 2 is top news;
                        // with 5 it is the topic page.
                        if (fixedTabCount == 4) {
                            getTopNewsFragment()?.isRefreshing() ?: false
                        } else {
                            getTopicFragment()?.binding?.swipeRefresh?.isScrollUp() ?: false
                        }
                    }

                    3 -> {
                        if (fixedTabCount == 4) {
                            getHeadlinesFragment()?.isRefreshing() ?: false
                        } else {
                            getTopNewsFragment()?.isRefreshing() ?: false
                        }
                    }

                    4 -> {
                        if (fixedTabCount == 4) {
                            getCategoryFragment(binding.pager.currentItem)?.isRefreshing() ?: false
                        } else {
                            getHeadlinesFragment()?.isRefreshing() ?: false
                        }
                    }

                    else -> {
                        getCategoryFragment(binding.pager.currentItem)?.isRefreshing() ?: false
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }

    /**
     * Logs the show event for the page already on screen. Unlike onPageSelected, it does not arm
     * the pending flags, so the delayed events log only if onResume or a selection has already set
     * them.
     */
    fun trackCurrentPageShow() {
        when (currentPage) {
            0 -> {
            }
            1 -> {
                scheduleForyouTrack()
            }
            2 -> {
                if (isTopicMode()) {
                    Analytics.logEvent("Home_Topic_Show")
                } else {
                    scheduleTopNewsTrack()
                }
            }
            3 -> {
                if (isTopicMode()) {
                    scheduleTopNewsTrack()
                } else {
                    Analytics.logEvent("Home_Headlines_Show")
                }
            }
            4 -> {
                if (isTopicMode()) {
                    Analytics.logEvent("Home_Headlines_Show")
                } else {
                    // Needs at least one category: in non-topic mode, position 4 reads
                    // categories[0].
                    Analytics.logEvent("Home_" + categories[0].name + "_Show")
                }
            }
            else -> {
                // Position p maps to categories[p - fixedTabCount]; position 5 with four fixed
                // tabs gives categories[1].
                Analytics.logEvent("Home_" + categories[currentPage - fixedTabCount].name + "_Show")
            }
        }
    }

    /** The user's chosen categories less id 1801: the list the category tabs are built from. */
    private fun preferenceCategories(): List<NewsCategory> {
        val preference = arrayListOf<Int>()
        UserCenter.getPreferenceCategoryIds()?.let { it ->
            preference.addAll(it)
        }
        // Removes the first occurrence of the value 1801, not the item at that index, because
        // Kotlin's remove on a MutableList takes the element.
        preference.remove(1801)
        return categoryRepo.getCategories(preference)
    }

    /**
     * Rebuilds the adapter's page list from the current preferences, reusing fragments the child
     * manager already holds: one per page type, and category pages matched by name. The build
     * order decides the positions every other method relies on. Errors are logged and swallowed.
     */
    fun updateFragments() {
        try {
            val currentCategories = preferenceCategories()

            categories.clear()
            categories.addAll(currentCategories)

            var followNews: FollowNewsFragment? = null
            var localNews: RefreshableHost? = null
            var topicNews: TopicFragment? = null
            var topNews: TopNewsFragment? = null
            var recommendNews: NewsExposureListener? = null

            val newFragments = ArrayList<Fragment>()

            // If several fragments match one type, the last match is kept, since each match
            // overwrites the variable.
            childFragmentManager.fragments.forEach {
                if (it is FollowNewsFragment) {
                    followNews = it
                }
                if (it is RefreshableHost) {
                    localNews = it
                }
                if (it is TopicFragment) {
                    topicNews = it
                }
                if (it is TopNewsFragment) {
                    topNews = it
                }
                if (it is NewsExposureListener) {
                    recommendNews = it
                }
            }

            followNews?.let {
                childFragmentManager.fragments.remove(it)
            }
            localNews?.let {
                childFragmentManager.fragments.remove(it)
            }
            topicNews?.let {
                childFragmentManager.fragments.remove(it)
            }
            topNews?.let {
                childFragmentManager.fragments.remove(it)
            }
            recommendNews?.let {
                childFragmentManager.fragments.remove(it)
            }

            // Position 0; the existing fragment is reused when present, otherwise a new one is
            // created.
            newFragments.add(followNews ?: FollowNewsFragment())

            newFragments.add(localNews ?: RefreshableHost())

            // The topic page exists only in topic mode, at position 2, and pushes the later pages
            // back by one.
            if (fixedTabCount == 5) {
                newFragments.add(topicNews ?: TopicFragment())
            }

            newFragments.add(topNews ?: TopNewsFragment.newInstance("home_top_news", false))

            newFragments.add(recommendNews ?: NewsExposureListener())

            // Each category gets a NewsPreferenceFragment whose category name matches, or a new
            // one with the category set, in preference order after the fixed pages.
            currentCategories.forEach { category ->
                val preFragment = childFragmentManager.fragments.find {
                    it is NewsPreferenceFragment && it.category?.name == category.name
                } as? NewsPreferenceFragment
                preFragment?.let {
                    childFragmentManager.fragments.remove(it)
                }
                val fragment = preFragment ?: NewsPreferenceFragment().apply { this.category = category }
                newFragments.add(fragment)
            }

            // Replaces the adapter's items in place and tells the pager that all data changed.
            categoryAdapter?.let {
                it.items.clear()
                it.items.addAll(newFragments)
                it.notifyDataSetChanged()
            }
        } catch (e: Exception) {
            Logger.error("updateFragments", e)
        }
    }

    /**
     * With force true, on the main thread: it saves the position, clears the tabs, detaches the
     * mediator, and builds a fresh adapter that updateFragments fills. It then attaches a new
     * mediator and returns to the saved position. With force false it does nothing.
     */
    private suspend fun updateFragmentsInner(
        binding: FragmentHomeBinding,
        force: Boolean
    ) {
        if (force) {
            withContext(Dispatchers.Main) {
                val currentPosition = binding.pager.currentItem
                binding.tabLayout.removeAllTabs()
                tabMediator?.detach()
                categoryAdapter = null
                categoryAdapter = HomePagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
                binding.pager.adapter = categoryAdapter
                updateFragments()
                tabMediator = TabLayoutMediator(
                    binding.tabLayout,
                    binding.pager,
                    TabConfigurator(this@HomeFragment, 3)
                )
                tabMediator?.attach()
                // Returns to the same index; after the topic page is inserted, that index can hold
                // a different page than before.
                binding.pager.setCurrentItem(currentPosition, false)
            }
        }
    }

    // MainActivity asks the news tab to refresh under this name.
    fun refreshFeed() = refreshCurrentPage()

    /**
     * Dispatches on the pager's current item, using the same page order as updateFragments; each
     * page type has its own refresh call. Does nothing without a binding or context, and
     * exceptions are printed and swallowed.
     */
    fun refreshCurrentPage() {
        val binding = binding ?: return
        try {
            if (context != null) {
                when (binding.pager.currentItem) {
                    0 -> {
                        getForyouFragment()?.refreshFeed()
                    }

                    1 -> {
                        getLocalNewsFragment()?.refreshFeed()
                    }

                    2 -> {
                        if (isTopicMode()) {
                            getTopicFragment()?.enqueueRefresh()
                        } else {
                            getTopNewsFragment()?.refreshing()
                        }
                    }

                    3 -> {
                        if (isTopicMode()) {
                            getTopNewsFragment()?.refreshing()
                        } else {
                            getHeadlinesFragment()?.refreshFeed()
                        }
                    }

                    4 -> {
                        if (isTopicMode()) {
                            getHeadlinesFragment()?.refreshFeed()
                        } else {
                            getCategoryFragment(binding.pager.currentItem)?.refreshFeed()
                        }
                    }

                    else -> {
                        getCategoryFragment(binding.pager.currentItem)?.refreshFeed()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Any queued Foryou message is dropped and a new one is posted for 300 ms later, so rapid
     * swipes log at most once.
     */
    fun scheduleForyouTrack() {
        if (handler.hasMessages(msgShowForyou)) {
            handler.removeMessages(msgShowForyou)
        }
        handler.sendEmptyMessageDelayed(msgShowForyou, 300)
    }

    /**
     * Same 300 ms debounce as scheduleForyouTrack, for the top news show.
     */
    fun scheduleTopNewsTrack() {
        if (handler.hasMessages(msgShowTopNews)) {
            handler.removeMessages(msgShowTopNews)
        }
        handler.sendEmptyMessageDelayed(msgShowTopNews, 300)
    }

    /**
     * The red dot on the add action stays visible until the stored click flag is true; a failed
     * read keeps it visible.
     */
    fun updateClickAddEntry() {
        val clicked = try {
            MMKV.defaultMMKV().decodeBool(clickAddActionKey, false)
        } catch (e: Exception) {
            false
        }
        if (clicked) {
            binding?.ivRedDot?.visibility = View.GONE
        } else {
            binding?.ivRedDot?.visibility = View.VISIBLE
        }
    }

    /**
     * Shows the listen-news row only when DeviceUtils allows it. The entry badge then shows when
     * the stored open date differs from today's formatted date, or when the morning or evening
     * flag is set. The play icon's selected state follows AudioService.isPlaying.
     */
    fun updateListenNewsEntry() {
        DeviceUtils.isListenNewsAvailable()
        if (DeviceUtils.isListenNewsAvailable()) {
            binding?.layoutTop?.llListenNews?.setVisibility(View.VISIBLE)
            val openTime = try {
                MMKV.defaultMMKV().decodeString("KEY_LISTEN_NEWS_OPEN_TIME") ?: ""
            } catch (e: Exception) {
                ""
            }
            // Any mismatch between the stored date string and today's counts as the first open
            // today.
            val isFirstOpenListen = openTime != DateUtils.formatDate(System.currentTimeMillis())

            val showMorning = try {
                MMKV.defaultMMKV().decodeBool("KEY_LISTEN_NEWS_MORNING", false)
            } catch (e: Exception) {
                false
            }
            val showEvening = try {
                MMKV.defaultMMKV().decodeBool("KEY_LISTEN_NEWS_EVENING", false)
            } catch (e: Exception) {
                false
            }

            binding?.layoutTop?.listenNewsEntry?.setVisibility(
                if (isFirstOpenListen || showMorning || showEvening) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            )
            binding?.layoutTop?.playIcon?.isSelected = AudioService.isPlaying()
        } else {
            binding?.layoutTop?.llListenNews?.setVisibility(View.GONE)
        }
    }

    /**
     * Maps a pager position to a category name, then finds the attached NewsPreferenceFragment
     * with that name. Positions below fixedTabCount or past the list give null; with 5 fixed tabs,
     * position 6 looks up categories[1].
     */
    fun getCategoryFragment(position: Int): NewsPreferenceFragment? {
        val name = categories.getOrNull(position - fixedTabCount)?.name ?: return null
        return childFragmentManager.fragments.firstOrNull { it is NewsPreferenceFragment && it.category?.name == name } as? NewsPreferenceFragment
    }

    /**
     * Returns the first child fragment of the type, or null when none is attached; the getters
     * below work the same way.
     */
    fun getForyouFragment(): FollowNewsFragment? {
        val filter = childFragmentManager.fragments.filter { f -> f is FollowNewsFragment }
        return if (filter.isNotEmpty()) filter[0] as FollowNewsFragment else null
    }

    fun getHeadlinesFragment(): NewsExposureListener? {
        val filter = childFragmentManager.fragments.filter { f -> f is NewsExposureListener }
        return if (filter.isNotEmpty()) filter[0] as NewsExposureListener else null
    }

    fun getLocalNewsFragment(): RefreshableHost? {
        val filter = childFragmentManager.fragments.filter { f -> f is RefreshableHost }
        return if (filter.isNotEmpty()) filter[0] as RefreshableHost else null
    }

    fun getTopNewsFragment(): TopNewsFragment? {
        val filter = childFragmentManager.fragments.filter { f -> f is TopNewsFragment }
        return if (filter.isNotEmpty()) filter[0] as TopNewsFragment else null
    }

    fun getTopicFragment(): TopicFragment? {
        val filter = childFragmentManager.fragments.filter { f -> f is TopicFragment }
        return if (filter.isNotEmpty()) filter[0] as TopicFragment else null
    }

    /**
     * Treats the current page as having content when its loadMore's refreshSent is false; top news
     * counts as having content whenever its fragment exists. Returns false when there is no
     * binding, fragment or loadMore, or when a lookup throws.
     */
    fun hasCurrentPageContent(): Boolean {
        val binding = binding ?: return false

        return try {
            when (binding.pager.currentItem) {
                0 -> {
                    getForyouFragment()?.loadMore?.let { !it.refreshSent } ?: false
                }

                1 -> {
                    getLocalNewsFragment()?.loadMore?.let { !it.refreshSent } ?: false
                }

                2 -> {
                    if (isTopicMode()) {
                        getTopicFragment()?.loadMore?.let { !it.refreshSent } ?: false
                    } else {
                        getTopNewsFragment() != null
                    }
                }

                3 -> {
                    if (isTopicMode()) {
                        getTopNewsFragment() != null
                    } else {
                        getHeadlinesFragment()?.loadMore?.let { !it.refreshSent } ?: false
                    }
                }

                4 -> {
                    if (isTopicMode()) {
                        getHeadlinesFragment()?.loadMore?.let { !it.refreshSent } ?: false
                    } else {
                        getCategoryFragment(binding.pager.currentItem)?.loadMore?.let { !it.refreshSent }
                            ?: false
                    }
                }

                else -> {
                    getCategoryFragment(binding.pager.currentItem)?.loadMore?.let { !it.refreshSent }
                        ?: false
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Detaches the mediator and clears the pager's adapter, which was made with the destroyed
     * view's lifecycle; initViews builds new ones.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        tabMediator?.detach()
        tabMediator = null
        binding?.pager?.adapter = null
    }

    /**
     * Arms both show flags on every resume so the next delayed show message logs, refreshes the
     * listen-news row, and hides the reward card.
     */
    override fun onResume() {
        super.onResume()
        isForyouShowPending = true
        isTopNewsShowPending = true
        updateListenNewsEntry()
        binding?.layoutTop?.cardReward?.visibility = View.GONE
    }

    /**
     * Makes two passes over the current page: the first reports duration or exposure time and
     * marks it not visible, and the second restarts tracking or resets loading state for that same
     * page.
     */
    fun pauseCurrentPage() {
        when (currentPage) {
            0 -> {
                getForyouFragment()?.let {
                    it.reportDuration()
                    it.visible = false
                }
            }

            1 -> {
                getLocalNewsFragment()?.let {
                    it.stopTracking()
                    it.firstResume = false
                }
            }

            2 -> {
                if (isTopicMode()) {
                    getTopicFragment()?.let {
                        it.reportDuration()
                        it.isPageVisible = false
                    }
                } else {
                    getTopNewsFragment()?.let {
                        // Reports the span from exposureStartTime, set in setCurrentPageVisible,
                        // up to now.
                        Analytics.reportShowTimes(
                            it.exposureStartTime,
                            System.currentTimeMillis(),
                            "TopNews"
                        )
                        it.isExposureShowing = false
                    }
                }
            }

            3 -> {
                if (isTopicMode()) {
                    getTopNewsFragment()?.let {
                        Analytics.reportShowTimes(
                            it.exposureStartTime,
                            System.currentTimeMillis(),
                            "TopNews"
                        )
                        it.isExposureShowing = false
                    }
                } else {
                    getHeadlinesFragment()?.let {
                        it.reset()
                        it.isVisibleFlag = false
                    }
                }
            }

            4 -> {
                if (isTopicMode()) {
                    getHeadlinesFragment()?.let {
                        it.reset()
                        it.isVisibleFlag = false
                    }
                } else {
                    getCategoryFragment(currentPage)?.let {
                        it.loadMoreReset()
                        it.isVisibleFlag = false
                    }
                }
            }

            else -> {
                getCategoryFragment(currentPage)?.let {
                    it.loadMoreReset()
                    it.isVisibleFlag = false
                }
            }
        }

        when (currentPage) {
            0 -> {
                getForyouFragment()?.startTracking()
            }

            1 -> {
                getLocalNewsFragment()?.let {
                    it.loadMore?.reset()
                }
            }

            2 -> {
                if (isTopicMode()) {
                    getTopicFragment()?.startTracking()
                } else {
                    getTopNewsFragment()
                }
            }

            3 -> {
                if (isTopicMode()) {
                    getTopNewsFragment()
                } else {
                    getHeadlinesFragment()?.startTracking()
                }
            }

            4 -> {
                if (isTopicMode()) {
                    getHeadlinesFragment()?.startTracking()
                } else {
                    getCategoryFragment(currentPage)?.startTracking()
                }
            }

            else -> {
                getCategoryFragment(currentPage)?.startTracking()
            }
        }
    }

    /**
     * Stamps the current page's start time with now and sets its visibility flag; onPageSelected
     * calls this with true after updating currentPage. Each page type keeps its time and flag in
     * different fields.
     */
    fun setCurrentPageVisible(visible: Boolean) {
        when (currentPage) {
            0 -> {
                getForyouFragment()?.let {
                    it.resumeTime = System.currentTimeMillis()
                    it.visible = visible
                }
            }

            1 -> {
                getLocalNewsFragment()?.let {
                    it.resumeTime = System.currentTimeMillis()
                    it.firstResume = visible
                }
            }

            2 -> {
                if (isTopicMode()) {
                    getTopicFragment()?.let {
                        it.resumeTime = System.currentTimeMillis()
                        it.isPageVisible = visible
                    }
                } else {
                    getTopNewsFragment()?.let {
                        it.exposureStartTime = System.currentTimeMillis()
                        it.isExposureShowing = visible
                    }
                }
            }

            3 -> {
                if (isTopicMode()) {
                    getTopNewsFragment()?.let {
                        it.exposureStartTime = System.currentTimeMillis()
                        it.isExposureShowing = visible
                    }
                } else {
                    getHeadlinesFragment()?.let {
                        it.exposureStartTime = System.currentTimeMillis()
                        it.isVisibleFlag = visible
                    }
                }
            }

            4 -> {
                if (isTopicMode()) {
                    getHeadlinesFragment()?.let {
                        it.exposureStartTime = System.currentTimeMillis()
                        it.isVisibleFlag = visible
                    }
                } else {
                    getCategoryFragment(currentPage)?.let {
                        it.exposureStartTime = System.currentTimeMillis()
                        it.isVisibleFlag = visible
                    }
                }
            }

            else -> {
                getCategoryFragment(currentPage)?.let {
                    it.exposureStartTime = System.currentTimeMillis()
                    it.isVisibleFlag = visible
                }
            }
        }
    }

    /**
     * Loads data for the current page first, then runs the queued actions; an action added while
     * the queue drains also runs, because the loop continues until the queue is empty.
     */
    fun runPendingActions() {
        when (currentPage) {
            0 -> getForyouFragment()?.refresh()
            1 -> getLocalNewsFragment()?.refresh()
            2 -> {
                if (isTopicMode()) {
                    getTopicFragment()?.loadData()
                } else {
                    getTopNewsFragment()
                }
            }

            3 -> {
                if (isTopicMode()) {
                    getTopNewsFragment()
                } else {
                    getHeadlinesFragment()?.loadData()
                }
            }

            4 -> {
                if (isTopicMode()) {
                    getHeadlinesFragment()?.loadData()
                } else {
                    getCategoryFragment(currentPage)?.loadData()
                }
            }

            else -> getCategoryFragment(currentPage)?.loadData()
        }
        while (pendingActions.isNotEmpty()) {
            pendingActions.poll()?.invoke()
        }
    }

    fun dismissTipPopup() {
        popupWindow?.dismiss()
    }

    /**
     * Topic mode is held only as fixedTabCount being 5, which the topicInfo observer sets.
     */
    fun isTopicMode(): Boolean {
        return fixedTabCount == 5
    }

    companion object {
        /**
         * Kept in the companion, so every HomeFragment instance shares one value; the topicInfo
         * observer writes it.
         */
        var specialId = 0L
    }
}
