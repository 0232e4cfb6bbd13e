/*
 * Hosts the main screen. Four tab fragments share one container, and switchTab shows one, hides
 * the rest and caps their lifecycle; the bottom navigation, event-bus observers and the view model
 * all call it. init restores or creates the tabs, wires the navigation and observers, and routes
 * the launching intent only on a first create; onNewIntent routes later intents the same way.
 * handleIntent reads the shortcut actions and push extras that mainIntent writes, so the extra
 * keys on both sides must match. Companion fields hold the current tab's name and flags shared
 * with other screens.
 */
package com.telrenia.android.localnews.ui

import android.Manifest
import android.animation.ValueAnimator
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableWrapper
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import billing.ack.PayHelper
import app.bus.AppViewModelHolder
import app.callback2.ResultHandler
import app.home.jobs.HomeFragment
import app.home.jobs.MeFragment
import app.news.list.BaseNotifyActivity
import app.newsdetail.NewsDetailLauncher
import app.popup.DeepLinkNewsPop
import app.popup.RecommendNewsPop
import app.resources.AddShortcutHandler
import app.resources.DayNightObserver
import app.resources.DeepLinkCallback
import app.resources.DeepLinkObserver
import app.resources.LocationGuideHandler
import app.resources.LocationModifyHandler
import app.resources.MainForyouObserver
import app.resources.NewLocalNewsHandler
import app.resources.NoOpBooleanHandler
import app.resources.OpenMainVideoHandler
import app.resources.RefreshMainCallback
import app.resources.RestartAppObserver
import app.resources.RotateAnimatorListener
import app.resources.SelectVideoTabWithSourceRunnable
import app.resources.SubscribeEventHandler
import app.resources.SwitchNavBottomObserver
import app.resources.UgcEventHandler
import app.resources.addDialogsCoroutine
import app.ui.binding.MainBinding
import app.ui.dialog.RateDialogFragment
import app.ui.dialog.UpgradeDialog
import app.util.AppUpdateChecker
import app.util.DialogQueueManager
import app.video.HomeVideoFragment
import city.location.CityLocator
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.AddAppShortCutEvent
import com.telrenia.android.localnews.core.eventbus.DayNightEvent
import com.telrenia.android.localnews.core.eventbus.ForyouFirstPageNewsEvent
import com.telrenia.android.localnews.core.eventbus.LoadDeepLink
import com.telrenia.android.localnews.core.eventbus.LocationEvent
import com.telrenia.android.localnews.core.eventbus.LocationGuideEvent
import com.telrenia.android.localnews.core.eventbus.LocationModifyOpenEvent
import com.telrenia.android.localnews.core.eventbus.MainForyouEvent
import com.telrenia.android.localnews.core.eventbus.NewLocalNewsEvent
import com.telrenia.android.localnews.core.eventbus.OpenMainVideoEvent
import com.telrenia.android.localnews.core.eventbus.PostUserContentEvent
import com.telrenia.android.localnews.core.eventbus.RefreshEndEvent
import com.telrenia.android.localnews.core.eventbus.RefreshResetEvent
import com.telrenia.android.localnews.core.eventbus.RestartAppCommand
import com.telrenia.android.localnews.core.eventbus.SubscribeEvent
import com.telrenia.android.localnews.core.eventbus.SwitchNavBottomEvent
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.PushClickParameter
import dbnews.coroutines.NewsRepository
import home.MainLocalFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The main screen: four tabs (news, local, video, me) in one fragment container, switched by the
 * bottom navigation. Push pages, the splash and shortcuts start it through the companion's intent
 * factories; the startup dialogs run through InitDialogsFunction.
 */
class MainActivity : BaseNotifyActivity<MainBinding>() {

