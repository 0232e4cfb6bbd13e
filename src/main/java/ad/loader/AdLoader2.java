/*
 * Runs one ad-loading round per placement and keeps its ready cache filled. checkCache runs on
 * TaskScheduler: it reads the placement rule and its bit flags into configFlags, then either ends
 * at once because isCacheFull says the cache is full, builds a new candidate list through
 * loadFullList, or reuses the previous lists through loadLocalFallback. groupAdsByPlatform splits
 * candidateAds into bidAds, normalAds, admobAds and per-platform groupedAds. runParallelLoad and
 * runSerialLoad then start one chain per list and block on mainLatch until each chain counts it
 * down; each chain starts in loadAds and moves forward in onAdLoadResult. finishBidRound sends
 * loss notices, and finishAlgorithm clears the checking flag, reports to loadListener and may
 * schedule the next check, while the working flag set by startWork and stopWork gates every stage.
 */
package ad.loader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import app.AppContext;
import cache.ReadyAdCache;
import ads.callback.AdStateListener;
import check.BidTimeoutTask;
import androidx.collection.ArraySet;
import com.jalvator.ads.ad.data.ControllerData;
import com.jalvator.ads.ad.data.GlobalConfig;
import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.admanager.log.ThrowableLogHelper;
import com.jalvator.ads.optAdApi.bean.OptAdInfo;
import com.jalvator.ads.optAdApi.listener.OptAdLoadExListener;
import com.jalvator.ads.optAdApi.bean.OptStatus;
import com.jalvator.ads.optAdApi.bean.OptAdErrorEnum;
import com.jalvator.ads.optAdApi.listener.OptAdLoadListener;
import com.jalvator.ads.optBean.net.AdPlacementData.AdPlacementRule;
import dispatch.TaskDispatcher;
import app.ads.EcpmReporter;
import ads.bid.AdEvent;
import ads.bid.LossReason;
import ad.frequency.AdLevelManager;
import ad.frequency.AdLoadHelper;
import extra.AdExtraPlatformInfo;
import extra.AdInfo;
import app.report.AdEventReporter;
import tasks.AdRewardTaskRunnable;
import app.ads.bootstrap.AdRuleManager;
import scheduler.TaskScheduler;
import stop.StopWorkTask;
import timeout.CacheTimeoutTask;
import logging.AdLogger;
import ads.wrapper.AdWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.RunnableScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * T is the wrapper type built by createAd and R the cache returned by getCache; the lists and
 * flags below are read and changed both by the scheduler thread running a round and by the wrapper
 * callbacks that end each load.
 */
public abstract class AdLoader2<T extends AdWrapper<?>, R extends ReadyAdCache<T>> {
    public static final int MIX_STRATEGY_MODE = ControllerData.STRATEGY_MODE_MIX;
    /**
     * Tag for log lines about the platform-4 dynamic-floor path, which isAdmobFloorEnabled turns
     * on with bit 5 of configFlags.
     */
    private static final String TAG_FOR_ADMOB_DYNAMIC_FLOOR = "admob动态底价";

    /**
     * When true and working, a cache use and the end of a round both start another check.
     */
    public boolean autoMode;
    public String extraInfo;
    public AdInfo adExtraInfo;
    /**
     * Replaced before each blocking stage with a count equal to the number of chains that stage
     * starts; releaseLatch counts it down and the stage thread waits on it.
     */
    public CountDownLatch mainLatch;
    /**
     * Created fresh in loadAds for a platform-26 load in dynamic-floor mode when shouldStartAdmob
     * is set; the price callbacks of that load count it down through releaseToponLatch.
     */
    public CountDownLatch toponLatch;
    /**
     * Pending 30-second re-check scheduled by finishAlgorithm in auto mode; cancelled when a new
     * round starts or by stopWork.
     */
    public RunnableScheduledFuture<?> cacheCheckFuture;
    /**
     * StopWorkTask scheduled 10 seconds after stopWork; the next checkCache run cancels it.
     */
    public RunnableScheduledFuture<?> stopFuture;
    /**
     * 50-second CacheTimeoutTask for the running round; finishAlgorithm cancels it, and each new
     * round replaces it.
     */
    public RunnableScheduledFuture<?> timeoutFuture;
    /**
     * 9-second BidTimeoutTask started by onCallback; reportPrice cancels it once a price or a
     * timeout has been sent.
     */
    public RunnableScheduledFuture<?> bidTimerFuture;
    public OptAdLoadListener loadListener;
    /**
     * Next platform key handed to a platform-4 ad when flag bit 2 gives each such ad its own
     * group; groupAdsByPlatform resets it to 2001 on every grouping.
     */
    public int sequenceId = 2001;
    /**
     * Full ordered candidate list of the round; isCacheFull sorts it in place, its head is the
     * reference ad for the cache-full rules, and finishBidRound treats its first non-null entry as
     * the winner.
     */
    public final ArrayList<OptAdInfoInner> candidateAds = new ArrayList<>();
    /**
     * Ads that failed with code -2009; loadLocalFallback merges them into normalAds and then
     * clears this list, and while it is non-empty the two-ads-above-head rule in isCacheFull
     * cannot report full.
     */
    public final ArrayList<OptAdInfoInner> retryAds = new ArrayList<>();
    /**
     * Ads with bid type 1, always sent to the bid branch and never put into groupedAds.
     */
    public final ArrayList<OptAdInfoInner> bidAds = new ArrayList<>();
    /**
     * Non-bid ads for the serial stage; in dynamic-floor mode platform-4 ads are kept out of it.
     */
    public final ArrayList<OptAdInfoInner> normalAds = new ArrayList<>();
    /**
     * Platform-4 ads, filled only in dynamic-floor mode and loaded by the floor stages.
     */
    public final ArrayList<OptAdInfoInner> admobAds = new ArrayList<>();
    /**
     * Holds the last entry of admobAds when there are two or more, for the serial supplement load
     * that uses a zero floor.
     */
    public final ArrayList<OptAdInfoInner> lastAdmobAds = new ArrayList<>();
    // 分组后的广告池
    public final ArrayList<List<OptAdInfoInner>> groupedAds = new ArrayList<>();
    /**
     * Distinct platform keys seen while grouping (1001 for bid ads); isCacheFull compares its size
     * with the number of keys present in the cache.
     */
    public final ArraySet<Integer> platformCounts = new ArraySet<>(0);
    /**
     * Highest ecpm reported by platform-26 price callbacks in this round; reportPrice uses it only
     * when the cache is empty and fallbackPrice is zero.
     */
    public Double maxBidEcpm = 0d;
    /**
     * Reset to zero at the start of each parallel stage; reportPrice sends it instead of the cache
     * head price when it is higher.
     */
    public Double fallbackPrice = 0d;
    /**
     * 420000 ms is seven minutes; once that much time has passed since lastCheckTime, needFullLoad
     * forces a full rebuild of the lists.
     */
    public long cacheExpireMillis = 420000L;
    /**
     * Set when runParallelLoad starts, so the seven-minute window counts from the last full
     * parallel stage.
     */
    public long lastCheckTime = 0L;
    /**
     * Guards the working flag in startWork and stopWork so that a start and a stop cannot
     * interleave.
     */
    public final Object lock = new Object();
    /**
     * Gate for every stage: loadAds refuses to load, runBidding skips bidding and finishAlgorithm
     * does not reschedule while it is false.
     */
    public volatile boolean working = false;
    /**
     * Set by compareAndSet when a round starts and cleared in finishAlgorithm; while it is set,
     * further checkCache runs are turned away.
     */
    public final AtomicBoolean checking = new AtomicBoolean(false);
    /**
     * Cleared when a round starts and set when it ends, or early by finishBidRound when an auto
     * refresh follows.
     */
    public final AtomicBoolean loadComplete = new AtomicBoolean(false);
    public final UUID requestId = UUID.randomUUID();
    /**
     * Set by loadLocalFallback; finishBidRound reports the time elapsed since this value.
     */
    public long loadStartTime = 0L;
    /**
     * Reset when each round starts and set by the first successful load; it decides whether
     * finishAlgorithm reports success.
     */
    public volatile boolean hasLoaded = false;
    public volatile OptAdInfoInner firstLoadedAd = null;
    /**
     * Last instance-id string seen in the rule; a different value forces a full load, and a null
     * rule value is stored as an empty string.
     */
    public String instanceIds = "";
    /**
     * Bit flags from the rule setting, read as: bit 0 forces full loads, bit 1 when clear turns on
     * the two-ads checks, bit 2 gives platform-4 ads separate keys, bit 3 single-cache mode, bit 4
     * preload mode, bit 5 dynamic floor, bit 6 a value written into extras.
     */
    public int configFlags = 0;
    /**
     * Count of outside calls turned away in non-auto mode while a round was running; each
     * finishAlgorithm call made while working uses one of them to start another check.
     */
    public int retryCount = 0;
    /**
     * True until the first check, so the first check loads even when the cache already counts as
     * full.
     */
    public boolean firstCheck = false;
    /**
     * Listener set by onCallback; onAdStarted clears it after one start notice, and from then on
     * reportPrice returns early.
     */
    public StatusListener callback = null;
    /**
     * One map shared by every wrapper.loadAd call, so values from putExtra and the bit-6 entry
     * apply to all later loads.
     */
    public final HashMap<String, Object> extras = new HashMap<>();
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public String placementId;

