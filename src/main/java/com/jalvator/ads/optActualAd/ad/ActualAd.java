/*
 * Base for every ad instance: subclasses for each platform report load, show, click, close, reward
 * and paid events through these methods, which update state and timing, send analytics through
 * AdEventReporter and EventReporter, and then pass the event to two parties: the outward
 * OptAdShowListener in listener, which gets callbackInfo, and the inward ActualAdListener in
 * callbackHandler. Loading is tracked by state: onLoadFail and onLoadSuccess, both synchronized,
 * act on state 2 and move it to 3 or 4. Timestamps chain from loadStartNanoTime to
 * loadSuccessNanoTime to showStartNanoTime, so later durations depend on earlier callbacks having
 * run. A TaskScheduler watchdog turns a show with no result into a failure. eCPM values from bids,
 * local estimates and paid events are written into callbackInfo and adInfo.
 */
package com.jalvator.ads.optActualAd.ad;

import logging.AdLogger;

import ad.events.CloseEvent;
import ad.frequency.AdInstanceUtils;
import ad.frequency.AdLoadHelper;
import ad.frequency.AdShowLimiter;
import ad.frequency.ShowFrequencyManager;
import ad.info.AdPaid;

import app.AppContext;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.bus.AdCache;
import app.report.AdEventReporter;
import app.report.EventReporter;

import ads.bid.AdEvent;

import com.jalvator.ads.ad.data.ControllerData;
import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.optAdApi.bean.OptAdError;
import com.jalvator.ads.optAdApi.bean.OptAdErrorEnum;
import com.jalvator.ads.optAdApi.bean.OptAdInfo;
import com.jalvator.ads.optAdApi.bean.OptAdPlatform;
import com.jalvator.ads.optAdApi.listener.OptAdShowListener;
import com.jalvator.ads.optAdApi.renderview.IRenderView;
import com.jalvator.ads.optUtils.AdmobEcpmUtil;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.RunnableScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import ads.listener.ActualAdListener;

import recorder.AdRevenueRecorder;

import scheduler.TaskScheduler;

/**
 * [广告回调架构-中间层]
 * 中间层，用于广告请求生命周期的管理，并且处理实例的过期判断、竞价加载中的ecpm的获取与处理等。
 * <p>
 * 每个广告实例都派生自此类，表示每个广告实例都代表着一个可加载、可展示、可点击等动作的具体实例。
 */
public abstract class ActualAd implements IRenderView {

    /**
     * Kept equal to callbackInfo's position id when set through setPositionId; a direct write to
     * the field skips that.
     */
    public String positionId;
    public String logTag;
    public int adType;
    public int platformId;
    public String adId;
    /**
     * Most reporting and eCPM steps run only when this is non-null. findWrappedInstance reads it
     * without a check.
     */
    public OptAdInfoInner adInfo;
    public ActualAdListener callbackHandler;
    /**
     * The object every outward listener callback receives, so eCPM and sub-platform changes made
     * here are what the listener sees.
     */
    public OptAdInfo callbackInfo = new OptAdInfo();
    public OptAdShowListener listener; // 对外回调
    /**
     * Load state as used in this class: 2 is the only state from which a load result is treated as
     * on time, 3 is set on failure and 4 on success, and isLoaded tests for 4.
     */
    public int state = 1;
    /**
     * Wall-clock time of the last load success, 0 until then; isExpired treats 0 as never loaded.
     */
    public long loadSuccessTime = 0;
    public long loadStartNanoTime = 0;
    public long loadSuccessNanoTime = 0;
    public long showDuration = 0;
    /**
     * Set on each show success; click and close durations are measured from it.
     */
    public long showStartNanoTime = 0;
    public long clickDuration = 0;
    public RunnableScheduledFuture<?> showTimeoutFuture;
    public RunnableScheduledFuture<?> loadTimeoutFuture;
    /**
     * 20 * 60 * 1000 = 1,200,000 ms, so a loaded ad counts as expired 20 minutes after
     * loadSuccessTime.
     */
    public long expireMillis = 20 * 60 * 1000L;
    /**
     * Read together with timeUnit: the show watchdog fires after 5 seconds.
     */
    public long timeoutDelay = 5;
    public final TimeUnit timeUnit = TimeUnit.SECONDS;
    /**
     * Set only by applyBidPrice for platform 4. Once set, the load-success handlers leave the
     * bid-based eCPM alone instead of replacing it with an estimate.
     */
    public boolean ecpmReported = false;
    public final AtomicBoolean atomicFlag = new AtomicBoolean(false);
    /**
     * Random per instance and never reassigned here, so all reports from one instance share the
     * same id string.
     */
    public UUID requestId;

    /**
     * The listener passed in becomes callbackHandler, the inward receiver of every load, show,
     * click, price and paid event.
     */
    public ActualAd(int adType, int platformId, String adId, ActualAdListener topicFragment) {
        this.adType = adType;
        this.platformId = platformId;
        this.adId = adId;
        this.callbackHandler = topicFragment;
        this.requestId = UUID.randomUUID();
    }

    /** The info a refreshed banner hands its show listener (onAdRefresh); prepareAdInfo fills it. */
    public OptAdInfo refreshAdInfo;

