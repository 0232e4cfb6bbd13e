/*
 * Keeps a placement's ready-ad cache stocked by running load rounds. checkCache runs on a
 * scheduler task. It reads the placement rule, clears expired ads, then chooses one of two paths:
 * a full load, which builds a fresh candidate list and runs a concurrent pass over platform
 * groups, or a partial serial pass over the candidates that remain. Each pass runs a bid branch
 * beside the non-bid list, and a CountDownLatch sized to those branches blocks the worker until
 * each branch calls releaseLatch. Load results come back through handleLoadResult, which caches
 * the ad, moves on to the next entry after a failure, or adjusts the probe prices. finishRound and
 * finishWork then notify losing bidders, report to the listener and, while working is set,
 * schedule the next check, with the working, loading and loadComplete flags and the binaryConfig
 * bits shared by every step.
 */
package ad.loader;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.collection.ArraySet;

import ad.frequency.AdInstanceUtils;
import ad.frequency.DirectBidCallback;
import ad.frequency.EcpmStrategy;
import ad.frequency.LoadFailLimiter;
import ad.frequency.LoadLimiter;
import ad.frequency.AdShowLimiter;
import ad.frequency.ShowFrequencyManager;
import ads.callback.AdStateListener;
import ads.wrapper.AdWrapper;
import app.report.AdEventReporter;
import ads.bid.AdEvent;
import ads.bid.BidManager;
import ads.bid.BidNotifier;
import ads.bid.LossReason;
import cache.ReadyAdCache;
import com.jalvator.ads.ad.data.ControllerData;
import com.jalvator.ads.ad.data.GlobalConfig;
import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.admanager.log.ThrowableLogHelper;
import com.jalvator.ads.admob.AdmobFillRateInstance;
import com.jalvator.ads.optAdApi.bean.OptAdInfo;
import com.jalvator.ads.optAdApi.bean.OptAdErrorEnum;
import com.jalvator.ads.optAdApi.bean.OptStatus;
import com.jalvator.ads.optAdApi.listener.OptAdLoadExListener;
import com.jalvator.ads.optAdApi.listener.OptAdLoadListener;
import com.jalvator.ads.optBean.net.AdPlacementData;
import app.AppContext;
import dispatch.TaskDispatcher;
import app.ads.EcpmReporter;
import errors.ErrorReporter;
import scheduler.TaskScheduler;
import extra.AdInfo;
import extra.AdExtraPlatformInfo;
import ads.fillrate.FillRateCache;
import app.ads.bootstrap.AdPlatformManager;
import app.ads.bootstrap.AdRuleManager;
import ad.platform.AdPlatform;
import app.storage.PrefStore;
import tasks.MixedTaskRunnable;
import timeout.CacheTimeoutTask;
import logging.AdLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.RunnableScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 广告缓存策略基类：
 * checkCache
 * 1.总结果分离bid
 * 2.结果分离为list的集合，和并行
 * 3.缓存id统计，其中bid为1001
 * <p>
 * 标签含义：algorithm,admob动态底价,admob探测
 */
public abstract class AdCacheStrategy<T extends AdWrapper<?>, R extends ReadyAdCache<T>> {
    public static final int MIX_LITE_MODE = ControllerData.STRATEGY_MODE_MIX_LITE;

    // 完整加载的间隔
    public long cacheTimeoutMs = 420000L;
    // 总超时任务
    public RunnableScheduledFuture<?> cacheCheckTask;

    //自动刷新标志
    public boolean isPreload;
    // 本轮是否有广告加载成功
    public volatile boolean hasLoaded = false;
    // 流程是否在运行中
    public final AtomicBoolean loading = new AtomicBoolean(false);
    // 加载已完毕
    public final AtomicBoolean loadComplete = new AtomicBoolean(false);

    /**
     * Random id created once per strategy object and never changed afterwards.
     */
    public final UUID sessionId = UUID.randomUUID();
    //开始加载的时间
    public long startTime = 0L;
    /**
     * Passed to every AdWrapper.loadAd call; loadAds rewrites the arg_transparent_for_admob entry
     * from bit 6 of binaryConfig before each load.
     */
    public final HashMap<String, Object> extraParams = new HashMap<>();
    public String placementId;
    public AdInfo adExtraInfo;
    //主线程
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public OptAdLoadListener listener;

    /**
     * Last instance id string seen on the placement rule; needFullLoad forces a full load when the
     * rule's current value differs and then stores it, with a null rule value stored as empty.
     */
    public String instanceIds = "";

    public String extraKey;
    /**
     * Bit flags copied from the rule's setting on each check: bit 0 forces full loads, bit 1 clear
     * enables the skip-when-two-cached checks, bit 2 gives each platform 4 entry its own key, bit
     * 3 selects single-cache mode, bit 4 preload mode, bit 5 parallel mode, and bit 6 sets the
     * transparent Admob flag.
     */
    public int binaryConfig = 0;

    /**
     * Guards startWork and stopWork so the working flag and workTask change together.
     */
    public final Object lock = new Object();
    public volatile boolean working = false;
    public long lastLoadTime = 0L;
    /**
     * Set by onLoadResult to the first entry that loads in a round, and reset to null when a new
     * check starts.
     */
    public volatile OptAdInfoInner firstLoadedInner = null;
    /**
     * Counts outside checkCache calls that arrive while a round is running outside preload mode;
     * finishWork uses up one per round end by starting a fresh non-auto check.
     */
    public int retryCount = 0;
    /**
     * True until the first check, so that check loads even when isCacheFull reports the cache as
     * full.
     */
    public boolean firstRun = false;
    // 全部待加载广告
    public final ArrayList<OptAdInfoInner> cachedAds = new ArrayList<>();
    // 使用过待补充的
    public final ArrayList<OptAdInfoInner> pendingAds = new ArrayList<>();
    //bid类型
    public final ArrayList<OptAdInfoInner> bidAds = new ArrayList<>();
    //Admob动态底价
    public double initialPrice = 0.01;
    /**
     * Probe state for the dynamic test unit: initialPrice is the highest floor known to fill,
     * testMaxPrice the last floor that failed, and testPrice the floor being tried. A bound at or
     * below 1.0 counts as not yet known in the phase checks of loadAds and checkNeedTest.
     */
    public double testMaxPrice = 0.01;
    public double testPrice = 0.01;
    /**
     * Set by checkNeedTest; startDynamicTest probes only while this is true, and the probe clears
     * it once the two bounds are within 10% of each other.
     */
    public boolean needDynamicTest = false;
    /**
     * Non-bid candidates for the serial list, sorted by weighted eCPM; in parallel mode platform 4
     * entries are kept out of it.
     */
    public final ArrayList<OptAdInfoInner> sortedAds = new ArrayList<>();
    /**
     * Platform 4 entries split off in parallel mode; they are loaded only with a computed floor,
     * never inside a group.
     */
    public final ArrayList<OptAdInfoInner> admobDynamicAds = new ArrayList<>();
    /**
     * Holds the last platform 4 entry when there are at least two, and is used only for probing.
     */
    public final ArrayList<OptAdInfoInner> testAds = new ArrayList<>();
    /**
     * One list per cache key for the concurrent pass; each list is loaded one entry at a time, in
     * order.
     */
    public final ArrayList<List<OptAdInfoInner>> groupedAds = new ArrayList<>();
    //记录加载列表中包含的平台
    public final ArraySet<Integer> platformCount = new ArraySet<Integer>(0);

    /**
     * Ad id of the latest DYNAMIC-flagged platform 4 entry, used as the price lookup key in
     * EcpmReporter; startDynamicTest does nothing while it is empty.
     */
    public String dynamicAdId = "";
    /**
     * Next key given to a platform 4 entry when bit 2 is set; buildLoadLists resets it to 2001 on
     * every rebuild, so keys come out in the same order each time.
     */
    public int nextExtraPlatformId = 2001;
    /**
     * workTask is the scheduled next check and is cancelled before any new check or stop;
     * stopTimeoutTask is scheduled by stopWork 10 seconds ahead and cancelled by the next
     * checkCache.
     */
    public RunnableScheduledFuture<?> workTask, stopTimeoutTask;
    /**
     * Replaced at the start of every phase; each branch counts it down through releaseLatch, and
     * the worker waits until the count reaches zero.
     */
    public CountDownLatch latch;

