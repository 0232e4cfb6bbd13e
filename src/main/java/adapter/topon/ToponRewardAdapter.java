/*
 * Wraps an AnyThink ATRewardVideoAd as an AdInterstitialBase rewarded ad for platform 26. load
 * creates the SDK object once, attaches a source-status listener and an ad listener, and starts
 * the SDK load. The callbacks translate SDK events into the base class's notify calls, tagged with
 * networkType when toPlatformId recognised the network. Loaded ad ids are tracked in the
 * ToponPlatform from AdPlatformManager: added on a successful load, and removed on show, on
 * destroy and whenever load finds the SDK not ready. A load whose id is still tracked fails. For
 * AdMob fills, a BiddingTask is scheduled during bidding, and the price is read by reflection on
 * load.
 */
package adapter.topon;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.AdError;
import com.anythink.network.admob.AdmobATRewardedVideoAdapter;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.jalvator.ads.adapter.topon.ToponPlatform;
import com.jalvator.ads.admanager.log.AdLog;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.RunnableScheduledFuture;
import java.util.concurrent.TimeUnit;

import ad.info.AdPaid;
import ad.platform.AdAdapterContext;
import ad.platform.AdInterstitialBase;
import ad.platform.AdListener2;
import ad.platform.AdPlatform;
import app.AppContext;
import app.ads.bootstrap.AdPlatformManager;
import logging.AdLogger;
import scheduler.TaskScheduler;
import ads.bid.AdEvent;
import task.BiddingTask;

public final class ToponRewardAdapter extends AdInterstitialBase {
    /**
     * Set on every load. Inside the listeners, a bare adId is the parameter captured by the load
     * call that created them, while the loaded-set insert and removeLoadedAd use this field.
     */
    public String adId = "";
    /**
     * Stays -1 until a loaded top ad maps to a known network. Callbacks pass it on only when it is
     * above -1, and reset leaves it unchanged.
     */
    public int networkType = -1;
    /**
     * Created lazily by load. Clearing it makes the next load build a new SDK object with fresh
     * listeners.
     */
    public ATRewardVideoAd rewardVideoAd;
    /**
     * Holds the latest BiddingTask scheduled for an AdMob bidding fill, so that the load callback
     * can cancel it.
     */
    public RunnableScheduledFuture<?> timeoutFuture;

    public ToponRewardAdapter(AdAdapterContext adapterContext) {
        super(adapterContext, 2);
    }

    @Override
    public final void reset() {
        rewardVideoAd = null;
    }