    /**
     * Each call builds a new OptAdInfo, separate from callbackInfo, from the current adInfo and
     * positionId. Call it after both are set, or the refresh info carries stale values.
     */
    public final void prepareAdInfo() {
        OptAdInfo info = new OptAdInfo();
        info.setValueFromInner(adInfo);
        info.setPositionId(positionId);
        refreshAdInfo = info;
    }

    /**
     * Updates the field and callbackInfo together, so the listener's info names the same position
     * as the reports.
     */
    public final void setPositionId(String positionId) {
        this.positionId = positionId;
        this.callbackInfo.setPositionId(positionId);
    }

    @Override
    @Keep
    public abstract void destroy();

    // ==================== 基础状态管理 ====================

    public boolean isExpired() {
        // A load time of 0 or less means no success yet, and such an ad never expires. Example:
        // loaded at t, and at t + 1,200,000 ms the difference equals expireMillis, so the ad is
        // expired.
        if (loadSuccessTime <= 0) return false;
        return System.currentTimeMillis() - loadSuccessTime >= expireMillis;
    }

    /**
     * 获取当前的 状态值。{@link ActualAd#state}
     * @return true : {@link ActualAd#state} == 4
     */
    public final boolean isLoaded() {
        // True after any load success, late ones included, because both success handlers set state
        // to 4 on every path.
        return this.state == 4;
    }

    // ==================== 对外回调 ====================

    public final void handleAdClicked() {
        AdLog.d("callback", "[" + logTag + "] [中间层] 回调onAdClicked，类型：" + adType + " 平台：" + platformId + " adId：" + adId);
        // Nanoseconds to milliseconds. Example: 1,800,000,000 ns since show success gives 1800 ms.
        // If no show success has happened, showStartNanoTime is still 0.
        clickDuration = (System.nanoTime() - showStartNanoTime) / 1000000L;
        if (listener != null) {
            AdLogger.log(new StringBuilder("["), logTag, "] [中间层] 回调onAdClicked，对外回调成功-----------------", "callback");
            listener.onAdClicked(callbackInfo);
        } else {
            AdLogger.log(new StringBuilder("["), logTag, "] [中间层] 回调onAdClicked，对外回调失败-----------------", "callback");
        }

        if (callbackHandler != null) callbackHandler.onClicked(adType, this);
        AdEventReporter.reportAdLoaded(adInfo, positionId, null, clickDuration, System.currentTimeMillis() - loadSuccessTime);
        // The click report is sent only when the click came under 2500 ms after show start; 1800
        // passes, 3000 does not. The call above runs for every click.
        if(clickDuration < 2500) AdEventReporter.reportAdClicked(adInfo, positionId, null, clickDuration);
    }

    /**
     * Same flow as handleAdClicked, except the reports carry the wrapped instance whose adnId
     * matches, or null if none matches.
     */
    public final void handleAdClickedWithInstance(final int instanceAdnId) {
        AdLog.d("callback", "[" + logTag + "] [中间层] 回调onAdClicked，类型：" + adType + " 平台：" + platformId + " adId：" + adId);
        clickDuration = (System.nanoTime() - showStartNanoTime) / 1000000L;
        if (listener != null) {
            AdLogger.log(new StringBuilder("["), logTag, "] [中间层] 回调onAdClicked，对外回调成功-----------------", "callback");
            listener.onAdClicked(callbackInfo);
        } else {
            AdLogger.log(new StringBuilder("["), logTag, "] [中间层] 回调onAdClicked，对外回调失败-----------------", "callback");
        }

        if (callbackHandler != null) callbackHandler.onClicked(adType, this);
        // findWrappedInstance dereferences adInfo, so this path needs adInfo set.
        OptAdInfoInner.WrappedInstance instance = findWrappedInstance(instanceAdnId);
        AdEventReporter.reportAdLoaded(adInfo, positionId, instance, clickDuration, System.currentTimeMillis() - loadSuccessTime);
        if(clickDuration < 2500) AdEventReporter.reportAdClicked(adInfo, positionId, instance, clickDuration);
    }

    public final void handleAdClose() {
        // Computed before anything else so the close event's duration does not include logging or
        // listener time.
        final long closeTime = (System.nanoTime() - showStartNanoTime) / 1000000L;
        final OptAdInfoInner au = this.adInfo;
        final String pid = this.positionId;
        // The close event is reported only when adInfo is set. Both listeners are notified in
        // either case.
        if (au != null) {
            CloseEvent closeEvent = new CloseEvent();
            closeEvent.copyFrom(au.getAdExtraInfo());
            closeEvent.instanceId = au.getInstanceId();
            closeEvent.sceneName = pid;
            closeEvent.adnId = au.getPlatformId();
            closeEvent.adType = au.getAdType();
            closeEvent.closeTime = closeTime;
            closeEvent.bidType = au.getBidType();
            EventReporter.reportEvent(closeEvent);
        }
        AdLogger.log(new StringBuilder("[" + logTag + "] [中间层] 回调onAdClose，类型：" + adType + " 平台：" + platformId + " adId："), adId, "callback");
        if (listener != null) {
            AdLogger.log(new StringBuilder("["), logTag, "] [中间层] 回调onAdClose，对外回调成功-----------------", "callback");
            listener.onAdClose(callbackInfo);
        } else {
            AdLogger.log(new StringBuilder("["), logTag, "] [中间层] 回调onAdClose，对外回调失败-----------------", "callback");
        }
        if (callbackHandler != null) callbackHandler.onClosed(adType, this);
    }

