/*
 * Keeps a placement's ready-ad cache filled up to cacheSize through repeated check rounds run on
 * the task scheduler. checkCache, guarded by the checking flag, picks a full load or a local load.
 * In a full load the list is built, buildGroups splits it into bid ads, waterfall groups and a
 * floor ad, and loadGroups loads them. In a local load retry ads are merged, bid, and loaded by
 * loadLocalSerial. Each ad load ends in handleLoadResult, which stores results, moves to the next
 * ad on failure and counts down the latch the loading thread waits on. onRoundEnd reports bid
 * losses, then finishFlow calls the listener back and schedules the next check.
 */
package ad.loader;

import logging.AdLogger;

import android.content.Context;
import android.widget.Toast;

import com.jalvator.ads.ad.data.ControllerData;
import com.jalvator.ads.ad.data.GlobalConfig;
import com.jalvator.ads.ad.data.GroupData;
import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.admanager.log.ThrowableLogHelper;
import com.jalvator.ads.optAdApi.bean.OptAdError;
import com.jalvator.ads.optAdApi.bean.OptAdErrorEnum;
import com.jalvator.ads.optAdApi.bean.OptAdInfo;
import com.jalvator.ads.optAdApi.bean.OptStatus;
import com.jalvator.ads.optAdApi.listener.OptAdLoadExListener;
import com.jalvator.ads.optAdApi.listener.OptAdLoadListener;
import com.jalvator.ads.optBean.net.AdPlacementData;

import ad.frequency.AdLevelManager;
import ad.frequency.AdLoadHelper;
import app.AppContext;
import ads.bid.AdEvent;
import ads.bid.LossReason;
import app.ads.bootstrap.AdRuleManager;
import extra.AdInfo;
import app.report.AdEventReporter;
import cache.ReadyAdCache;
import scheduler.TaskScheduler;
import ads.callback.AdStateListener;
import ads.wrapper.AdWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.RunnableScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 通用板块级广告缓存加载器
 * <p>
 * 适用于同一板块中，同一广告位可能同时存在多个缓存广告的场景。
 * 支持定时轮询、瀑布加载策略、缓存管理等功能。
 * </p>
 *
 * @param <T> 广告包装类型
 * @param <R> 缓存管理器类型
 */
public abstract class PlacementCacheLoader<T extends AdWrapper<?>, R extends ReadyAdCache<T>> {

	/**
	 * 广告位ID。
	 */
	public String placementId;

	/**
	 * 上次请求时间戳（毫秒）。
	 */
	public long lastRequestTime = 0L;

	/**
	 * 是否已启动。
	 */
	public volatile boolean started = false;

	/**
	 * 是否正在检查缓存（防并发）。
	 */
	public final AtomicBoolean checking = new AtomicBoolean(false);

	/**
	 * 是否已完成检测。
	 */
	public final AtomicBoolean loadComplete = new AtomicBoolean(false);

	/**
	 * 轮询任务。
	 */
	public RunnableScheduledFuture<?> refreshTask;

	/**
	 * 兜底请求的延迟任务。
	 */
	public RunnableScheduledFuture<?> floorTask;

	/**
	 * 加载器实例的唯一ID。
	 */
	public final UUID requestId = UUID.randomUUID();

  public final void onCallback(StatusListener statusListener) {

  }

  /**
	 * 检测进行中时被拒绝、待补做的检测次数。
	 */
	public int retryCount = 0;

	/**
	 * 是否自动刷新缓存。
	 */
	public boolean autoRefresh;

	/**
	 * 加载回调监听
	 */
	public OptAdLoadListener loadListener;

	/**
	 * 当前是否已经有一次填充了。
	 */
	public volatile boolean hasLoaded = false;

	/**
	 * 第一个加载的广告
	 */
	public volatile OptAdInfoInner firstLoadedAd = null;

	/**
	 * 工作开始时间（用于上报）。
	 */
	public long workStartTime = 0L;

	/**
	 * 【算法参数】本地缓存个数。
	 */
	public int cacheSize = 1;

	/**
	 * 【算法参数】是否预加载兜底广告。
	 */
	public boolean floorPreload = false;

	/**
	 * 【算法参数】兜底请求延迟（秒）。
	 */
	public int floorPreloadInterval = 0;

	/**
	 * 瀑布流分组，每组为一个广告列表。
	 */
	public final ArrayList groups = new ArrayList<>();

	/**
	 * 加载策略模式（瀑布流）。
	 */
	public static final int STRATEGY_MODE = ControllerData.STRATEGY_MODE_WATERFALL;

	/**
	 * 待加载的广告源列表。
	 */
	public ArrayList pendingAds = new ArrayList<>();

	/**
	 * 需要聚合竞价的广告源集合。
	 */
	public ArrayList bidAds = new ArrayList<>();

	/**
	 * 需要分组加载的瀑布流广告源集合。
	 */
	public ArrayList waterfallAds = new ArrayList<>();

	/**
	 * 以-2009失败、需在局部加载时重新加入的广告。
	 */
    public final ArrayList retryAds = new ArrayList<>();

	/**
	 * 待预加载的兜底广告源。
	 */
	public OptAdInfoInner floorAd;

