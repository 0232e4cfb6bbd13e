/*
 * Loads ads ahead of time and decides whether and which ad to show, all through the AdUnits
 * helpers over OptAdSdk. Loads start from onAppStart, preloadOpenAd and loadMainAds, and they run
 * only when sdkInitialized is true and the block checks pass. Each interstitial show entry raises
 * requestCount first. canShowInterstitial then measures the gap from lastRequestCount against
 * showCount, and showInsertAdInternal picks the interstitial or the full-screen native ad by the
 * higher ecpm. recordInsertShow raises showCount and resets lastRequestCount, which restarts the
 * gap. The object also spaces native ad slots through news lists and counts plays toward a VIP
 * prompt.
 */
package ads.control

import android.app.Activity
import android.app.Application
import android.app.KeyguardManager
import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import app.util.DeviceUtils as DeviceLockUtils
import app.network.api.UserCenter
import app.network.api2.NetworkChecker
import app.session.RemoteConfigs
import app.util.AppDispatchers
import app.util.Analytics
import app.util.DateUtils
import app.storage.PrefStore
import ads.listener.AdLoadStatusListener
import ads.listener.NovamobAdUtil as AdUnits
import ads.listener.LoadErrorLogger
import ads.listener.LoadErrorTracker
import ads.listener.LoadResultLogger
import ads.listener.LoadResultTracker
import ads.listener.LoadStatusLogger
import ads.listener.MetaAdCacheCounter
import ads.listener.NativeAdBinder
import ads.listener.RewardShowListener
import com.telrenia.android.localnews.AppConfig2
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.ui.ad.FullScreenInsertNativeAdActivity
import com.telrenia.android.localnews.ui.ad.FullScreenInsertNativeAdActivity.InsertAdListener
import com.telrenia.android.localnews.ui.vip.VipActivity
import com.jalvator.ads.optAdApi.OptAdSdk
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import com.jalvator.ads.optAdApi.bean.OptAdPlatform
import com.jalvator.ads.optAdApi.config.OptAdSdkConfig
import com.jalvator.ads.optAdApi.renderview.IRenderView
import com.tencent.mmkv.MMKV
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch

/**
 * 通用广告管理器单例
 * 提供插屏、激励、原生等广告类型的加载与展示
 * 支持条件检查（初始化、缓存等）以及频率控制
 */
object AdManager {
    var adEnabled: Boolean = false
    /** The ad SDK has finished its start, which it does on its own thread after init. */
    val sdkInitialized: Boolean get() = OptAdSdk.isInitialize()


    /**
     * Interstitial shows counted by recordInsertShow in this process. canShowInterstitial uses it
     * to give the first show, or on a first launch the second show, a shorter gap.
     */
    var showCount: Int = 0

    var openAdShowCount: Int = 0

    /** Ad clicks of the day; the splash resets it with the show counts on a new day. */
    var adClickCount: Int = 0

    var scene: String = ""

    var lastShowScene: String = ""

    var adShowing = false
    /**
     * Show requests made so far. Each show entry raises it before any check, so a refused request
     * still counts toward the next allowed show.
     */
    var requestCount = 0
    /**
     * Holds requestCount as it stood at the last recordInsertShow(false). canShowInterstitial
     * tests requestCount minus this value.
     */
    var lastRequestCount: Int = 0

    /**
     * 标记是否已经报告过免广告时间段的状态（用于避免重复日志）
     */
    var benefitTimeReported: Boolean = false

    /**
     * Starts the ad SDK at app start; the loads above wait for sdkInitialized.
     */
    fun init(application: Application) {
        // This passes a default OptAdSdkConfig. Until the SDK reports that it is ready, preloadAds
        // does nothing, and the other load entries return early.
        OptAdSdk.initialize(application, OptAdSdkConfig())
    }

    /**
     * 预加载所有类型的广告
     */
    fun preloadAds() {
        // A VIP user, a locked screen or the reward's ad-free half hour stops every preload here.
        if (isAdBlocked()) return
        if (sdkInitialized) {
            // Each unit gets its own load listener type. All four pass true here, while the
            // app-open loads in onAppStart and loadMainAds pass false.
            AdUnits.interstitial.loadAd(true, LoadErrorLogger())
            AdUnits.secondInterstitial.loadAd(true, LoadErrorTracker())
            AdUnits.fullScreenNative.loadAd(true, LoadResultTracker())
            AdUnits.nativeAd.loadAd(true, LoadStatusLogger())
        }
    }