    /**
     * Registers a cache-use callback for the placement so that taking an ad from the cache can
     * trigger a refill.
     */
    public AdLoader2(String placementId) {
        this.firstCheck = true;
        this.placementId = placementId;
        // getCache is called here, before the subclass constructor body and field initialisers
        // run, so a subclass implementation must not depend on its own fields.
        getCache().register(placementId, new ReadyAdCache.CacheUseCallback() {
            @Override
            public final boolean onCacheUse() {
                // Only a working auto-mode loader refills; in that case the callback returns true,
                // and otherwise it returns false and schedules nothing.
                if (autoMode && working) {
                    // The handler is a public field and may have been set to null, so it is
                    // recreated on demand.
                    if (mainHandler == null) {
                        mainHandler = new Handler(Looper.getMainLooper());
                    }
                    // The re-check is posted to the main looper, and checkCache then posts its
                    // work again to TaskScheduler.
                    mainHandler.post(new Runnable() {
                        @Override
                        public final void run() {
                            AdLogger.log(new StringBuilder("["), placementId,
                                    "] 缓存被用，准备重新检查", "algorithm");
                            checkCache(true);
                        }
                    });
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Shared end point of every load listener. On success it stores the ad through onLoadFinished
     * and counts mainLatch down, ending that list's chain. On failure it removes the ad and either
     * loads the next ad of the same list or counts down. Example: the list holds A, B and C; A
     * fails and is removed, so the list is loaded again as B and C; B then succeeds and the chain
     * counts down once.
     */
    public static void onAdLoadResult(AdLoader2 adLoader, Context context, OptAdInfoInner inner, AdWrapper wrapper, List<OptAdInfoInner> list, boolean success, boolean shouldStartAdmob, int code, int subcode, String msg, boolean isFromCache) {
        try {
            adLoader.onLoadFinished(context, inner, wrapper, success, code, subcode, msg);
            if (success) {
                adLoader.releaseLatch();
            } else {
                // A failure for an ad that is in neither list changes nothing here, so a repeated
                // failure callback neither moves the chain on nor counts the latch down.
                if (adLoader.candidateAds.contains(inner) || list.contains(inner)) {
                    synchronized (adLoader.normalAds) {
                        adLoader.normalAds.remove(inner);
                    }
                    synchronized (adLoader.candidateAds) {
                        adLoader.candidateAds.remove(inner);
                    }

                    // In dynamic-floor mode a failed platform-4 ad stays in its list because
                    // admobAds is reused by the later floor loads.
                    if (adLoader.isAdmobFloorEnabled()) {
                        // 开了Admob动态底价时Admob保留在列表中
                        if (inner.getPlatformId() != 4) {
                            list.remove(inner);
                        }
                    } else {
                        list.remove(inner);
                    }

                    // -2009 失败的广告留待下次局部加载重试
                    if (code == -2009) {
                        if (!adLoader.retryAds.contains(inner)) {
                            adLoader.retryAds.add(inner);
                        }
                    }
                    // 失败后继续加载同组下一个广告，动态底价的Admob失败则结束
                    if (!list.isEmpty() && !(inner.getPlatformId() == 4 && adLoader.isAdmobFloorEnabled() )) {
                        adLoader.loadAds(context, list, -1, shouldStartAdmob, isFromCache);
                    } else {
                        adLoader.releaseLatch();
                    }
                }
            }
        } catch (Throwable e) {
            // 任何异常都确保释放锁
            adLoader.releaseLatch();
        }
    }

    /**
     * Reads the field once, so a concurrent replacement between the null check and countDown
     * cannot cause a null dereference.
     */
    public static void releaseToponLatch(AdLoader2 adLoader2) {
        CountDownLatch latch = adLoader2.toponLatch;
        if (latch != null) {
            latch.countDown();
        }
    }

    /**
     * Ends a round: callback decides whether loadListener hears the result, and fromCache counts
     * the round as a success even when nothing was loaded in it.
     */
    public final void finishAlgorithm(boolean callback, boolean fromCache) {
        try {
            AdLog.d("algorithm", "[" + placementId + "] 算法流程结束，结束");
            AdLog.d("algorithm", "[" + placementId + "] =========================");
            boolean loadSuccess = hasLoaded || fromCache;
            // Cleared before any rescheduling, so the checkCache calls below are accepted instead
            // of being turned away as overlapping.
            checking.set(false);
            loadComplete.set(true);
            if (timeoutFuture != null) {
                TaskScheduler.cancel(timeoutFuture);
            }
            if (callback) {
                if (loadSuccess) {
                    TaskDispatcher.getInstance().post(() -> reportLoadEnd(true));
                } else {
                    TaskDispatcher.getInstance().post(() -> reportLoadEnd(false));
                }
            }
            // A stopped loader ends here without scheduling anything else.
            if (working) {
                if (cacheCheckFuture != null) {
                    TaskScheduler.cancel(cacheCheckFuture);
                }
                // In auto mode with no pending retries, the next check runs in 30 seconds;
                // otherwise one retry is used and a check runs at once. Example: retryCount 2
                // becomes 1 and checkCache(false) starts another round.
                if (autoMode && retryCount == 0) {
                    // 自动刷新时定时重新检测缓存
                    cacheCheckFuture = TaskScheduler.schedule(() -> checkCache(true), 30L,
                            TimeUnit.SECONDS);
                } else if (retryCount > 0) {
                    retryCount = retryCount - 1;
                    // Clamp kept so the counter never drops below zero.
                    if (retryCount < 0) {
                        retryCount = 0;
                    }
                    checkCache(false);
                }
            }
        } catch (Throwable e) {

        }
    }

    /**
     * 释放锁
     */
    public final void releaseLatch() {
        // Reads the field once, because stages replace mainLatch and a replacement could happen
        // between the check and the call.
        CountDownLatch latch = mainLatch;
        if (latch != null) {
            latch.countDown();
        }
    }

    /**
     * Closes the parallel or serial stage: it sends loss notices, reports the load time and calls
     * finishAlgorithm, then may start an auto refresh.
     */
    public final void finishBidRound(Context context) {
        boolean autoRefresh = false;
        // An auto-mode round that loaded something but still lacks stock is marked complete here,
        // so that a follow-up check runs right after the finish.
        if (hasLoaded && autoMode) {
            if (!isCacheFull() && !hasDuplicateNonBid()) {
                loadComplete.set(true);
                checking.set(false);
                autoRefresh = true;
            }
        }

        try {
            // 通知除第一名外的Bid广告竞价失败
            synchronized (candidateAds) {
                if (!candidateAds.isEmpty()) {
                    OptAdInfoInner winner = null;
                    int index = 0;
                    for (OptAdInfoInner inner : candidateAds) {
                        if (inner == null) {
                            continue;
                        }
                        if (index == 0) {
                            winner = inner;
                        }
                        if (index > 0) {
                            AdEvent event = inner.getBidInfo();
                            if (event != null && event.notifier != null) {
                                event.notifier.notifyLoss(inner, winner, LossReason.LOST_TO_HIGHER_BIDDER);
                            }
                        }
                        index++;
                    }
                }

            }
        } catch (Exception e) {
        }

        // Only a working loader reports the app event and tells loadListener the result of the
        // round.
        if (working) {
            AdEventReporter.reportAppEvent(System.currentTimeMillis() - loadStartTime, hasLoaded, adExtraInfo);
            finishAlgorithm(true, false);
        } else {
            finishAlgorithm(false, false);
        }
        // Runs after finishAlgorithm has cleared the checking flag, so this check is accepted.
        if (autoRefresh) {
            checkCache(true);
        }
    }

    /**
     * Rebuilds the per-round lists from candidateAds, grouping non-bid ads by platform key in
     * order of first appearance and leaving out ads the cache already beats.
     */
    public final void groupAdsByPlatform() {
        // With no candidates, the lists from the previous grouping are left as they are.
        if (candidateAds.isEmpty()) {
            return;
        }
        // Highest cached ecpm for each platform key. Example: two cached ads under key 7 at 3.0
        // and 5.0 leave 5.0 in the map.
        final Map<Integer, Double> cacheMap = new HashMap<>();
        List<T> cache = getCache().getList(placementId);
        synchronized (cache) {
            for (T wrapper : cache) {
                int platformId = getPlatformKey(wrapper);
                double ecpm = wrapper.getEcpm();
                if (cacheMap.containsKey(platformId)) {
                    Double oldEcpm = cacheMap.get(platformId);
                    if (oldEcpm != null && ((ecpm > oldEcpm))) {
                        cacheMap.put(platformId, ecpm);
                    }
                } else {
                    cacheMap.put(platformId, ecpm);
                }
            }
        }
        // Every list and counter is cleared, so the grouping reflects only the current candidates.
        sequenceId = 2001;
        groupedAds.clear();
        platformCounts.clear();
        bidAds.clear();
        normalAds.clear();
        admobAds.clear();
        lastAdmobAds.clear();
        // 平台ID到分组索引的映射
        Map<Integer, Integer> platformToGroupIndex = new HashMap<>();
        synchronized (candidateAds) {
            // Iterates over a copy, and the whole pass holds the candidateAds monitor.
            ArrayList<OptAdInfoInner> candidateAdsCopy = new ArrayList<>(candidateAds);
            for (OptAdInfoInner inner : candidateAdsCopy) {
                if (inner == null) continue;
                // Bid-type ads are counted under key 1001 and sent only to the bid branch.
                if (inner.getBidType() == 1) {
                    platformCounts.add(1001);
                    bidAds.add(inner);
                    continue;
                }
                int platformId;
                if (!isAdmobFloorEnabled()) {
                    normalAds.add(inner);
                    platformId = inner.getPlatformId();
                    // With bit 2 set, each platform-4 ad gets its own key starting at 2001, so it
                    // forms its own group. Example: two platform-4 ads get keys 2001 and 2002 and
                    // become two groups.
                    boolean isGoogleExemptFromPriorityChecks = (configFlags >> 2 & 1) == 1;
                    if (isGoogleExemptFromPriorityChecks && platformId == 4) {
                        // 每个Admob广告单独编号，各自成组
                        if (inner.getAdExtraPlatformInfo() == null) {
                            inner.setAdExtraPlatformInfo(new AdExtraPlatformInfo());
                        }
                        int newPlatformId = sequenceId;
                        inner.getAdExtraPlatformInfo().platformId = newPlatformId;
                        platformId = newPlatformId;
                        sequenceId++;
                    }
                } else {
                    // In dynamic-floor mode, platform-4 ads are flagged for a dynamic floor and
                    // moved to admobAds, and the other ads go to normalAds.
                    platformId = inner.getPlatformId();
                    if (platformId == 4) {
                        inner.setAdmobDynamicFloor(true);
                        admobAds.add(inner);
                        AdLog.d(TAG_FOR_ADMOB_DYNAMIC_FLOOR, "[" + placementId + "] 分离Admob，id:" + inner.getAdId());
                    } else {
                        normalAds.add(inner);
                    }
                }

                // The key is counted as requested even when the ad is skipped from the groups
                // below.
                platformCounts.add(platformId);
                // An ad that the cache already matches on the same key at an equal or higher ecpm
                // gets no group, though it stays in normalAds. Example: cached key 7 at 5.0 drops
                // a key-7 candidate weighted 4.0.
                if (cacheMap.containsKey(platformId)) {
                    Double cacheEcpm = cacheMap.get(platformId);
                    if (cacheEcpm != null && (inner.getWeightEcpm() <= cacheEcpm)) {
                        continue; // 缓存中已有不低于它的ecpm，跳过
                    }
                }
                // In floor mode, platform-4 ads never join a group; only the floor stages load
                // them.
                if (platformId == 4 && isAdmobFloorEnabled()) {
                    continue;
                }
                // A new key gets the next group index, so groups follow the order in which keys
                // first appear, and ads keep their candidate order inside each group.
                if (!platformToGroupIndex.containsKey(platformId)) {
                    platformToGroupIndex.put(platformId, platformToGroupIndex.size());
                    List<OptAdInfoInner> platformGroup = new ArrayList<>();
                    groupedAds.add(platformGroup);
                    platformGroup.add(inner);
                } else {
                    Integer index = platformToGroupIndex.get(platformId);
                    if (index != null && index < groupedAds.size()) {
                        List<OptAdInfoInner> group = groupedAds.get(index);
                        group.add(inner);
                    }
                }
            }
            // With two or more platform-4 ads in floor mode, the last one is kept apart for the
            // serial supplement load.
            if (isAdmobFloorEnabled() && admobAds.size() > 1) {
                lastAdmobAds.add(admobAds.get(admobAds.size() - 1));
            }
        }
    }

    /**
     * Starts the bid branch, which counts as one slot of mainLatch; with no bid ads, or when not
     * working, it reports (-1.0, -1) through the callback and counts its own slot down.
     */
    public final void runBidding(Context context, AdPlacementRule rule, BidCallback callback) {
        if (!bidAds.isEmpty() && working) {
            AdLog.d("algorithm", new StringBuilder("[").append(placementId).append("] Bid 前Bid列表：")
                    .append(AdLoadHelper.joinInstanceIds(bidAds)).toString());
            // The copy is what the bid helper receives, so later changes to bidAds do not reach a
            // bid that is in progress.
            final ArrayList<OptAdInfoInner> originalBidAds = new ArrayList<>(bidAds);
            AdLog.d("algorithm", new StringBuilder("[").append(placementId).append("] bid分支，开始bid")
                    .toString());
            AdLoadHelper.applyBidding(context, rule, originalBidAds,
                    new BidListCallback(this, originalBidAds, callback, context));
            return;
        }
        AdLogger.log(new StringBuilder("["), placementId, "] bid分支，无bid类型广告", "algorithm");
        // The callback runs before the countdown, so work it starts is under way before the stage
        // can see the bid slot released.
        callback.onBid(-1.0, -1);
        releaseLatch();
    }

    /**
     * Blocking first stage: it starts every group, the bid branch and possibly a platform-4 floor
     * load at once, waits for all of them, then either ends the round or moves to the serial
     * stage.
     */
    public final void runParallelLoad(final Context context, final AdPlacementRule rule) {
        // Restarts the seven-minute full-load window that needFullLoad checks.
        cacheExpireMillis = 420000L;
        lastCheckTime = System.currentTimeMillis();
        // 并行回调中标记是否已请求过Admob
        boolean[] adMobStarted = {false};
        // One slot per group plus one for the bid branch, and one more in floor mode. Example:
        // three groups with floor mode on give a count of 5.
        int count = groupedAds.size() + 1;

        if (isAdmobFloorEnabled()) {
            count++;
        }
        if (count > 0) {
            maxBidEcpm = 0d;
            mainLatch = new CountDownLatch(count);
            AdLogger.log(new StringBuilder("["), placementId, "] 开始全局并发，bid分支", "algorithm");

            // Only the first group led by platform 26 starts here, before bidding; the loop stops
            // after it.
            for (List<OptAdInfoInner> adsGroup : this.groupedAds) {
                AdLogger.log(new StringBuilder("["), placementId, "] 开始全局并发，非bid分支，Topon优先",
                        "algorithm");
                if (adsGroup != null && !adsGroup.isEmpty()) {
                    OptAdInfoInner firstAd = adsGroup.get(0);
                    // 优先加载Topon分支
                    if (firstAd.getPlatformId() == 26) {
                        loadAds(context, adsGroup, -1, true, false);
                        break;
                    }
                }
            }

            fallbackPrice = 0d;
            // bid 分支
            runBidding(context, rule, new ParallelRequestCallback(this, adMobStarted, context, rule));

            // Starts every other group; a null or empty group is still passed to loadAds, which
            // counts its slot down at once, so the count stays balanced.
            for (List<OptAdInfoInner> adsGroup : this.groupedAds) {
                AdLogger.log(new StringBuilder("["), placementId, "] 开始全局并发，非bid分支，非Topon",
                        "algorithm");
                if (adsGroup != null && !adsGroup.isEmpty()) {
                    OptAdInfoInner firstAd = adsGroup.get(0);
                    // 跳过已触发的Topon分支
                    if (firstAd.getPlatformId() == 26) {
                        continue;
                    }
                }
                loadAds(context, adsGroup, -1, true, false);
            }
            try {
                // Blocks this thread until every slot has been counted down.
                mainLatch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        // Floor-mode follow-up: unless platform 4 was already requested or the cache already holds
        // two platform-4 ads, it loads admobAds once with floor base -1 and waits on a new
        // one-slot latch.
        if (isAdmobFloorEnabled()) {
            // 只有在并行阶段中没有请求Admob时才在此请求
            if (!adMobStarted[0]) {
                if (hasDuplicateAdmob()) {
                    AdLogger.log(new StringBuilder("["), placementId,
                            "] 并行阶段后置非Bid类型Admob平台有两个了，Pass", TAG_FOR_ADMOB_DYNAMIC_FLOOR);
                } else {
                    AdLog.d(TAG_FOR_ADMOB_DYNAMIC_FLOOR, new StringBuilder("[").append(placementId)
                            .append("] 并行阶段后置请求Admob，开始").toString());
                    mainLatch = new CountDownLatch(1);
                    loadAds(context, admobAds, -1, false, false);
                    try {
                        mainLatch.await();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    AdLogger.log(new StringBuilder("["), placementId, "] 并行阶段后置请求Admob，结束",
                            TAG_FOR_ADMOB_DYNAMIC_FLOOR);
                }
            }
        }
        AdLog.d(TAG_FOR_ADMOB_DYNAMIC_FLOOR,
                new StringBuilder("[").append(placementId).append("] 并行阶段结束").toString());
        // A full cache ends the round; otherwise the serial stage tops it up.
        boolean ifEnough = isCacheFull();
        if (!ifEnough) {
            AdLogger.log(new StringBuilder("["), placementId, "] 全局并发结束，库存不够，开始串行(bid独立)",
                    "algorithm");
            runSerialLoadAsync(context, rule);
        } else {
            AdLog.d("algorithm", new StringBuilder("[").append(placementId)
                    .append("] 全局并发结束，库存够了或者非auto，结束").toString());
            finishBidRound(context);
        }
    }


    /**
     * runSerialLoad blocks on mainLatch, so a call on the main thread is moved to TaskScheduler,
     * and any other thread runs it inline.
     */
    public final void runSerialLoadAsync(Context context, AdPlacementRule rule) {
        boolean isMainThread = Looper.getMainLooper().getThread() == Thread.currentThread();
        if (!isMainThread) {
            runSerialLoad(context, rule);
        } else {
            TaskScheduler.post(new Runnable() {
                @Override
                public final void run() {
                    runSerialLoad(context, rule);
                }
            });
        }
    }

    /**
     * Blocking second stage: the bid branch, the normalAds chain and, in floor mode, a platform-4
     * floor load started from the bid result, followed by a last platform-4 supplement when the
     * cache is still empty.
     */
    public final void runSerialLoad(Context context, AdPlacementRule rule) {
        AdLog.d("algorithm", new StringBuilder("[").append(placementId)
                .append("] 开始局部串行(bid独立)").toString());
        // 计数: bid、非bid，开启Admob动态底价时还有Admob
        if (isAdmobFloorEnabled()) {
            mainLatch = new CountDownLatch(3);
        } else {
            mainLatch = new CountDownLatch(2);
        }
        runBidding(context, rule, new BidCallback() {
            @Override
            public final void onBid(double bidEcpm, int idCode) {
                // Without floor mode, the two-slot latch has no slot for this load, so nothing
                // starts.
                if (!isAdmobFloorEnabled()) {
                    return;
                }
                if (hasDuplicateAdmob()) {
                    AdLogger.log(new StringBuilder("["), placementId,
                            "] 串行阶段前置非Bid类型Admob平台有两个了，Pass", TAG_FOR_ADMOB_DYNAMIC_FLOOR);
                    // The skipped platform-4 load still releases its slot.
                    mainLatch.countDown();
                    return;
                }
                if (normalAds.size() > 0 && normalAds.get(0).getRealEcpm() > bidEcpm) {
                    AdLog.d(TAG_FOR_ADMOB_DYNAMIC_FLOOR, new StringBuilder("[").append(placementId)
                            .append("] 串行阶段前置请求Admob，开始。  使用列表,bidEcpm：").append(bidEcpm).toString());
                    loadAdmobFloor(AdLoader2.this, context, normalAds.get(0).getRealEcpm());
                    AdLogger.log(new StringBuilder().append("["), placementId, "] 串行阶段前置请求Admob，结束",
                            TAG_FOR_ADMOB_DYNAMIC_FLOOR);
                } else {
                    AdLog.d(TAG_FOR_ADMOB_DYNAMIC_FLOOR, new StringBuilder("[").append(placementId)
                            .append("] 串行阶段前置请求Admob，开始。  使用bid,bidEcpm：").append(bidEcpm).toString());
                    loadAdmobFloor(AdLoader2.this, context, bidEcpm);
                    AdLogger.log(new StringBuilder().append("["), placementId, "] 串行阶段前置请求Admob，结束",
                            TAG_FOR_ADMOB_DYNAMIC_FLOOR);
                }
            }
        });

        // Two cached non-bid ads under the same key already count as enough, so the non-bid chain
        // only releases its slot.
        if (hasDuplicateNonBid()) {
            AdLog.d("algorithm", new StringBuilder("[").append(placementId)
                    .append("] 非Bid类型同一平台有两个了，无需请求非Bid类型: ").append(placementId).toString());
            releaseLatch();
        } else {
            AdLog.d("algorithm", new StringBuilder("[").append(placementId).append("] 非Bid 总列表：")
                    .append(AdLoadHelper.joinInstanceIds(normalAds)).toString());
            loadAds(context, normalAds, -1, false, false);
        }

        try {
            mainLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // The supplement runs only in floor mode and only when the cache is empty after the serial
        // stage.
        boolean shouldStartAdmob = false;
        if (isAdmobFloorEnabled()) {
            List<T> currentCachedAds = getCache().getList(placementId);
            shouldStartAdmob = (currentCachedAds.size() <= 0);
        }

        if (shouldStartAdmob) {
            AdLog.d(TAG_FOR_ADMOB_DYNAMIC_FLOOR, new StringBuilder("[").append(placementId)
                    .append("] 没缓存，串行阶段补充请求Admob，开始").toString());
            mainLatch = new CountDownLatch(1);
            // Base -2 reloads the full platform-4 list with a floor worked out from the cache,
            // while -3 loads just the last platform-4 ad at a zero floor.
            if (lastAdmobAds.isEmpty()) {
                loadAds(context, admobAds, -2, false, false);
            } else {
                loadAds(context, lastAdmobAds, -3, false, false);
            }
            try {
                mainLatch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            AdLogger.log(new StringBuilder("["), placementId, "] 没缓存，串行阶段补充请求Admob，结束",
                    TAG_FOR_ADMOB_DYNAMIC_FLOOR);
        }

        AdLog.d(TAG_FOR_ADMOB_DYNAMIC_FLOOR,
                new StringBuilder("[").append(placementId).append("] 串行阶段结束").toString());
        AdLog.d("algorithm", "[" + placementId + "] 局部串行结束");

        finishBidRound(context);
    }

    /**
     * Starts the first ad of the list; the listener built here moves the chain on through
     * onAdLoadResult. admobDynamicFloor is a base price for platform-4 floors: -3 means a zero
     * floor, and other values are compared with the cache head. shouldStartAdmob marks
     * parallel-stage calls, which run the stock check and set up the platform-26 latch.
     */
    public final void loadAds(Context context, List<OptAdInfoInner> adsList, double admobDynamicFloor, boolean shouldStartAdmob, boolean isFromCache) {
        // Nothing to load, or a stopped loader, still counts the slot down, so the waiting stage
        // does not hang.
        if (adsList == null || adsList.isEmpty() || !working) {
            releaseLatch();
            return;
        }
        OptAdInfoInner inner = adsList.get(0);

        // With bit 1 clear, the load is skipped when at least two cached ads have an ecpm at or
        // above this ad's weight ecpm. Example: weight 3.0 against a cache of 4.0, 3.5 and 1.0 is
        // skipped at the 3.5 entry.
        if (shouldStartAdmob) {
            // 缓存中已有两个不低于该广告价格的广告时不再请求
            boolean isBidCountReached;
            if (inner != null) {
                isBidCountReached = false;
                if ((configFlags >> 1 & 1) == 0) {
                    List<T> ads = getCache().getList(placementId);
                    if (ads.size() >= 2) {
                        int adIndex = 0;
                        for (T wrapper : ads) {
                            if (inner.getWeightEcpm() <= wrapper.getEcpm()) {
                                adIndex += 1;
                                if (adIndex > 1) {
                                    isBidCountReached = true;
                                    break;
                                }
                            }
                        }
                    }
                }
            } else {
                isBidCountReached = true;
            }

            if (isBidCountReached) {
                releaseLatch();
                return;
            }
        }

        // A bid whose payload is "not init" is not loaded, and its slot is released.
        if (inner.getBidInfo() != null) {
            if (inner.getBidInfo().payload != null && inner.getBidInfo().payload.equals("not init")) {
                releaseLatch();
                return;
            }
        }
        // 透传给admob
        boolean isAdmobTransparent1 = (configFlags >> 6 & 1) == 1;
        if (isAdmobTransparent1) {
            extras.put("arg_transparent_for_admob", true);
        } else {
            extras.put("arg_transparent_for_admob", false);
        }

        // A platform-26 parallel load in floor mode gets a fresh one-slot latch, which its price
        // callbacks later release.
        if (inner.getPlatformId() == 26) {
            if (isAdmobFloorEnabled() && shouldStartAdmob) {
                AdLog.d(TAG_FOR_ADMOB_DYNAMIC_FLOOR, new StringBuilder("[").append(placementId)
                        .append("] Topon 启动等待").toString());
                toponLatch = new CountDownLatch(1);
            }
        } else if (inner.getPlatformId() == 20) {
            // 以缓存中第二名（无则第一名）的ecpm作为底价
            List<T> avaliableAdsList = getCache().getList(placementId);
            double bsValue = 0d;
            if (avaliableAdsList.size() > 1) {
                bsValue = avaliableAdsList.get(1).getEcpm();
            } else if (avaliableAdsList.size() > 0) {
                bsValue = avaliableAdsList.get(0).getEcpm();
            }
            inner.setCpmValueForFloor(bsValue);
        } else if ((inner.getPlatformId() == 4)) {
            // Admob动态底价
            if (isAdmobFloorEnabled()) {
                // Takes the higher of the base and the cache head ecpm and raises it by 12% below
                // 50 or by 10% from 50 up; a higher value from getHighPrice replaces it and skips
                // the weight; when the result is 0, getMidPrice is used with 0.75, or with 0.6
                // when lastAdmobAds has an entry. Example: base -1 and cache head 4.0 give 4.48,
                // and a weight of 0.9 turns that into 4.032.
                if (admobDynamicFloor > -3) {
                    List<T> cache = getCache().getList(placementId);
                    double cacheEcpm = cache.size() > 0 ? cache.get(0).getEcpm() : 0;
                    double higherEcpm = admobDynamicFloor > cacheEcpm ? admobDynamicFloor : cacheEcpm;
                    double admobDynamicFloor1 = 0;
                    boolean isCache = false;
                    if (higherEcpm < 50) {
                        admobDynamicFloor1 = higherEcpm * 1.12;
                        AdLog.d(TAG_FOR_ADMOB_DYNAMIC_FLOOR, "缓存中的底价：" + admobDynamicFloor1);
                    } else {
                        admobDynamicFloor1 = higherEcpm * 1.1;
                        AdLog.d(TAG_FOR_ADMOB_DYNAMIC_FLOOR, "缓存中的底价：" + admobDynamicFloor1);
                    }
                    if (admobDynamicFloor1 > 0) {
                        double avgEcpm = EcpmReporter.getInstance().getHighPrice(inner.getAdId());
                        if (avgEcpm > admobDynamicFloor1) {
                            admobDynamicFloor1 = avgEcpm;
                            isCache = true;
                        }
                    } else if (lastAdmobAds.isEmpty()) {
                        admobDynamicFloor1 = EcpmReporter.getInstance().getMidPrice(inner.getAdId(), 0.75);
                    } else {
                        admobDynamicFloor1 = EcpmReporter.getInstance().getMidPrice(inner.getAdId(), 0.6);
                    }

                    // The floor never drops below 0.01, which also covers a zero or negative mid
                    // price.
                    if (admobDynamicFloor1 < 0.01) {
                        admobDynamicFloor1 = 0.01;
                    }

                    // A weight at or below 1e-10 counts as unset and leaves the floor unchanged.
                    if (admobDynamicFloor1 > 0.01 && !isCache) {
                        if (inner.getAdmobDynamicWeight() > 1e-10) {
                            // 乘以动态底价系数
                            admobDynamicFloor1 *= inner.getAdmobDynamicWeight();
                            AdLog.d(TAG_FOR_ADMOB_DYNAMIC_FLOOR,
                                    new StringBuilder("动态底价系数：").append(inner.getAdmobDynamicWeight())
                                            .append(" 乘上系数后的底价：").append(admobDynamicFloor1).toString());
                        }
                    }
                    inner.setCpmValueForFloor(admobDynamicFloor1);
                } else {
                    // Base -3, used by the last-ad supplement, sends a zero floor.
                    inner.setCpmValueForFloor(0);
                }
            }
        }
        AdLog.d("algorithm", new StringBuilder("[").append(placementId).append("] 准备开始加载广告：")
                .append(inner.getInstanceId()).toString());
        final long startTime = System.currentTimeMillis();
        AppContext.getInstance();
        inner.getPlatformId();
        // createAd returns AdWrapper, and this cast to T is unchecked.
        final T wrapper = (T) createAd(context, extraInfo, placementId, inner);

        // A new listener is built for each load; it captures this ad, its wrapper, the list and
        // the flags of the call, so later calls do not change it.
        AdStateListener adStateListener = new AdStateListener() {
            // Makes sure onCacheEcpmSet sends a price only when neither of the other two price
            // callbacks has run yet.
            public boolean finishCheckHandled = false;

            @Override
            public final void onAdStarted() {
                // Gives one start notice to the pending status listener and then drops it, so
                // later loads send none and reportPrice stops sending prices.
                StatusListener listener = callback;
                if (listener != null) {
                    listener.onLoadStart();
                    callback = null;
                }
            }

            @Override
            public final void onCacheEcpmSet(double ecpm) {
                AdLogger.log(new StringBuilder("["), placementId, "]  topon bid结束",
                        TAG_FOR_ADMOB_DYNAMIC_FLOOR);
                // Each of the three price callbacks keeps the highest ecpm seen, releases the
                // platform-26 latch and sends a price through reportPrice.
                if (ecpm > maxBidEcpm) {
                    maxBidEcpm = ecpm;
                }
                releaseToponLatch(AdLoader2.this);
                if (!finishCheckHandled) {
                    finishCheckHandled = true;
                    reportPrice();
                }
            }

            @Override
            public final void onEcpmReported(double ecpm) {
                AdLog.d(TAG_FOR_ADMOB_DYNAMIC_FLOOR, new StringBuilder("[").append(placementId)
                        .append("]  topon bid成功  ecpm:").append(ecpm).toString());
                if (ecpm > maxBidEcpm) {
                    maxBidEcpm = ecpm;
                }
                reportPrice();
                releaseToponLatch(AdLoader2.this);
                finishCheckHandled = true;
            }

            @Override
            public final void onAdImpression() {
                AdLogger.log(new StringBuilder("["), placementId, "]  topon bid失败",
                        TAG_FOR_ADMOB_DYNAMIC_FLOOR);
                releaseToponLatch(AdLoader2.this);
                reportPrice();
                finishCheckHandled = true;
            }

            @Override
            public final void onAdLoadSucceeded(OptAdInfoInner loadedAdInfo) {
                // Load time is reported only for platforms that AppContext lists as enabled.
                if (AppContext.getInstance().isPlatformEnabled(loadedAdInfo.getPlatformId())) {
                    AdEventReporter.reportAdFinish(inner, System.currentTimeMillis() - startTime, true);
                }
                onAdLoadResult(AdLoader2.this, context, loadedAdInfo, wrapper, adsList, true, shouldStartAdmob,
                        0, 0, "", isFromCache);
            }

            @Override
            public final void onLoadFailed(int code, int subCode, String errorMsg, String tagName) {
                LossReason reason = LossReason.AD_LOAD_FAIL;
                if (AppContext.getInstance().isPlatformEnabled(inner.getPlatformId())) {
                    AdEventReporter.reportAdFinish(inner, System.currentTimeMillis() - startTime, false);
                }

                // Failures with code -2009 send no loss notice, since those ads are kept for a
                // retry.
                AdEvent bidInfo = inner.getBidInfo();
                // -2009 的失败不触发竞价失败回调
                if (bidInfo != null && bidInfo.notifier != null && code != -2009) {
                    if (adsList.size() > 0) {
                        bidInfo.notifier.notifyLoss(inner, adsList.get(0), reason);
                    } else {
                        bidInfo.notifier.notifyLoss(inner, null, reason);
                    }
                }
                // The chain moves on first; after that, a platform-26 parallel load in floor mode
                // also releases its latch, so anything waiting on it is not left blocked by a
                // failure.
                onAdLoadResult(AdLoader2.this, context, inner, null, adsList, false, shouldStartAdmob,
                        code, subCode, errorMsg, isFromCache);
                if (inner.getPlatformId() == 26 && isAdmobFloorEnabled() && shouldStartAdmob) {
                    AdLog.d(TAG_FOR_ADMOB_DYNAMIC_FLOOR, "[" + tagName + "]  topon bid结束2");
                    releaseToponLatch(AdLoader2.this);
                }
            }

            @Override
            public final void onAdReady(OptAdInfoInner inner) {
                // The notice names the list's second entry as the runner-up when there is one.
                // Example: with A and B in the list, A gets notifyWin against B.
                if (inner != null) {
                    AdEvent bidInfo = inner.getBidInfo();
                    if (bidInfo != null && bidInfo.notifier != null) {
                        if (adsList.size() > 1) {
                            bidInfo.notifier.notifyWin(inner, adsList.get(1));
                        } else {
                            bidInfo.notifier.notifyWin(inner, null);
                        }
                        AdEventReporter.reportAdStart(inner);
                    } else if (AppContext.getInstance().isPlatformEnabled(inner.getPlatformId())) {
                        AdEventReporter.reportAdStart(inner);
                    }
                }
            }

            @Override
            public final void close() {
            }

            @Override
            public final void onAdClicked() {
                getCache().add(placementId, wrapper);
            }

            @Override
            public final void onAdShowStarted() {
            }

            @Override
            public final void onAdDisplayFailed() {
            }

            @Override
            public final void onAdRewarded() {
            }

            @Override
            public final void onAdPaid() {
            }

            @Override
            public final void onAdExpired() {
            }

            @Override
            public final void onAdAvailable() {
            }
        };
        // Bid-type ads get their cache ecpm before loading; non-bid ads other than platform 4 get
        // it only on success, in onLoadFinished.
        if (inner.getBidType() != 0) {
            wrapper.setCacheEcpm(inner.getWeightEcpm());
        }
        wrapper.isFromCache = isFromCache;
        wrapper.listener = adStateListener;
        // Every load gets the same shared extras map.
        wrapper.loadAd(extras);
    }

    /**
     * Stores the status listener and restarts the nine-second bid timer, which reportPrice cancels
     * once it sends something.
     */
    public final void onCallback(StatusListener callback) {
        this.callback = callback;
        if (this.bidTimerFuture != null) {
            TaskScheduler.cancel(this.bidTimerFuture);
        }
        this.bidTimerFuture = TaskScheduler.schedule(new BidTimeoutTask(this, 1), 9L, TimeUnit.SECONDS);
    }

    /**
     * Stops future rounds: new loads are refused and the pending re-check is dropped, while a
     * StopWorkTask is scheduled for 10 seconds later even when the loader is already stopped.
     */
    public final void stopWork() {
        stopFuture = TaskScheduler.schedule(new StopWorkTask(this, 2), 10L, TimeUnit.SECONDS);
        synchronized (lock) {
            if (working) {
                AdLog.d("algorithm", "[" + placementId + "] stopWork");
                if (cacheCheckFuture != null) {
                    TaskScheduler.cancel(cacheCheckFuture);
                }
                cacheCheckFuture = null;
                working = false;
            }
        }
    }

    /**
     * Sets working under the lock and starts a check; internal false counts as an outside call,
     * which may be turned away, take the preload path or add a retry.
     */
    public final void startWork(boolean internal) {
        synchronized (lock) {
            if (!working) {
                working = true;
            }
            if (internal) {
                AdLog.d("algorithm", "[" + placementId + "] 内部startWork");
            } else {
                AdLog.d("algorithm", "[" + placementId + "] 外部startWork");
            }
            checkCache(internal);
        }
    }

    /**
     * Starts a round on TaskScheduler unless one is running; an outside call that is turned away
     * tells the listener the placement is busy, and in non-auto mode it adds a retry.
     */
    public final void checkCache(boolean internal) {
        final Context appContext = AppContext.getInstance().getContext();
        TaskScheduler.post(new Runnable() {
            @Override
            public final void run() {
                // Any check, even on a stopped loader, cancels a StopWorkTask still pending from
                // stopWork.
                if (null != stopFuture) {
                    TaskScheduler.cancel(stopFuture);
                }

                AdLogger.log(new StringBuilder("["), placementId,
                        "] 调用检查缓存方法checkCache[自动模式]", "algorithm");
                if (!working) {
                    return;
                }
                // 已有加载流程在运行时不重复进入
                if (!AdLoader2.this.checking.compareAndSet(false, true)) {
                    AdLogger.log(new StringBuilder("["), placementId, "] 缓存模组检查缓存中断，在运行中",
                            "algorithm");

                    if (!internal) {
                        TaskDispatcher.getInstance().post(AdLoader2.this::reportLoadInProgress);
                    }

                    // 非自动模式下外部调用被拒，结束后重试
                    if (!internal && !autoMode) {
                        AdLoader2.this.retryCount++;
                    }
                } else {
                    // Starting a round drops the pending auto re-check and replaces the round
                    // timeout with a new 50-second one.
                    AdLoader2.this.loadComplete.set(false);
                    if (cacheCheckFuture != null) {
                        TaskScheduler.cancel(cacheCheckFuture);
                    }
                    if (timeoutFuture != null) {
                        TaskScheduler.cancel(timeoutFuture);
                    }
                    // 超时任务（50秒后触发）
                    timeoutFuture = TaskScheduler.schedule(new CacheTimeoutTask(AdLoader2.this, 4), 50L,
                            TimeUnit.SECONDS);

                    AdLogger.log(new StringBuilder("["), AdLoader2.this.placementId, "] 开始检测缓存",
                            "algorithm");
                    AdLoader2.this.hasLoaded = false;
                    AdLoader2.this.firstLoadedAd = null;
                    try {
                        AdPlacementRule rule = AdRuleManager.getInstance().getPlacementRule(appContext, AdLoader2.this.placementId);
                        // A missing rule ends the round at once, reported as a failure because
                        // hasLoaded was just reset.
                        if (rule == null) {
                            AdLog.d("algorithm", "[" + placementId + "] 获取配置异常");
                            finishAlgorithm(true, false);
                        } else {
                            extraInfo = rule.getAdExtraInfo().info;
                            adExtraInfo = rule.getAdExtraInfo();
                            // Without a setting, the flags from the previous rule stay in force.
                            if (rule.getSetting() != null) {
                                AdLoader2.this.configFlags = rule.getSetting().getBinaryConfig();
                            }
                            // Expired ads are removed first, so that the full-cache decisions
                            // count only usable ads.
                            getCache().clearExpired();

                            // 预加载模式：非自动刷新的外部调用
                            boolean isPreMode = (configFlags >> 4 & 1) == 1;
                            if (isPreMode && !autoMode && !internal) {
                                AdLog.d("algorithm", "[" + placementId + "] 预载模式");
                                firstCheck = false;
                                loadFullList(appContext, rule);
                            } else if (isCacheFull() && !firstCheck) {
                                AdLog.d("algorithm",
                                        "[" + placementId + "] 检测缓存时缓存已满，不进行加载，直接结束");
                                finishAlgorithm(!internal, true);
                            } else {
                                firstCheck = false;
                                if (needFullLoad(rule)) {
                                    AdLog.d("algorithm",
                                            "[" + placementId + "] 缓存不满，需要完整加载");
                                    loadFullList(appContext, rule);
                                } else {
                                    AdLog.d("algorithm",
                                            "[" + placementId + "] 缓存不满，需要局部加载补充");
                                    loadLocalFallback(appContext, rule);
                                }
                            }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                        AdLog.d("algorithm", "[" + placementId + "] 算法流程报错：" + ThrowableLogHelper.exception(e));
                        finishAlgorithm(true, false);
                    }
                }
            }
        });
    }

    /**
     * The helper builds the list for the rule, and ListLoadCallback receives it together with this
     * loader, context and rule.
     */
    public final void loadFullList(final Context context,
                              final AdPlacementRule rule) {
        AdLog.d("algorithm", new StringBuilder("[").append(placementId)
                .append("] 完整加载，开始获取加载列表").toString());
        AdLoadHelper.buildLoadList(context, rule, new ListLoadCallback(AdLoader2.this, context, rule));
    }

    /**
     * Reuses the lists from the last grouping instead of rebuilding them: pending retries are
     * merged into normalAds without duplicates, the list is re-sorted, and the serial stage runs.
     */
    public final void loadLocalFallback(final Context context, final AdPlacementRule rule) {
        // 有待重试的广告时加入非bid列表后重新排序
        if (!retryAds.isEmpty()) {
            synchronized (normalAds) {
                for (OptAdInfoInner retryAd : retryAds) {
                    if (!normalAds.contains(retryAd)) {
                        normalAds.add(retryAd);
                    }
                }
                AdLevelManager.sortByEcpm(normalAds, isAdmobFloorEnabled());
            }
            retryAds.clear();
        } else {
            synchronized (normalAds) {
                AdLevelManager.sortByEcpm(normalAds, isAdmobFloorEnabled());
            }
        }

        // With neither non-bid nor bid ads left, the round ends as a failure before anything is
        // started.
        if (normalAds.isEmpty() && bidAds.isEmpty()) {
            AdLogger.log(new StringBuilder("["), placementId, "] 局部加载，没有可用的广告list", "algorithm");
            finishAlgorithm(true, false);
            return;
        }

        // Each candidate's index is set to its current position in candidateAds, counting from 0.
        int index = 0;
        for (OptAdInfoInner inner : candidateAds) {
            inner.setIndex(index);
            index++;
        }

        loadStartTime = System.currentTimeMillis();
        runSerialLoadAsync(context, rule);
    }

    // 计算平台KEY：bid类型统一为1001，其余为平台id（单独编号的Admob取其编号）
    public final int getPlatformKey(T wrapper) {
        OptAdInfoInner inner = wrapper.adInfo;
        int platformId = inner.getPlatformId();
        boolean isGoogleExemptFromPriorityChecks = (configFlags >> 2 & 1) == 1;
        if (isGoogleExemptFromPriorityChecks && platformId == 4 && inner.getAdExtraPlatformInfo() != null) {
            platformId = inner.getAdExtraPlatformInfo().platformId;
        }
        return inner.getBidInfo() != null && inner.getBidType() != 0 ? 1001 : platformId;
    }

    /**
     * Sends one price to the status listener: the cache head ecpm, or fallbackPrice when that is
     * higher; with an empty cache, fallbackPrice; then maxBidEcpm scaled by a random factor; else
     * a timeout. Example: no cache, no fallback and maxBidEcpm 4.0 give a price between 3.4 and
     * 3.8.
     */
    public final void reportPrice() {
        // The bid timer is cancelled even when there is no listener, so it cannot fire after a
        // price callback.
        if (bidTimerFuture != null) {
            TaskScheduler.cancel(bidTimerFuture);
        }
        if (callback == null) {
            return;
        }
        List<T> list = getCache().getList(placementId);
        if (list.size() >= 1) {
            double targetEcpm = list.get(0).getEcpm();
            AdLog.d("algorithm", new StringBuilder("[").append(placementId)
                    .append("] 有缓存，ToponCustom 缓存ecpm：").append(targetEcpm).toString());
            if (fallbackPrice > targetEcpm) {
                targetEcpm = fallbackPrice;
            }
            AdLog.d("algorithm", new StringBuilder("[").append(placementId)
                    .append("] 有缓存，ToponCustom 传价格：").append(targetEcpm).toString());
            callback.onPriceReady(targetEcpm);
        } else if (fallbackPrice > 0) {
            callback.onPriceReady(fallbackPrice);
        } else if (maxBidEcpm > 0) {
            // nextDouble is in [0, 1), so the factor lies in [0.85, 0.95).
            double admobRandom = new Random().nextDouble() * 0.1 + 0.85;
            AdLog.d("algorithm", new StringBuilder("[").append(placementId)
                    .append("] 没有缓存，没有meta bid，ToponCustom 传admob bidding 随机值:").append(admobRandom).toString());
            callback.onPriceReady(maxBidEcpm * admobRandom);
        } else {
            AdLogger.log(new StringBuilder("["), placementId,
                    "] 没有缓存，没有meta bid，没有admob bidding 啥也没有传竞价失败", "algorithm");
            callback.onTimeout();
        }
    }

    /**
     * Decides whether the cache has enough stock by running rules in a fixed order where the first
     * one to decide wins: over 22 ads, the bid rules, single-cache mode, the top-two rule, two ads
     * above the head price, all candidates high priority, and then every requested key present.
     */
    public final boolean isCacheFull() {
        List<T> list = getCache().getList(placementId);
        AdLog.d("algorithm", new StringBuilder("[").append(placementId).append("] isCacheFull count: ")
                .append(list.size()).toString());
        if (list.size() > 22) {
            AdLogger.log(new StringBuilder("[").append(placementId)
                    .append("] isCacheFull 防止意外，库存大于22个，满: "), placementId, "algorithm");
            return true;
        }
        double maxCacheEcpm = -1.0;
        ArrayList<OptAdInfoInner> candidateAds2;
        double headEcpm;
        synchronized (candidateAds) {
            // Sorting happens in place, so every call also reorders candidateAds for grouping and
            // for loss notices.
            AdLevelManager.sortByEcpm(candidateAds, isAdmobFloorEnabled());
            candidateAds2 = new ArrayList<>(candidateAds);
            headEcpm = candidateAds2.isEmpty() ? -1.0 : candidateAds2.get(0).getWeightEcpm();
            double headBidEcpm = -1.0;
            boolean hasBidAd = false;
            boolean headIsBid = false;
            OptAdInfoInner headBidInner = null;

            // 找出排在最前的bid类型广告
            for (int i = 0; i < candidateAds2.size(); i++) {
                OptAdInfoInner candidateWrapper = candidateAds2.get(i);
                if (candidateWrapper.getBidType() != 0) {
                    headIsBid = (i == 0);
                    headBidEcpm = candidateWrapper.getWeightBidEcpm();
                    headBidInner = candidateWrapper;
                    hasBidAd = true;
                    break;
                }
            }

            int cacheBidCount = 0;

            // Only cached wrappers whose isFromCache is true are counted here; when there are
            // none, the maximum stays at -1.0, so any head bid ecpm above that makes the cache not
            // full. Example: head bid 3.0 against a highest counted 2.5 means not full.
            if (hasBidAd && headBidEcpm > -1.0) {
                for (T wrapper : list) {
                    if (!wrapper.isFromCache) {
                        continue;
                    }
                    if (wrapper.getEcpm() > maxCacheEcpm) {
                        maxCacheEcpm = wrapper.getEcpm();
                    }
                    cacheBidCount++;
                }

                if (headBidEcpm > maxCacheEcpm) {
                    return false;
                }

                // A bid head that is not a high-priority platform needs two counted wrappers, and
                // any other case with a bid ad needs at least one.
                if ((headIsBid && cacheBidCount < 2)
                        && !isHighPriorityPlatform(headBidInner)) {
                    AdLog.d("algorithm", "[" + placementId + "] isCacheFull Bid 缓存不满，有Bid，Bid是第一名，需要两个Bid");
                    return false;
                }

                if (cacheBidCount < 1) {
                    AdLog.d("algorithm", "[" + placementId + "] isCacheFull Bid 缓存不满，有Bid，Bid不是第一名，需要一个Bid");
                    return false;
                }
            }
        }
        // 单一缓存模式：只看第一名是否在缓存中
        if ((configFlags >> 3 & 1) == 1) {
            synchronized (list) {
                if (list.size() >= 1) {
                    for (T cacheAd : list) {
                        OptAdInfoInner wrapper = cacheAd.adInfo;
                        if (candidateAds.size() > 0 && candidateAds.get(0).getAdId() != null) {
                            if (candidateAds.get(0).getAdId().equals(wrapper.getAdId())) {
                                AdLog.d("algorithm", "[" + placementId + "] isCacheFull 开启单一缓存模式，第一名在缓存中，缓存满:" + list.size() + ", 第一名是：" + candidateAds.get(0).getAdId());
                                return true;
                            }
                        }
                    }
                }
            }
            if (candidateAds.size() > 0 && candidateAds.get(0).getAdId() != null) {
                AdLog.d("algorithm", new StringBuilder("[").append(placementId)
                        .append("] isCacheFull 开启单一缓存模式，第一名不在缓存中，缓存不满，第一名是：")
                        .append(candidateAds.get(0).getAdId()).toString());
            } else {
                AdLogger.log(new StringBuilder("["), placementId,
                        "] isCacheFull 开启单一缓存模式，第一名不在缓存中，缓存不满", "algorithm");
            }
            return false;
        }
        ArraySet<Integer> keys = new ArraySet<>(0);
        synchronized (list) {
            // 待请求列表前两名（或两个第一名）都在缓存里
            if (((configFlags >> 1 & 1) == 0) && list.size() >= 2 && candidateAds.size() >= 2) {
                boolean isFirstAdInCache = false;
                boolean isSecondAdInCache = false;
                for (T cacheAd : list) {
                    OptAdInfoInner wrapper = cacheAd.adInfo;
                    if (candidateAds.get(0).getAdId() !=null && candidateAds.get(0).getAdId().equals(wrapper.getAdId())) {
                        if (isFirstAdInCache) {
                            isSecondAdInCache = true;
                        }
                        isFirstAdInCache = true;
                    }
                    if (candidateAds.get(1).getAdId() != null && candidateAds.get(1).getAdId().equals(wrapper.getAdId())) {
                        isSecondAdInCache = true;
                    }
                    if (isFirstAdInCache && isSecondAdInCache) {
                        AdLog.d("algorithm", "[" + placementId + "] isCacheFull 非必要不请求，待请求列表前两名，或者两个第一名在缓存里");
                        return true;
                    }
                }
            }
            // 缓存中有两个不低于第一名价格的广告
            int count = 0;
            for (T wrapper : list) {
                if (wrapper.getEcpm() >= headEcpm) {
                    count++;
                }
                if (count >= 2 && retryAds.isEmpty()) {
                    AdLog.d("algorithm", "[" + placementId + "] isCacheFull 检测库存，已满，同一平台有两个");
                    return true;
                }
                keys.add(getPlatformKey(wrapper));
            }

            // 候选广告全部为高优先级平台且有缓存
            if (!candidateAds.isEmpty()) {
                boolean allHighPriority = true;
                for (OptAdInfoInner wrapper : candidateAds) {
                    if (!isHighPriorityPlatform(wrapper)) {
                        allHighPriority = false;
                    }
                }
                if (allHighPriority && list.size() >= 1) {
                    return true;
                }
            }
        }

        // 每个请求过的平台在缓存中都有广告
        int requestedCount = platformCounts.size();
        if (keys.size() >= requestedCount && requestedCount >= 2) {
            AdLogger.log(new StringBuilder("["), placementId, "] isCacheFull 检测库存，已满，每个平台均有一个",
                    "algorithm");
            return true;
        } else {
            AdLogger.log(new StringBuilder("["), placementId, "] isCacheFull 检测库存，库存不够", "algorithm");
            return false;
        }
    }

    /**
     * 缓存中是否已有两个Admob广告
     */
    public final boolean hasDuplicateAdmob() {
        List<T> list = getCache().getList(placementId);
        ArraySet<Integer> keys = new ArraySet<>(0);
        for (T cacheAd : list) {
            OptAdInfoInner wrapper = cacheAd.adInfo;
            int platformId = wrapper.getPlatformId();
            if (platformId != 4)
                continue;
            if (!keys.contains(platformId)) {
                keys.add(platformId);
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * 缓存中是否有两个同一平台的非bid广告
     */
    public final boolean hasDuplicateNonBid() {
        List<T> list = getCache().getList(placementId);
        ArraySet<Integer> keys = new ArraySet<>(0);
        for (T wrapper : list) {
            if (wrapper.isFromCache) continue;
            int platformKey = getPlatformKey(wrapper);
            if (!keys.contains(platformKey)) {
                keys.add(platformKey);
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断广告是否为高优先级平台
     * @param ad 广告信息
     * @return 是否为高优先级平台
     */
    public final boolean isHighPriorityPlatform(OptAdInfoInner ad) {
        if (ad == null) return false;
        return ad.getPlatformId() == 10 ||
               ad.getPlatformId() == 24 ||
               ad.getPlatformId() == 12 ||
               ad.getPlatformId() == 22 ||
               ad.getPlatformId() == 7 ||
               ad.getPlatformId() == 23 ||
               ad.getPlatformId() == 17 ||
               ad.getPlatformId() == 26 ||
               ad.getPlatformId() == 35 && (ad.getAdType() == 2 || ad.getAdType() == 4 || ad.getAdType() == 5) ||
               ad.getPlatformId() == 14 && (ad.getAdType() == 2 || ad.getAdType() == 4 || ad.getAdType() == 5) ||
               ad.getAdType() == 4 && ad.getPlatformId() == 20;
    }

    /**
     * Any one of these forces a full load: no non-bid or retry ads, test mode (bit 0), the
     * seven-minute window passed, a level change, an empty cache, or new instance ids.
     */
    public final boolean needFullLoad(AdPlacementRule rule) {
        boolean needFullLoad = normalAds.isEmpty() && retryAds.isEmpty();
        boolean testMode = (configFlags & 1) == 1;
        if (testMode) {
            needFullLoad = true;
        }
        // 距上次完整加载超过有效期
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastCheckTime > cacheExpireMillis) {
            needFullLoad = true;
        }
        if (AdLevelManager.levelChanged) {
            // The static flag is cleared when it is read, so a single check uses it up.
            AdLevelManager.levelChanged = false; // 重置标志
            needFullLoad = true;
        }
        List<T> list = getCache().getList(placementId);
        if (list.size() == 0) {
            needFullLoad = true;
        }

        // 检查 instanceId 是否变化
        if (instanceIds != null && !instanceIds.equals(rule.getInstanceIds())) {
            needFullLoad = true;
            if (rule.getInstanceIds() == null) {
                instanceIds = "";
            } else {
                instanceIds = rule.getInstanceIds();
            }
        }
        return needFullLoad;
    }

    /**
     * 统一处理广告加载完成回调（成功或失败）
     */
    public final void onLoadFinished(Context context, OptAdInfoInner inner, T ad, boolean isSucceed, int code, int subCode, String errorMsg) {
        if (isSucceed) {
            // Non-bid ads other than platform 4 are cached at their weight ecpm; bid ads already
            // got theirs in loadAds.
            if (inner.getBidType() == 0 && inner.getPlatformId() != 4) {
                ad.setCacheEcpm(inner.getWeightEcpm());
            }
            getCache().add(placementId, ad);
            AdLog.d("algorithm", "[" + placementId + "] 加载广告成功：" + inner.getInstanceId());
            // 首个加载成功的广告
            if (!hasLoaded) {
                OptAdInfo info = ad.ad.callbackInfo;
                TaskDispatcher.getInstance().post(new AdRewardTaskRunnable(this, info, 3));
            }
            if (loadListener instanceof OptAdLoadExListener) {
                OptAdInfo info = ad.ad.callbackInfo;
                TaskDispatcher.getInstance().post(() -> ((OptAdLoadExListener) loadListener).onInstanceLoadEnd(OptStatus.STATUS_SUCCESS, info, null));
            }
            hasLoaded = true;
            if (firstLoadedAd == null) {
                firstLoadedAd = inner;
                System.currentTimeMillis();
            }
        } else {
            if (loadListener instanceof OptAdLoadExListener) {
                final OptAdInfo optAdInfo = new OptAdInfo();
                optAdInfo.setValueFromInner(inner);

                TaskDispatcher.getInstance().post(new InstanceLoadFailTask(this, optAdInfo, code, subCode, errorMsg));
            }

            // 测试模式中的平台加载失败时toast提示
            GlobalConfig globalConfig = AdRuleManager.getInstance().getGlobalConfig();
            if (globalConfig != null && globalConfig.getTestModeAdnId() != null
                    && globalConfig.getTestModeAdnId().contains(inner.getPlatformId())) {
                String reportText = new StringBuilder("type:").append(inner.getAdType())
                        .append(" platform:").append(inner.getPlatformId()).append(" error:").append(errorMsg)
                        .toString();
                Toast.makeText(context, reportText, Toast.LENGTH_LONG).show();
            }
            AdLog.d("algorithm", new StringBuilder("[").append(placementId).append("] 加载广告失败：")
                    .append(inner.getInstanceId()).toString());
        }
        getCache().clearExpired();
    }

    /**
     * Loads the platform-4 list with d as the floor base, without the parallel-stage stock check.
     */
    public static void loadAdmobFloor(AdLoader2 adLoader2, Context context, double d) {
        adLoader2.loadAds(context, adLoader2.admobAds, d, false, false);
    }

    public final boolean isStarted() {
        return working;
    }

    /**
     * Only the listener is dropped; every report method checks it for null and skips sending once
     * it is gone.
     */
    public final void destroy() {
        loadListener = null;
    }

    /**
     * Goes into the shared map, so it reaches every later loadAd call.
     */
    public void putExtra(String key, Object value) {
        extras.put(key, value);
    }

    public final boolean isAutoRefresh() {
        return this.autoMode;
    }

    public boolean isLoadComplete() {
        return loadComplete.get();
    }

    /**
     * Must return a wrapper of type T, since loadAds casts the result to T.
     */
    public abstract AdWrapper createAd(Context context, String extraInfo, String placementId, OptAdInfoInner inner);

    public abstract R getCache();

    /**
     * 是否开启Admob动态底价
     */
    public final boolean isAdmobFloorEnabled() {
        // Bit 5 of configFlags, so the mode follows the latest rule read by checkCache.
        return (configFlags >> 5 & 1) == 1;
    }

    /**
     * Called once per bid branch with the bid ecpm and a code; (-1.0, -1) means no bid ran.
     */
    public interface BidCallback {
        void onBid(double bid, int code);
    }

    /** An outside load asked while a check runs: the listener hears that the placement is still loading. */
    public final void reportLoadInProgress() {
        // Posted through TaskDispatcher by checkCache when it turns an outside call away.
        if (loadListener != null) {
            loadListener.cannotConcurrencyLoadByPlacementIsLoading();
        }
    }

    /**
     * The end of a load round for the listener: success gives the first cached ad's info, and a
     * round without a loaded ad, or with an empty cache, gives "no ad".
     */
    public final void reportLoadEnd(boolean success) {
        if (loadListener == null) {
            return;
        }
        List<T> list = getCache().getList(placementId);
        // Each call reads the cache at that moment, so the first ad's info reflects the cache when
        // the posted task runs.
        if (success && !list.isEmpty()) {
            loadListener.onAdLoadEnd(OptStatus.STATUS_SUCCESS, list.get(0).ad.callbackInfo, null);
        } else {
            loadListener.onAdLoadEnd(OptStatus.STATUS_FAILED, null, new com.jalvator.ads.optAdApi.bean.OptAdError(
                    OptAdErrorEnum.ERROR_LOAD_WF_NO_AD.getCode(), 0, OptAdErrorEnum.ERROR_LOAD_WF_NO_AD.getMsg()));
        }
    }
}