    public AdCacheStrategy(final String placementId) {
        this.firstRun = true;
        this.placementId = placementId;
        // The cache invokes this callback for the placement, and the log line names that moment as
        // a cached ad being used. It queues a recheck on the main thread and returns true only
        // while the strategy works in preload mode; otherwise it returns false and does nothing.
        getAdCache().register(placementId, () -> {
            if (isPreload && working) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
                mainHandler.post(() -> {
                    AdLogger.log(new StringBuilder("["), placementId, "] 缓存被用，准备重新检查", "algorithm");
                    //重新检查缓存进行请求
                    checkCache(true);
                });
                return true;
            }
            return false;
        });
    }

    // 本轮加载结束：通知竞价失败方、上报并结束流程
    public final void finishRound(Context context) {
        // A preload round that loaded an ad but is still short of stock, with no key held twice
        // among its own loads, clears loading early and starts another check once finishWork has
        // run. Clearing loading lets that check pass its compareAndSet.
        boolean needRecheck;
        if (hasLoaded && isPreload && !isCacheFull() && !hasDuplicateNonBid()) {
            loadComplete.set(true);
            loading.set(false);
            needRecheck = true;
        } else {
            needRecheck = false;
        }
        try {
            synchronized (cachedAds) {
                if (!cachedAds.isEmpty()) {

                    // The first non-null entry is taken as the winner, and every later non-null
                    // entry whose bid info carries a notifier gets a loss report against it.
                    // Example: [null, A, B] makes A the winner and reports B as lost to A.
                    OptAdInfoInner first = null;
                    int index = 0;
                    for (OptAdInfoInner adInfo : cachedAds) {
                        if (adInfo == null) {
                            continue;
                        }

                        if (index == 0) {
                            first = adInfo;
                        }

                        if (index > 0) {
                            AdEvent bidInfo = adInfo.getBidInfo();
                            if (bidInfo != null) {
                                BidNotifier listener = bidInfo.notifier;
                                if (listener != null) {
                                    listener.notifyLoss(adInfo, first, LossReason.LOST_TO_HIGHER_BIDDER);
                                }
                            }
                        }

                        index++;
                    }
                }
            }
        } catch (Exception ignored) {
        }
        // Only a working strategy reports the round time and result and delivers a listener
        // callback; a stopped one just resets the flags.
        if (working) {
            AdEventReporter.reportAppEvent(System.currentTimeMillis() - startTime, hasLoaded, adExtraInfo);
            finishWork(true, false);
        } else {
            finishWork(false, false);
        }
        if (needRecheck) {
            checkCache(true);
        }
    }

    // 根据全部广告列表拆分bid、非bid、Admob动态底价及按平台分组的列表
    public final void buildLoadLists() {
        if (cachedAds.isEmpty()) {
            return;
        }
        // Records the highest eCPM already cached for each cache key, so the group build below can
        // leave out candidates that would not beat the current stock.
        HashMap<Integer, Double> maxEcpmByKey = new HashMap<>();
        List<T> cacheAdList = getAdCache().getList(placementId);
        synchronized (cacheAdList) {
            for (T adWrapper : cacheAdList) {
                int key = getCacheKey(adWrapper);
                double ecpm = adWrapper.getEcpm();
                if (maxEcpmByKey.containsKey(key)) {
                    Double maxEcpm = maxEcpmByKey.get(key);
                    if (maxEcpm != null && ecpm > maxEcpm) {
                        maxEcpmByKey.put(key, ecpm);
                    }
                    continue;
                }
                maxEcpmByKey.put(key, ecpm);
            }
        }
        // Every derived list is rebuilt from cachedAds on each call, so entries removed after
        // failures only return when cachedAds is rebuilt.
        nextExtraPlatformId = 2001;
        groupedAds.clear();
        platformCount.clear();
        bidAds.clear();
        sortedAds.clear();
        admobDynamicAds.clear();
        testAds.clear();
        HashMap<Integer, Integer> groupIndexByKey = new HashMap<>();
        synchronized (cachedAds) {
            int groupIndex = 0;
            for (OptAdInfoInner adInfo : new ArrayList<>(cachedAds)) {
                if (adInfo == null) {
                    continue;
                }
                // Bid type 1 entries all count under key 1001 and go only to bidAds, never to a
                // group.
                if (adInfo.getBidType() == 1) {
                    platformCount.add(1001);
                    bidAds.add(adInfo);
                    continue;
                }
                int platformId;
                if (!isParallelMode()) {
                    sortedAds.add(adInfo);
                    platformId = adInfo.getPlatformId();
                    // Serial mode with bit 2 set gives each platform 4 entry its own key from 2001
                    // upward. The key is stored on the entry's extra platform info so that
                    // getCacheKey maps the cached wrapper back to the same key. Example: three
                    // platform 4 entries get 2001, 2002 and 2003 and fall into three groups.
                    if (((binaryConfig >> 2) & 1) == 1 && platformId == 4) {
                        if (adInfo.getAdExtraPlatformInfo() == null) {
                            adInfo.setAdExtraPlatformInfo(new AdExtraPlatformInfo());
                        }
                        platformId = nextExtraPlatformId;
                        adInfo.getAdExtraPlatformInfo().platformId = nextExtraPlatformId;
                        nextExtraPlatformId++;
                    }
                } else {
                    platformId = adInfo.getPlatformId();
                    // In parallel mode platform 4 entries get the dynamic-floor flag and move to
                    // admobDynamicAds, and the DYNAMIC one also sets dynamicAdId.
                    if (platformId == 4) {
                        if (adInfo.getAdmobDynamicFlag() == OptAdInfoInner.AdmobDynamicFlag.DYNAMIC) {
                            dynamicAdId = adInfo.getAdId();
                        }
                        adInfo.setAdmobDynamicFloor(true);
                        admobDynamicAds.add(adInfo);
                        AdLog.d("admob动态底价", "[" + placementId + "] 分离Admob，id:" + adInfo.getAdId());
                    } else {
                        sortedAds.add(adInfo);
                    }
                }
                platformCount.add(platformId);
                // A candidate whose weighted eCPM does not exceed the best cached ad under the
                // same key stays out of the groups but remains in its sorted or dynamic list.
                // Example: cache holds key 3 at 2.0; a key 3 candidate at 1.8 is skipped and one
                // at 2.5 is grouped.
                if (maxEcpmByKey.containsKey(platformId)) {
                    Double maxEcpm = maxEcpmByKey.get(platformId);
                    if (maxEcpm != null && adInfo.getWeightEcpm() <= maxEcpm) {
                        continue;
                    }
                }
                // Parallel-mode platform 4 entries never join a group; they are loaded only
                // through the floor paths.
                if (platformId == 4 && isParallelMode()) {
                    continue;
                }
                // Groups appear in the order their keys are first met, and entries in a group keep
                // their cachedAds order.
                if (!groupIndexByKey.containsKey(platformId)) {
                    groupIndexByKey.put(platformId, groupIndex);
                    ArrayList<OptAdInfoInner> group = new ArrayList<>();
                    groupedAds.add(group);
                    group.add(adInfo);
                    groupIndex++;
                    continue;
                }
                Integer index = groupIndexByKey.get(platformId);
                if (index != null && index < groupedAds.size()) {
                    groupedAds.get(index).add(adInfo);
                }
            }
            // With two or more dynamic entries the last one becomes the probe unit; with fewer,
            // testAds stays empty and startDynamicTest returns early.
            if (isParallelMode() && admobDynamicAds.size() > 1) {
                testAds.add(admobDynamicAds.get(admobDynamicAds.size() - 1));
            }
        }
    }

    /**
     * Called from the constructor, which runs before subclass field initializers, so an
     * implementation must be able to return its cache at that point.
     */
    public abstract R getAdCache();

    /**
     * Builds the wrapper for one candidate; loadAds casts the result to T and attaches its
     * listener before starting the load.
     */
    public abstract AdWrapper<?> createAd(Context context, String extraKey, String placementId, OptAdInfoInner adInfo);

    public final void onCallback(StatusListener listener) {

    }

    /**
     * Drops only the listener and leaves the flags and scheduled tasks as they are; the two report
     * methods skip a null listener.
     */
    public final void destroy() {
        this.listener = null;
    }

    /**
     * 写入扩展参数
     *
     * @param key
     * @param value
     */
    public void putExtra(String key, Object value) {
        extraParams.put(key, value);
    }

    //加载开关
    public final boolean isStarted() {
        return working;
    }

    //自动刷新标志
    public final boolean isAutoRefresh() {
        return isPreload;
    }

    public boolean isLoadComplete() {
        return loadComplete.get();
    }

    /**
     * Sets working and starts a check while holding lock; an outside call made during a running
     * round is turned into a retry by checkCache.
     */
    public final void startWork(boolean isAutoRefresh) {
        synchronized (lock) {
            if (!working) {
                working = true;
            }
            if (isAutoRefresh) {
                AdLog.d("algorithm", "[" + placementId + "] 内部startWork");
            } else {
                AdLog.d("algorithm", "[" + placementId + "] 外部startWork");
            }
            this.checkCache(isAutoRefresh);
        }
    }

    /**
     * Schedules a MixedTaskRunnable ten seconds ahead before clearing working; the next checkCache
     * cancels it. With working cleared, each running branch releases its latch at its next loadAds
     * call instead of loading.
     */
    public final void stopWork() {
        stopTimeoutTask = TaskScheduler.schedule(new MixedTaskRunnable(this, 6), 10L, TimeUnit.SECONDS);
        synchronized (lock) {
            if (working) {
                AdLog.d("algorithm", "[" + placementId + "] stopWork");
                if (workTask != null) {
                    TaskScheduler.cancel(workTask);
                }
                workTask = null;
                working = false;
            }
        }
    }

    /**
     * The body runs on the scheduler, and a check does nothing while working is false;
     * loading.compareAndSet lets only one round run at a time.
     */
    public final void checkCache(boolean isAutoRefresh) {
        Context context = AppContext.getInstance().getContext();
        TaskScheduler.execute(() -> {
            if (stopTimeoutTask != null) {
                TaskScheduler.cancel(stopTimeoutTask);
            }
            AdLogger.log(new StringBuilder("["), placementId, "] 调用检查缓存方法checkCache[自动模式-Lite]", "algorithm");
            //根据working是需要来确定这一轮检查请求结束后是否要启动下一次的loadCache
            if (working) {
                // A refused outside call tells the listener that a load is in progress. Outside
                // preload mode it also increments retryCount, so finishWork reruns the check after
                // the current round.
                if (!loading.compareAndSet(false, true)) {
                    AdLogger.log(new StringBuilder("["), placementId, "] 缓存模组检查缓存中断，在运行中", "algorithm");
                    if (!isAutoRefresh) {
                        TaskDispatcher.getInstance().post(this::reportLoadInProgress);
                    }
                    if (!isAutoRefresh && !isPreload) {
                        retryCount++;
                    }
                    return;
                }
                //设置加载结束标志为false
                this.loadComplete.set(false);

                if (workTask != null) {
                    TaskScheduler.cancel(workTask);
                }
                if (cacheCheckTask != null) {
                    TaskScheduler.cancel(cacheCheckTask);
                }
                // Arms a 50-second guard task for the round; finishWork cancels it.
                cacheCheckTask = TaskScheduler.schedule(new CacheTimeoutTask(this, 2), 50L, TimeUnit.SECONDS);
                AdLogger.log(new StringBuilder("["), placementId, "] 开始检测缓存", "algorithm");
                hasLoaded = false;
                firstLoadedInner = null;

                try {
                    AdRuleManager adConfigManager = AdRuleManager.getInstance();
                    AdPlacementData.AdPlacementRule PlacementRule = adConfigManager.getPlacementRule(context, placementId);
                    // --step 0 --
                    if (PlacementRule == null) {
                        AdLog.d("algorithm", "[" + placementId + "] 获取配置异常");
                        // With no rule the round ends at once; hasLoaded was just reset, so the
                        // callback reports failure.
                        finishWork(true, false);
                    } else {
                        AdInfo adInfo = PlacementRule.getAdExtraInfo();
                        this.extraKey = adInfo.info;
                        this.adExtraInfo = adInfo;
                        if (PlacementRule.getSetting() != null) {
                            // Without a setting on the rule, binaryConfig keeps the value from the
                            // previous check.
                            binaryConfig = PlacementRule.getSetting().getBinaryConfig();
                        }
                        // --step 1 --
                        //检测前清理下缓存
                        getAdCache().clearExpired();
                        // --step 2 --
                        // 预加载开关
                        if (((binaryConfig >> 4) & 1) == 1 && !isPreload && !isAutoRefresh) {
                            // Preload bit set and an outside call without preload: a full load
                            // always runs, even with a full cache.
                            AdLog.d("algorithm", "[" + placementId + "] 预载模式");
                            firstRun = false;
                            loadFully(context, PlacementRule); //预加载需要每次必走完整加载流程
                        } else {
                            // --step 3 --
                            if (!isCacheFull() || firstRun) {
                                // Cache not full, or the first check ever: needFullLoad chooses
                                // between rebuilding the list and topping up from it.
                                firstRun = false;
                                if (needFullLoad(PlacementRule)) {
                                    AdLog.d("algorithm", "[" + placementId + "] 缓存不满，需要完整加载");
                                    loadFully(context, PlacementRule);
                                } else {
                                    AdLog.d("algorithm", "[" + placementId + "] 缓存不满，需要局部加载补充");
                                    loadPartial(context, PlacementRule);
                                }
                            } else {
                                AdLog.d("algorithm", "[" + placementId + "] 检测缓存时缓存已满，不进行加载，直接结束");
                                // Cache already full: an outside caller is told of success,
                                // because mustCallback true makes isError false, while an
                                // automatic check ends without a callback.
                                finishWork(!isAutoRefresh, true);
                            }
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    AdLog.d("algorithm", "[" + placementId + "] 算法流程报错：" + ThrowableLogHelper.exception(e));
                    // Any throw ends the round with a failure callback and clears loading, so the
                    // next check can run.
                    finishWork(true, false);
                }
            }
        });
    }

    /**
     * Builds a fresh ordered candidate list from the placement rule and passes it to
     * LoadListTask.loadList. When building throws, an empty list is passed instead and the error
     * callback fires.
     */
    public final void loadFully(final Context context,
                                final AdPlacementData.AdPlacementRule PlacementRule) {
        AdLog.d("algorithm", "[" + placementId + "] 完整加载，开始获取加载列表");
        LoadListTask loadListTask = new LoadListTask(this, context, PlacementRule);

        final int defaultValue = AdInstanceUtils.DEFAULT_VALUE;
        List<OptAdInfoInner> adInfo;
        AdLog.d("j" + "===============start===========================");
        try {
            adInfo = EcpmStrategy.buildAdList(PlacementRule);
            AdLog.d("j" + "===============doCloudSmith end===========================");
        } catch (Exception e) {
            adInfo = new ArrayList<>();
            if (ErrorReporter.getInstance().callback != null) {
                Bundle bundle = new Bundle();
                bundle.putString("errorMsg", e.getMessage());
                ErrorReporter.getInstance().callback.onError();
            }
        }

        loadListTask.loadList(adInfo);
    }

    /**
     * Returns entries parked in pendingAds (failures with code -2009) to sortedAds, re-sorts,
     * renumbers cachedAds and runs the serial phase without rebuilding the lists.
     */
    public final void loadPartial(final Context context,
                                  final AdPlacementData.AdPlacementRule PlacementRule) {
        if (!pendingAds.isEmpty()) {
            synchronized (sortedAds) {
                for (OptAdInfoInner delegate : pendingAds) {
                    if (!sortedAds.contains(delegate)) {
                        sortedAds.add(delegate);
                    }
                }
                EcpmStrategy.sortByWeightEcpmWithPriority(sortedAds, isParallelMode());
            }
            pendingAds.clear();
        } else {
            synchronized (sortedAds) {
                EcpmStrategy.sortByWeightEcpmWithPriority(sortedAds, isParallelMode());
            }
        }
        // Nothing to try on either branch: hasLoaded was reset at the start of the check, so the
        // round ends with a failure callback.
        if (sortedAds.isEmpty() && bidAds.isEmpty()) {
            AdLogger.log(new StringBuilder("["), placementId, "] 局部加载，没有可用的广告list", "algorithm");
            finishWork(true, false);
            return;
        }
        int index = 0;
        // setIndex gives each entry its current position in cachedAds.
        for (OptAdInfoInner adInfo : cachedAds) {
            adInfo.setIndex(index);
            index++;
        }
        startTime = System.currentTimeMillis();

        this.loadSerial(context, PlacementRule);
    }

    //检测缓存，是否需要全加载
    public final boolean needFullLoad(final AdPlacementData.AdPlacementRule PlacementRule) {
        // A full load is forced by any one of: no candidates left, bit 0 set, more than
        // cacheTimeoutMs since the last concurrent pass, a changed flag on the placement's
        // EcpmRecord, an empty ready cache, or a new instance id string. Example: with the 420000
        // ms window, a check 8 minutes after the last concurrent pass rebuilds the list.
        boolean needFullLoad = sortedAds.isEmpty() && pendingAds.isEmpty();
        //强制完整加载开关是否打开
        boolean fullLoadOpen = false;
        if (((binaryConfig) & 1) == 1) {
            fullLoadOpen = true;
        }
        //利用缓存超时时间来判断是否完整加载
        long currTime = System.currentTimeMillis();
        long interval = currTime - lastLoadTime;
        if (interval > cacheTimeoutMs) {
            fullLoadOpen = true;
        }
        if (fullLoadOpen) {
            needFullLoad = true;
        }
        boolean sortChanged = false;
        String key = placementId;
        // The shared record map is keyed by placement id. The changed flag is cleared once read,
        // so one reordering triggers one full load; a missing or null record is created fresh and
        // does not force a load.
        if (EcpmStrategy.recordsByPlacement == null) {
            EcpmStrategy.recordsByPlacement = new HashMap<>();
        } else if (EcpmStrategy.recordsByPlacement.containsKey(key)) {
            EcpmStrategy.EcpmRecord record = EcpmStrategy.recordsByPlacement.get(key);
            if (record != null) {
                if (record.changed) {
                    sortChanged = true;
                    record.changed = false;
                }
            } else {
                record = new EcpmStrategy.EcpmRecord();
                EcpmStrategy.recordsByPlacement.put(key, record);
            }
        } else {
            EcpmStrategy.EcpmRecord record = new EcpmStrategy.EcpmRecord();
            EcpmStrategy.recordsByPlacement.put(key, record);
        }

        if (sortChanged) {
            needFullLoad = true;
        }
        //若果广告管理类里读不到缓存，说明缓存丢失，需要完整加载。
        int listCount = getAdCache().getList(placementId).size();
        if (listCount == 0) {
            needFullLoad = true;
        }
        //检测instanceIds是否发生了变动
        if (instanceIds != null) {
            if (!instanceIds.equals(PlacementRule.getInstanceIds())) {
                needFullLoad = true;
                //更新当前的instanceIds
                if (PlacementRule.getInstanceIds() == null) {
                    instanceIds = "";
                } else {
                    instanceIds = PlacementRule.getInstanceIds();
                }
            }
        }

        return needFullLoad;
    }

    public final void loadSerial(final Context context,
                                 final AdPlacementData.AdPlacementRule PlacementRule) {
        // Off the main thread the serial phase runs inline and blocks the calling thread on the
        // latch; on the main thread it is moved to the scheduler so the latch wait does not block
        // the UI thread.
        boolean isMainThread = Looper.getMainLooper().getThread() == Thread.currentThread();
        //如果是异步线程，自己执行自己的，不用排队
        if (!isMainThread) {
            loadSerialLocal(context, PlacementRule);
        } else {
            //必须排队执行
            TaskScheduler.execute(() -> {
                loadSerialLocal(context, PlacementRule);
            });
        }
    }

    public final void loadSerialLocal(final Context context,
                                      final AdPlacementData.AdPlacementRule PlacementRule) {
        AdLog.d("algorithm", "[" + placementId + "] 开始局部串行(bid独立)");
        // The count covers the bid branch and the non-bid list, plus, in parallel mode, the Admob
        // floor request that the bid callback starts or counts down.
        if (isParallelMode()) {
            latch = new CountDownLatch(3);
        } else {
            latch = new CountDownLatch(2);
        }

        startBid(context, PlacementRule, (bidEcpm, bidType) -> {
            if (!isParallelMode()) {
                return;
            }

            //前置admob动态底价阶段，缓存中已有两个Admob，直接pass
            if (hasDuplicateAdmob()) {
                AdLogger.log(new StringBuilder("["), placementId, "] 串行阶段前置非Bid类型Admob平台有两个了，Pass", "admob动态底价");
                latch.countDown();
                return;
            }
            //最低价和串行阶段所有非bid中的第一名比较，高的走
            if (sortedAds.size() > 0 && sortedAds.get(0).getRealEcpm() > bidEcpm) {
                AdLog.d("admob动态底价", "[" + placementId + "] 串行阶段前置请求Admob，开始。  使用列表,bidEcpm：" + bidEcpm);
                loadAdmobFloor(this, context, sortedAds.get(0).getRealEcpm());
                AdLogger.log(new StringBuilder("["), placementId, "] 串行阶段前置请求Admob，结束", "admob动态底价");
            } else {
                AdLog.d("admob动态底价", "[" + placementId + "] 串行阶段前置请求Admob，开始。  使用bid,bidEcpm：" + bidEcpm);
                loadAdmobFloor(this, context, bidEcpm);
                AdLogger.log(new StringBuilder("["), placementId, "] 串行阶段前置请求Admob，结束", "admob动态底价");
            }
        });

        // Two fresh ads already share a cache key, so the non-bid list is skipped and its latch
        // count released.
        if (hasDuplicateNonBid()) {
            AdLog.d("algorithm", "[" + placementId + "] 非Bid类型同一平台有两个了，无需请求非Bid类型: " + placementId);
            releaseLatch();
        } else {
            AdLog.d("algorithm", "[" + placementId + "] 非Bid 总列表：" + AdInstanceUtils.toIdString(sortedAds));
            loadAds(context, sortedAds, -1.0, false, false);
        }

        try {
            // Blocks until every branch of this phase has counted down.
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        //后置补充逻辑：本次没有有效广告，直接请求全局动态底价里的 admob
        if (isParallelMode() && getAdCache().getList(placementId).size() <= 0) {
            AdLog.d("admob动态底价", "[" + placementId + "] 没缓存，串行阶段补充请求Admob，开始");
            latch = new CountDownLatch(1);
            loadAds(context, admobDynamicAds, -2.0, false, false);
            try {
                latch.await(); //只请求1个 但还是倒计时器1
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            AdLogger.log(new StringBuilder("["), placementId, "] 没缓存，串行阶段补充请求Admob，结束", "admob动态底价");
        }

        AdLog.d("admob动态底价", "[" + placementId + "] 串行阶段结束");
        AdLog.d("algorithm", "[" + placementId + "] 局部串行结束");
        // The probe starts after the round is reported, and its results never touch the latch, so
        // it cannot hold up this phase.
        finishRound(context);
        startDynamicTest(context);
    }

    /**
     * Full-load pass: restarts the 7-minute window, then starts the bid branch and the head of
     * every group at once, all waiting on one latch. Example: three groups in parallel mode give a
     * count of 3 + 1 + 1 = 5.
     */
    public final void loadConcurrent(final Context context,
                                     final AdPlacementData.AdPlacementRule PlacementRule) {
        cacheTimeoutMs = 7 * 60 * 1000;
        lastLoadTime = System.currentTimeMillis();
        // A one-element array lets the bid lambda record that the early floor request ran, which
        // skips the later one.
        final boolean[] isFinish = {false};
        int countDown = groupedAds.size() + 1; //+1 是bid类型

        if (isParallelMode()) {
            countDown += 1; //+1 Admob前置补充
        }

        if (countDown > 0) {
            latch = new CountDownLatch(countDown);
            AdLog.d("algorithm", "[" + placementId + "] 开始全局并发，bid分支");
            startBid(context, PlacementRule, (bidEcpm, bidType) -> {
                if (!isParallelMode()) {
                    return;
                }

                if (hasDuplicateAdmob()) {
                    AdLogger.log(new StringBuilder("["), placementId, "] 并行阶段前置非Bid类型Admob平台有两个了，Pass", "admob动态底价");
                    latch.countDown(); //请求结束
                    return;
                }

                //并发阶段Meta(bid)有了出价，走前置补充Admob
                if (bidType == 11 && bidEcpm > 0.0) {
                    isFinish[0] = true;
                    AdLog.d("admob动态底价", "[" + placementId + "] 并行阶段前置请求Admob，开始。  bidEcpm：" + bidEcpm);
                    loadAdmobFloor(this, context, bidEcpm);
                    AdLogger.log(new StringBuilder("["), placementId, "] 并行阶段前置请求Admob，结束", "admob动态底价");
                } else {
                    AdLogger.log(new StringBuilder("["), placementId, "] 并行阶段非Meta竞价成功，放弃前置请求", "admob动态底价");
                    latch.countDown(); //请求结束
                }
            });

            for (List<OptAdInfoInner> adInfo : groupedAds) {
                AdLogger.log(new StringBuilder("["), placementId, "] 开始全局并发，非bid分支", "algorithm");
                // isFirstList true lets loadAds skip a group whose head is already matched by two
                // cached ads, when bit 1 is clear.
                loadAds(context, adInfo, -1.0, true, false);
            }

            try {
                latch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        //并行阶段所有广告全部加载完了，如果前置没走，后置走动态Admob
        if (isParallelMode() && !isFinish[0]) {

            //缓存中已有两个Admob，跳过
            if (hasDuplicateAdmob()) {
                AdLogger.log(new StringBuilder("["), placementId, "] 并行阶段后置非Bid类型Admob平台有两个了，Pass", "admob动态底价");
            } else {
                // A fresh one-count latch covers this single request; hint -1 makes loadAds start
                // from the top cached eCPM.
                AdLog.d("admob动态底价", "[" + placementId + "] 并行阶段后置请求Admob，开始");
                latch = new CountDownLatch(1);
                loadAds(context, admobDynamicAds, -1.0, false, false);
                try {
                    latch.await();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                AdLogger.log(new StringBuilder("["), placementId, "] 并行阶段后置请求Admob，结束", "admob动态底价");
            }
        }

        AdLog.d("admob动态底价", "[" + placementId + "] 并行阶段结束");

        //缓存依然不够，执行局部串行
        if (!isCacheFull()) {
            // Stock is still short, so the serial phase runs next and calls finishRound itself.
            AdLogger.log(new StringBuilder("["), placementId, "] 全局并发结束，库存不够，开始串行(bid独立)", "algorithm");
            loadSerial(context, PlacementRule);
        } else {
            AdLog.d("algorithm", "[" + placementId + "] 全局并发结束，库存够了或者非auto，结束");
            finishRound(context);
            startDynamicTest(context); //并发阶段结束后, 如果库存够了，还需要开启动态探测
        }
    }

    /**
     * Filters a copy of bidAds through the request, failure, load-count and show-frequency
     * limiters, then asks BidManager for bids, with results reaching the callback through
     * BidResultCallback. With no bid entries or a stopped strategy, the callback gets -1 and -1 at
     * once and the bid branch's latch count is released.
     */
    public final void startBid(final Context context,
                               final AdPlacementData.AdPlacementRule PlacementRule,
                               BidCallback callback) {
        if (bidAds.isEmpty() || !working) {
            AdLogger.log(new StringBuilder("["), placementId, "] bid分支，无bid类型广告", "algorithm");
            callback.onBid(-1.0d, -1);
            releaseLatch();
            return;
        }

        AdLog.d("algorithm", "[" + placementId + "] Bid 前Bid列表：" + AdInstanceUtils.toIdString(bidAds));

        ArrayList<OptAdInfoInner> bidAdInfos = new ArrayList<>(bidAds);
        AdLog.d("algorithm", "[" + placementId + "] bid分支，开始bid");
        BidResultCallback resultCallback = new BidResultCallback(this, bidAdInfos, callback, context);
        final int defaultValue = AdInstanceUtils.DEFAULT_VALUE;
        Iterator<OptAdInfoInner> iterator = bidAdInfos.iterator();
        while (iterator.hasNext()) {
            OptAdInfoInner adInfo = iterator.next();
            String extraName = PlacementRule.getAdExtraInfo().info;
            HashMap records = EcpmStrategy.recordsByPlacement;
            // 准入限制检查，不满足的从bid列表移除
            boolean limited = true;
            if (AdShowLimiter.isRequestLimited(context, adInfo)) {
                AdLog.d(new StringBuilder("c").append("  doCloudSmith 平台被限制 : ").append(adInfo.getInstanceId()).toString());
                adInfo.getInstanceId();
            } else if (LoadFailLimiter.isLoadFailLimited(context, adInfo)) {
                AdLog.d(new StringBuilder("c").append("  doCloudSmith 单个instance请求失败的限制 : ").append(adInfo.getInstanceId()).toString());
                adInfo.getInstanceId();
            } else if (!LoadLimiter.canLoad(context, adInfo)) {
                AdLog.d(new StringBuilder("c").append("  doCloudSmith 单个instance请求次数的限制 : ").append(adInfo.getInstanceId()).toString());
                adInfo.getInstanceId();
            } else if (ShowFrequencyManager.getInstance().isBlocked(adInfo)) {
                AdLog.d(new StringBuilder("c").append("  doCloudSmith 展示频率过高的限制 : ").append(adInfo.getInstanceId()).toString());
                adInfo.getInstanceId();
            } else {
                limited = false;
            }
            // Removal goes through the iterator so the copy can shrink while it is walked; bidAds
            // keeps every entry for the next round.
            if (limited) {
                iterator.remove();
            }

            //平台10未初始化成功时，不参与竞价
            if (adInfo.getPlatformId() == 10) {
                // Platform 10 that has not finished initializing gets a placeholder bid with
                // payload "not init", which loadAds refuses. Once the platform is initialized, any
                // leftover placeholder is cleared so the entry can bid again.
                AdPlatform adPlatform = AdPlatformManager.getInstance().getAdPlatform(10);
                if (adPlatform != null && !adPlatform.isInitSucceed()) {
                    adInfo.setBidInfo(new AdEvent(0.0001, "USD", "not init", null));
                    continue;
                }
                if (adInfo.getBidInfo() != null && adInfo.getBidInfo().payload != null && adInfo.getBidInfo().payload.equals("not init")) {
                    adInfo.setBidInfo(null);
                }
            }
        }

        BidManager.requestBids(PlacementRule, bidAdInfos, new DirectBidCallback(bidAdInfos, resultCallback));
    }

    /**
     * Helper used by both bid lambdas: loads the dynamic list with the given value as the minimum
     * floor hint.
     */
    public static void loadAdmobFloor(AdCacheStrategy strategy, Context context, double floor) {
        strategy.loadAds(context, strategy.admobDynamicAds, floor, false, false);
    }

    /**
     * Probes only in parallel mode, with a probe unit, needDynamicTest set, a known dynamic id and
     * a mid price above 0.01; hint -3 sends loadAds down the probe pricing path.
     */
    public final void startDynamicTest(Context context) {
        if (!isParallelMode()) {
            return;
        }
        if (testAds.isEmpty()) {
            return;
        }
        if (!needDynamicTest || dynamicAdId.isEmpty() || EcpmReporter.getInstance().getMidPrice(dynamicAdId, 0.7) <= 0.01d) {
            AdLogger.log(new StringBuilder("["), placementId, "] 探测条件不符合", "admob探测");
            return;

        }
        AdLog.d("admob探测", "[" + placementId + "] 准备开始探测，探测单元ID:" + testAds.get(0).getAdId());
        loadAds(context, testAds, -3.0, false, false);
    }

    /**
     * 请求列表，单个请求
     *
     * @param context
     * @param lnList
     * @param isFirstList true : 缓存中已有两个不低于第一个广告ecpm的广告时，跳过请求
     */
    public final void loadAds(final Context context,
                              final List<OptAdInfoInner> lnList,
                              double adec,
                              boolean isFirstList,
                              boolean isFromCache) {
        // An empty list or a stopped strategy only counts the latch down, which is how a branch
        // ends.
        if (lnList == null || lnList.isEmpty() || !working) {
            releaseLatch();
            return;
        }

        // Only the head is loaded; after a failure handleLoadResult removes it and calls back here
        // with the rest, so a list is walked one ad at a time.
        OptAdInfoInner adInfo = lnList.get(0);
        if (isFirstList && adInfo == null) {
            releaseLatch();
            return;
        }
        // With bit 1 clear, a first-list load is skipped when at least two cached ads are at or
        // above the head's weighted eCPM. Example: head 2.0 against a cache of 3.0, 2.5 and 1.0
        // gives two matches, so the group is released without loading.
        if (isFirstList && (((binaryConfig >> 1) & 1) == 0)) {
            List<T> wrapperList = getAdCache().getList(placementId);
            if (wrapperList.size() >= 2) {
                int matchedNum = 0;
                for (T adWrapper : wrapperList) {
                    double ecpm = adWrapper.getEcpm();
                    if (adInfo.getWeightEcpm() <= ecpm) {
                        matchedNum++;
                    }
                    if (matchedNum > 1) {

                        releaseLatch();
                        return;
                    }
                }
            }
        }

        // Placeholder set by startBid for a platform 10 that is not initialized.
        if (adInfo.getBidInfo() != null && adInfo.getBidInfo().payload != null && adInfo.getBidInfo().payload.equals("not init")) {
            releaseLatch();
            return;
        }

        //admob广告类型是否要设为不可见
        if (((binaryConfig >> 6) & 1) == 1) {
            extraParams.put("arg_transparent_for_admob", Boolean.TRUE);
        } else {
            extraParams.put("arg_transparent_for_admob", Boolean.FALSE);
        }

        // Platform 20 gets the second cached eCPM as its floor, or the first when only one ad is
        // cached, or 0 when the cache is empty.
        if (adInfo.getPlatformId() == 20) {
            List<T> ads = getAdCache().getList(placementId);
            double nextFloor = 0;
            if (ads.size() > 1) {
                nextFloor = ads.get(1).getEcpm();
            } else if (ads.size() > 0) {
                nextFloor = ads.get(0).getEcpm();
            }
            adInfo.setCpmValueForFloor(nextFloor);
        } else if (adInfo.getPlatformId() == 4 && isParallelMode()) {
            if (adInfo.getAdmobDynamicFlag() == OptAdInfoInner.AdmobDynamicFlag.DYNAMIC) {
                dynamicAdId = adInfo.getAdId();
            }

            // Normal floor: start from the first cached ad's eCPM, use the hint instead if it is
            // higher, then add 15% below 50 or 10% from 50 up. Example: cache top 2.0 and hint 3.0
            // give 3.0 × 1.15 = 3.45.
            if (adec > -3.0) { //底价不为探测，走现有逻辑
                //弄底价，暂定当前缓存对应的最大Ecpm
                double floor = 0d;
                List<T> ads = getAdCache().getList(placementId);
                if (ads.size() > 0) {
                    T adTemp = ads.get(0);
                    floor = adTemp.getEcpm();
                }

                //外部指定了最低底价
                if (adec > floor) {
                    floor = adec;
                }

                if (floor < 50d) {
                    floor = floor * 1.15;
                    AdLog.d("admob动态底价", "缓存中的底价：" + floor);
                } else {
                    floor = floor * 1.1;
                    AdLog.d("admob动态底价", "缓存中的底价：" + floor);
                }

                //历史价格更高时使用历史价格
                boolean isTest = false;
                // A higher stored high price replaces the floor and skips the weight step below; a
                // floor of 0 falls back to the mid price, and the result is then raised to at
                // least 0.01.
                if (floor > 0) {
                    double tempFloor = EcpmReporter.getInstance().getHighPrice(adInfo.getAdId());
                    if (tempFloor > floor) {
                        isTest = true;
                        floor = tempFloor;
                    }
                } else {
                    //读不到历史准确ecpm就按照 rule的 price
                    floor = EcpmReporter.getInstance().getMidPrice(adInfo.getAdId(), 0.7);
                }

                if (floor < 0.01d) {
                    floor = 0.01d;
                }

                //未使用历史价格时，乘以动态底价系数
                if (floor > 0.01d && !isTest && adInfo.getAdmobDynamicWeight() > 1e-10) {
                    floor = floor * adInfo.getAdmobDynamicWeight();
                    AdLog.d("admob动态底价", "动态底价系数：" + adInfo.getAdmobDynamicWeight() + " 乘上系数后的底价：" + floor);
                }
                adInfo.setCpmValueForFloor(floor);
            } else if (adInfo.getAdmobDynamicFlag() == OptAdInfoInner.AdmobDynamicFlag.DYNAMIC_TEST) {
                //探测
                if (initialPrice > 1.0) {
                    // Phase 2: a failed price caps the search, so the next try is the midpoint.
                    // Example: initialPrice 4.0 and testMaxPrice 6.0 give a 50% gap and a try at
                    // 5.0. Once the gap is under 10%, probing stops, the time is stored, and the
                    // unit loads at initialPrice.
                    if (testMaxPrice > 1.0) {
                        //探测阶段2
                        double dif = (testMaxPrice - initialPrice) / initialPrice;
                        if (dif >= 0.1d) {
                            //出高价，继续二分法
                            double newTestPrice = (testMaxPrice + initialPrice) / 2;
                            testPrice = newTestPrice;
                            AdLog.d("admob探测", "[" + placementId + "] 开始探测，阶段1，探测到最高价，开始二分探测，探测单元ID:" + adInfo.getAdId() + " 探测价格：" + testPrice);
                            adInfo.setCpmValueForFloor(testPrice);
                        } else {
                            //最高价获取完毕
                            AdLogger.log(new StringBuilder("["), placementId, "] 探测结束===============", "admob探测");

                            PrefStore.putLong("key_last_dynamic_test_time_" + placementId, System.currentTimeMillis());
                            needDynamicTest = false;
                            testPrice = initialPrice;
                            adInfo.setCpmValueForFloor(testPrice);
                        }
                    } else {
                        //探测阶段1
                        double tempEcpm = EcpmReporter.getInstance().getMidPrice(dynamicAdId, 0.7);
                        if (tempEcpm > initialPrice) { //用当前缓存里的准确eCPM改变 initialPrice
                            initialPrice = tempEcpm;
                        }

                        double basePrice = initialPrice;
                        testPrice = 1.5 * basePrice;
                        initialPrice = basePrice * 0.7;
                        AdLog.d("admob探测", "[" + placementId + "] 开始探测，阶段1，还未探测到最高价，探测单元ID:" + adInfo.getAdId() + " 探测价格：" + testPrice + " 探测下限修改：" + initialPrice);
                        adInfo.setCpmValueForFloor(testPrice);
                    }
                } else {
                    //探测阶段0
                    double tempEcpm = EcpmReporter.getInstance().getMidPrice(dynamicAdId, 0.7);
                    if (tempEcpm > 0.01d) {
                        initialPrice = 0.7 * tempEcpm;
                        testPrice = tempEcpm * 1.5;
                        AdLog.d("admob探测", "[" + placementId + "] 开始探测，阶段0，还未有数据，探测单元ID:" + adInfo.getAdId() + " 探测价格：" + testPrice + " 初始价格：" + initialPrice);
                        adInfo.setCpmValueForFloor(testPrice);
                    } else {
                        AdLogger.log(new StringBuilder("["), placementId, "] 开始探测，阶段0，还未有数据，未有初始价格，不探测", "admob探测");
                        adInfo.setCpmValueForFloor(0.01d);
                    }
                }
            } else {
                // Under the probe hint, a platform 4 entry that is not the probe unit loads at the
                // 0.01 floor.
                adInfo.setCpmValueForFloor(0.01d);
            }
        }

        AdLog.d("algorithm", "[" + placementId + "] 准备开始加载广告：" + adInfo.getInstanceId());
        long start = System.currentTimeMillis();
        AppContext.getInstance();
        adInfo.getPlatformId();

        // The unchecked cast relies on the subclass's createAd returning its own wrapper type T.
        final T ad = (T) createAd(context, extraKey, placementId, adInfo);

        AdStateListener stateListener = new AdStateListener() {

            @Override
            public void onAdLoadSucceeded(final OptAdInfoInner loadedAdInfo) {
                if (AppContext.getInstance().isPlatformEnabled(loadedAdInfo.getPlatformId())) {
                    AdEventReporter.reportAdFinish(adInfo, System.currentTimeMillis() - start, true);
                }
                handleLoadResult(AdCacheStrategy.this, context, loadedAdInfo, ad, lnList, true, isFirstList, 0, 0, "", isFromCache);
            }

            @Override
            public void onLoadFailed(int errorCode, int errorSubCode, String errorMessage, String ocName) {
                LossReason reason = LossReason.AD_LOAD_FAIL;

                if (AppContext.getInstance().isPlatformEnabled(adInfo.getPlatformId())) {
                    AdEventReporter.reportAdFinish(adInfo, System.currentTimeMillis() - start, false);
                }

                AdEvent bidInfo = adInfo.getBidInfo();
                // Error code -2009 skips the loss notice; handleLoadResult parks those entries in
                // pendingAds for the next partial load.
                if (bidInfo != null && bidInfo.notifier != null && errorCode != -2009) {
                    //告诉竞败方
                    if (lnList.size() > 0) {
                        bidInfo.notifier.notifyLoss(adInfo, lnList.get(0), reason);
                    } else {
                        bidInfo.notifier.notifyLoss(adInfo, null, reason);
                    }
                }
                handleLoadResult(AdCacheStrategy.this, context, adInfo, null, lnList, false, isFirstList, errorCode, errorSubCode, errorMessage, isFromCache);
            }

            @Override
            public void onAdReady(final OptAdInfoInner loadedAdInfo) {
                if (loadedAdInfo != null) {
                    AdEvent bidInfo = loadedAdInfo.getBidInfo();
                    if (bidInfo != null && bidInfo.notifier != null) {
                        //win，告诉竞胜方
                        if (lnList.size() > 1) {
                            bidInfo.notifier.notifyWin(loadedAdInfo, lnList.get(1));
                        } else {
                            bidInfo.notifier.notifyWin(loadedAdInfo, null);
                        }
                        AdEventReporter.reportAdStart(loadedAdInfo);
                    } else if (AppContext.getInstance().isPlatformEnabled(loadedAdInfo.getPlatformId())) {
                        AdEventReporter.reportAdStart(loadedAdInfo);
                    }
                }
            }

            @Override
            public void onAdAvailable() {

            }

            @Override
            public void onEcpmReported(double ecpm) {

            }

            @Override
            public void onCacheEcpmSet(double price) {

            }

            @Override
            public void close() {
            }

            @Override
            public void onAdRewarded() {

            }

            @Override
            public void onAdClicked() {
                getAdCache().add(placementId, ad);
            }

            @Override
            public void onAdExpired() {

            }

            @Override
            public void onAdStarted() {

            }

            @Override
            public void onAdImpression() {
            }

            @Override
            public void onAdShowStarted() {

            }

            @Override
            public void onAdPaid() {
            }

            @Override
            public void onAdDisplayFailed() {

            }
        };

        // Bid ads get their weighted eCPM as the cache eCPM before loading; non-bid ads other than
        // platform 4 get it in onLoadResult after success.
        if (adInfo.getBidType() != 0) {
            ad.setCacheEcpm(adInfo.getWeightEcpm());
        }
        // isCacheFull and hasDuplicateNonBid read this flag on cached wrappers to treat these ads
        // separately.
        ad.isFromCache = isFromCache;
        ad.listener = stateListener;
        ad.loadAd(extraParams);
    }

    /**
     * 调用load广告后，拿到结果给后续处理
     *
     * @param context
     * @param ad
     * @param success
     * @param errorCode
     * @param errorMsg
     */
    public final void onLoadResult(final Context context,
                                   final OptAdInfoInner adInfo,
                                   final T ad,
                                   boolean success,
                                   int errorCode,
                                   int errorSubCode,
                                   String errorMsg) {

        // A probe ad therefore never enters the ready cache and never sets hasLoaded.
        if (adInfo.getAdmobDynamicFlag() == OptAdInfoInner.AdmobDynamicFlag.DYNAMIC_TEST) {
            //探测阶段不回调App
            return;
        }

        if (success) {
            if (adInfo.getBidType() == 0 && adInfo.getPlatformId() != 4) {
                ad.setCacheEcpm(adInfo.getWeightEcpm());
            }
            //加载成功后，把广告写入到缓存
            getAdCache().add(placementId, ad);
            AdLog.d("algorithm", "[" + placementId + "] 加载广告成功：" + adInfo.getInstanceId());

            // callback
            if (!hasLoaded) {
                // onAdLoadFirst fires only for the first success of a round, before hasLoaded is
                // set below; listener calls are posted through TaskDispatcher.
                OptAdInfo optAdInfo = ad.ad.callbackInfo;
                TaskDispatcher.getInstance().post(() -> { if (listener != null) listener.onAdLoadFirst(optAdInfo); });
            }
            if (listener instanceof OptAdLoadExListener) {
                OptAdInfo optAdInfo = ad.ad.callbackInfo;
                TaskDispatcher.getInstance().post(() -> ((OptAdLoadExListener) listener).onInstanceLoadEnd(OptStatus.STATUS_SUCCESS, optAdInfo, null));
            }
            hasLoaded = true;
            if (firstLoadedInner == null) {
                firstLoadedInner = adInfo;
                System.currentTimeMillis();
            }
        } else {
            if (listener instanceof OptAdLoadExListener) {
                OptAdInfo optAdInfo = new OptAdInfo();
                optAdInfo.setValueFromInner(adInfo);
                TaskDispatcher.getInstance().post(new LoadFailTask(this, optAdInfo, errorCode, errorSubCode, errorMsg));
            }

            GlobalConfig config = AdRuleManager.getInstance().getGlobalConfig();
            // The toast appears only for platforms listed in the global config's test-mode set.
            if (config != null && config.getTestModeAdnId() != null && config.getTestModeAdnId().contains(adInfo.getPlatformId())) {
                Toast.makeText(context, "type:" + adInfo.getAdType() + " platform:" + adInfo.getPlatformId() + " error:" + errorMsg, Toast.LENGTH_LONG).show();
            }
            AdLog.d("algorithm", "[" + placementId + "] 加载广告失败：" + adInfo.getInstanceId());
        }

        // 加载一次清理下过期广告
        getAdCache().clearExpired();
    }

    /**
     * Continues a list after each load. Success releases the branch's latch, except for the probe,
     * which updates the price bounds instead. Failure drops the entry from the candidate lists,
     * then loads the next one or releases the latch when the list is done. Any exception releases
     * the latch so the waiting worker can continue.
     */
    public static void handleLoadResult(AdCacheStrategy strategy,
                                        final Context context,
                                        final OptAdInfoInner adInfo,
                                        final AdWrapper ad,
                                        final List<OptAdInfoInner> list,
                                        boolean success,
                                        boolean isFirstList,
                                        int errorCode,
                                        int errorSubCode,
                                        String errorMsg,
                                        boolean isFromCache) {
        // 出现异常时释放latch，避免流程卡住
        try {
            strategy.onLoadResult(context, adInfo, ad, success, errorCode, errorSubCode, errorMsg);

            if (success) {
                if (adInfo.getAdmobDynamicFlag() == OptAdInfoInner.AdmobDynamicFlag.DYNAMIC_TEST) {
                    // A probe that fills at testPrice raises the lower bound to that price and
                    // resets the dynamic unit's fill-rate record to it, creating the record when
                    // EcpmReporter has none.
                    strategy.initialPrice = strategy.testPrice;
                    AdLog.d("admob探测", "[" + strategy.placementId + "] 开始探测，探测成功，探测单元ID:" + adInfo.getAdId() + " 探测价格：" + strategy.testPrice);
                    if (!strategy.dynamicAdId.isEmpty()) { //快速重置当前价格
                        EcpmReporter reporter = EcpmReporter.getInstance();
                        String adId = strategy.dynamicAdId;
                        double price = strategy.testPrice;
                        AdmobFillRateInstance instance;
                        if (((Map) reporter.store).containsKey(adId)) {
                            instance = (AdmobFillRateInstance) ((Map) reporter.store).get(adId);
                        } else {
                            instance = new AdmobFillRateInstance(adId);
                            ((Map) reporter.store).put(adId, instance);
                        }
                        if (instance != null) {
                            instance.onResetPrice(price);
                            FillRateCache.putFillRate(adId, instance);
                        }
                    }
                } else {
                    strategy.releaseLatch();
                }
            } else {
                if (adInfo.getAdmobDynamicFlag() == OptAdInfoInner.AdmobDynamicFlag.DYNAMIC_TEST) {
                    // A failed probe caps the search at the price it tried.
                    strategy.testMaxPrice = strategy.testPrice;
                    AdLog.d("admob探测", "[" + strategy.placementId + "] 开始探测，探测失败，探测单元ID:" + adInfo.getAdId() + " 探测价格：" + strategy.testPrice + " 初始价格：" + strategy.initialPrice);
                } else if (strategy.cachedAds.contains(adInfo) || list.contains(adInfo)) {
                    synchronized (strategy.sortedAds) {
                        strategy.sortedAds.remove(adInfo);
                    }
                    synchronized (strategy.cachedAds) {
                        strategy.cachedAds.remove(adInfo);
                    }

                    // In parallel mode platform 4 stays in its list so later floor requests can
                    // reuse it; its failure ends the branch at once, because only the head is ever
                    // tried.
                    if (strategy.isParallelMode()) {
                        //并行模式下Admob保留在列表中
                        if (adInfo.getPlatformId() != 4) {
                            list.remove(adInfo);
                        }
                    } else {
                        list.remove(adInfo);
                    }

                    // Failures with code -2009 are set aside in pendingAds without duplicates;
                    // loadPartial puts them back into sortedAds.
                    if (errorCode == -2009) {
                        if (!strategy.pendingAds.contains(adInfo)) {
                            strategy.pendingAds.add(adInfo);
                        }
                    }

                    if (list.isEmpty() || (adInfo.getPlatformId() == 4 && strategy.isParallelMode())) {
                        //列表已请求完，释放锁
                        strategy.releaseLatch();
                    } else {
                        strategy.loadAds(context, list, -1.0, isFirstList, isFromCache);
                    }
                }
            }
        } catch (Exception e) {
            strategy.releaseLatch();
        }
    }

    /**
     * Ends a round: clears loading, marks completion, cancels the 50-second guard, optionally
     * posts the result, and, while working, plans the next check. isError is true only when
     * nothing loaded and success was not forced.
     */
    public final void finishWork(boolean isCallback, boolean mustCallback) {
        try {
            AdLog.d("algorithm", "[" + placementId + "] 算法流程结束，结束");
            AdLog.d("algorithm", "[" + placementId + "] =========================");

            boolean isError = !hasLoaded && !mustCallback;
            loading.set(false);
            loadComplete.set(true);
            if (cacheCheckTask != null) {
                TaskScheduler.cancel(cacheCheckTask);
            }
            if (isCallback) {
                if (isError) {
                    TaskDispatcher.getInstance().post(() -> reportLoadEnd(false));
                } else {
                    TaskDispatcher.getInstance().post(() -> reportLoadEnd(true));
                }
            }

            if (working) {
                if (workTask != null) {
                    TaskScheduler.cancel(workTask);
                }
                // Preload with no pending outside requests rechecks after 30 seconds; otherwise
                // each pending outside request reruns a non-auto check at once, one per round end.
                // Example: retryCount 2 drops to 1 and a check starts, and that round's end brings
                // it to 0.
                if (isPreload && retryCount == 0) {
                    //设置30s间隔来请求缓存。
                    workTask = TaskScheduler.schedule(() -> checkCache(true), 30L, TimeUnit.SECONDS);
                } else if (retryCount > 0) {
                    --retryCount;
                    if (retryCount < 0) {
                        retryCount = 0;
                    }
                    this.checkCache(false);
                }
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Counts down whichever latch is current, so each branch must call it exactly once for the
     * phase that created that latch.
     */
    public final void releaseLatch() {
        latch.countDown();
    }

    /**
     * Maps a cached wrapper to the key buildLoadLists uses: the platform id, the 2001-and-up key
     * assigned to a platform 4 entry when bit 2 is set, or 1001 for any ad with bid info and a
     * non-zero bid type.
     */
    public final int getCacheKey(T adWrapper) {
        OptAdInfoInner adInfo = adWrapper.adInfo;
        int platformId = adInfo.getPlatformId();

        boolean isSpecialStore = (binaryConfig >> 2 & 1) == 1;
        int finalPlatformId = platformId;
        if (isSpecialStore && platformId == 4 && adInfo.getAdExtraPlatformInfo() != null) {
            finalPlatformId = adInfo.getAdExtraPlatformInfo().platformId;
        }

        AdEvent bidInfo = adInfo.getBidInfo();
        if (bidInfo != null && adInfo.getBidType() != 0) {
            //统一按bid = 1001 来处理
            finalPlatformId = 1001;
        }

        return finalPlatformId;
    }

    /**
     * Outside a probe, a new one is due when the stored probe time is more than 86400000 ms old.
     * Inside a probe, it ends when both bounds exceed 1.0 and lie within 10%. Example:
     * initialPrice 5.0 and testMaxPrice 5.4 give 0.08, so probing ends and the time is stored.
     */
    public final void checkNeedTest() {
        if (needDynamicTest) {
            AdLogger.log(new StringBuilder("["), placementId, "] 需要探测", "admob探测");
            if (testMaxPrice > 1.0 && initialPrice > 1.0) {
                double dif = (testMaxPrice - initialPrice) / initialPrice;
                if (dif < 0.1d) {
                    needDynamicTest = false;
                    PrefStore.putLong("key_last_dynamic_test_time_" + placementId, System.currentTimeMillis());
                    AdLogger.log(new StringBuilder("["), placementId, "] 探测价格相邻太近结束，不需要探测", "admob探测");
                }
            }
        } else {
            long lastTime = PrefStore.getLong("key_last_dynamic_test_time_" + placementId);
            long currTime = System.currentTimeMillis();
            if (currTime - lastTime > 86400000L) {
                needDynamicTest = true;
                AdLogger.log(new StringBuilder("["), placementId, "] 需要探测", "admob探测");
            } else {
                needDynamicTest = false;
                AdLogger.log(new StringBuilder("["), placementId, "] 不需要探测", "admob探测");
            }
        }
    }

    /**
     * Bit 5 of binaryConfig; it turns on the separate dynamic-floor handling of platform 4
     * everywhere in this class.
     */
    public final boolean isParallelMode() {
        return ((binaryConfig >> 5) & 1) == 1;
    }

    /**
     * Runs its tests in order and returns at the first that decides: more than 22 cached ads, the
     * bid checks, single-cache mode, the top-two check, two ads at or above the top candidate, an
     * all header bid list, and every key covered. It also sorts cachedAds in place.
     */
    public final boolean isCacheFull() {
        List<T> cacheAdList = getAdCache().getList(placementId);

        AdLog.d("algorithm", "[" + placementId + "] isCacheFull count: " + cacheAdList.size());
        if (cacheAdList.size() > 22) {
            AdLogger.log(new StringBuilder("[").append(placementId).append("] isCacheFull 防止意外，库存大于22个，满: "), placementId, "algorithm");
            return true;
        }

        double firstWeightEcpm;
        synchronized (cachedAds) {
            EcpmStrategy.sortByWeightEcpmWithPriority(cachedAds, isParallelMode());
            // Sorting first makes index 0 the top candidate; with no candidates firstWeightEcpm
            // stays -1, so any cached ad passes the two-ad check below.
            ArrayList<OptAdInfoInner> cacheDelegateAdList = new ArrayList<>(cachedAds);
            firstWeightEcpm = -1d;

            if (!cacheDelegateAdList.isEmpty()) {
                firstWeightEcpm = cacheDelegateAdList.get(0).getWeightEcpm();
            }

            // BID类型的最大价
            double maxBidEcpm = -1d;
            // 是否有BID 或者 PreBID
            boolean hasBid = false;
            OptAdInfoInner bidAdInfo = null;
            // Bid位置
            int bidIndex = 0;
            // 找出排序后第一个bid类型的ecpm
            for (int i = 0; i < cacheDelegateAdList.size(); i++) {
                OptAdInfoInner adInfo = cacheDelegateAdList.get(i);
                if (adInfo.getBidType() != 0) {
                    hasBid = true;
                    maxBidEcpm = adInfo.getWeightBidEcpm();
                    bidAdInfo = adInfo;
                    bidIndex = i;
                    break;
                }
            }
            // maxBidEcpm 需要和 缓存的结果去比较，比Bid 高的话，需要请求

            int fromCacheCount = 0;
            double maxBidCache = -1;
            for (T wrapper : cacheAdList) {
                if (wrapper.isFromCache) {
                    double ecpm = wrapper.getEcpm();
                    if (ecpm > maxBidCache) {
                        maxBidCache = ecpm;
                    }
                    fromCacheCount++;
                }
            }
            // 缓存结果里面再次判定Bid的情况
            if (hasBid && maxBidEcpm > -1d) {
                int bidLimit = 2;
                if (maxBidEcpm > maxBidCache) {
                    return false;
                }
                if (bidIndex == 0 && fromCacheCount < bidLimit && !isHeaderBid(bidAdInfo)) { //bid是第一名时，需要两个
                    AdLog.d("algorithm", "[" + placementId + "] isCacheFull Bid 缓存不满，有Bid，Bid是第一名，需要两个Bid");
                    return false;
                }
                if (fromCacheCount < 1) {
                    AdLog.d("algorithm", "[" + placementId + "] isCacheFull Bid 缓存不满，有Bid，Bid不是第一名，需要一个Bid");
                    return false;
                }
            }
        }

        // Single-cache mode: full only when the top candidate's ad id is in the cache, otherwise
        // short whatever else is cached.
        boolean single = (((binaryConfig >> 3) & 1) == 1);
        if (single) {
            synchronized (cacheAdList) {
                if (cacheAdList.size() >= 1) {
                    for (T wrapper : cacheAdList) {
                        OptAdInfoInner adInfo = wrapper.adInfo;
                        if (cachedAds.size() > 0 && cachedAds.get(0).getAdId() != null && cachedAds.get(0).getAdId().equals(adInfo.getAdId())) {
                            AdLog.d("algorithm", "[" + placementId + "] isCacheFull 开启单一缓存模式，第一名在缓存中，缓存满:" + cacheAdList.size() + ", 第一名是：" + cachedAds.get(0).getAdId());
                            return true;
                        }
                    }
                }
            }

            if ((cachedAds.size() > 0) && cachedAds.get(0).getAdId() != null) {
                AdLog.d("algorithm", "[" + placementId + "] isCacheFull 开启单一缓存模式，第一名不在缓存中，缓存不满，第一名是：" + cachedAds.get(0).getAdId());
            } else {
                AdLogger.log(new StringBuilder("["), placementId, "] isCacheFull 开启单一缓存模式，第一名不在缓存中，缓存不满", "algorithm");
            }
            return false;
        }

        ArraySet<Integer> cachePlatformCount = new ArraySet<Integer>(0);
        synchronized (cacheAdList) {
            // With bit 1 clear and at least two ads on each side, the cache is full when the top
            // two candidates are both cached, or when the top one is cached twice.
            boolean optimize = (((binaryConfig >> 1) & 1) == 0);
            if (optimize && cacheAdList.size() >= 2 && cachedAds.size() >= 2) {
                boolean indexOn1 = false;
                boolean indexOn2 = false;
                for (T wrapper : cacheAdList) {
                    OptAdInfoInner adInfo = wrapper.adInfo;
                    if (cachedAds.get(0).getAdId() != null && cachedAds.get(0).getAdId().equals(adInfo.getAdId())) {
                        if (indexOn1) {
                            indexOn2 = true;
                        }
                        indexOn1 = true;

                    }
                    if (cachedAds.get(1).getAdId() != null && cachedAds.get(1).getAdId().equals(adInfo.getAdId())) {
                        indexOn2 = true;
                    }

                    if (indexOn1 && indexOn2) {
                        AdLog.d("algorithm", "[" + placementId + "] isCacheFull 非必要不请求，待请求列表前两名，或者两个第一名在缓存里");
                        return true;
                    }
                }
            }

            // 不低于第一名ecpm的缓存有两个时，已满
            int countEcpm = 0;
            // Example: top candidate 2.0 against cached 2.5, 1.0 and 2.0 reaches two matches at
            // the third ad and returns full; keys are collected only from ads walked before any
            // such return.
            for (T wrapper : cacheAdList) {
                if (wrapper.getEcpm() >= firstWeightEcpm) {
                    ++countEcpm;
                }

                if (countEcpm >= 2) {
                    AdLog.d("algorithm", "[" + placementId + "] isCacheFull 检测库存，已满，同一平台有两个");
                    return true;
                }

                cachePlatformCount.add(getCacheKey(wrapper));
            }

            // 再判断是否全为Header Bid类型，是的话只要有1个缓存就够了
            if (!cachedAds.isEmpty()) {
                boolean allBid = true;
                for (OptAdInfoInner adInfo : cachedAds) {
                    if (!isHeaderBid(adInfo)) {
                        allBid = false;
                        break;
                    }
                }
                // When every candidate is header bid, one cached ad is enough.
                if (allBid && cacheAdList.size() >= 1) {
                    return true;
                }
            }
        }

        int platformNum = platformCount.size();
        // Full when the cache covers as many keys as the candidate list had, and that list had at
        // least two. Example: platformCount {1001, 3} and cache keys {3, 1001} give full; a
        // one-key list never passes here.
        if (cachePlatformCount.size() >= platformNum && platformNum >= 2) {
            AdLogger.log(new StringBuilder("["), placementId, "] isCacheFull 检测库存，已满，每个平台均有一个", "algorithm");
            return true;
        }

        AdLogger.log(new StringBuilder("["), placementId, "] isCacheFull 检测库存，库存不够", "algorithm");
        return false;
    }

    //缓存中是否已有两个Admob广告
    public final boolean hasDuplicateAdmob() {
        List<T> cachedList = getAdCache().getList(placementId);
        ArraySet<Integer> tmp = new ArraySet<Integer>(0);

        for (T adWrapper : cachedList) {
            int platformId = adWrapper.adInfo.getPlatformId();

            if (platformId != 4) {
                continue;
            }

            boolean containsKey = tmp.contains(platformId);
            if (!containsKey) {
                tmp.add(platformId);
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Skips isFromCache ads and returns true when two of the rest share a getCacheKey key; bid ads
     * not marked isFromCache all count under key 1001.
     */
    public final boolean hasDuplicateNonBid() {
        List<T> cachedList = getAdCache().getList(placementId);
        ArraySet<Integer> tmp = new ArraySet<Integer>(0);

        for (T adWrapper : cachedList) {
            if (adWrapper.isFromCache) {
                continue;
            }

            int platformId = getCacheKey(adWrapper);
            boolean containsKey = tmp.contains(platformId);
            if (!containsKey) {
                tmp.add(platformId);
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Platform 14 counts only for ad types 2, 4 and 5, and platform 20 only for ad type 4; null is
     * never header bid.
     */
    public final boolean isHeaderBid(OptAdInfoInner adInfo) {
        if (adInfo == null) {
            return false;
        }

        return adInfo.getPlatformId() == 10
                || adInfo.getPlatformId() == 24
                || adInfo.getPlatformId() == 12
                || adInfo.getPlatformId() == 22
                || adInfo.getPlatformId() == 7
                || adInfo.getPlatformId() == 23
                || adInfo.getPlatformId() == 17
                || adInfo.getPlatformId() == 26
                || ((adInfo.getPlatformId() == 14) && (adInfo.getAdType() == 2 || adInfo.getAdType() == 4 || adInfo.getAdType() == 5))
                || (adInfo.getAdType() == 4 && adInfo.getPlatformId() == 20);
    }

    /**
     * startBid passes -1 and -1 when the bid branch is skipped; the bid lambdas ignore the call
     * outside parallel mode.
     */
    public interface BidCallback {
        void onBid(double bidECPM, int bidType);
    }

    /** An outside load asked while a check runs: the listener hears that the placement is still loading. */
    public final void reportLoadInProgress() {
        if (listener != null) {
            listener.cannotConcurrencyLoadByPlacementIsLoading();
        }
    }

    /**
     * The end of a load round for the listener: success gives the first cached ad's info, and a
     * round without a loaded ad, or with an empty cache, gives "no ad".
     */
    public final void reportLoadEnd(boolean success) {
        if (listener == null) {
            return;
        }
        List<T> list = getAdCache().getList(placementId);
        // A success with an empty cache is reported as the no-ad failure.
        if (success && !list.isEmpty()) {
            listener.onAdLoadEnd(OptStatus.STATUS_SUCCESS, list.get(0).ad.callbackInfo, null);
        } else {
            listener.onAdLoadEnd(OptStatus.STATUS_FAILED, null, new com.jalvator.ads.optAdApi.bean.OptAdError(
                    OptAdErrorEnum.ERROR_LOAD_WF_NO_AD.getCode(), 0, OptAdErrorEnum.ERROR_LOAD_WF_NO_AD.getMsg()));
        }
    }
}