    fun isInterstitialReady(): Boolean {
        return AdUnits.nativeAd.isReady() != null
    }

    /** Loads what showAd and showRewardAd show (the detail's browser link asks before it checks isReady). */
    fun prepare() = preloadAds()

    /** An interstitial or a full-screen native ad is loaded, so showAd has one to show. */
    fun isReady(): Boolean = AdUnits.isInterstitialLoaded() || AdUnits.isFullScreenNativeLoaded()

    /**
     * Shows an interstitial (or the full-screen native ad) at the placement [from]; true when one
     * is shown, and [callback] then hears its show and close.
     */
    fun showAd(activity: Activity, from: String, callback: AdListener2?): Boolean {
        // The request is counted before the gate, so a refused call still moves the count toward
        // the next allowed show.
        incrementRequestCount()
        if (!canShowInterstitial()) return false
        // A false result means that the skip check stopped the show or that the chosen unit did
        // not show.
        return showInsertAdInternal(activity, from, RecordingActivityListener(callback, activity))
    }

    /** The same, with [callback] run when the shown ad closes. */
    fun showAd(activity: Activity, from: String, callback: () -> Unit): Boolean =
        showAd(activity, from, object : AdListener2 {
            override fun onAdReady() {}
            override fun onAdShow(platformId: Int, price: Double) {}
            // Only the close reaches the lambda, and the completed flag is dropped.
            override fun onAdClosed(completed: Boolean) = callback()
            override fun onAdReward(info: OptAdInfo?, amount: Int) {}
            override fun onAdClick(platformId: Int, price: Double) {}
        })

    /**
     * The same for the weather page's [app.ads.AdShowListener]: the show also reports its paid
     * value; an ad that is not shown is told as closed (not completed), so the page goes on.
     */
    fun showAd(activity: Activity, from: String, listener: app.ads.AdShowListener): Boolean {
        val shown = showAd(activity, from, object : AdListener2 {
            override fun onAdReady() {}
            // The show and the paid value are sent together, using the platform id and price from
            // the show callback.
            override fun onAdShow(platformId: Int, price: Double) {
                listener.onAdShow()
                listener.onAdPaid(platformId, price)
            }
            override fun onAdClosed(completed: Boolean) = listener.onAdClose(completed)
            override fun onAdReward(info: OptAdInfo?, amount: Int) = listener.onAdReward(info, amount)
            override fun onAdClick(platformId: Int, price: Double) {}
        })
        if (!shown) listener.onAdClose(false)
        return shown
    }

    fun isAdBlocked(): Boolean {
        val isVip = UserCenter.isVip
        // A locked keyguard counts as blocked, so no ad loads or shows while the device is locked.
        val isScreenLocked = DeviceLockUtils.isLocked(NewsApplication.appContext().getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager)
        val currentTime = System.currentTimeMillis()
        // The stored value is the start of the reward's ad-free time. A failed read gives 0, which
        // falls outside the window below.
        val rewardBlockAdsBenefitTime = try {
            MMKV.defaultMMKV().decodeLong("mmkv_key_reward_block_ads_benefit_time")
        } catch (e: Exception) {
            e.toString()
            0L
        }
        // Suppose the benefit started 10 minutes ago. The difference is 600000 ms, which is under
        // 1800000, so ads stay blocked. If 0 is stored, the difference is the whole epoch time, so
        // the result is false. A stored time in the future gives a negative difference and also
        // blocks ads.
        val isInBenefitTime = (currentTime - rewardBlockAdsBenefitTime) < 30 * 60 * 1000L
        if (!isInBenefitTime) {
            // Once a stored benefit has run out, this branch runs once per process, because the
            // flag is never cleared here.
            if (rewardBlockAdsBenefitTime != 0L && !benefitTimeReported) {
                benefitTimeReported = true
                val endTimeStr = DateUtils.formatDateTimeFull(rewardBlockAdsBenefitTime)
                val startTimeStr = DateUtils.formatDateTimeFull(currentTime)
            }
        }
        // VIP is checked first, then the lock, then the benefit window.
        return if (isVip) true else if (isScreenLocked) true else isInBenefitTime
    }