    /**
     * The outward listener gets the reward whether or not adInfo is set; the report with
     * baseReward needs adInfo.
     */
    public final void handleAdReward(final int baseReward) {
        AdLogger.log(new StringBuilder("[" + logTag + "] [中间层] 回调onAdReward，类型：" + adType + " 平台：" + platformId + " adId："), adId, "callback");
        if (listener != null) {
            AdLogger.log(new StringBuilder("["), logTag, "] [中间层] 回调onAdReward，对外回调成功-----------------", "callback");
            listener.onAdReward(callbackInfo, baseReward);
        } else {
            AdLogger.log(new StringBuilder("["), logTag, "] [中间层] 回调onAdReward，对外回调失败-----------------", "callback");
        }
        if (adInfo != null) AdEventReporter.reportAdShow(this.adInfo, this.positionId, null, baseReward);
    }

    /**
     * Same as handleAdReward, with the wrapped instance matching instanceAdnId attached to the
     * report.
     */
    public final void handleAdRewardWithInstance(final int baseReward, final int instanceAdnId) {
        AdLogger.log(new StringBuilder("[" + logTag + "] [中间层] 回调onAdReward，类型：" + adType + " 平台：" + platformId + " adId："), adId, "callback");
        if (listener != null) {
            AdLogger.log(new StringBuilder("["), logTag, "] [中间层] 回调onAdReward，对外回调成功-----------------", "callback");
            listener.onAdReward(callbackInfo, baseReward);
        } else {
            AdLogger.log(new StringBuilder("["), logTag, "] [中间层] 回调onAdReward，对外回调失败-----------------", "callback");
        }
        if (adInfo != null) {
            OptAdInfoInner.WrappedInstance instance = findWrappedInstance(instanceAdnId);
            AdEventReporter.reportAdShow(this.adInfo, this.positionId, instance, baseReward);
        }
    }

    public final void handleShowSuccess() {
        AdLog.d("callback", "[" + logTag + "] [中间层] 回调onAdShowSuccess，类型：" + adType + " 平台：" + platformId + " adId：" + adId);
        // Cancelled first so the 5-second watchdog cannot report a failure for a show that has
        // already succeeded.
        cancelShowTimeout();
        // Time from load success to show success in ms. The value is reused later by
        // handleShowFailed's report.
        showDuration = (System.nanoTime() - loadSuccessNanoTime) / 1000000L;
        // Restarts the clock that clicks and closes are measured from.
        showStartNanoTime = System.nanoTime();
        if (listener != null) {
            AdLogger.log(new StringBuilder("["), logTag, "] [中间层] 回调onAdShowSuccess，对外回调成功-----------------", "callback");
            listener.onAdShowSuccess(callbackInfo);
        } else {
            AdLogger.log(new StringBuilder("["), logTag, "] [中间层] 回调onAdShowSuccess，对外回调失败-----------------", "callback");
        }
        if (this.adInfo != null) {
            AdEventReporter.reportAdPayment(this.adInfo, this.positionId, showDuration, requestId.toString(),null, true);

            // Placement strategy mode picks the bookkeeping: MIX records the show with
            // AdShowLimiter and ShowFrequencyManager, MIX_LITE releases the ad through
            // AdInstanceUtils, and any other mode does neither.
            if (adInfo.getPlacementStrategyMode() == ControllerData.STRATEGY_MODE_MIX) {
                int platformId = adInfo.getPlatformId();
                int adType = adInfo.getAdType();
                long instanceId = adInfo.getInstanceId();
                // Any Throwable from the frequency recorders is swallowed, so the steps that
                // follow, callbackHandler.onShowSuccess and the eCPM cache write, still run.
                try {
                    AdShowLimiter.recordShow(AppContext.getInstance().getContext(), platformId, adType, instanceId);
                    ShowFrequencyManager frequencyManager = ShowFrequencyManager.getInstance();
                    frequencyManager.recordShow(adInfo);
                } catch (Throwable e) {

                }
            } else if (adInfo.getPlacementStrategyMode() == ControllerData.STRATEGY_MODE_MIX_LITE){
                AdInstanceUtils.releaseAd(adInfo);
            }

        }
        if (callbackHandler != null) callbackHandler.onShowSuccess(adType, this);
        // Instances not on platform 4 cache their real eCPM at show time. Platform 4 caches in
        // reportAdmobEcpm, and only when the paid label matches.
        if (this.adInfo!=null&&this.adInfo.getPlatformId()!=4){
            AdCache.saveInstanceEcpm(this.adInfo.getInstanceId(), this.adInfo.getRealEcpm());
        }
        if(this.adInfo!=null) {
            AdLog.d("admob_ecpm", "Adid:" + adId + " show时ECPM:"+ adInfo.getRealEcpm() +" show时ECPM(外):" + callbackInfo.getEcpm());
        }
    }