    @Override
    public final void load(String adId, Map<String, Object> extraJson) {
        this.adId = adId;
        AdLog.d("third", "[Topon] [激励] 开始加载，adId：" + adId);
        // Uses the application-wide context from the AppContext singleton, not an Activity.
        final Context context = AppContext.getInstance().getContext();
        if (rewardVideoAd == null) {
            rewardVideoAd = new ATRewardVideoAd(context, this.adId);
            if (!rewardVideoAd.isAdReady()) {
                removeLoadedAd();
            }
            // Only the three bidding callbacks act. The fill, attempt and load-fail callbacks are
            // empty.
            rewardVideoAd.setAdSourceStatusListener(new ATAdSourceStatusListener() {
                @Override
                public void onAdSourceLoadFilled(ATAdInfo atAdInfo) {
                }

                @Override
                public void onAdSourceAttempt(ATAdInfo atAdInfo) {
                }

                @Override
                public void onAdSourceLoadFail(ATAdInfo atAdInfo, AdError adError) {
                }

                @Override
                public void onAdSourceBiddingAttempt(ATAdInfo atAdInfo) {
                    if (atAdInfo != null) {
                        StringBuilder stringBuilder = new StringBuilder("[Topon] [激励] Source开始竞价，adId：");
                        stringBuilder.append(adId);
                        stringBuilder.append(" atAdInfo:");
                        stringBuilder.append(atAdInfo.getAdsourceId());
                        AdLog.d("third", stringBuilder.toString());
                    }
                }

                @Override
                public void onAdSourceBiddingFilled(ATAdInfo adInfo) {
                    if (adInfo == null) {
                        return;
                    }
                    StringBuilder stringBuilder = new StringBuilder("[Topon] [激励] Source竞价成功，adId：");
                    stringBuilder.append(adId);
                    stringBuilder.append(" atAdInfo:");
                    stringBuilder.append(adInfo.getAdsourceId());
                    stringBuilder.append(" ecpm:");
                    stringBuilder.append(adInfo.getEcpm());
                    AdLog.d("third", stringBuilder.toString());
                    // Only AdMob fills, firm id mapped to 4, schedule the follow-up task, 30 ms
                    // later.
                    if (ToponAdUtils.toPlatformId(adInfo.getNetworkFirmId()) == 4) {
                        // Here this is the anonymous status listener, not the adapter. Each new
                        // AdMob fill overwrites timeoutFuture, so only the last task can be
                        // cancelled.
                        ToponRewardAdapter.this.timeoutFuture = TaskScheduler.schedule(new BiddingTask(this, adInfo, 1), 30L, TimeUnit.MILLISECONDS);
                    }
                }

                @Override
                public void onAdSourceBiddingFail(ATAdInfo adInfo, AdError adError) {
                    if (adInfo == null) {
                        return;
                    }
                    StringBuilder stringBuilder = new StringBuilder("[Topon] [激励] Source竞价失败，adId：");
                    stringBuilder.append(adId);
                    stringBuilder.append(" atAdInfo:");
                    stringBuilder.append(adInfo.getAdsourceId());
                    stringBuilder.append(" ecpm:");
                    stringBuilder.append(adInfo.getEcpm());
                    AdLog.d("third", stringBuilder.toString());
                    // Only AdMob bidding failures reach notifyBiddingFailed. Other networks are
                    // just logged.
                    if (ToponAdUtils.toPlatformId(adInfo.getNetworkFirmId()) == 4) {
                        notifyBiddingFailed();
                    }
                }
            });
            rewardVideoAd.setAdListener(new ATRewardVideoListener() {
                @Override
                public void onRewardedVideoAdFailed(AdError adError) {
                    double ecpm = 0.0;
                    // A bid price of 0.0 is reported before the failure itself.
                    ToponRewardAdapter.this.reportBidPrice(ecpm);
                    String message = "failedToReceiveAd";
                    int code = -100;
                    if (adError != null) {
                        // The SDK code string is parsed into the int code, and the description
                        // replaces it as the message. Code 4001 stays 4001, while a non-numeric
                        // code leaves -100.
                        message = adError.getCode();
                        String messageStr = adError.getDesc();
                        try {
                            code = Integer.parseInt(message);
                        } catch (Exception ignored) {
                        }
                        message = messageStr;
                    }

                    StringBuilder stringBuilder = new StringBuilder("[Topon] [激励] 加载失败，adId：");
                    com.anythink.expressad.advanced.c.e_2.b(stringBuilder, adId, " code：", code, " message：");
                    AdLogger.appendAndLog(stringBuilder, message, "third");

                    // Without an AdError, the failure carries -100 and failedToReceiveAd.
                    ToponRewardAdapter.this.notifyLoadFailed(-1001, code, message);
                }

                @Override
                public void onRewardedVideoAdLoaded() {
                    // The outcome is chosen after the price is reported. If platform 26 is not a
                    // ToponPlatform, the result is -2006. A still-tracked id gives -2009, a custom
                    // AdMob top ad gives 3, a missing top ad gives -9999, and otherwise the load
                    // succeeds.
                    double ecpm = 0.0;
                    ATAdInfo atTopAdInfo = null;
                    // Any null link in this chain leaves atTopAdInfo null, ecpm at 0.0 and
                    // networkType unchanged.
                    if (rewardVideoAd != null && rewardVideoAd.checkAdStatus() != null && rewardVideoAd.checkAdStatus().getATTopAdInfo() != null) {
                        atTopAdInfo = rewardVideoAd.checkAdStatus().getATTopAdInfo();
                    }
                    if (atTopAdInfo != null) {
                        networkType = ToponAdUtils.toPlatformId(atTopAdInfo.getNetworkFirmId());
                        if (networkType == 4) {
                            // An AdMob top ad has arrived, so the pending bidding task is
                            // cancelled.
                            if (timeoutFuture != null) {
                                TaskScheduler.cancel(timeoutFuture);
                            }
                            // AdMob price is only reachable through the SDK's private fields
                            try {
                                // Reads field a of the top ad info. Only when it holds an
                                // AdmobATRewardedVideoAdapter is J read from its unit group info.
                                // Any failure leaves ecpm at 0.0 and loading continues.
                                Field declaredField = atTopAdInfo.getClass().getDeclaredField("a");
                                declaredField.setAccessible(true);
                                Object adapter = declaredField.get(atTopAdInfo);
                                if (adapter instanceof AdmobATRewardedVideoAdapter) {
                                    Object unitGroupInfo = ((AdmobATRewardedVideoAdapter) adapter).getUnitGroupInfo();
                                    if (unitGroupInfo != null) {
                                        Field priceField = unitGroupInfo.getClass().getDeclaredField("J");
                                        priceField.setAccessible(true);
                                        ecpm = priceField.getDouble(unitGroupInfo);
                                    }
                                }
                            } catch (Throwable t) {
                                t.printStackTrace();
                            }
                        }
                    }

                    // Reported before the outcome is chosen, so even the failure branches below
                    // have already sent this price.
                    ToponRewardAdapter.this.reportBidPrice(ecpm);

                    AdPlatform rewardVideoAdL = AdPlatformManager.getInstance().getAdPlatform(26);
                    if (rewardVideoAdL instanceof ToponPlatform) {
                        // A tracked id means an earlier fill has not yet been shown or cleared.
                        // This load is then reported as failure -2009 instead of a second success.
                        if (((ToponPlatform) rewardVideoAdL).hasLoadedAdId(adId)) {
                            StringBuilder stringBuilder = new StringBuilder("load interstitial exception, platformId = 26error : ad has loaded adId : ");
                            stringBuilder.append(adId);
                            ToponRewardAdapter.this.notifyLoadFailed(-2009, 0, stringBuilder.toString());
                        } else if (rewardVideoAd != null && rewardVideoAd.checkAdStatus() != null && rewardVideoAd.checkAdStatus().getATTopAdInfo() != null) {
                            ATAdInfo atTopAdInfo1 = rewardVideoAd.checkAdStatus().getATTopAdInfo();
                            // A fill marked custom admob is forced to fail with code 3 after the
                            // load timeout is cancelled, and its id is never tracked.
                            if (atTopAdInfo1 != null && ToponAdUtils.isCustomAdmob(atTopAdInfo1.getExtInfoMap())) {
                                cancelLoadTimeout();
                                StringBuilder stringBuilder = new StringBuilder();
                                stringBuilder.append("[Topon] [激励] 加载到自定义Adapter，强制失败，adId：");
                                AdLogger.appendAndLog(stringBuilder, adId, "third");

                                ToponRewardAdapter.this.notifyLoadFailed(3, 0, "load failed custom");
                            } else {
                                AdPlatform loadedPlatform = AdPlatformManager.getInstance().getAdPlatform(26);
                                // From here on, later loads with the same id fail as duplicates
                                // until show, destroy or a not-ready load removes the id.
                                if (loadedPlatform instanceof ToponPlatform) {
                                    ((ToponPlatform) loadedPlatform).addLoadedAdId(ToponRewardAdapter.this.adId);
                                }

                                if (atTopAdInfo1 != null) {
                                    ToponRewardAdapter.this.networkType = ToponAdUtils.toPlatformId(atTopAdInfo1.getNetworkFirmId());
                                }

                                AdListener2 adListener2 = ToponRewardAdapter.this;
                                if (atTopAdInfo1 != null) {
                                    // AdMob, raw firm id 2, uses the reflected price, which is 0.0
                                    // if reflection failed. Every other network uses the SDK's own
                                    // getEcpm.
                                    if (ToponAdUtils.isAdmobNetwork(atTopAdInfo1.getNetworkFirmId())) {
                                        adListener2.setEcpm(ecpm);
                                    } else {
                                        adListener2.setEcpm(atTopAdInfo1.getEcpm());
                                    }
                                }

                                StringBuilder stringBuilder2 = new StringBuilder("[Topon] [激励] 加载成功，adId：");
                                AdLogger.appendAndLog(stringBuilder2, adId, "third");

                                // The network-tagged notify is used only for a recognised network.
                                // Unknown networks fall back to the untagged call.
                                if (ToponRewardAdapter.this.networkType > -1) {
                                    int type = networkType;
                                    ToponRewardAdapter.this.notifyLoaded(type);
                                } else {
                                    ToponRewardAdapter.this.notifyLoaded();
                                }
                            }
                        } else {
                            // Reached when the status or top ad disappeared between the checks
                            // above, and reported as -9999.
                            StringBuilder stringBuilder = new StringBuilder("[Topon] [激励] 加载失败，adId：");
                            stringBuilder.append(adId);
                            stringBuilder.append(" code：");
                            stringBuilder.append(-9999);
                            stringBuilder.append(" message：failedToReceiveAd");
                            AdLog.d("third", stringBuilder.toString());
                            ToponRewardAdapter.this.notifyLoadFailed(-9999, 0, "failedToReceiveAd");
                        }
                    } else {
                        StringBuilder stringBuilder3 = new StringBuilder("load interstitial exception, platformId = 26error : adPlatform error adId : ");
                        stringBuilder3.append(adId);
                        ToponRewardAdapter.this.notifyLoadFailed(-2006, 0, stringBuilder3.toString());
                    }
                }

                @Override
                public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
                    StringBuilder stringBuilder = new StringBuilder("[Topon] [激励] show成功，adId：");
                    AdLogger.appendAndLog(stringBuilder, adId, "third");

                    // Shown events carry networkType when it is known. AdMob shows also send an
                    // AdPaid, which buildRevenueInfo may return as null, for example when the
                    // extras are absent.
                    if (ToponRewardAdapter.this.networkType > -1) {
                        ToponRewardAdapter.this.notifyShown(networkType);
                        if (ToponRewardAdapter.this.networkType == 4) {
                            AdPaid adPaid = ToponAdUtils.buildRevenueInfo(atAdInfo, 4);
                            ToponRewardAdapter.this.notifyAdPaid(adPaid);
                        }
                    } else {
                        ToponRewardAdapter.this.notifyShown();
                    }
                }

                @Override
                public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {
                }

                @Override
                public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {
                    // Unlike a load failure, the defaults here are code -100 with an empty
                    // message, and the failure is reported as -4002.
                    String message = "";
                    int code = -100;
                    if (adError != null) {
                        message = adError.getDesc();
                        String codeStr = adError.getCode();
                        try {
                            code = Integer.parseInt(codeStr);
                        } catch (Exception ignored) {
                        }
                    }

                    StringBuilder stringBuilder = new StringBuilder("[Topon] [激励] show失败，adId：");
                    com.anythink.expressad.advanced.c.e_2.b(stringBuilder, adId, " code：", code, " message：");
                    AdLogger.appendAndLog(stringBuilder, message, "third");

                    ToponRewardAdapter.this.notifyShowFailed(-4002, code, message);
                }

                @Override
                public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
                    // Clicks are tagged with the network only when networkType is above -1.
                    if (ToponRewardAdapter.this.networkType > -1) {
                        ToponRewardAdapter.this.notifyClicked(networkType);
                    } else {
                        ToponRewardAdapter.this.notifyClicked();
                    }
                }

                @Override
                public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
                    StringBuilder stringBuilder = new StringBuilder("[Topon] [激励] 关闭，adId：");
                    AdLogger.appendAndLog(stringBuilder, adId, "third");
                    // Closing neither clears the loaded id nor drops the SDK object, because show
                    // already removed the id.
                    ToponRewardAdapter.this.notifyClosed();
                }

                @Override
                public void onReward(ATAdInfo atAdInfo) {
                    StringBuilder stringBuilder = new StringBuilder("[Topon] [激励] 获奖，adId：");
                    AdLogger.appendAndLog(stringBuilder, adId, "third");

                    if (ToponRewardAdapter.this.networkType > -1) {
                        // The reward always reports 1 as its first argument, tagged with the
                        // network when it is known.
                        ToponRewardAdapter.this.notifyRewarded(1, networkType);
                    } else {
                        ToponRewardAdapter.this.notifyRewarded(1);
                    }
                }
            });
        } else {
            // Reuse path: the existing listeners stay attached, and only the stale loaded id is
            // cleared.
            if (!rewardVideoAd.isAdReady()) {
                removeLoadedAd();
            }
        }
        // Results arrive only through the listeners attached above, never as a return value.
        rewardVideoAd.load();
    }

    @Override
    public final boolean isCached() {
        ATRewardVideoAd rewardVideoAd = this.rewardVideoAd;
        if (rewardVideoAd != null) {
            return !rewardVideoAd.isAdReady();
        }
        return true;
    }

    @Override
    public final boolean show(@Nullable Activity activity) {
        cancelLoadTimeout();

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("[Topon] [激励] 开始show开始show，adId：");
        stringBuilder.append(adId);
        AdLog.d("third", stringBuilder.toString());

        removeLoadedAd();
        if (rewardVideoAd != null && rewardVideoAd.isAdReady()) {
            rewardVideoAd.show(activity);
            return true;
        }
        return false;
    }

    /**
     * Removes the current adId field from ToponPlatform's loaded set. This does nothing when
     * platform 26 is not a ToponPlatform.
     */
    public final void removeLoadedAd() {
        AdPlatformManager manager = AdPlatformManager.getInstance();
        AdPlatform adPlatform = manager.getPlatform(26);
        if (adPlatform instanceof ToponPlatform) {
            ToponPlatform toponPlatform = (ToponPlatform) adPlatform;
            toponPlatform.removeLoadedAdId(adId);
        }
    }

    @Override
    public final void destroy() {
        // Cancels the load timeout and untracks the id, but the SDK object stays referenced until
        // reset.
        cancelLoadTimeout();
        removeLoadedAd();
    }

    @Override
    public final void loadAd(String str, AdEvent event) {
    }
}