    fun onAppStart() {
        // key_preload_ad is a persisted flag. The open-ad, altInterstitial and meta loads below
        // run only on a call that finds it false, and the flag is written before those loads.
        val alreadyPreloaded = try {
            MMKV.defaultMMKV().decodeBool("key_preload_ad", false)
        } catch (e: Exception) { e.toString(); false }
        if (!alreadyPreloaded) {
            try {
                MMKV.defaultMMKV().encode("key_preload_ad", true)
            } catch (e: Exception) { e.toString() }
            if (sdkInitialized && !isAdBlocked()) {
                AdUnits.openAd.loadAd(false, AdLoadStatusListener())
                AdUnits.altInterstitial.loadAd(false, LoadResultLogger())
                loadMetaAdIfDue()
            }
        }
        val bootTime = try {
            MMKV.defaultMMKV().decodeInt("boot_time")
        } catch (e: Exception) { e.toString(); 0 }
        // A positive boot_time together with the app in the foreground also preloads the app-open
        // ads.
        if (bootTime > 0) {
            if (AppConfig2.FOREGROUND) {
                preloadOpenAd()
            }
        }
        // In the foreground the general preload runs on the calling thread. Otherwise it is
        // launched on the IO scope.
        if (AppConfig2.FOREGROUND) {
            preloadAds()
        } else {
            AppDispatchers.ioScope.launch {
                preloadAds()
            }
        }
    }

    /**
     * 开屏预加载 - 检查条件后预加载开屏广告
     */
    fun preloadOpenAd() {
        if (!sdkInitialized) return
        if (isAdBlocked()) return
        // The app-open ad and its native variant each load through their own AdUnits helper.
        AdUnits.loadAppOpen()
        AdUnits.loadAppOpenNative()
    }

    /**
     * 预加载主入口广告位
     */
    fun loadMainAds() {
        if (!sdkInitialized) return
        // Only VIP is checked here, not the lock or the benefit time, but loadMetaAdIfDue still
        // runs isAdBlocked itself.
        if (UserCenter.isVip) return
        AdUnits.openAd.loadAd(false, AdLoadStatusListener())
        AdUnits.altInterstitial.loadAd(false, LoadResultLogger())
        loadMetaAdIfDue()
    }

    /**
     * Meta 插屏频次控制 + 加载
     */
    fun loadMetaAdIfDue() {
        if (isAdBlocked()) return
        // On the install day (daysSinceInstall == 1) the values 8, 20 and 1 are fixed. On later
        // days they come from remote config and fall back to the same values when a value is
        // missing or not a number.
        val isFirstDay = DateUtils.daysSinceInstall == 1
        val startTime = if (isFirstDay) 8 else try { (RemoteConfigs.getConfig("MetaLoadStartTime") ?: "8").toInt() } catch (e: Exception) { "8".toInt() }
        val endTime = if (isFirstDay) 20 else try { (RemoteConfigs.getConfig("MetaLoadEndTime") ?: "20").toInt() } catch (e: Exception) { "20".toInt() }
        val metaUnuse = if (isFirstDay) 1 else try { (RemoteConfigs.getConfig("MetaUnuse") ?: "1").toInt() } catch (e: Exception) { "1".toInt() }
        val todaySec = DateUtils.secondsOfDay
        DateUtils.daysSinceInstall
        var shouldLoad = false
        // A load happens only between hour startTime (inclusive) and hour endTime (exclusive).
        // With 8 and 20, that is seconds 28800 through 71999 of the day.
        if (todaySec < endTime * 3600 && (startTime * 3600) <= todaySec) {
            // If key_ad_mate_cache is below metaUnuse, the method always loads. At or above it,
            // the method loads only when more than an hour has passed since
            // key_last_preload_meta_ad_time. Example: with metaUnuse 1, mate 1 and a last time 30
            // minutes ago, there is no load. Two hours ago, it resets mate to 0 and loads.
            val mate = PrefStore.getInt("key_ad_mate_cache", 0)
            val lastGet = PrefStore.getLong("key_last_preload_meta_ad_time", 0L)
            // 1 * 60 * 60 * 1000 is one hour in milliseconds. This method reads
            // key_last_preload_meta_ad_time but never writes it.
            val should = (System.currentTimeMillis() - lastGet) > (1 * 60 * 60 * 1000)
            if (mate < metaUnuse) {
                if (should) PrefStore.putInt("key_ad_mate_cache", 0)
                shouldLoad = true
            } else {
                if (should) PrefStore.putInt("key_ad_mate_cache", 0)
                shouldLoad = should
            }
        }
        if (shouldLoad) {
            AdUnits.metaInterstitial.loadAd(false, MetaAdCacheCounter())
        }
    }