    /**
     * Same steps as handleShowSuccess; only the payment report differs, carrying the wrapped
     * instance that matches instanceAdnId.
     */
    public final void handleShowSuccessWithInstance(final int instanceAdnId) {
        AdLog.d("callback", "[" + logTag + "] [中间层] 回调onAdShowSuccess，类型：" + adType + " 平台：" + platformId + " adId：" + adId);
        cancelShowTimeout();
        showDuration = (System.nanoTime() - loadSuccessNanoTime) / 1000000L;
        showStartNanoTime = System.nanoTime();
        if (listener != null) {
            AdLogger.log(new StringBuilder("["), logTag, "] [中间层] 回调onAdShowSuccess，对外回调成功-----------------", "callback");
            listener.onAdShowSuccess(callbackInfo);
        } else {
            AdLogger.log(new StringBuilder("["), logTag, "] [中间层] 回调onAdShowSuccess，对外回调失败-----------------", "callback");
        }
        if (this.adInfo != null) {
            // Looked up once and passed only to the payment report.
            OptAdInfoInner.WrappedInstance instance = findWrappedInstance(instanceAdnId);
            AdEventReporter.reportAdPayment(this.adInfo, this.positionId, showDuration, requestId.toString(), instance, true);

            if (adInfo.getPlacementStrategyMode() == ControllerData.STRATEGY_MODE_MIX) {
                int platformId = adInfo.getPlatformId();
                int adType = adInfo.getAdType();
                long instanceId = adInfo.getInstanceId();
                try {
                    AdShowLimiter.recordShow(AppContext.getInstance().getContext(), platformId, adType, instanceId);
                    ShowFrequencyManager frequencyManager = ShowFrequencyManager.getInstance();
                    frequencyManager.recordShow(adInfo);
                } catch (Throwable e) {

                }
            } else if (adInfo.getPlacementStrategyMode() == ControllerData.STRATEGY_MODE_MIX_LITE){
                AdInstanceUtils.releaseAd(adInfo);
            }
        }

        // Runs after the listener callback and after the show bookkeeping, as in
        // handleShowSuccess.
        if (callbackHandler != null) callbackHandler.onShowSuccess(adType, this);
        if (this.adInfo!=null&&this.adInfo.getPlatformId()!=4){
            AdCache.saveInstanceEcpm(this.adInfo.getInstanceId(), this.adInfo.getRealEcpm());
        }
        if(this.adInfo!=null) {
            AdLog.d("admob_ecpm", "Adid:" + adId + " show时ECPM:"+ adInfo.getRealEcpm() +" show时ECPM(外):" + callbackInfo.getEcpm());
        }
    }

    public final void handleShowFailed(int errorCode, int thirdCode, String errorMsg) {
        AdLog.d("callback", "[" + logTag + "] [中间层] 回调onAdShowFailed，类型：" + adType + " 平台：" + platformId + " adId：" + adId + " errorCode：" + errorCode + " thirdCode：" + thirdCode + " errorMsg：" + errorMsg);
        // Cancelling the watchdog here also clears it when this call came from the watchdog
        // itself.
        cancelShowTimeout();

        if (adInfo != null) {
            // showDuration is whatever the last show success set, or 0 if there was none.
            AdEventReporter.reportAdPayment(this.adInfo, this.positionId, showDuration, requestId.toString(),null, false);
        }
        if (listener != null) {
            AdLogger.log(new StringBuilder("["), logTag, "] [中间层] 回调onAdShowFailed，对外回调成功-----------------", "callback");
            listener.onAdShowFailed(callbackInfo, new OptAdError(errorCode, thirdCode, errorMsg));
        } else {
            AdLogger.log(new StringBuilder("["), logTag, "] [中间层] 回调onAdShowFailed，对外回调失败-----------------", "callback");
        }
        // Both the listener and callbackHandler get the failure, and the watchdog timeout is
        // delivered the same way as a platform error.
        if (callbackHandler != null) {
            callbackHandler.onShowFailed(adType, errorCode, thirdCode, errorMsg, this);
        }
    }

    // ==================== 定时器 ====================

    /** What a show wrapper runs before showing: the show watchdog (a show that reports neither success nor failure fails). */
    public final void prepareShow() {
        startShowTimeout();
    }

    /** The show wrappers' name for a failed show. */
    public final void onShowFail(int errorCode, int thirdCode, String errorMsg) {
        handleShowFailed(errorCode, thirdCode, errorMsg);
    }

    /**
     * Cancels any pending watchdog first, so only one is ever scheduled per instance.
     */
    public final void startShowTimeout() {
        cancelShowTimeout();
        // After timeoutDelay timeUnit (5 s) the task reports a show failure with
        // ERROR_SHOW_ERROR_TIME_OUT and third code 0, unless a show success or failure cancels it
        // first.
        showTimeoutFuture = TaskScheduler.schedule(new Runnable() {
            @Override
                public final void run() {
                    ActualAd.this.handleShowFailed(OptAdErrorEnum.ERROR_SHOW_ERROR_TIME_OUT.getCode(), 0, OptAdErrorEnum.ERROR_SHOW_ERROR_TIME_OUT.getMsg());
                }
            }, timeoutDelay, timeUnit);
    }