	/**
	 * 加载广告时传入的额外参数。
	 */
	public final HashMap extras = new HashMap<>();

	/**
	 * 用于分组加载阶段的同步。
	 */
	public CountDownLatch groupLatch;

	/**
	 * 用于标识整个阶段的完成。
	 */
	public CountDownLatch completionLatch;

	/**
	 * 广告位额外配置信息。
	 */
	public AdInfo adExtraInfo;

	/**
	 * 构造方法。
	 *
	 * @param placementId 广告位ID
	 */
	public PlacementCacheLoader(String placementId) {
		this.placementId = placementId;

		// Registers with the placement's cache so that using a cached ad can start a new internal
		// check at once; onCacheUse returns true only when it started one, that is, when the
		// loader is started and autoRefresh is on.
		getCacheManager().register(placementId, new ReadyAdCache.CacheUseCallback() {
			@Override
			public final boolean onCacheUse() {
				if (autoRefresh &&  started){
					AdLogger.log(new StringBuilder("["), placementId, "] 缓存被用，准备重新检查", "algorithm");
					checkCache(true);
					return true;
				}
				return false;
			}
		});
	}

	/**
	 * 停止工作，释放资源。
	 */
	public final void stopWork() {
		// Clearing started makes work still in flight stop at its own started test: checkCache
		// returns early, loadAds releases its latch without loading, and finishFlow schedules no
		// further check.
		synchronized (PlacementCacheLoader.this) {
			if (started) {
				AdLog.d("algorithm", "[" + placementId + "] stopWork");
				//停止轮询
				if (refreshTask != null) {
					TaskScheduler.cancel(refreshTask);
				}
				if (floorTask != null) {
					TaskScheduler.cancel(floorTask);
				}
				refreshTask = null;
				started = false;
			}
		}
	}

	/**
	 * 启动广告检测工作。
	 *
	 * @param canParallel 是内部调用，还是外部调用
	 */
	public final void startWork(boolean canParallel) {
		synchronized (PlacementCacheLoader.this) {


			if (!started) {
				started = true;
			}

			if (canParallel) {
				AdLog.d("algorithm", "[" + placementId + "] 内部startWork");
			} else {
				AdLog.d("algorithm", "[" + placementId + "] 外部startWork");
			}

			// The check runs asynchronously, so this lock covers only setting started and queuing
			// the check; canParallel becomes checkCache's manual flag, and true means a rejected
			// check neither calls the listener nor bumps retryCount.
			checkCache(canParallel);
		}
	}