    /**
     * 检查条件是否满足的通用方法
     */
    fun shouldSkipAd(reason: String?, location: String, isPre: Boolean): Boolean {
        // A reason passed in wins. Otherwise an uninitialized SDK is reported before a missing
        // network.
        val skipReason = reason ?: when {
            !sdkInitialized -> "initFailed"
            !NetworkChecker.isNetworkAvailable(NewsApplication.appContext().getApplicationContext()) -> "NotNetwork"
            else -> null
        }

        // Every call logs exactly one event. On a skip it logs the skip event and returns true;
        // otherwise it logs the should-show event and returns false. isPre picks the interstitial
        // event names, and false picks the open-screen ones.
        if (skipReason != null) {
            if (isPre) {
                Analytics.logEventWithArgs("Sum_InterstitialAd_Skip", "Location", location, "SkipType", skipReason)
            } else {
                Analytics.logEventWithArgs("Sum_OpenScreen_Skip", "Location", location, "SkipType", skipReason)
            }
            return true
        }

        if (isPre) {
            Analytics.logSubBehavior("Sum_InterstitialAd_Should_Show", "Location", location)
        } else {
            Analytics.logSubBehavior("Sum_OpenScreen_Should_Show", "Location", location)
        }
        return false
    }

    /**
     * 展示插屏广告（新签名）
     * 在显示前先验证广告是否可用
     */
    fun showInsertAd(activity: Activity, positionId: String, listener: AdListener2) {
        incrementRequestCount()
        // The listener hears onAdClosed(false) both when the gate refuses and when nothing is
        // shown, so a caller can always resume on close.
        if (!canShowInterstitial()) {
            listener.onAdClosed(false)
            return
        }
        // Here the listener is wrapped in FullScreenInsertNativeAdActivity's InsertAdListener
        // rather than a recording wrapper.
        if (!showInsertAdInternal(activity, positionId, InsertAdListener(listener))) {
            listener.onAdClosed(false)
        }
    }

    /**
     * 展示新闻详情页面返回广告 - 使用正确的广告位置标识
     */
    fun showNewsDetailBackAd(activity: Activity, fromHome: Boolean): Boolean {
        incrementRequestCount()
        if (!canShowInterstitial()) {
            return false
        }
        // The placement name depends on fromHome. ActivityCloseListener gets only the activity,
        // and there is no caller callback.
        return showInsertAdInternal(activity, if (fromHome) "NewsDetails_HomeBack" else "NewsDetails_Back", ActivityCloseListener(activity))
    }

    /**
     * 展示插屏广告（兼容性方法）<br/>
     * 加入广告就绪验证
     */
    fun showInsertAdCompat(activity: Activity, positionId: String, listener: AdListener2?) {
        incrementRequestCount()


        // This follows the same flow as showAd with a listener, but a miss is reported as a close
        // to the nullable listener.
        if (!canShowInterstitial()) {
            listener?.onAdClosed(false)
            return
        }
        // 判断是否已经展示广告
        if (!showInsertAdInternal(activity, positionId, RecordingActivityListener(listener, activity))) {
            listener?.onAdClosed(false)
        }
    }

    fun showInsertAdByEcpm(activity: Activity, positionId: String, listener: AdListener2?) {
        incrementRequestCount()


        if (!canShowInterstitial()) {
            listener?.onAdClosed(false)
            return
        }
        val wrappedListener = DelegatingActivityListener(listener, activity)

        // An unloaded unit gets -1.0, so it cannot outrank a loaded one. Ties, including both
        // unloaded, resolve to index 0, the interstitial, whose show result then decides.
        val mainEcpm = if (AdUnits.isInterstitialLoaded()) AdUnits.interstitialEcpm() else -1.0
        val mainInfo = if (AdUnits.isFullScreenNativeLoaded()) AdUnits.fullScreenNative.isReady().ecpm else -1.0

        val ecpmList = doubleArrayOf(mainEcpm, mainInfo)
        val maxEcpm = ecpmList.maxOrNull()
        val maxEcpmIndex = if (maxEcpm != null) ecpmList.indexOfFirst { it == maxEcpm } else -1

        var shown = false

        if (!shouldSkipAd(null, positionId, true)) {
            when (maxEcpmIndex) {
                0 -> {
                    // PlacementAdListener carries the placement with the wrapped listener. The
                    // unit's return value becomes shown.
                    shown = AdUnits.showInterstitial(
                        activity,
                        positionId,
                        PlacementAdListener(wrappedListener, positionId)
                    )
                }
                1 -> {
                    // The native path starts an activity and counts as shown at once. The close
                    // comes later through the wrapped listener.
                    FullScreenInsertNativeAdActivity.start(activity, positionId, wrappedListener)
                    shown = true
                }
                else -> {
                    AdUnits.interstitial.shouldShow(positionId)
                    shown = false
                }
            }
        }

        // Any miss is told to the listener as a close that did not complete.
        if (!shown) {
            listener?.onAdClosed(false)
        }
    }