    /**
     * Does nothing but clear the field when no watchdog is pending, so it can be called from every
     * show result.
     */
    public final void cancelShowTimeout() {
        if (showTimeoutFuture != null) TaskScheduler.cancel(showTimeoutFuture);
        showTimeoutFuture = null;
    }

    /**
     * Called when a load result arrives so the stored future is cancelled and dropped.
     */
    public final void cancelLoadTimeout() {
        if (loadTimeoutFuture != null) TaskScheduler.cancel(loadTimeoutFuture);
        loadTimeoutFuture = null;
    }

    // ==================== 辅助方法 ====================

    public final void applyBidPrice(double price) {
        // With no adInfo the price is dropped and callbackInfo is left as it was.
        if (adInfo == null) return;
        final double weight = adInfo.getCpmValueWeights();
        // Platform 4 marks ecpmReported and updates only callbackInfo; other platforms also write
        // the raw price into adInfo. Example: price 2.0 with weight 0.8 gives 1.6 to the listener,
        // and a weight of 0 or less passes 2.0 through unchanged.
        if (adInfo.getPlatformId() == 4) {
            ecpmReported = true;
            if (weight <= 0) {
                callbackInfo.setEcpm(price);
            } else {
                callbackInfo.setEcpm(price * weight);
            }
            callbackInfo.setPrecision(1);
            // Platform 4 hands the weighted value to onEcpmUpdated. Other platforms only signal
            // onEcpmChanged, with no value.
            if (callbackHandler != null) callbackHandler.onEcpmUpdated(weight <= 0 ? price : price * weight);
        } else {
            // adInfo keeps the unweighted price; the weight is applied only to what callbackInfo
            // shows.
            adInfo.setEcpm(price);
            adInfo.setPrecision(1);
            if (weight <= 0) {
                callbackInfo.setEcpm(price);
            } else {
                callbackInfo.setEcpm(weight * price);
            }
            callbackInfo.setPrecision(1);
            if (callbackHandler != null) callbackHandler.onEcpmChanged();
        }
    }


    /**
     * Adds entries to the map passed in and returns that same map; with no adInfo, or for
     * platforms other than 20, 4, 6 and 19, nothing is added.
     */
    @NonNull
    public final Map<String, Object> putCpmExtras(@NonNull Map<String, Object> extras) {
        if (adInfo != null) {
            int platformId = adInfo.getPlatformId();
            if (platformId == 20) {
                // Platform 20 gets the floor as a plain decimal string.
                extras.put("arg_cpm_for_floor", String.valueOf(adInfo.getCpmValueForFloor()));
            } else if (platformId == 4) {
                if (adInfo.getCpmValueForFloor() > 0) {
                    // Platform 4 gets the floor times 100, rounded up to an integer string.
                    // Example: 0.523 becomes 52.3, then 53, then "53". A floor of 0 or less
                    // becomes "".
                    extras.put("arg_cpm_for_floor", String.valueOf((int) Math.ceil(adInfo.getCpmValueForFloor() * 100)));
                } else {
                    extras.put("arg_cpm_for_floor", "");
                }
                // Stored as the value adInfo.getEcpm() returns, not converted to a string.
                extras.put("arg_cpm_for_server", adInfo.getEcpm());
            } else if (platformId == 6 || platformId == 19) {
                // Platforms 6 and 19 get the whole adInfo object instead of a price.
                extras.put("arg_ad_data_info", adInfo);
            }
        }
        return extras;
    }

    public abstract void appendExtras(@NonNull Map<String, Object> extras);

    /**
     * This and the other notify methods forward to callbackHandler only; with no handler set, the
     * event is dropped.
     */
    public final void notifyEvent() {
        if (callbackHandler != null) callbackHandler.onEvent();
    }

    public final void notifyPrice(double price) {
        if (callbackHandler != null) callbackHandler.onPrice(price);
    }

    public final void notifyNoPrice() {
        if (callbackHandler != null) callbackHandler.onNoPrice();
    }

    public final void notifyPriceResult(double price) {
        if (callbackHandler != null) callbackHandler.onPriceResult(price);
    }

    // The platform contexts (AdAdapterContext) report the callback start and the bidding outcome
    // under these names: the losing price, the winning eCPM, no price.
    public final void notifyCallbackStart() {
        notifyEvent();
    }

    public final void notifyBiddingLoss(double winningPrice) {
        notifyPrice(winningPrice);
    }

    public final void notifyBiddingWin(double ecpm) {
        notifyPriceResult(ecpm);
    }

    public final void notifyBiddingFail() {
        notifyNoPrice();
    }

    // ==================== 竞价相关 ====================

    public final AdEvent getBidInfo() {
        // Null when adInfo is unset or carries no bid info.
        if (adInfo != null) {
            return adInfo.getBidInfo();
        }
        return null;
    }

    // ==================== 内部工具方法 ====================

    public final OptAdInfoInner.WrappedInstance findWrappedInstance(int adnId) {
        // Expects adInfo to be non-null. Returns null for a null or empty list or a negative
        // adnId, and returns the first entry whose adnId matches when several do.
        if (adInfo.getWrappedInstances() != null && !adInfo.getWrappedInstances().isEmpty() && adnId >= 0) {
            for (OptAdInfoInner.WrappedInstance wrappedInstance : adInfo.getWrappedInstances()) {
                if (wrappedInstance.getAdnId() == adnId) {
                    return wrappedInstance;
                }
            }
        }
        return null;
    }