	/**
	 * 检查缓存并决定是否加载广告。
	 *
	 * @param manual 是否为内部调用
	 */
    public final void checkCache(boolean manual) {
        Context appContext = AppContext.getInstance().getContext();
        // All check work runs on the scheduler; only one check at a time gets past the checking
        // CAS, and the flag is cleared again by finishFlow or onRoundEnd.
        TaskScheduler.execute(new Runnable() {
        @Override
        public final void run() {
            AdLogger.log(new StringBuilder("["), placementId, "] 调用检查缓存方法checkCache[手动模式]", "algorithm");

            //未启动则直接返回
            if (!started){
                return;
            }

            //判断是否正在检测
            if (!checking.compareAndSet(false, true)) {
                AdLogger.log(new StringBuilder("["), placementId, "] 缓存模组检查缓存中断，在运行中", "algorithm");
                // A rejected external check (manual false) tells the listener a load is already
                // running and adds to retryCount, so finishFlow later runs one deferred check per
                // rejection.
                if (loadListener != null && !manual) {
                    loadListener.cannotConcurrencyLoadByPlacementIsLoading();
                }

                //非内部调用时，记录待补做的检测
                if (!manual) {
                    retryCount++;
                }
                return;
            }

            //更新状态
            loadComplete.set(false);

            //取消检测任务
            if (refreshTask != null) {
                // The pending 30-second refresh is dropped because this check replaces it;
                // finishFlow schedules a new one when the round ends.
                TaskScheduler.cancel(refreshTask);
            }

            // hasLoaded and firstLoadedAd describe only this round; finishFlow treats hasLoaded as
            // success.
            hasLoaded = false;
            firstLoadedAd = null;

            AdLog.d("algorithm", "[" + placementId + "] 开始检测缓存");

            try {
                //获取板块配置信息
                AdPlacementData.AdPlacementRule rule = AdRuleManager.getInstance().getPlacementRule(appContext, placementId);

                //如果没有配置，则不执行算法流程
                if (rule == null) {
                    // With no rule the round ends as a failure with a listener callback, which
                    // also clears checking.
                    finishFlow(true, false);
                    return;
                }

                // extraKey is handed to createAd for every ad built in this round.
                extraKey = rule.getAdExtraInfo().info;
                adExtraInfo = rule.getAdExtraInfo();

                if (rule.getSetting() != null) {
                    // Rule settings override the algorithm parameters each round; if getSetting()
                    // is null, the previous cacheSize (default 1), floorPreload and
                    // floorPreloadInterval stay. floorPreload is on only when the setting equals
                    // 1.
                    cacheSize = rule.getSetting().getCacheCount();
                    floorPreload = rule.getSetting().getFloorPreload() == 1;
                    floorPreloadInterval = rule.getSetting().getFloorPreloadInterval();
                    AdLog.d("algorithm", "[" + placementId + "] 检测配置，缓存个数：" + cacheSize);
                    AdLog.d("algorithm", "[" + placementId + "] 检测配置，是否兜底：" + floorPreload);
                    AdLog.d("algorithm", "[" + placementId + "] 检测配置，兜底间隔：" + floorPreloadInterval);
                }

                //清除过期缓存广告

                getCacheManager().clearExpired();

                //如果缓存池已满，不进行加载，直接结束算法流程
                if (!isCacheFull()) {
                    //如果请求队列已清空，说明需要完整的重加载流程
                    boolean shouldLoadAd = pendingAds.isEmpty() && retryAds.isEmpty();

                    //长时间未刷新，重新完整加载
                    long timeInterval = System.currentTimeMillis() - lastRequestTime;
                    // A full reload is forced when nothing is pending or waiting for retry, when
                    // more than 60000 ms have passed since loadGroups last set lastRequestTime,
                    // when the display level changed, or when the cache is empty. While
                    // lastRequestTime is still 0 the interval is huge, so the first check always
                    // does a full load.
                    if (timeInterval > 60000L) {
                        shouldLoadAd = true;
                    }

                    //如果展示级别发生变化，重新加载
                    if (AdLevelManager.levelChanged) {
                        shouldLoadAd = true;
                        // levelChanged is a static flag, so the first loader whose check sees it
                        // consumes it for all loaders.
                        AdLevelManager.levelChanged = false;
                    }

                    //如果缓存为空，完整加载
                    if(getCacheManager().getList(placementId).size() == 0){
                        shouldLoadAd = true;
                    }

                    if (shouldLoadAd) {
                        AdLog.d("algorithm", "[" + placementId + "] 缓存不满，需要完整加载");
                        AdLog.d("algorithm","[" + placementId + "] 完整加载，开始获取加载列表");
                        // The list is built asynchronously; ListReadyCallback continues this
                        // round, and checking stays set until the round ends.
                        AdLoadHelper.buildLoadList(appContext, rule, new ListReadyCallback(PlacementCacheLoader.this, appContext, rule));
                    } else {
                        AdLog.d("algorithm", "[" + placementId + "] 缓存不满，需要局部加载补充");
                        // Partial load: pending and retry ads are topped up through a new bidding
                        // pass instead of rebuilding the whole list.
                        loadLocal(appContext, rule);
                    }
                } else {
                    AdLog.d("algorithm", "[" + placementId + "] 检测缓存时缓存已满，不进行加载，直接结束");
                    // With the cache already full the round counts as successful without loading;
                    // only an external check (manual false) gets the end callback.
                    finishFlow(!manual, true);
                }
            } catch (Throwable e) {
                e.printStackTrace();
                AdLog.d("algorithm", "[" + placementId + "] 算法流程报错：" + ThrowableLogHelper.exception(e));
                // Any exception ends the round as a failure, so checking is cleared and later
                // checks can still run.
                finishFlow(true, false);
            }
        }
        });
    }

	/**
	 * 局部加载流程：合并待重试的广告后发起bid。
	 *
	 * @param context 应用上下文
	 * @param rule    广告位配置信息
	 */
	public final void loadLocal(Context context, AdPlacementData.AdPlacementRule rule) {
		// Ads that failed with -2009 go back into the pending list without duplicates, and the
		// list is re-sorted by eCPM before bidding; clearing retryAds means each such ad is
		// re-added once per local round.
		if (!retryAds.isEmpty()) {
			synchronized (pendingAds) {
				for (Object ad : retryAds) {
					if (!pendingAds.contains(ad)) {
						pendingAds.add(ad);
					}
				}
				AdLevelManager.sortByEcpm(pendingAds, false);
			}
			retryAds.clear();
		}

		AdLogger.log(new StringBuilder("["), placementId, "] 局部加载，开始bid", "algorithm");
		// LocalBidCallback replaces pendingAds with the bidding result and then runs
		// loadLocalSerial on the scheduler.
		AdLoadHelper.applyBidding(context, rule, pendingAds, new LocalBidCallback(PlacementCacheLoader.this, context));
	}

	/**
	 * 判断缓存池是否已满。
	 */
	public final boolean isCacheFull() {
		// Full when the cached count reaches cacheSize; for example, cacheSize 2 with 2 cached ads
		// is full. A cacheSize of 0 or less makes any cache count as full.
		return getCacheManager().getList(placementId).size() >= cacheSize;
	}