    /**
     * 统一的插屏广告展示逻辑实现
     * 根据配置选择插屏或全屏原生广告展示
     */
    fun showInsertAdInternal(activity: Activity, positionId: String, listener: AdListener2?): Boolean {
        // Example: an interstitial at 2.5 and a full-screen native ad at 3.1 give index 1, so the
        // native activity starts. At 3.1 and 2.5 the interstitial shows.
        val mainEcpm = if (AdUnits.isInterstitialLoaded()) AdUnits.interstitialEcpm() else -1.0
        val mainInfo = if (AdUnits.isFullScreenNativeLoaded()) AdUnits.fullScreenNative.isReady().ecpm else -1.0

        val ecpmList = doubleArrayOf(mainEcpm, mainInfo)
        val maxEcpm = ecpmList.maxOrNull()
        val maxEcpmIndex = if (maxEcpm != null) ecpmList.indexOfFirst { it == maxEcpm } else -1
        // The skip check logs its event and returns before any unit is asked to show.
        if (shouldSkipAd(null, positionId, true)) {
            return false
        }

        var result = when (maxEcpmIndex) {
            // SecondaryPlacementListener wraps the caller's listener with the placement. The
            // interstitial's show result is returned as is.
            0 -> AdUnits.showInterstitial(
                activity,
                positionId,
                SecondaryPlacementListener(listener, positionId)
            )
            1 -> {
                // The caller's listener, which may be null, is passed straight to the activity.
                FullScreenInsertNativeAdActivity.start(activity, positionId, listener)
                true
            }
            else -> {
                AdUnits.interstitial.shouldShow(positionId)
                false
            }
        }


        return result
    }

    fun canShowInterstitial(): Boolean {
        if (isAdBlocked()) return false
        val logicalMainStyle = InsertShowMode.COUNT
        if (logicalMainStyle == InsertShowMode.COOLDOWN) {
            val lastShowTime = try {
                MMKV.defaultMMKV().decodeLong("insert_last_show_time")
            } catch (e: Exception) { e.toString(); 0L }
            val cooldown = try {
                val minutes = RemoteConfigs.getConfig("InAdCD_Time") ?: "3"
                TimeUnit.MINUTES.toMillis(minutes.toLong())
            } catch (e: Exception) {
                TimeUnit.MINUTES.toMillis(3L)
            }
            val elapsed = System.currentTimeMillis() - lastShowTime
            if (elapsed < cooldown) {
                val elapsedMin = TimeUnit.MILLISECONDS.toMinutes(elapsed)
                val cooldownMin = TimeUnit.MILLISECONDS.toMinutes(cooldown)
                return false
            }
            return true
        }
        // The gap is requestCount minus lastRequestCount. Callers raise requestCount first, so the
        // first request after a show sees a gap of 1.
        val isFirstShow = showCount == 0
        val currentCount = requestCount
        val lastCount = lastRequestCount
        // On a first launch, showCount 1 needs a gap of 2 or more, and every other count needs 4
        // or more. On later launches the first show passes at a gap of 1, and later shows need 4.
        // Example: on a later launch with showCount 2, lastRequestCount 10 and requestCount 14,
        // the gap is 4, which is above 3, so the show is allowed.
        return if (NewsApplication.isFirstLaunch) {
            if (showCount == 1) (currentCount - lastCount) > 1 else (currentCount - lastCount) > 3
        } else {
            if (isFirstShow) (currentCount - lastCount) >= 1 else (currentCount - lastCount) > 3
        }
    }


    fun incrementRequestCount() {
        // Each show entry calls this. Nothing in this object lowers it.
        requestCount++
    }