    // ==================== 内部回调实现 ====================

    public final synchronized void onLoadFail(int errorCode, int thirdCode, String errorMsg) {
        if (adInfo == null) {
            AdLog.d("callback", "[" + logTag + "] [中间层] 回调loadAdFail，类型：" + adType + " 平台：" + platformId + " adId：" + adId + " errorCode：" + errorCode + " thirdCode：" + thirdCode + "errorMsg：" + errorMsg);
        } else {
            AdLog.d("callback", "[" + logTag + "] [中间层] 回调loadAdFail | instanceId : " + adInfo.getInstanceId() + " | adId : " + adInfo.getAdId() + " | 平台 : " + adInfo.getPlatformId() + " | 类型 : " + adInfo.getAdType() + " | errorCode : " + errorCode + " | thirdCode : " + thirdCode + " | errorMsg : " + errorMsg);
        }
        // Error -1001 with adInfo set gets a failed precheck report plus bookkeeping by strategy
        // mode. Platform 7 gets that bookkeeping only when adType is 2 and thirdCode is 1037.
        if (errorCode == -1001 && adInfo != null) {
            // Elapsed load time in ms since loadStartNanoTime.
            AdEventReporter.reportAdPrecheck(adInfo, (System.nanoTime() - loadStartNanoTime) / 1000000L, null, false);
            if (platformId != 7) {
                if (adInfo.getPlacementStrategyMode() == ControllerData.STRATEGY_MODE_MIX) {
                    AdLoadHelper.reportAdShow(this.adInfo, this.adInfo.getInstanceId(), this.requestId);
                } else if (adInfo.getPlacementStrategyMode() == ControllerData.STRATEGY_MODE_MIX_LITE) {
                    AdInstanceUtils.reportAdShowed(this.adInfo, this.requestId);
                }
            } else if (adType == 2 && thirdCode == 1037) {
                if (adInfo.getPlacementStrategyMode() == ControllerData.STRATEGY_MODE_MIX) {
                    AdLoadHelper.reportAdShow(this.adInfo, this.adInfo.getInstanceId(), this.requestId);
                } else if (adInfo.getPlacementStrategyMode() == ControllerData.STRATEGY_MODE_MIX_LITE) {
                    AdInstanceUtils.reportAdShowed(this.adInfo, this.requestId);
                }
            }
        }
        // Only a load still in state 2 is cancelled, moved to 3 and reported to callbackHandler. A
        // failure in any other state, such as after a success, is logged but not forwarded.
        if (state == 2) {
            cancelLoadTimeout();
            state = 3;
            if (callbackHandler != null) callbackHandler.onLoadFailed(adType, errorCode, thirdCode, errorMsg);
        }
    }

    /**
     * Synchronized with onLoadFail. The load timeout is cancelled whatever the state, before any
     * reporting.
     */
    public final synchronized void onLoadSuccess() {
        AdLog.d("callback", "[" + logTag + "] [中间层] 回调loadAdSuccess，类型：" + adType + " 平台：" + platformId + " adId：" + adId);
        cancelLoadTimeout();
        if (adInfo != null) {
            AdEventReporter.reportAdPrecheck(adInfo, (System.nanoTime() - loadStartNanoTime) / 1000000L, null, true);

            if (adInfo.getPlacementStrategyMode() == ControllerData.STRATEGY_MODE_MIX) {
                AdLoadHelper.reportAdFailure(this.adInfo, this.adInfo.getInstanceId(), this.adInfo.getPlatformId(), this.adInfo.getAdType(), this.requestId);
            } else if (adInfo.getPlacementStrategyMode() == ControllerData.STRATEGY_MODE_MIX_LITE) {
                AdInstanceUtils.reportAdLoadFailed(this.adInfo, this.requestId);
            }

            // For platform 4 without a bid price, picks an estimate in this order: the stored
            // estimate under key "<adId>_4" if above 1e-12, then adInfo's pure eCPM if at least
            // 1e-12, otherwise adInfo's eCPM. Example: stored 0 and pure 0.75 gives 0.75.
            if (adInfo.getPlatformId() == 4) {
                if (!ecpmReported) {
                    double localPriceFactor = adInfo.getCpmValueWeights();
                    // reportAdmobEcpm writes estimates under keys of this same "<ad id>_4" form,
                    // built from adInfo.getAdId().
                    String key = adId + "_" + String.valueOf(4);
                    double admobPredictPrice = AdmobEcpmUtil.getInstance().getEcpm(key);
                    double admobSelfPredictPrice = adInfo.getPureEcpm();
                    double finalPrice;
                    //自身和未竞价的加载优先获取至纯自身预估
                    if (admobPredictPrice > 1.0e-12) {
                        finalPrice = admobPredictPrice;
                    } else {
                        if (admobSelfPredictPrice < 1.0e-12) {
                            finalPrice = adInfo.getEcpm();
                        } else {
                            finalPrice = admobSelfPredictPrice;
                        }
                    }
                    AdLog.d("admob_ecpm", "Adid:" + adId + " 加载成功，设置Admob自己预估ECPM:" + finalPrice);
                    // The weight is applied as in applyBidPrice: 0.75 with weight 2 gives 1.5, and
                    // a weight of 0 or less leaves 0.75.
                    if (localPriceFactor <= 0) {
                        callbackInfo.setEcpm(finalPrice);
                        if (callbackHandler != null) callbackHandler.onEcpmUpdated(finalPrice);
                    } else {
                        callbackInfo.setEcpm(finalPrice * localPriceFactor);
                        if (callbackHandler != null)
                            callbackHandler.onEcpmUpdated(finalPrice * localPriceFactor);
                    }
                }
            }
        }
        // Set before the state change so isExpired and the show duration use this success even
        // when it comes late.
        loadSuccessTime = System.currentTimeMillis();
        loadSuccessNanoTime = System.nanoTime();
        // A success in state 2 is on time and reported with onLoadSuccess. From any other state,
        // such as 3 after a failure, the ad still becomes loaded, but callbackHandler gets
        // onLateLoadSuccess instead.
        if (state == 2) {
            state = 4;
            if (callbackHandler != null) callbackHandler.onLoadSuccess(adType, this);
        } else {
            state = 4;
            if (callbackHandler != null) callbackHandler.onLateLoadSuccess();
        }
    }