	/**
	 * 单个广告实例加载结果回调处理。
	 *
	 * @param context      应用上下文
	 * @param ad           广告实例
	 * @param instance     广告包装实例
	 * @param success      是否加载成功
	 * @param errorCode    错误码
	 * @param subCode      子错误码
	 * @param errorMessage 错误信息
	 */
	public final void onInstanceResult(Context context, OptAdInfoInner ad, T instance, boolean success, int errorCode, int subCode, String errorMessage) {

		if (success) {

			// The cached instance carries the source's weighted eCPM, set before it enters the
			// cache.
			instance.setCacheEcpm(ad.getWeightEcpm());

			//将广告保存到缓存池
			getCacheManager().add(placementId, instance);

			AdLog.d("algorithm", "[" + placementId + "] 加载广告成功：" + ad.getInstanceId());

			// onAdLoadFirst fires only for the first success since checkCache reset hasLoaded;
			// every success still reaches an OptAdLoadExListener.
			if (!hasLoaded && loadListener != null) {
				loadListener.onAdLoadFirst(instance.ad.callbackInfo);
			}

			if (loadListener instanceof OptAdLoadExListener) {
				OptAdInfo adInfo = instance.ad.callbackInfo;

				((OptAdLoadExListener) loadListener).onInstanceLoadEnd(OptStatus.STATUS_SUCCESS, adInfo, null);
			}

			//标记为已加载
			hasLoaded = true;

			//记录第一个加载成功的广告
			if (firstLoadedAd == null) {
				firstLoadedAd = ad;
				System.currentTimeMillis();
			}
		} else {
			//最底层通知监听
			if (loadListener instanceof OptAdLoadExListener) {
				// A failed load has no wrapper, so the callback info is built from the ad source
				// itself.
				OptAdInfo adInfo = new OptAdInfo();
				adInfo.setValueFromInner(ad);

				((OptAdLoadExListener) loadListener).onInstanceLoadEnd(OptStatus.STATUS_FAILED, adInfo, new OptAdError(errorCode, subCode, errorMessage));
			}
			final GlobalConfig globalConfig = AdRuleManager.getInstance().getGlobalConfig();
			// The error is shown as a Toast only for platforms listed in the global config's
			// test-mode IDs.
			if (globalConfig != null && globalConfig.getTestModeAdnId() != null && globalConfig.getTestModeAdnId().contains(ad.getPlatformId())) {
				Toast.makeText(context, "type:" + ad.getAdType() + " platform:" + ad.getPlatformId() + " error:" + errorMessage, Toast.LENGTH_LONG).show();
			}
			AdLog.d("algorithm", "[" + placementId + "] 加载广告失败：" + ad.getInstanceId());

		}

		// Expired entries are purged after every result, success or failure.
		getCacheManager().clearExpired();

	}

	/**
	 * 结束一次算法流程：按需回调加载结果，并在启动状态下安排下一次检测。
	 *
	 * @param auto     是否回调加载结果
	 * @param hasCache 缓存是否已满
	 */
	public final void finishFlow(boolean auto, boolean hasCache) {

		AdLog.d("algorithm", "[" + placementId + "] 算法流程结束，结束");
		AdLogger.log(new StringBuilder("["), placementId, "] =========================", "algorithm");
		//同步标志
		boolean success = hasLoaded || hasCache;

		// Success means something loaded this round or the cache was already full; clearing
		// checking here lets the next check pass its CAS.
		checking.set(false);
		loadComplete.set(true);

		if (auto) {
			//回调加载成功
			if (success) {
				List list = getCacheManager().getList(placementId);
				// Even on success the listener gets a no-ad failure if the cache is empty by now;
				// otherwise it gets the first cached ad's callback info.
				if (list.size() != 0) {
					if (loadListener != null) {
						loadListener.onAdLoadEnd(OptStatus.STATUS_SUCCESS, ((AdWrapper) list.get(0)).ad.callbackInfo, null);
					}
				} else {
					if (loadListener != null) {
						loadListener.onAdLoadEnd(OptStatus.STATUS_FAILED, null, new OptAdError(OptAdErrorEnum.ERROR_LOAD_WF_NO_AD.getCode(), 0, OptAdErrorEnum.ERROR_LOAD_WF_NO_AD.getMsg()));
					}
				}
			} else {
				if (loadListener != null) {
					loadListener.onAdLoadEnd(OptStatus.STATUS_FAILED, null, new OptAdError(OptAdErrorEnum.ERROR_LOAD_WF_NO_AD.getCode(), 0, OptAdErrorEnum.ERROR_LOAD_WF_NO_AD.getMsg()));
				}
			}
		}

		if (started) {
			// While started, one follow-up is arranged. With autoRefresh on and no deferred
			// checks, an internal check runs 30 s later. With deferred checks, one is consumed and
			// run at once as an external check, so it calls the listener back; for example,
			// retryCount 2 becomes 1. With autoRefresh off and retryCount 0 nothing more runs.
			if (refreshTask != null) {
				TaskScheduler.cancel(refreshTask);
			}
			//自动刷新且无待补做的检测时，30秒后再次检测
			if (autoRefresh && retryCount == 0) {
				refreshTask = TaskScheduler.schedule(() -> checkCache(true), 30L, TimeUnit.SECONDS);
			} else if (retryCount > 0) {
				retryCount--;
				if (retryCount < 0) {
					retryCount = 0;
				}
				checkCache(false);
			}
		}
   }

    /**
     * Counts down the latch the loading thread waits on: groupLatch for one ad of a waterfall
     * group, completionLatch for the bid branch or a serial load. Floor preloads count down
     * neither, so loadGroups never waits for them.
     */
    public final void releaseLatch(boolean shouldUseGroupLogic, boolean isPreload) {
        if (isPreload) {
            return;
        }

        if (shouldUseGroupLogic) {
            groupLatch.countDown();
        } else {
            completionLatch.countDown();
        }
    }