    fun getBrowserModeName(): String {
        // browser_mode_key_jp equal to 0 selects the big name. Any other value, or a failed read
        // that defaults to 1, selects the small one. The name goes into the native ad events.
        return if (try { MMKV.defaultMMKV().decodeInt("browser_mode_key_jp", 1) } catch (e: Exception) { e.toString(); 1 } == 0) "News_BigMagic" else "News_SmallMagic"
    }

    fun getAdInterval(): Int {
        // Mode 0 puts an ad slot every 3 standard items, and other modes every 5.
        return if (try { MMKV.defaultMMKV().decodeInt("browser_mode_key_jp", 1) } catch (e: Exception) { e.toString(); 1 } == 0) 3 else 5
    }

    fun insertAdsIntoList(list: MutableList<NewsModel>, news: List<NewsModel>, offset: Int, firstAdPosition: String, otherAd: String) {
        val resultList = mutableListOf<NewsModel>()
        val interval = getAdInterval()
        // countShow is the news count after which the first ad goes. It starts at 1 and becomes 0
        // once a first-native marker item is met.
        var countShow = 1
        var newsIndex = offset
        var isFirstNativeFind = false
        news.forEach {
            // The first marker item gets the first ad right after it and is not counted as news.
            // Later marker items fall through as ordinary items.
            if (it.isFirstNativeBelowThisNewModel() && !isFirstNativeFind) {
                resultList.add(it)
                resultList.add(NewsModel.AdItem(firstAdPosition))
                countShow = 0
                isFirstNativeFind = true
                return@forEach
            }
            resultList.add(it)
            if (it.isStandardNewModel()) {
                newsIndex++
                if (newsIndex == countShow && !isFirstNativeFind) {
                    resultList.add(NewsModel.AdItem(firstAdPosition))
                }
                if (newsIndex > countShow && ((newsIndex - countShow) % interval == 0)) {
                    resultList.add(NewsModel.AdItem("$otherAd${(newsIndex - countShow) / interval}"))
                }
            }
        }
        // offset serves both as the insert index into list and as the starting news count.
        list.addAll(offset, resultList)
    }

    fun insertAdsByEnum(list: MutableList<NewsModel>, news: List<NewsModel>, offset: Int, enum: FeedType) {
        // Both tags come from the FeedType, with firstTag for the first slot and followupTag for
        // the numbered ones.
        insertAdsIntoList(list, news, offset, enum.firstTag, enum.followupTag)
    }

    fun addNewsWithAds(list: MutableList<NewsModel>, news: List<News>, enum: FeedType) {
        val interval = getAdInterval()
        var newsIndex = 0
        news.forEach { news ->
            val newsItem = NewsModel.CommonNewsItem(news)
            list.add(newsItem)
            if (newsItem.isStandardNewModel()) {
                // There is no first-position ad here. With interval 5, tag+1 follows the 5th
                // standard item and tag+2 follows the 10th, and the batch is appended at the end
                // of list.
                if (newsIndex != 0 && (newsIndex + 1) % interval == 0) {
                    list.add(NewsModel.AdItem(enum.followupTag + (newsIndex + 1) / interval))
                }
                newsIndex++
            }
        }
    }

    /**
     * Shows the loaded reward ad at the placement [from]; false (and [listener] not called) when
     * none can be shown.
     */
    fun showRewardAd(activity: Activity?, from: String, listener: AdListener2): Boolean {
        // This overload runs no network check and logs no event. shouldShow is reported only when
        // a reward ad is ready, and the listener is wrapped in RewardShowListener.
        if (activity == null || !sdkInitialized || AdUnits.reward.isReady() == null) return false
        AdUnits.reward.shouldShow(from)
        AdUnits.reward.show(activity, from, RewardShowListener(listener))
        return true
    }