    /**
     * Same as onLoadSuccess, plus recording subPlatform on callbackInfo and using it to pick the
     * wrapped instance for the precheck report.
     */
    public final synchronized void onLoadSuccessWithSubPlatform(int subPlatform) {
        AdLog.d("callback", "[" + logTag + "] [中间层] 回调loadAdSuccess，类型：" + adType + " 平台：" + platformId + " adId：" + adId);
        cancelLoadTimeout();
        // callbackInfo is assigned at construction and never nulled here, so this check passes
        // unless a subclass clears it.
        if (callbackInfo != null) callbackInfo.setSubPlatformId(subPlatform);
        if (adInfo != null) {
            // A negative or unmatched subPlatform gives a null instance, and the report is sent
            // without one.
            OptAdInfoInner.WrappedInstance instance = findWrappedInstance(subPlatform);
            AdEventReporter.reportAdPrecheck(adInfo, (System.nanoTime() - loadStartNanoTime) / 1000000L, instance, true);

            if (adInfo.getPlacementStrategyMode() == ControllerData.STRATEGY_MODE_MIX) {
                AdLoadHelper.reportAdFailure(this.adInfo, this.adInfo.getInstanceId(), this.adInfo.getPlatformId(), this.adInfo.getAdType(), this.requestId);
            } else if (adInfo.getPlacementStrategyMode() == ControllerData.STRATEGY_MODE_MIX_LITE) {
                AdInstanceUtils.reportAdLoadFailed(this.adInfo, this.requestId);
            }

            // Same estimate order as onLoadSuccess: stored estimate, then pure eCPM, then adInfo's
            // eCPM, each needing to exceed about 1e-12.
            if (adInfo.getPlatformId() == 4) {
                if (!ecpmReported) {
                    double localPriceFactor = adInfo.getCpmValueWeights();
                    String key = adId + "_" + String.valueOf(4);
                    double admobPredictPrice = AdmobEcpmUtil.getInstance().getEcpm(key);
                    double admobSelfPredictPrice = adInfo.getPureEcpm();
                    double finalPrice;
                    //自身和未竞价的加载优先获取至纯自身预估
                    if (admobPredictPrice > 1.0e-12) {
                        finalPrice = admobPredictPrice;
                    } else {
                        if (admobSelfPredictPrice < 1.0e-12) {
                            finalPrice = adInfo.getEcpm();
                        } else {
                            finalPrice = admobSelfPredictPrice;
                        }
                    }
                    AdLog.d("admob_ecpm", "Adid:" + adId + " 加载成功，设置Admob自己预估ECPM:" + finalPrice);
                    if (localPriceFactor <= 0) {
                        callbackInfo.setEcpm(finalPrice);
                        if (callbackHandler != null) callbackHandler.onEcpmUpdated(finalPrice);
                    } else {
                        callbackInfo.setEcpm(finalPrice * localPriceFactor);
                        if (callbackHandler != null)
                            callbackHandler.onEcpmUpdated(finalPrice * localPriceFactor);
                    }
                }
            }
        }
        loadSuccessTime = System.currentTimeMillis();
        loadSuccessNanoTime = System.nanoTime();
        // Same on-time and late split as onLoadSuccess; state ends at 4 either way.
        if (state == 2) {
            state = 4;
            if (callbackHandler != null) callbackHandler.onLoadSuccess(adType, this);
        } else {
            state = 4;
            if (callbackHandler != null) callbackHandler.onLateLoadSuccess();
        }
    }

