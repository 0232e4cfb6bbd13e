/*
 * Splits an ad list by bid type and runs two bid paths for one placement rule, merging both into
 * the shared BidCollector. Bid type 1 ads go into one server request built from per-ad buyer ids
 * and device metadata, sent through the API service with BidRequestCallback. Bid type 2 ads go to
 * a BidInitTask on the task scheduler. Each path's listener copies its bids into bidCallback.bids,
 * sets its done flag and calls deliver when isFinished returns true. Device details are read into
 * DeviceInfoCache under its lock and reused by later requests.
 */
package ads.bid;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.LongSparseArray;

import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.optBean.net.AdBidReq;
import com.jalvator.ads.optBean.net.AdPlacementData;
import com.jalvator.ads.optUtils.AdIdUtil;

import utils.AdUtils;

import provider.AdProviderBase;
import provider.BidderTokenBase;
import provider.PlatformAdRegistry;

import app.AppContext;

import network.AdApiService;
import network.RequestManager;

import hl.NetworkState;

import extra.AdInfo;

import scheduler.TaskScheduler;

import java.util.ArrayList;
import java.util.List;

public final class BidManager {

    /**
     * bidAds must not be null, and ads of any bid type other than 1 or 2 are ignored. mAdRule may
     * be null: the server path then reports no bids and the client path gets a null placement key.
     */
    public static void requestBids(AdPlacementData.AdPlacementRule mAdRule, List<OptAdInfoInner> bidAds, final BidCollector bidCallback) {
        Context mContext = AppContext.getInstance().getContext();
        List<OptAdInfoInner> s2sAds = new ArrayList<>();
        List<OptAdInfoInner> c2sAds = new ArrayList<>();
        for (OptAdInfoInner adInfo : bidAds) {
            if (adInfo.getBidType() == 1) {
                s2sAds.add(adInfo);
            } else if (adInfo.getBidType() == 2) {
                c2sAds.add(adInfo);
            }
        }
        // With no ad of either type, an empty result is delivered at once, and the hasS2s and
        // hasC2s flags are not touched on this path.
        if (s2sAds.isEmpty() && c2sAds.isEmpty()) {
            bidCallback.deliver(new LongSparseArray<AdEvent>());
            return;
        }
        // 初始化状态标记
        bidCallback.hasS2s.set(!s2sAds.isEmpty());
        bidCallback.hasC2s.set(!c2sAds.isEmpty());
        // The label lets a missing rule or placement key leave the server path early through break
        // while the client path below still runs.
        s2sBlock:
        if (!s2sAds.isEmpty()) {
            DeviceInfoCache cache = DeviceInfoCache.INSTANCE;
            // 调用S2S竞价器
            DeviceInfoCache.BidResultListener s2sListener = new DeviceInfoCache.BidResultListener() {
                @Override
                public final void onResult(LongSparseArray<AdEvent> s2sBids) {
                    if (s2sBids != null && s2sBids.size() > 0) {
                        for (int i = 0; i < s2sBids.size(); i++) {
                            bidCallback.bids.put(s2sBids.keyAt(i), s2sBids.valueAt(i));
                        }
                    }
                    bidCallback.s2sDone.set(true);
                    if (bidCallback.isFinished()) {
                        bidCallback.deliver(bidCallback.bids);
                    }
                }
            };
            // With no rule or an empty placement key, the listener gets null, which marks the
            // server path done with no bids.
            if (mAdRule == null || TextUtils.isEmpty(mAdRule.getAdExtraInfo().placementKey) || s2sAds.isEmpty()) {
                s2sListener.onResult(null);
                break s2sBlock;
            }
            AdInfo firstAdInfo = null;
            OptAdInfoInner firstAd;
            // The first server ad's extra info is passed along to BidRequestCallback.
            if (s2sAds.size() > 0 && (firstAd = s2sAds.get(0)) != null) {
                firstAdInfo = firstAd.getAdExtraInfo();
            }
            //请求S2S竞价
            AdBidReq request;
            if (s2sAds.isEmpty()) {
                request = null;
            } else {
                request = new AdBidReq();
                ArrayList<AdBidReq.BidData> bidList = new ArrayList<>();
                AdBidReq.Metadata metadata = new AdBidReq.Metadata();
                request.setBids(bidList);
                request.setMetadata(metadata);
                boolean hasTestPlatform = false;
                boolean hasPlatform12 = false;
                // Any ad with platform id 12, or on a test platform, sets the flags that choose
                // the metadata test field below.
                for (OptAdInfoInner adInfo : s2sAds) {
                    if (adInfo.getBidType() == 1) {
                        if (adInfo.getPlatformId() == 12) {
                            hasPlatform12 = true;
                        }
                        if (util.AdUtils.isTestPlatform(adInfo.getPlatformId())) {
                            hasTestPlatform = true;
                        }
                        AdProviderBase provider = PlatformAdRegistry.getProvider(adInfo.getPlatformId());
                        String buyerUid;
                        BidderTokenBase token;
                        if (provider != null && (token = provider.getBidderToken()) != null) {
                            buyerUid = token.getBuyerUid(mContext);
                        } else {
                            buyerUid = null;
                        }
                        // An ad whose provider is not registered, has no token or returns an empty
                        // buyer uid gets no bid entry and is left out of the request.
                        if (!TextUtils.isEmpty(buyerUid)) {
                            AdBidReq.BidData data = new AdBidReq.BidData();
                            data.setBuyerUid(buyerUid);
                            data.setInstanceId(adInfo.getInstanceId());
                            data.setPlacementKey(mAdRule.getAdExtraInfo().placementKey);
                            // 按广告类型设置尺寸
                            switch (adInfo.getAdType()) {
                                case 1:
                                    data.setWidth(320);
                                    data.setHeight(50);
                                    break;
                                case 3:
                                    data.setWidth(1200);
                                    data.setHeight(627);
                                    break;
                                case 8:
                                    data.setWidth(300);
                                    data.setHeight(250);
                                    break;
                                default:
                                    data.setWidth(768);
                                    data.setHeight(1024);
                                    break;
                            }
                            bidList.add(data);
                        }
                    }
                }
                // Metadata is filled only when at least one bid entry exists; otherwise the
                // request is dropped below.
                if (bidList.size() > 0) {
                    // Test is 0 when neither test mode nor a test platform is present, or whenever
                    // a platform 12 ad is present. Test mode on with no platform 12 ad gives 1;
                    // adding a platform 12 ad gives 0.
                    if (!util.AdUtils.isTestMode() && !hasTestPlatform || hasPlatform12) {
                        metadata.setTest(0);
                    } else {
                        metadata.setTest(1);
                    }
                    String adId;
                    // The ad id is read again on each request under the cache lock and is not
                    // stored in the cache.
                    synchronized (cache) {
                        adId = AdIdUtil.getAdId();
                    }
                    metadata.setIfa(adId);
                    metadata.setMake(Build.BRAND);
                    metadata.setModel(Build.MODEL);
                    int screenWidth;
                    synchronized (cache) {
                        // A value of zero or less means not yet read, so the screen size is
                        // fetched once and reused by later requests.
                        if (cache.screenWidth <= 0) {
                            cache.screenWidth = AdUtils.getScreenWidth();
                        }
                        screenWidth = cache.screenWidth;
                    }
                    metadata.setW(screenWidth);
                    int screenHeight;
                    synchronized (cache) {
                        if (cache.screenHeight <= 0) {
                            cache.screenHeight = AdUtils.getScreenHeight();
                        }
                        screenHeight = cache.screenHeight;
                    }
                    metadata.setH(screenHeight);
                    metadata.setAppv(AdUtils.getAppVersion(mContext));
                    metadata.setOsv(Build.VERSION.RELEASE);
                    metadata.setApiLevel(Build.VERSION.SDK_INT);
                    String packageName;
                    synchronized (cache) {
                        // Package, carrier and operator strings are cached the same way, and an
                        // empty value is fetched again on the next request.
                        if (TextUtils.isEmpty(cache.packageName)) {
                            cache.packageName = mContext.getPackageName();
                        }
                        packageName = cache.packageName;
                    }
                    metadata.setBundle(packageName);
                    String carrierName;
                    synchronized (cache) {
                        if (TextUtils.isEmpty(cache.carrierName)) {
                            cache.carrierName = ((TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName();
                        }
                        carrierName = cache.carrierName;
                    }
                    metadata.setCarrier(carrierName);
                    String networkOperator;
                    synchronized (cache) {
                        if (TextUtils.isEmpty(cache.networkOperator)) {
                            cache.networkOperator = ((TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperator();
                        }
                        networkOperator = cache.networkOperator;
                    }
                    metadata.setMccmnc(networkOperator);
                    int networkType = NetworkState.getNetworkType(mContext).ordinal();
                    // Maps the network type ordinal: 0 gives "1", 1 gives "2", 2 gives "7", 3
                    // gives "6", 4 gives "5", 5 gives "4", and anything else gives "0".
                    metadata.setConnectiontype(networkType != 0
                            ? networkType != 1 ? networkType != 2 ? networkType != 3 ? networkType != 4 ? networkType != 5 ? "0" : "4" : "5" : "6" : "7" : "2" : "1");
                    metadata.setCoppa(0);
                    metadata.setPlacementId(mAdRule.getAdExtraInfo().placementKey);
                    metadata.setRuleId(mAdRule.getRuleId());
                    metadata.setAbtId(mAdRule.getAbtId());
                }
            }
            // The request is sent only when at least one bid entry survived. BidRequestCallback
            // calls s2sListener on both success and error, so the path is marked done either way.
            if (request != null && !request.getBids().isEmpty()) {
                long startTime = System.currentTimeMillis();
                AdLog.d("bid", "[s2s] bid开始请求");
                //进行订阅并回调监听
                AdUtils.enqueue(((AdApiService) RequestManager.getInstance().service).bid(request), new BidRequestCallback(s2sListener, mAdRule, firstAdInfo, request, startTime));
            } else {
                AdLog.d("bid", "[s2s] bid请求包体为空");
                s2sListener.onResult(null);
            }
        }
        // 调用C2S竞价器
        if (!c2sAds.isEmpty()) {
            // Double-checked creation of the BidManager2 singleton; the volatile field makes the
            // new instance visible to other threads.
            if (BidManager2.instance == null) {
                synchronized (BidManager2.class) {
                    if (BidManager2.instance == null) {
                        BidManager2.instance = new BidManager2();
                    }
                }
            }
            // Null when no rule was given; BidInitTask takes the key as it is.
            String placementKey = mAdRule != null ? mAdRule.getAdExtraInfo().placementKey : null;
            BidManager2.BidCallback c2sListener = new BidManager2.BidCallback() {
                @Override
                public final void onResult(LongSparseArray<AdEvent> c2sBids) {
                    AdLog.d("bid", "[c2s] bid完成");
                    if (c2sBids != null && c2sBids.size() > 0) {
                        for (int i = 0; i < c2sBids.size(); i++) {
                            bidCallback.bids.put(c2sBids.keyAt(i), c2sBids.valueAt(i));
                        }
                    }
                    bidCallback.c2sDone.set(true);
                    if (bidCallback.isFinished()) {
                        bidCallback.deliver(bidCallback.bids);
                    }
                }
            };
            if (c2sAds.isEmpty()) {
                c2sListener.onResult(null);
            } else {
                AdLog.d("bid", "[c2s] bid开始请求");
                // Runs on the task scheduler; its timeouts then report on the main thread.
                TaskScheduler.execute(new BidInitTask(placementKey, c2sAds, c2sListener));
            }
        }
    }
}