    /**
     * 展示激励广告 无返回值
     */
    fun showRewardAd(activity: Activity?, listener: AdListener2) {
        // 容错处理
        val disableReason = when {
            !sdkInitialized -> "initFailed"
            !NetworkChecker.isNetworkAvailable(NewsApplication.appContext().applicationContext) -> "NotNetwork"
            else -> null
        }

        // Every early exit reports onAdClosed(false), so the listener always hears a close when no
        // ad is shown.
        if (disableReason != null) {
            Analytics.logEventWithArgs("Sum_RewardedAd_Skip", "Location", "Reward", "SkipType", disableReason)
            listener.onAdClosed(false)
            return
        }

        Analytics.logSubBehavior("Sum_RewardedAd_Should_Show", "Location", "Reward")

        // The higher ecpm wins, and a tie goes to the interstitial. With an interstitial at 4.0
        // and a reward ad at 3.0, the interstitial is shown at placement Reward through
        // InterstitialAdListener.
        val interstitialEcpm = if (AdUnits.isInterstitialLoaded()) AdUnits.interstitialEcpm() else -1.0
        val rewardEcpm = if (AdUnits.reward.isReady() != null) AdUnits.reward.isReady().ecpm else -1.0

        val ecpmList = doubleArrayOf(interstitialEcpm, rewardEcpm)
        val maxEcpm = ecpmList.maxOrNull()
        val maxEcpmIndex = if (maxEcpm != null) ecpmList.indexOfFirst { it == maxEcpm } else -1

        when (maxEcpmIndex) {
            0 -> {
                if (!AdUnits.showInterstitial(activity, "Reward", InterstitialAdListener(listener))) listener.onAdClosed(false)
            }
            1 -> {
                var ret = true
                if (!TextUtils.isEmpty("Reward")) {
                    AdUnits.reward.shouldShow("Reward")
                    // Readiness is checked again after shouldShow, and an ad that is no longer
                    // there ends as a close.
                    if (AdUnits.reward.isReady() != null) {
                        AdUnits.reward.show(activity, "Reward", RewardShowListener(listener))
                    } else {
                        ret = false
                    }
                } else {
                    ret = false
                }
                if (!ret) listener.onAdClosed(false)
            }
            else -> {
                AdUnits.reward.shouldShow("Reward")
                listener.onAdClosed(false)
            }
        }
    }

    /**
     * 展示原生广告
     */
    fun showNativeAd(group: ViewGroup, location: String, layoutId: Int, styleId: Int, listener: AdListener2?, reportShouldShow: Boolean = true): AdLoader2? {
        val skipReason = when {
            !sdkInitialized -> "initFailed"
            !NetworkChecker.isNetworkAvailable(NewsApplication.appContext().applicationContext) -> "NotNetwork"
            else -> null
        }

        // A skip returns null without calling the listener.
        if (skipReason != null) {
            Analytics.logEventWithArgs("Sum_NativeAd_Skip", "Location", location, "SkipType", skipReason, "Model", getBrowserModeName())
            return null
        }
        // With reportShouldShow false, both the event and the unit's shouldShow call are left out,
        // but the ad is still shown.
        if (reportShouldShow) {
            Analytics.logBehaviorEvents("Sum_NativeAd_Should_Show", "Location", location, "Model", getBrowserModeName())
        }

        val renderListener = NativeAdListener(listener, location, group, styleId)
        if (reportShouldShow) {
            AdUnits.nativeAd.shouldShow(location)
        }
        AdUnits.beforeNativeShow()
        // 首位信息流原生广告额外上报当前就绪的平台
        if (location == "Foryou_First") {
            val readyInfo: OptAdInfo? = AdUnits.nativeAd.isReady()
            // An empty platform name is logged when no native ad is ready.
            val platformName = if (readyInfo != null) OptAdPlatform.getPlatFormName(readyInfo.platformId) else ""
            Analytics.logEventWithArgs("Sum_AdError_Show", "Location", location, "Platform", platformName, "Style", "Native")
        }
        // The binder receives a render listener that wraps the caller's listener with location,
        // group and styleId. A null view means nothing was rendered, and null is returned.
        val view: IRenderView? = AdUnits.nativeAd.show(group, location, layoutId, NativeAdBinder(renderListener, location, group, layoutId))
        // AdViewHolder wraps the rendered view as the AdLoader2 that the caller keeps and later
        // destroys.
        return if (view != null) AdViewHolder(view) else null
    }

    /**
     * 展示原生广告（详情页） - layout_ad_native_normal_news_detail, styleId=1
     */
    fun showNativeAdDetail(parent: ViewGroup, positionId: String, listener: AdListener2?): AdLoader2? {
        // These layout wrappers check isAdBlocked, but the full showNativeAd does not.
        if (isAdBlocked()) return null
        return showNativeAd(parent, positionId, R.layout.layout_ad_native_normal_news_detail, 1, listener)
    }

    fun showNativeAdNormal(parent: ViewGroup, positionId: String, listener: AdListener2?): AdLoader2? {
        if (isAdBlocked()) return null
        // The normal, list and feed wrappers all use layout_ad_native_normal with styleId 0.
        return showNativeAd(parent, positionId, R.layout.layout_ad_native_normal, 0, listener)
    }