    /**
     * A paid event with a positive value is recorded unchanged. Otherwise, if adInfo is set, an
     * estimate is built and recorded. With neither, nothing is recorded.
     */
    public final void reportBidEcpm(@Nullable AdPaid adPaid) {
        if (adPaid != null && adPaid.paidValue > 0.0) {
            if (adInfo != null) {
                adInfo.getPlacementAdType();
            }
            AdRevenueRecorder.record(adPaid);
        } else {
            if (adInfo != null) {
                // Starts from adInfo's real eCPM and precision. Bid info, when present, overrides
                // them with its price and currency, and precision becomes 1.
                double paidValue = adInfo.getRealEcpm();
                int precision = adInfo.getPrecision();
                String currencyCode;
                if (adInfo.getBidInfo() != null) {
                    paidValue = adInfo.getBidInfo().price;
                    currencyCode = adInfo.getBidInfo().currency;
                    precision = 1;
                } else {
                    // Without bid info the estimate is recorded in USD.
                    currencyCode = "USD";
                }
                adInfo.getAdType();
                // The estimate is recorded with an empty label and count -1.
                AdPaid estimatedPaid = new AdPaid(paidValue, currencyCode, precision, "", -1);
                adInfo.getPlacementAdType();
                AdRevenueRecorder.record(estimatedPaid);
            }
        }
    }

    /**
     * Null events are ignored. Otherwise the price is reported, callbackInfo and the listener are
     * updated, callbackHandler is told, and the eCPM estimates are refreshed.
     */
    public final void reportAdmobEcpm(AdPaid adPaid) {
        if (adPaid == null) return;

        // For platform 26, an event whose count matches a wrapped instance with adnId 4 is handled
        // here alone and returns early, so onAdPaid and the eCPM cache steps below are skipped for
        // it.
        if (adInfo != null && adInfo.getPlatformId() == 26) {
            OptAdInfoInner.WrappedInstance wrappedInstance = findWrappedInstance(adPaid.count);
            if (wrappedInstance != null && wrappedInstance.getAdnId() == 4) {
                AdEventReporter.reportAdPrice(adInfo, positionId, requestId.toString(), adPaid.paidValue, adPaid.sent, wrappedInstance);
                callbackInfo.setEcpm(adPaid.paidValue);
                if (listener != null) {
                    AdLogger.log(new StringBuilder("["), logTag, "] [中间层] 回调onAdmobPingBack，对外回调成功-----------------", "callback");
                    listener.onAdmobPingBack(callbackInfo);
                } else {
                    AdLogger.log(new StringBuilder("["), logTag, "] [中间层] 回调onAdmobPingBack，对外回调失败-----------------", "callback");
                }
                return;
            }
        }
        // Platform 4 events are reported and pinged back here, then go on to the shared steps
        // below.
        if (adInfo != null && adInfo.getPlatformId() == 4) {
            OptAdInfoInner.WrappedInstance wrappedInstance = findWrappedInstance(adPaid.count);
            AdEventReporter.reportAdPrice(adInfo, positionId, requestId.toString(), adPaid.paidValue, adPaid.sent, wrappedInstance);
            callbackInfo.setEcpm(adPaid.paidValue);
            if (listener != null) {
                AdLogger.log(new StringBuilder("["), logTag, "] [中间层] 回调onAdmobPingBack，对外回调成功-----------------", "callback");
                listener.onAdmobPingBack(callbackInfo);
            } else {
                AdLogger.log(new StringBuilder("["), logTag, "] [中间层] 回调onAdmobPingBack，对外回调失败-----------------", "callback");
            }
        }
        // Reached by every non-null event except the platform 26 case above.
        if (callbackHandler != null){
            callbackHandler.onAdPaid(adPaid, this);
        }
        // Runs only when the label equals the name OptAdPlatform gives platform 4. The paid value
        // is cached per instance, then fed into the AdmobEcpmUtil estimates.
        if (adInfo != null && adPaid.label.equals(OptAdPlatform.getPlatFormName(4))) {
            AdCache.saveInstanceEcpm(adInfo.getInstanceId(), adPaid.paidValue);
            // 若这里满足，说明是开启了套Admob分层
            if (adPaid.count >= 0) {
                String key = adInfo.getAdId() + "_" + adPaid.count;
                AdLog.d("admob_ecpm", "Adid:" + key + " 准备更新套的ECPM:" + adPaid.paidValue);
                double localPriceFactor = AdmobEcpmUtil.getInstance().calculateEcpm(key, adPaid.paidValue);
                OptAdInfoInner.WrappedInstance wrappedInstance = findWrappedInstance(adPaid.count);
                if (wrappedInstance != null) {
                    wrappedInstance.setEcpm(localPriceFactor);
                }
            } else {
                // A negative count updates two estimates: the one under the plain ad id becomes
                // adInfo's eCPM, and the one under "<adId>_4" becomes its pure eCPM, which the
                // load-success handlers read back.
                AdLog.d("admob_ecpm", "Adid:" + adInfo.getAdId() + " 准备更新ECPM:" + adPaid.paidValue);
                double localPriceFactor = AdmobEcpmUtil.getInstance().calculateEcpm(adInfo.getAdId(), adPaid.paidValue);
                adInfo.setEcpm(localPriceFactor);
                String key = adInfo.getAdId() + "_" + String.valueOf(4);
                AdLog.d("admob_ecpm", "Adid:" + key + " 准备更新自身的ECPM:" + adPaid.paidValue);
                localPriceFactor = AdmobEcpmUtil.getInstance().calculateEcpm(key, adPaid.paidValue);
                adInfo.setPureEcpm(localPriceFactor);
            }
        }
    }
}