    /**
	 * 请求结束
	 */
	public final void onRoundEnd(Context context) {
		//如果拿到了广告，并且缓存没填充满，重新检测
		if (hasLoaded && autoRefresh && !isCacheFull()) {
			// After a success with autoRefresh on and room left, the flags are cleared so a new
			// internal check can start right away; it is queued on the scheduler while this method
			// goes on to finishFlow.
			checking.set(false);
			loadComplete.set(true);
			checkCache(true);
		}

		//除首个广告外，其余广告均上报竞价失败
		if (!pendingAds.isEmpty()) {
			// The first non-null pending ad counts as the winner, and every later one gets a loss
			// notice against it; for example, pending [a, null, b, c] notifies b and c with a as
			// winner.
			OptAdInfoInner winAd = null;
			int index = 0;
			for (Iterator iterator = pendingAds.iterator(); iterator.hasNext(); ) {
				OptAdInfoInner ad = (OptAdInfoInner) iterator.next();
				if (ad == null) {
					continue;
				}

				if (index == 0) {
					winAd = ad;
				}

				if (index > 0) {
					AdEvent adEvent = ad.getBidInfo();
					if (adEvent != null) {
						if (adEvent.notifier != null) {
							adEvent.notifier.notifyLoss(ad, winAd, LossReason.LOST_TO_HIGHER_BIDDER);
						}
					}
				}
				index++;
			}
		}

		// Only a started loader reports the round's timing and calls the listener back; a stopped
		// one just clears the flags and schedules nothing.
		if (started) {
			long timeCost = System.currentTimeMillis() - workStartTime;

			AdEventReporter.reportAppEvent(timeCost, hasLoaded, adExtraInfo);

			finishFlow(true, false);
		} else {
			finishFlow(false, false);
		}
	}

	/**
	 * 执行build瀑布流的操作。
	 */
	public final void buildGroups(AdPlacementData.AdPlacementRule rule) {
		//开始bid分组决策
		waterfallAds.clear();
		bidAds.clear();
		synchronized (groups) {
			groups.clear();
		}

		// Only ads still in pendingAds are used, in the rule's group order. Sources with bidType 1
		// go to the bid branch; the rest form one waterfall group per rule group, and groups left
		// empty are dropped.
		if (rule.getGroups() != null && !rule.getGroups().isEmpty()) {
			//构建瀑布流
			for (GroupData group : rule.getGroups()) {
				if (group.getAdList() != null && !group.getAdList().isEmpty()) {
					ArrayList loadAds = new ArrayList<>();
					for (OptAdInfoInner ad : group.getAdList()) {
						if (pendingAds.contains(ad)) {
							if (ad.getBidType() == 1) {
								bidAds.add(ad);
							} else {
								waterfallAds.add(ad);
								loadAds.add(ad);
							}
						}
					}
					if (!loadAds.isEmpty()) {
						this.groups.add(loadAds);
					}
				}
			}
		}

		// With floor preload on, the last ad of the last group is taken out as the floor ad, and
		// its group is dropped if that leaves it empty; for example, groups [[a, b], [c]] become
		// [[a, b]] with floor ad c.
		if (floorPreload && !this.groups.isEmpty()) {
			List floorGroup = (List) groups.get(groups.size() - 1);

			if (floorGroup != null && !floorGroup.isEmpty()) {
				//最后一组的最后一个作为兜底广告
				floorAd = ((OptAdInfoInner) floorGroup.get(floorGroup.size() - 1));
				floorGroup.remove(floorAd);
			}

			if (floorGroup.isEmpty()) {
				this.groups.remove(floorGroup);
			}
		}
	}