    /**
     * Built on first access from the custom store and factory providers.
     */
    val viewModel: MainViewModel by ViewModelLazy(
        MainViewModel::class,
        MainActivityViewModelStoreProvider(this),
        MainActivityViewModelFactoryProvider(this)
    )
    var newsActionHandler: DeepLinkNewsPop? = null
    /**
     * Queues the startup dialogs; popupHelper's callback adds the update dialog, and
     * handleCallback opens the queue.
     */
    val resumeGate = DialogQueueManager()
    /** The update check: once it has answered, the dialog it prepared (a newer release) joins the startup dialogs. */
    val popupHelper: AppUpdateChecker by lazy {
        // When the check answers, a prepared update dialog is queued and shown.
        // RefreshMainCallback runs afterwards whether or not a dialog existed.
        AppUpdateChecker(this, false) {
            popupHelper.updateDialog?.let { resumeGate.enqueue(it); resumeGate.showNext() }
            RefreshMainCallback(this)()
        }
    }
    var pendingRequest: RateDialogFragment? = null
    var navigationHelper: UpgradeDialog? = null
    var isAdEnabled = true
    /**
     * handleDeepLinkNews sets these pending fields, and loadPendingNews reads pendingNewsId.
     */
    var pendingNews: News? = null
    var pendingNewsId: Long? = null
    var hasPendingDeepLink = false

    lateinit var newsFragment: HomeFragment
    lateinit var mainLocalFragment: MainLocalFragment
    /**
     * Nullable, but init assigns both before the first switchTab. switchTab returns without
     * changing tabs while either is null.
     */
    var videoFragment: HomeVideoFragment? = null
    var meFragment: MeFragment? = null
    var cityFragment: Fragment? = null
    var hasInitialized = false

    var showMeBadge = false
    var recoveryIcon: RecoveryIcon? = null
    private var refreshAnimator: ValueAnimator? = null
    var guidePopup: RecommendNewsPop? = null
    var secondaryPopup: RecommendNewsPop? = null
    /**
     * Counts only the back presses that reach super from the news tab.
     */
    var backPressCount = 0
    var isPaused = false
    /**
     * Registered with an empty result callback, so a returned result changes nothing here.
     */
    var locationGuideLauncher: ActivityResultLauncher<Intent>? = null
    private var locationPermissionLauncher: ActivityResultLauncher<String>? = null
    /** Recreated (theme, subscription): the intent's news or push was opened by the first create. */
    private var restored = false

    /** The refresh icon the news/local tab shows while its feed reloads; RotateAnimatorListener turns it. */
    class RecoveryIcon(drawable: Drawable) : DrawableWrapper(drawable) {
        /**
         * Degrees applied about the bounds' centre on each draw; 0 draws the icon unturned.
         */
        var angle = 0f

        override fun draw(canvas: Canvas) {
            // save and restore keep the rotation from leaking into anything the canvas draws
            // afterwards.
            canvas.save()
            canvas.rotate(angle, bounds.exactCenterX(), bounds.exactCenterY())
            super.draw(canvas)
            canvas.restore()
        }
    }

    override fun createBinding(parent: ViewGroup?): MainBinding = MainBinding.inflate(layoutInflater, parent, false)

    fun getViewBinding(): MainBinding = binding