    fun showNativeAdList(parent: ViewGroup, positionId: String, listener: AdListener2?): AdLoader2? {
        if (isAdBlocked()) return null
        return showNativeAd(parent, positionId, R.layout.layout_ad_native_normal, 0, listener)
    }

    /**
     * 展示原生广告（信息流） - layout_ad_native_normal, styleId=0
     */
    fun showNativeAdFeed(parent: ViewGroup, positionId: String, listener: AdListener2?): AdLoader2? {
        if (isAdBlocked()) return null
        return showNativeAd(parent, positionId, R.layout.layout_ad_native_normal, 0, listener)
    }

    /** A shown native ad as the weather page keeps it (destroy() when the slot is refilled). */
    interface NativeAdHolder : AdLoader2

    /** Whether a native ad is loaded and ready to show. */
    fun hasNativeCache(): Boolean = AdUnits.nativeAd.isReady() != null

    /** A native ad in the normal layout (styleId 0) at [location]; null when none is shown. */
    fun showNativeAd(group: ViewGroup, location: String, listener: AdListener2?): NativeAdHolder? =
        showNativeAdNormal(group, location, listener)?.let { shown ->
            object : NativeAdHolder {
                // The holder only forwards destroy to the shown loader.
                override fun destroy() = shown.destroy()
            }
        }

    // 检查VIP状态并展示订阅页面
    fun checkVipStatus(context: Activity) {
        // The Boolean result of checkAndShowVip is dropped here.
        checkAndShowVip(context)
    }

    // 检查并展示VIP订阅
    fun checkAndShowVip(context: Activity): Boolean {
        // 检查用户是否是VIP
        val isVip = UserCenter.getUserPower()?.isVip() == true

        // 如果用户是VIP，不显示订阅页面
        if (isVip) {
            // VIP is read here from getUserPower, not from UserCenter.isVip as in isAdBlocked.
            return false
        }

        // 强制开启一次 就再也不会弹窗
        val forceShowSubscribe = try {
            MMKV.defaultMMKV().decodeBool("force_show_subscribe_done", false)
        } catch (e: Exception) {
            e.toString()
            false
        }

        // 检查无VIP插页广告时间
        val noVipInsertAdTime = try {
            MMKV.defaultMMKV().decodeInt("no_vip_insert_ad_time", 0)
        } catch (e: Exception) {
            e.toString()
            0
        }

        // 如果强制开启过，直接返回
        if (forceShowSubscribe) {
            // When force_show_subscribe_done is true, the prompt never opens from here. This
            // method only reads that key.
            return false
        }

        // 如果没有VIP插页广告时间达到5次，跳转到VIP页面
        if (noVipInsertAdTime >= 5) {
            // The counter is not reset here, so every later call opens the page again while the
            // count stays at 5 or more and the done flag stays false.
            VipActivity.start(context, "Tip_Buy")
            return true
        }

        return false
    }

    /**
     * 增加无VIP插页广告时间计数
     */
    fun incrementNoVipAdTime() {
        val currentTime = try {
            MMKV.defaultMMKV().decodeInt("no_vip_insert_ad_time", 0)
        } catch (e: Exception) {
            e.toString()
            0
        }

        // 当时间值大于5时，不进行更新操作
        if (currentTime < 6) {
            val newTime = currentTime + 1
            try {
                MMKV.defaultMMKV().encode("no_vip_insert_ad_time", newTime)
            } catch (e: Exception) {
                e.toString()
            }
        }
    }

    /**
     * 记录广告展示
     */
    fun recordInsertShow(isPermanentCounter: Boolean) {
        // showCount rises on every call. Only a non-permanent counter also raises the daily key
        // and resets the gap base.
        showCount++
        if (!isPermanentCounter) {
            var currentPlaysProcess = try {
                // A failed read starts the count over, so it is then written as 1.
                MMKV.defaultMMKV().decodeInt("mmkv_key_insert_scene_show_number_one_day", 0)
            } catch (e: Exception) { e.toString(); 0 }
            currentPlaysProcess += 1
            try {
                MMKV.defaultMMKV().encode("mmkv_key_insert_scene_show_number_one_day", currentPlaysProcess)
            } catch (e: Exception) { e.toString() }

            // After this the gap is 0. Since callers count a request before checking, the fourth
            // request after this show gives a gap of 4 and passes the rule of more than 3.
            lastRequestCount = requestCount

        }
    }
}