	/**
	 * 完整加载：bid分支、兜底请求与分组瀑布流加载
	 */
	public final void loadGroups(Context context, AdPlacementData.AdPlacementRule rule) {

        // lastRequestTime marks this full load for checkCache's 60-second rule. This method blocks
        // on latches, so it must run off the main thread.
        lastRequestTime = System.currentTimeMillis();
        // completionLatch has count 1 and is released only by the bid branch: at once when there
        // are no bid ads or the loader is stopped, otherwise when GroupBidCallback's load ends.
        completionLatch = new CountDownLatch(1);

        AdLogger.log(new StringBuilder("["), placementId, "] 开始全局请求，先发起bid分支", "algorithm");

        if (bidAds.isEmpty() || !started) {
            AdLogger.log(new StringBuilder("["), placementId, "] bid分支，无bid类型广告", "algorithm");
            releaseLatch(false, false);
        } else {
            AdLogger.log(new StringBuilder("["), placementId, "] bid分支，开始bid", "algorithm");
            AdLoadHelper.applyBidding(context, rule, bidAds, new GroupBidCallback(PlacementCacheLoader.this, context));
        }

		//如果存在兜底，预加载执行兜底逻辑
        if (floorAd != null) {
            ArrayList<OptAdInfoInner> list = new ArrayList<>();
            list.add(floorAd);
			// A floor task from an earlier round is cancelled first; with an interval above 0 the
			// floor ad loads that many seconds later, otherwise right away, and either way no
			// latch is touched.
			if (floorTask != null) {
				TaskScheduler.cancel(floorTask);
			}
            if (floorPreloadInterval > 0) {
                floorTask = TaskScheduler.schedule(new FloorLoadTask(PlacementCacheLoader.this, context, list), floorPreloadInterval, TimeUnit.SECONDS);
            } else {
				AdLogger.log(new StringBuilder("["), placementId, "] 立即开始兜底请求", "algorithm");
                loadAds(context, list, true, false, true);
            }
        }

        int index = 0;
        synchronized (groups) {
            for (Iterator iterator = groups.iterator(); iterator.hasNext(); index++) {
                List group = (List) iterator.next();
                AdLog.d("algorithm", "[" + placementId + "] 第" + index + "组开始请求");

                // Each ad of the group is loaded as its own one-item list with group logic, so
                // each ad's end counts down once; the await returns when all group.size() ads
                // finish, and groups run one after another.
                groupLatch = new CountDownLatch(group.size());

                for (Object item : group) {
                    OptAdInfoInner ad = (OptAdInfoInner) item;
                    ArrayList<OptAdInfoInner> list = new ArrayList<>();
                    list.add(ad);
                    //同组加载
                    loadAds(context, list, true, true, false);
                }

                try {
                    //等待当前组完成
                    groupLatch.await();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                AdLog.d("algorithm", "[" + placementId + "] 第" + index + "组全部请求结束");

                // Later groups are skipped once the cache is full; loads started with
                // dynamicCacheAdd also skip themselves after that point.
                if (isCacheFull()) {
                    AdLog.d("algorithm", "[" + placementId + "] 缓存满，跳出组循环");
                    break;
                }
            }
        }

        // The round waits for the bid branch too, which may outlast the groups, before onRoundEnd
        // runs.
        try {
            //等待当前加载标志完成
            completionLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

		onRoundEnd(context);
	}

	/**
	 * 串行加载模式
	 *
	 * @param context 上下文
	 */
	public final void loadLocalSerial(Context context) {
		AdLog.d("algorithm", "[" + placementId + "] 开始局部串行");
		// The pendingAds list itself is passed, not a new list, so each failure removes the head
		// and tries the next ad. The first success or an emptied list releases completionLatch.
		// dynamicCacheAdd is false, so this loads even when the cache is full.
		completionLatch = new CountDownLatch(1);

		loadAds(context, pendingAds, false, false, false);

		try {
			//等待当前加载标志完成
			completionLatch.await();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		AdLog.d("algorithm", "[" + placementId + "] 局部串行结束");

		onRoundEnd(context);
	}

	/**
	 * 加载广告
	 *
	 * @param context             上下文
	 * @param ads                 请求的广告列表
	 * @param dynamicCacheAdd     缓存已满时是否跳过加载
	 * @param shouldUseGroupLogic 分组逻辑标志
	 * @param isPreload           是否预加载
	 */
	public final void loadAds(Context context, List<OptAdInfoInner> ads, boolean dynamicCacheAdd, boolean shouldUseGroupLogic, boolean isPreload) {
		// Every early exit releases the caller's latch, so a waiting loadGroups or loadLocalSerial
		// never stalls on an ad that is not loaded.
		if (ads == null || ads.isEmpty()) {
			releaseLatch(shouldUseGroupLogic, isPreload);
			return;
		}

		if (!started) {
			releaseLatch(shouldUseGroupLogic, isPreload);
			return;
		}

		OptAdInfoInner adInfo;
        // Only the head of the list loads here; the rest are tried one at a time by
        // handleLoadResult after failures.
        adInfo = ads.get(0);

		// 判断是否需要过滤掉本次加载
		if (dynamicCacheAdd && isCacheFull()) {
			releaseLatch(shouldUseGroupLogic, isPreload);
			return;
		}

        // A bid payload of "not init" ends the whole remaining list and releases the latch instead
        // of trying the next ad.
        if (adInfo.getBidInfo() != null && adInfo.getBidInfo().payload != null && adInfo.getBidInfo().payload.equals("not init")) {
            releaseLatch(shouldUseGroupLogic, isPreload);
            return;
        }

        // For platform ID 20 the floor price comes from the cache: the second cached ad's eCPM
        // when two or more are cached, else the first one's, else 0.
        if (adInfo.getPlatformId() == 20) {
			double firstEcpm = 0.0;
			List all = getCacheManager().getList(placementId);
			if (all.size() > 1) {
				AdWrapper instance = (AdWrapper) all.get(1);
				firstEcpm = instance.getEcpm();
			} else if (all.size() > 0) {
				AdWrapper instance = (AdWrapper) all.get(0);
				firstEcpm = instance.getEcpm();
			}
			adInfo.setCpmValueForFloor(firstEcpm);
		}

		AdLog.d("algorithm", "[" + placementId + "] 准备开始加载广告：" + adInfo.getInstanceId());

		//准备工作完成，开始加载广告。
        long startTime = System.currentTimeMillis();

        AppContext.getInstance();
        adInfo.getPlatformId();

		// The subclass builds the platform wrapper; its listener feeds the outcome into
		// handleLoadResult with this call's flags, and timings are measured from startTime.
		AdWrapper wrapper = createAd(context, extraKey, placementId, adInfo);

        wrapper.listener = new AdStateListener() {
            @Override
            public final void onLoadFailed(int code, int serverErrorCode, String message, String dspMessage) {
                LossReason lossReason = LossReason.AD_LOAD_FAIL;

                if (AppContext.getInstance().isPlatformEnabled(adInfo.getPlatformId())) {
                    long timeCost = System.currentTimeMillis() - startTime;
                    AdEventReporter.reportAdFinish(adInfo, timeCost, false);
                }

                AdEvent bidEvent = adInfo.getBidInfo();
                // Failures with code -2009 are not reported as bid losses because handleLoadResult
                // keeps those ads in retryAds; ads still holds the failed ad here, since it is
                // removed only afterwards.
                if (bidEvent != null && bidEvent.notifier != null && code != -2009) {
                    if (ads.size() > 0) {
                        bidEvent.notifier.notifyLoss(adInfo, ads.get(0), lossReason);
                    } else {
                        bidEvent.notifier.notifyLoss(adInfo,null, lossReason);
                    }
                }

                handleLoadResult(PlacementCacheLoader.this, context, adInfo, null, ads, false, dynamicCacheAdd, code, serverErrorCode, message, shouldUseGroupLogic, isPreload);
            }

            @Override
            public final void onAdLoadSucceeded(OptAdInfoInner item) {
                // Timing is reported only for enabled platforms; the success path passes the
                // wrapper so onInstanceResult can cache it.
                if (AppContext.getInstance().isPlatformEnabled(item.getPlatformId())) {
                    long timeCost = System.currentTimeMillis() - startTime;
                    AdEventReporter.reportAdFinish(adInfo, timeCost, true);
                }
                handleLoadResult(PlacementCacheLoader.this, context, item, wrapper, ads, true, dynamicCacheAdd, 0, 0, "", shouldUseGroupLogic, isPreload);
            }

            @Override
            public final void close() {

            }

            @Override
            public final void onCacheEcpmSet(double ecpm) {

            }

            @Override
            public final void onAdAvailable() {

            }

            @Override
            public final void onAdImpression() {

            }

            @Override
            public final void onAdClicked() {
                getCacheManager().add(placementId, (T) wrapper);
            }

            @Override
            public final void onAdStarted() {

            }

            @Override
            public final void onAdReady(OptAdInfoInner item) {
                // For a bid ad, the next ad in the list is passed as runner-up when the list has
                // more than one; a null item instead reports the load start.
                if (item != null) {
                    AdEvent bidEvent = item.getBidInfo();
                    if (bidEvent != null && bidEvent.notifier != null) {
                        if (ads.size() > 1) {
                            bidEvent.notifier.notifyWin(item, ads.get(1));
                        } else {
                            bidEvent.notifier.notifyWin(item, null);
                        }
                    }
                } else {
                    if (AppContext.getInstance().isPlatformEnabled(adInfo.getPlatformId())) {
                        AdEventReporter.reportAdStart(adInfo);
                    }
                }
            }

            @Override
            public final void onAdExpired() {

            }

            @Override
            public final void onEcpmReported(double ecpm) {

            }

            @Override
            public final void onAdShowStarted() {

            }

            @Override
            public final void onAdDisplayFailed() {

            }

            @Override
            public final void onAdPaid() {
            }

            @Override
            public final void onAdRewarded() {

            }
        };
        // The extras map filled by putExtra is handed to every ad load.
        wrapper.loadAd(extras);
	}

	/**
	 * 统一的加载结果处理逻辑。
	 */
	public static void handleLoadResult(PlacementCacheLoader adLoader, Context context, OptAdInfoInner adInfo, AdWrapper wrapper, List ads, boolean success, boolean dynamicCacheAdd, int code, int serverErrorCode, String message, boolean needGroup, boolean isPreload) {
		// The needGroup and isPreload flags choose which latch is counted down, and the catch
		// releases it so a throwing result handler cannot leave a loading thread waiting.
		try {
			//回到单个实例结果
			adLoader.onInstanceResult(context, adInfo, wrapper, success, code, serverErrorCode, message);

			if (!success) {
				// 如果请求失败且仍存在于列表中，则移除当前广告，并判断是否还有剩余广告
				if (adLoader.pendingAds.contains(adInfo) || ads.contains(adInfo)) {
					synchronized (adLoader.pendingAds){
						adLoader.pendingAds.remove(adInfo);
					}
					ads.remove(adInfo);
					if (code == -2009 && !adLoader.retryAds.contains(adInfo)) {
						adLoader.retryAds.add(adInfo);
					}

					// 如果当前列表已无广告，则直接释放同步锁；否则继续串行加载下一个广告
					if (ads.isEmpty()) {
						// An emptied list ends this chain with one latch release; otherwise the
						// next ad loads with the same flags.
						adLoader.releaseLatch(needGroup, isPreload);
					} else {
						adLoader.loadAds(context, ads, dynamicCacheAdd, needGroup, isPreload);
					}
				}
			} else {
				// 如果请求成功，则直接释放同步锁
				adLoader.releaseLatch(needGroup, isPreload);
			}
		} catch (Exception e) {
			// 若出现异常，则释放同步锁以防死锁
			adLoader.releaseLatch(needGroup, isPreload);
		}
	}

	/**
	 * 是否已启动.
	 *
	 * @return 是否已启动
	 */
	public final boolean isStarted() {
		return started;
	}

	/**
	 * 判断是否需要自动刷新缓存
	 */
	public final boolean isAutoRefresh() {
		return autoRefresh;
	}

	/**
	 * 判断当前是否完成检测缓存
	 */
	public boolean isLoadComplete() {
		return loadComplete.get();
	}

	/**
	 * 释放加载监听。
	 */
	public final void destroy() {
		// Results are still cached after this, but no listener is called back while it is null.
		loadListener = null;
	}

	/**
	 * 创建并返回对应广告平台的具体接口实现实例。
	 *
	 * @param context     应用上下文
	 * @param extraKey    广告位额外配置的key
	 * @param placementId 广告位Id
	 * @param ad          广告信息实例
	 * @return 具体广告实现
	 */
	public abstract AdWrapper createAd(Context context, String extraKey, String placementId, OptAdInfoInner ad);

	/**
	 * 缓存加载器需要保存的缓存池。
	 * @return 缓存池
	 */
	public abstract R getCacheManager();

	/**
	 * 保存加载广告时传入的额外参数。
	 */
	public void putExtra(String key, Object value) {
		// Values stay in the map and reach every later wrapper.loadAd call of this loader.
		extras.put(key, value);
	}

	/**
	 * 广告位额外配置的key
	 */
	public String extraKey;

	/** The delayed preload of the floor ad: the same load the loader runs at once without a delay. */
	public static final class FloorLoadTask implements Runnable {
		public final PlacementCacheLoader<?, ?> loader;
		public final Context context;
		public final List<OptAdInfoInner> ads;

		public FloorLoadTask(PlacementCacheLoader<?, ?> loader, Context context, List<OptAdInfoInner> ads) {
			this.loader = loader;
			this.context = context;
			this.ads = ads;
		}

		@Override
		public void run() {
			// isPreload true keeps this load from counting down any latch, and dynamicCacheAdd
			// true skips it if the cache filled during the delay.
			loader.loadAds(context, ads, true, false, true);
		}
	}

	/**
	 * The full load's list: the ads become the pending list (a -2009 retry list is dropped), are
	 * numbered and grouped, and the groups are loaded (handed to the scheduler on the main thread).
	 */
	public static final class ListReadyCallback implements AdLoadHelper.LoadListCallback {
		public final PlacementCacheLoader<?, ?> loader;
		public final Context context;
		public final AdPlacementData.AdPlacementRule rule;

		public ListReadyCallback(PlacementCacheLoader<?, ?> loader, Context context, AdPlacementData.AdPlacementRule rule) {
			this.loader = loader;
			this.context = context;
			this.rule = rule;
		}

		@Override
		public void onListReady(List<OptAdInfoInner> list) {
			synchronized (loader.pendingAds) {
				loader.retryAds.clear();
				loader.pendingAds.clear();
				loader.pendingAds.addAll(list);
				AdLog.d("algorithm", "[" + loader.placementId + "] 完整加载，获取加载列表成功");
				// An empty list ends the round as a failure right here, which clears checking.
				if (loader.pendingAds.isEmpty()) {
					AdLog.d("algorithm", "[" + loader.placementId + "] 完整加载，加载列表为空");
					loader.finishFlow(true, false);
					return;
				}
				int index = 0;
				// Ads are numbered 0, 1, 2 and so on in list order before grouping.
				for (OptAdInfoInner ad : list) {
					ad.setIndex(index++);
				}
				loader.buildGroups(rule);
			}
			if (android.os.Looper.getMainLooper().getThread() != Thread.currentThread()) {
				// Off the main thread, the blocking loadGroups runs on this callback's own thread.
				loader.loadGroups(context, rule);
			} else {
				TaskScheduler.execute(new FullLoadTask(loader, context, rule));
			}
		}
	}

	/** The local load's bidding result: it becomes the pending list, loaded one by one off the main thread. */
	public static final class LocalBidCallback implements AdLoadHelper.LoadListCallback {
		public final PlacementCacheLoader<?, ?> loader;
		public final Context context;

		public LocalBidCallback(PlacementCacheLoader<?, ?> loader, Context context) {
			this.loader = loader;
			this.context = context;
		}

		@Override
		public void onListReady(List<OptAdInfoInner> list) {
			synchronized (loader.pendingAds) {
				// loadLocalSerial then tries the ads in this result's order until one succeeds.
				loader.pendingAds.clear();
				loader.pendingAds.addAll(list);
			}
			TaskScheduler.execute(new LocalLoadTask(loader, context));
		}
	}

	/**
	 * The full load's bid branch: the bid ads are loaded like a group's (skipped when the cache is
	 * full); the end of that load releases the latch loadGroups waits on.
	 */
	public static final class GroupBidCallback implements AdLoadHelper.LoadListCallback {
		public final PlacementCacheLoader<?, ?> loader;
		public final Context context;

		public GroupBidCallback(PlacementCacheLoader<?, ?> loader, Context context) {
			this.loader = loader;
			this.context = context;
		}

		@Override
		public void onListReady(List<OptAdInfoInner> list) {
			// Group logic and preload are off, so the end of this load releases completionLatch;
			// dynamicCacheAdd true skips it when the cache is already full.
			loader.loadAds(context, list, true, false, false);
		}
	}
}