    fun requireBinding(): MainBinding = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        // A non-null saved state marks a recreation, so init will skip routing the intent again.
        restored = savedInstanceState != null
        // Both launchers are registered before super.onCreate, since registration must happen
        // before the activity starts.
        locationGuideLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}
        locationPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { ResultHandler(this, 3).onActivityResult(it) }
        super.onCreate(savedInstanceState)
    }

    override fun init() {
        // A recreated activity takes back the tabs its saved state restored.
        val restoredTab = { name: String -> supportFragmentManager.findFragmentByTag(name) }
        // Tabs are found by their class-name tag, which is the tag used when they are added below,
        // so a recreation reuses the restored fragments instead of stacking new ones.
        newsFragment = restoredTab(HomeFragment::class.java.name) as? HomeFragment ?: HomeFragment()
        mainLocalFragment = restoredTab(MainLocalFragment::class.java.name) as? MainLocalFragment ?: MainLocalFragment()
        videoFragment = restoredTab(HomeVideoFragment::class.java.name) as? HomeVideoFragment ?: HomeVideoFragment()
        meFragment = restoredTab(MeFragment::class.java.name) as? MeFragment ?: MeFragment()
        val transaction = supportFragmentManager.beginTransaction()
        listOf(newsFragment, mainLocalFragment, videoFragment!!, meFragment!!).forEach {
            // Only fragments not yet added are added, and all start hidden; switchTab then shows
            // one.
            if (!it.isAdded) transaction.add(R.id.fragment_container, it, it.javaClass.name)
            transaction.hide(it)
        }
        // commitNow adds the fragments before switchTab's own transaction hides and shows them.
        transaction.commitNow()
        // Returning true accepts the selection, so the navigation highlights the chosen item.
        binding.bottomNav.setOnItemSelectedListener {
            switchTab(it.itemId, false)
            true
        }
        // Tapping the current tab again passes true, which reloads the news feed or shows the
        // local message.
        binding.bottomNav.setOnItemReselectedListener { switchTab(it.itemId, true) }
        switchTab(R.id.navigation_news, false)
        binding.rootLayout.post(MainActivityPostDelayedRunnable(binding.rootLayout, this))
        viewModel.feedReset.observe(this) { if (it) newsFragment.refreshFeed() }
        // Re-selects the current tab; the observed value decides whether its feed resets.
        viewModel.tabReady.observe(this) { switchTab(binding.bottomNav.selectedItemId, it) }
        observeEvents()
        // Routing runs only on a first create; a recreated activity would otherwise open the same
        // push or news twice.
        if (!restored) handleIntent(intent)
    }

    override fun initData() {
        // The initial fetch runs on IO, and the delayed work runs on the main dispatcher.
        lifecycleScope.launch(Dispatchers.IO, block = MainActivityInitFetchCoroutine())
        lifecycleScope.launch(block = MainActivityDelayedCoroutine())
        InitDialogsFunction(this)()
        lifecycleScope.launch { addDialogsCoroutine() }
        // The update check's answer feeds resumeGate through popupHelper's callback.
        popupHelper.checkUpdate()
        PayHelper.restorePayments()
    }

    private fun observeEvents() {
        // Without an event view model, none of the observers below are attached.
        val bus = AppViewModelHolder.getEventViewModel() ?: return
        // Each event is keyed by its class name and delivered on the main thread once the activity
        // is at least CREATED.
        fun <T> on(event: Class<T>, block: (T) -> Unit) =
            bus.observeEvent(this, event.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false, block)
        on(NewLocalNewsEvent::class.java, NewLocalNewsHandler(this))
        on(OpenMainVideoEvent::class.java, OpenMainVideoHandler(this))
        on(RestartAppCommand::class.java, RestartAppObserver(this))
        on(LoadDeepLink::class.java, DeepLinkObserver(this))
        on(SwitchNavBottomEvent::class.java, SwitchNavBottomObserver(this))
        on(PostUserContentEvent::class.java, UgcEventHandler(this))
        on(DayNightEvent::class.java, DayNightObserver(this))
        on(LocationGuideEvent::class.java, LocationGuideHandler(this))
        on(MainForyouEvent::class.java, MainForyouObserver(this))
        on(SubscribeEvent::class.java, SubscribeEventHandler(this))
        on(AddAppShortCutEvent::class.java, AddShortcutHandler(this))
        on(LocationModifyOpenEvent::class.java, LocationModifyHandler(this))
        on(RefreshResetEvent::class.java, RefreshResetEventHandler(this))
        on(RefreshEndEvent::class.java, RefreshEndEventHandler(this))
        on(ForyouFirstPageNewsEvent::class.java, ForyouFirstPageNewsHandler(this))
        on(LocationEvent::class.java, LocationEventHandler(this))
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later getIntent calls return this intent instead of the launching one.
        setIntent(intent)
        handleIntent(intent)
    }

    /** Routes the shortcut actions and the push extras that the splash and the push pages forward. */
    private fun handleIntent(intent: Intent?) {
        intent ?: return
        // Shortcut actions only change the tab; the push and news extras below are checked for
        // every intent, so one intent can trigger several branches.
        when (intent.action) {
            ACTION_SHORTS -> binding.bottomNav.selectedItemId = R.id.navigation_video
            ACTION_LOCAL -> lifecycleScope.launch(block = MainActivityLocalTabSelector(this))
            ACTION_FORYOU -> binding.bottomNav.selectedItemId = R.id.navigation_news
        }
        // A news id of 0 is passed on as null.
        if (intent.hasExtra("intent_key_push_action")) {
            lifecycleScope.launch(
                block = MainActivityProcessPushCoroutine(
                    intent.getLongExtra("intent_param_news_id", 0L).takeIf { it != 0L },
                    intent, intent.getIntExtra("intent_param_from", 0), intent.getStringExtra("intent_key_notice_type"), this
                )
            )
        }
        // A widget's news (100017) and a shared link's (100019, SaveNewsCallback): the splash hands on their extras.
        val newsId = intent.getLongExtra("news_id", 0L)
        // Without a news_id, takeIf yields null and neither branch runs. For example, from 100017
        // with news_id 42 opens the widget news, and a missing from (-1) opens nothing.
        when (intent.getIntExtra("intent_param_from", -1).takeIf { newsId != 0L }) {
            100017 -> NewsDetailLauncher.openWidget(this, intent.getLongExtra("news_auto_id", 0L), newsId)
            100019 -> NewsDetailLauncher.openFbShare(this, intent.getLongExtra("news_auto_id", 0L), newsId)
        }
        val videoId = intent.getLongExtra("intent_param_news_id", 0L)
        // Selects the video tab only when there is a news id and the object type is 3. Posting
        // waits until the navigation is laid out.
        if (videoId != 0L && intent.getIntExtra("intent_param_news_obj_type", 0) == OBJ_TYPE_VIDEO) {
            binding.bottomNav.post(SelectVideoTabWithSourceRunnable(this, videoId, isFromPush(intent)))
        }
    }

    /** Shows the tab of [itemId] and hides the others; reset reloads the tab's feed. */
    fun switchTab(itemId: Int, resetFeed: Boolean) {
        val target: Fragment = when (itemId) {
            R.id.navigation_local -> mainLocalFragment
            // Leaves the tabs as they are while the video or me fragment is missing.
            R.id.navigation_video -> videoFragment ?: return
            R.id.navigation_me -> meFragment ?: return
            else -> newsFragment
        }
        val transaction = supportFragmentManager.beginTransaction()
        // Hidden tabs are capped at STARTED, so only the shown tab reaches RESUMED.
        listOfNotNull(newsFragment, mainLocalFragment, videoFragment, meFragment).filter { it !== target }.forEach { transaction.hide(it).setMaxLifecycle(it, Lifecycle.State.STARTED) }
        // commitAllowingStateLoss lets a switch requested after the state was saved still go
        // through.
        transaction.show(target).setMaxLifecycle(target, Lifecycle.State.RESUMED).commitAllowingStateLoss()
        // The three companion names are kept equal to the shown tab's class name.
        currentTag = target.javaClass.name
        currentTabName = currentTag
        currentFragmentName = currentTag
        if (resetFeed) {
            if (target === newsFragment) newsFragment.refreshFeed()
            if (target === mainLocalFragment) mainLocalFragment.postShowMessage()
        }
        // Opening the me tab clears the badge's number; the badge stays as a dot while showMeBadge
        // is set.
        if (itemId == R.id.navigation_me) updateMeBadge(0)
        hasInitialized = true
    }

    /** Asks for the location permission while no city is known; ResultHandler(3) opens the guide or locates. */
    fun checkLocationGuide() {
        // Does nothing once a city is known; with the permission already granted, this method asks
        // for nothing.
        if (CityLocator.hasCity()) return
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            locationPermissionLauncher?.launch(Manifest.permission.ACCESS_COARSE_LOCATION)
        }
    }

    /** The me tab's badge: the count, or a dot while showMeBadge is set. */
    fun updateMeBadge(count: Int) {
        // For example, a count of 3 shows "3", a count of 0 with showMeBadge shows a dot, and 0
        // without it removes the badge.
        if (count > 0 || showMeBadge) {
            val badge = binding.bottomNav.getOrCreateBadge(R.id.navigation_me)
            badge.isVisible = true
            if (count > 0) badge.number = count else badge.clearNumber()
        } else {
            binding.bottomNav.removeBadge(R.id.navigation_me)
        }
    }

    /** While [refreshing], the current tab (news or local) shows the turning refresh icon; count is the refresh's source. */
    fun updateRefreshIcon(refreshing: Boolean, count: Int) {
        // Any tab other than local is treated as the news tab.
        val itemId = if (currentTag == MainLocalFragment::class.java.name) R.id.navigation_local else R.id.navigation_news
        if (!refreshing) {
            // Stopping restores the tab's own drawable in place of the turning wrapper.
            if (itemId == R.id.navigation_news) resetHomeTab() else setLocalTabIcon()
            return
        }
        // Without a menu icon, nothing turns.
        val icon = RecoveryIcon(binding.bottomNav.menu.findItem(itemId).icon ?: return)
        recoveryIcon = icon
        binding.bottomNav.menu.findItem(itemId).icon = icon
        // Cancels an earlier turn so that only one animator drives the icon.
        refreshAnimator?.cancel()
        refreshAnimator = ValueAnimator.ofFloat(0f, 360f).apply {
            // One full turn every 800 ms, repeated until stopRefreshIcon cancels it.
            duration = 800L
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener(RotateAnimatorListener(this@MainActivity))
            start()
        }
    }

    private fun stopRefreshIcon() {
        refreshAnimator?.cancel()
        refreshAnimator = null
        recoveryIcon = null
    }

    fun resetHomeTab() {
        stopRefreshIcon()
        // Setting the resource replaces the RecoveryIcon wrapper with the plain icon.
        binding.bottomNav.menu.findItem(R.id.navigation_news).setIcon(R.drawable.ic_nav_news)
    }

    fun setLocalTabIcon() {
        stopRefreshIcon()
        binding.bottomNav.menu.findItem(R.id.navigation_local).setIcon(R.drawable.ic_nav_local)
    }

    fun handleCallback() {
        resumeGate.open()
    }

    /** True while a page (the city picker) is laid over the tabs. */
    fun isCurrentFragmentAtTop(): Boolean = cityFragment != null

    /** Loads the pending deep-link news from the local store into the news pop. */
    fun loadPendingNews() {
        // Returns without loading when there is no pending id, and also when the store has no such
        // news.
        val newsId = pendingNewsId ?: return
        lifecycleScope.launch {
            val news = withContext(Dispatchers.IO) { NewsRepository.instance.getNewsById(newsId) } ?: return@launch
            pendingNews = news
            // newsActionHandler may still be null; then pendingNews is kept and nothing is shown.
            newsActionHandler?.loadNews(news, DeepLinkCallback(this@MainActivity))
        }
    }

    override fun onResume() {
        super.onResume()
        // isPaused mirrors the resumed state: false here, true in onPause.
        isPaused = false
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        cityFragment?.let {
            // The city picker laid over the tabs closes first.
            supportFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
            cityFragment = null
            return
        }
        // From any other tab, back returns to the news tab instead of leaving the screen.
        if (currentTag != HomeFragment::class.java.name) {
            binding.bottomNav.selectedItemId = R.id.navigation_news
            return
        }
        backPressCount++
        @Suppress("DEPRECATION")
        super.onBackPressed()
    }

    override fun onDestroy() {
        // Cancels the endless animator so it stops updating the icon after the activity is gone.
        stopRefreshIcon()
        super.onDestroy()
    }

    companion object {
        /**
         * These actions are matched in handleIntent to choose the shorts, local or for-you tab.
         */
        const val ACTION_SHORTS = "com.telrenia.android.localnews.jp.intent.shorts"
        const val ACTION_LOCAL = "com.telrenia.android.localnews.jp.intent.local"
        const val ACTION_FORYOU = "com.telrenia.android.localnews.jp.intent.foryou"
        private const val OBJ_TYPE_VIDEO = 3

        /** Class name of the fragment of the tab shown. */
        var currentTag: String = HomeFragment::class.java.name
        var currentFragmentName: String = HomeFragment::class.java.name
        var currentTabName: String = HomeFragment::class.java.name
        var showMeRedDot = false
        var isLocalPopupPending = false
        var shouldSkipHomeRefresh = false
        var AD_ConfigLoad = true
        var ForegroundLoadVms = true
        var IsColdConfig = true

        /** Callers build intents through this name too. */
        val intentFactory get() = this

        /**
         * Every intent from mainIntent carries both extras and counts as a push;
         * createExtraIntent's intents count only when their extras include one of these keys or
         * their noticeId parses.
         */
        fun isFromPush(intent: Intent?): Boolean =
            intent?.hasExtra("intent_param_click") == true || intent?.hasExtra("intent_key_notice_id") == true

        /**
         * True only for intents marked fromFcm, such as those from fromPush.
         */
        fun isFromPushMessage(intent: Intent?): Boolean =
            intent?.getBooleanExtra("intent_param_from_fcm_push", false) == true

        /** Shows [news] in the recommend pop at the bottom of the main screen. */
        fun showNewsPopup(activity: MainActivity, news: News, from: String) {
            val pop = RecommendNewsPop(activity)
            // The pop is stored even when the activity is finishing and it is never shown.
            activity.guidePopup = pop
            pop.setNews(news, from, NoOpBooleanHandler.instance)
            if (!activity.isFinishing && !activity.isDestroyed) {
                pop.showAsDropDown(activity.requireBinding().rootLayout)
            }
        }

        /** Keeps a deep-link news for the news pop of the startup dialogs and loads it there. */
        fun handleDeepLinkNews(activity: FragmentActivity, news: News?, index: Int, extra: String?, isVideo: Boolean, from: Int) {
            // Does nothing for a non-main activity or a null news. The news is kept as pending and
            // loaded into the news pop when one exists.
            val main = activity as? MainActivity ?: return
            news ?: return
            main.pendingNews = news
            main.pendingNewsId = news.newsId
            main.hasPendingDeepLink = true
            main.newsActionHandler?.loadNews(news, DeepLinkCallback(main))
        }

        private fun mainIntent(param: PushClickParameter, action: String? = null): Intent =
            Intent(NewsApplication.getApplication(), MainActivity::class.java).apply {
                this.action = action
                // The same extras NotifySplashActivity copies from a clicked notification.
                putExtra("intent_param_click", param)
                putExtra("intent_param_from", param.from)
                putExtra("intent_key_push_action", param.action)
                putExtra("intent_key_notice_id", param.noticeId)
                putExtra("intent_param_news_obj_type", param.objType)
                putExtra("intent_param_res_id", param.resId)
                putExtra("intent_param_news", param.autoId)
                putExtra("intent_key_push_id", param.pushId)
                putExtra("intent_key_notice_type", param.noticeType)
                putExtra("jump_page", param.jumpPape)
                putExtra("intent_param_news_id", param.newsId)
                putExtra("intent_param_from_fcm_push", param.fromFcm)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }

        /**
         * Takes the jump page, object type, news id, resource id and local id from the news
         * itself, marked as not FCM.
         */
        private fun newsParam(noticeId: Int, from: Int, action: Int, eventFun: String?, noticeType: String?, pushId: String?, news: News) =
            PushClickParameter(noticeId, from, action, eventFun, noticeType, pushId, news.jumpPape, news.objType, news.newsId, news.resId, news.id, fromFcm = false)

        fun buildIntent(noticeId: Int, from: Int, pushId: String?, eventFun: String?): Intent =
            mainIntent(PushClickParameter(noticeId, from, 0, eventFun, null, pushId, fromFcm = false))

        fun fromDefault(noticeId: Int, from: Int, pushCode: String?, eventFun: String?): Intent =
            mainIntent(PushClickParameter(noticeId, from, 0, eventFun, pushCode, null, fromFcm = false))

        /**
         * Code 11 and fromFcm true mark an FCM push.
         */
        fun fromPush(eventFun: String?, pushId: String?, noticeId: Int, pushCode: String?): Intent =
            mainIntent(PushClickParameter(noticeId, 11, 0, eventFun, pushCode, pushId, fromFcm = true))

        fun buildHistoryTodayIntent(news: News): Intent =
            mainIntent(newsParam(10008, 24, 0, "HistoryTodayNews_Local", news.noticeType, news.pushId, news))

        /**
         * The local push's [action] is its style, as fcmSplashPendingIntent hands it on: 1/2 the comment button, 6 not
         * interested (MainActivityProcessPushCoroutine), 0 the body; [index] (its caller passes 0) is unread. Without
         * a news the push extras stay at their defaults.
         */
        fun buildNewsTypeIntent(noticeId: Int, from: Int, news: News?, index: Int, action: Int, eventFun: String?): Intent =
            mainIntent(
                if (news != null) newsParam(noticeId, from, action, eventFun, news.noticeType, news.pushId, news)
                else PushClickParameter(noticeId, from, action, eventFun, null, null, fromFcm = false)
            )

        fun buildNewsNoticeIntent(noticeId: Int, pushId: String?, from: Int, news: News, noticeType: String?, eventFun: String?): Intent =
            mainIntent(newsParam(noticeId, from, 0, eventFun, noticeType, pushId, news))

        /**
         * Builds the same intent as buildNewsNoticeIntent.
         */
        fun createNewsIntent(noticeId: Int, pushId: String?, from: Int, news: News, noticeType: String?, eventFun: String?): Intent =
            buildNewsNoticeIntent(noticeId, pushId, from, news, noticeType, eventFun)

        /**
         * Passes no fromFcm argument, so PushClickParameter's default for it applies.
         */
        fun buildFcmMainIntent(eventFun: String?, pushId: String?, noticeId: Int, noticeType: String?): Intent =
            mainIntent(PushClickParameter(noticeId, 11, 0, eventFun, noticeType, pushId))

        fun createPushIntent(noticeId: Int, from: Int, eventFun: String?, action: Int = 0): Intent =
            mainIntent(PushClickParameter(noticeId, from, action, eventFun, fromFcm = false))

        /** An FCM data message: its fields go on as extras beside the click parameters. */
        fun createPushIntent(from: Int, msgType: String?, noticeType: String?, pushId: String?, data: Map<String, String?>): Intent =
            mainIntent(PushClickParameter(0, from, 0, msgType, noticeType, pushId)).apply {
                // The data extras go in after mainIntent's, so a key equal to one of those
                // overwrites it.
                data.forEach { (key, value) -> putExtra(key, value) }
            }

        /** Crime-report push: pageId is the jump page. */
        fun createIntent(eventFun: String?, pushId: String?, pageId: String?): Intent =
            mainIntent(PushClickParameter(10013, 30, 0, eventFun, null, pushId, pageId, fromFcm = false))

        /**
         * Same as the crime-report createIntent, except for code 31 and the default fromFcm.
         */
        fun createFromPush(eventFun: String?, pushId: String?, pageId: String?): Intent =
            mainIntent(PushClickParameter(10013, 31, 0, eventFun, null, pushId, pageId))

        fun createIntent(noticeId: Int, from: Int, pageId: String?, eventFun: String?): Intent =
            mainIntent(PushClickParameter(noticeId, from, 0, eventFun, null, null, pageId, fromFcm = false))

        /** The morning/night paper: backAction goes on as the push action, url as the argument. */
        fun createIntent(
            messageId: Int, pushId: String?, animType: Int, news: News?, msgType: String?, url: String?,
            backAction: Int, isClearTask: Boolean
        ): Intent {
            val param = if (news != null) newsParam(messageId, animType, backAction, null, msgType, pushId, news)
                else PushClickParameter(messageId, animType, backAction, null, msgType, pushId, fromFcm = false)
            return mainIntent(param).apply {
                putExtra("intent_param_arg", url)
                // Together with NEW_TASK, CLEAR_TASK empties the task before MainActivity starts.
                if (isClearTask) addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
        }

        /** Extras given as text (a swiped push page, a notice); from is the source code. */
        fun createExtraIntent(noticeId: String?, extras: Map<String, String>, from: Int): Intent =
            Intent(NewsApplication.getApplication(), MainActivity::class.java).apply {
                // All extras are strings. from is written after them, so it replaces any
                // "intent_param_from" entry in extras.
                extras.forEach { (key, value) -> putExtra(key, value) }
                putExtra("intent_param_from", from)
                // A numeric noticeId such as "12" is stored as the Int 12; a non-numeric or null
                // noticeId adds no notice extra.
                noticeId?.toIntOrNull()?.let { putExtra("intent_key_notice_id", it) }
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
    }
}
