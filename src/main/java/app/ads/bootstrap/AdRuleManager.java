/*
 * Keeps the placement-rule config for ads and decides when to load it from saved preferences, a
 * bundled asset or the server. getPlacementRule and loadAdConfig first fill adConfig from the
 * saved response, then from the asset. They fetch from the server when the config is missing, more
 * than three hours old, or was loaded under another app version. loadingFlag keeps one remote
 * request in flight at a time, and listeners in pendingCallbacks are told onReady or onFailure
 * when a config exists or the request ends. A usable response replaces adConfig, is saved with its
 * time and app version, and registers newly listed networks with AdPlatformManager.
 */
package app.ads.bootstrap;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.jalvator.ads.ad.data.AdnData;
import com.jalvator.ads.ad.data.GlobalConfig;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.optAdApi.config.OptAdPlatformConfig;
import com.jalvator.ads.optAdApi.helper.OptLoaderHelper;
import com.jalvator.ads.optBean.net.AdConfigReq;
import com.jalvator.ads.optBean.net.AdConfigRsp;
import com.jalvator.ads.optBean.net.AdPlacementData;
import com.jalvator.ads.optLib.net.ApiException;
import com.jalvator.ads.optUtils.AdIdUtil;

import ad.frequency.AdLoadHelper;
import app.AppContext;
import app.storage.PrefStore;
import install.InstallTimeUtil;
import utils.AdUtils;
import callback.ApiCallback;
import provider.AdProviderBase;
import provider.PlatformAdRegistry;
import ad.platform.AdPlatform;
import network.AdApiService;
import network.RequestManager;
import json.GsonProvider;
import helper.NetworkHelper;
import threads.ThreadUtils;
import app.report.EventReporter;
import ad.events.AppOpenEvent;
import ads.session.AdSessionHelpersKt;
import lifecycle.ActivityStack;
import placement.PlacementConfig;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AdRuleManager {

    public static volatile AdRuleManager instance;
    /**
     * Null until a saved, bundled or fetched config is parsed, and every rule lookup returns null
     * while it is null.
     */
    public PlacementConfig adConfig = null;
    /**
     * Asset read only when no saved response exists; a null or empty name skips that fallback.
     */
    public String assetFileName;
    /**
     * Listeners waiting on loadAdConfig; each is removed from the queue as it is called, so it
     * gets one onReady or onFailure per drain.
     */
    public final ConcurrentLinkedQueue<LoadListener> pendingCallbacks = new ConcurrentLinkedQueue<>();
    /**
     * True while a remote request is in flight; only the request's success or error callback sets
     * it back to false.
     */
    public volatile AtomicBoolean loadingFlag = new AtomicBoolean(false);

    public AdRuleManager() {
        new ArrayList<>();
    }


    public static AdRuleManager getInstance() {
        if (instance == null) {
            synchronized (AdRuleManager.class) {
                if (instance == null) {
                    instance = new AdRuleManager();
                }
            }
        }
        return instance;
    }

    public AdConfigReq buildAdConfigRequest() {
        AdConfigReq configReq = new AdConfigReq();
        AdConfigReq.Dimensions dimensions = new AdConfigReq.Dimensions();
        configReq.setDimensions(dimensions);
        // Missing custom dimensions and tags are sent as empty collections rather than null.
        Map<String, String> source = AdConfig.getInstance().sdkConfig.getCustomDimensions();
        if (source == null) {
            dimensions.setCustoms(new HashMap<>(0));
        } else {
            dimensions.setCustoms(source);
        }
        List<String> tags = AdConfig.getInstance().sdkConfig.getTags();
        if (tags == null) {
            configReq.setTags(Collections.emptyList());
        } else {
            configReq.setTags(tags);
        }
        dimensions.setNetwork(NetworkHelper.getNetworkType(AppContext.getInstance().getContext()));
        long installTime = InstallTimeUtil.getInstallTime();
        if (installTime > 0) {
            // Whole days since install, truncated: installed 36 hours ago gives 129600000 /
            // 86400000 = 1. The field is skipped when the install time is zero or less.
            int installInterval = (int) ((System.currentTimeMillis() - installTime) / (24 * 60 * 60 * 1000L));
            dimensions.setInstallInterval(installInterval);
        }
        dimensions.setLmt(AdIdUtil.getLmt());
        dimensions.setChannel(AdConfig.getInstance().sdkConfig.getChannel());
        dimensions.setSubChannel(AdConfig.getInstance().sdkConfig.getSubChannel());
        dimensions.setBusinessLevel(AdConfig.getInstance().sdkConfig.getBusinessLevel());
        dimensions.setBusinessConsumeAmount(AdConfig.getInstance().sdkConfig.getBusinessConsumeAmount());
        return configReq;
    }

    @Nullable
    public AdnData getAdnData(int adnId) {
        // Null when no config is loaded or the id is not in adnDataMap.
        if (adConfig != null) {
            return adConfig.adnDataMap.get(adnId);
        }
        return null;
    }

    @Nullable
    public GlobalConfig getGlobalConfig() {
        if (adConfig != null) {
            return adConfig.globalConfig;
        }
        return null;
    }


    /**
     * Returns the rule for a placement, or null if no config could be had. The cache and asset are
     * tried before a remote fetch, and a due refresh is started or postponed before the lookup.
     */
    public AdPlacementData.AdPlacementRule getPlacementRule(Context context, String placementId) {
        if (adConfig == null) {
            loadCachedConfig(context);
        }
        // fetchRemoteConfig sets adConfig only from its callback, so this call returns null unless
        // the config was filled in before the check below.
        if (adConfig == null) {
            fetchRemoteConfig(null);
        }
        if (adConfig != null) {
            if (shouldRefreshConfig(context)) {
                // With hourly control on, the app in the background and shouldDelay true, the
                // refresh is postponed; the stale config still answers this lookup.
                if (AdConfig.getInstance().sdkConfig.isLoadHourlyControl() && ActivityStack.Holder.INSTANCE.inBackground && ThreadUtils.shouldDelay()) {
                    // nextInt(39) gives 0..38, so the delay is 2 to 40 minutes (for example 10
                    // gives 12 * 60000 = 720000 ms); debug builds wait 20 seconds.
                    long delayTime = AdUtils.isDebug() ? 20000L : (long) ((2 + new Random().nextInt(39)) * 60 * 1000);
                    AdLog.d("framework", "后台整点初始化控制，开始，delayTime: " + delayTime);
                    ThreadUtils.postDelayed(new HourlyInitTask(this), delayTime);
                } else {
                    fetchRemoteConfig(null);
                }
            }

            // The current network type is passed with the id, so the rule is looked up for the
            // connection in use now.
            return adConfig.getPlacementRule(placementId, NetworkHelper.getNetworkType(context));
        }
        return null;
    }

    /**
     * Queues the listener, ensures a config is loaded and notifies. With a config at hand, every
     * queued listener gets onReady at once, even when a refresh is also started. Otherwise a
     * request is started unless one is already running, and that request's callback drains the
     * queue.
     */
    public void loadAdConfig(Context context, LoadListener loadListener) {
        // Synchronized on the queue, the same lock drainPendingCallbacks takes before it polls.
        synchronized (pendingCallbacks) {
            if (loadListener != null) {
                pendingCallbacks.add(loadListener);
            }
            if (adConfig == null) {
                loadCachedConfig(context);
            }
            // A stale config still satisfies the listeners below, and the refresh here is only
            // scheduled or started.
            if (adConfig != null) {
                if (shouldRefreshConfig(context)) {
                    if (AdConfig.getInstance().sdkConfig.isLoadHourlyControl() && ActivityStack.Holder.INSTANCE.inBackground && ThreadUtils.shouldDelay()) {
                        long delayTime = AdUtils.isDebug() ? 20000L : (long) ((2 + new Random().nextInt(39)) * 60 * 1000);
                        AdLog.d("framework", "后台整点初始化控制，开始，delayTime: " + delayTime);
                        ThreadUtils.postDelayed(new HourlyInitTask(this), delayTime);
                    } else {
                        fetchRemoteConfig(null);
                    }
                }
            }

            if (adConfig != null) {
                LoadListener listener;
                // Listeners queued earlier by other callers are released here too.
                while ((listener = pendingCallbacks.poll()) != null) {
                    listener.onReady();
                }
            } else {
                // Only the caller that wins compareAndSet starts the request; a listener added
                // while one is in flight waits for that request's drain.
                if (loadingFlag.compareAndSet(false, true)) {
                    AdLog.d("framework", "开始加载远程配置");
                    // Answered by ConfigLoadCallback, which installs a usable config the same way
                    // fetchRemoteConfig's inline callback does.
                    AdUtils.enqueue(((AdApiService) RequestManager.getInstance().service).requestAdConfig(buildAdConfigRequest()), new ConfigLoadCallback(this));

                }
            }
        }
    }

    /**
     * Fills adConfig from the response saved under key_ad_request_data, or from the bundled asset
     * if that response or its config data is missing. The second PlacementConfig argument is true
     * only for the asset, and adConfig stays unchanged when neither source yields a config.
     */
    public void loadCachedConfig(Context context) {
        AdConfigRsp response = PrefStore.getObject("key_ad_request_data", AdConfigRsp.class);
        AdLog.d("framework", "读取缓存配置");
        if (response != null && response.getAdConfigData() != null) {
            AdLog.d("framework", "读取缓存配置成功");
            adConfig = new PlacementConfig(response, false);
        } else {
            AdLog.d("framework", "无缓存配置");
            if (!TextUtils.isEmpty(assetFileName)) {
                InputStreamReader inputStreamReader = null;
                try {
                    inputStreamReader = new InputStreamReader(context.getAssets().open(assetFileName));
                    Gson gson = GsonProvider.getGson();
                    AdConfigRsp rsp = gson.fromJson(inputStreamReader, AdConfigRsp.class);
                    adConfig = new PlacementConfig(rsp, true);
                    AdLog.d("framework", "读取本地配置成功");
                } catch (Exception e) {
                    AdLog.d("framework", "读取本地配置失败");
                } finally {
                    AdUtils.closeQuietly(inputStreamReader);
                }
            } else {
                AdLog.d("framework", "无本地配置");
            }
        }
    }

    /**
     * Starts one remote request unless one is already running, in which case it returns at once
     * and onComplete never runs. The request's callback runs onComplete, clears loadingFlag and
     * then drains pendingCallbacks.
     */
    public void fetchRemoteConfig(final Runnable onComplete) {
        if (loadingFlag.compareAndSet(false, true)) {
            AdLog.d("framework", "开始加载远程配置");
            AdUtils.enqueue(((AdApiService) RequestManager.getInstance().service).requestAdConfig(buildAdConfigRequest()), new ApiCallback() {
                @Override
                public void onSuccess(Object result) {
                    AdConfigRsp response = (AdConfigRsp) result;
                    // Code 10004 keeps the current config and only moves the stored request time
                    // back so shouldRefreshConfig reports true again soon.
                    if (response != null && response.getCode() == 10004) {
                        AdLog.d("framework", "加载远程配置10004");
                        // Back off: the next refresh becomes due 1 to 5 minutes from now.
                        int randomCoolDownTime = (new Double(Math.random() * (240 * 1000))).intValue();
                        // With randomCoolDownTime = 120000, interval = 10800000 - 180000 =
                        // 10620000, so the three-hour test is passed 180000 ms (three minutes)
                        // later.
                        long interval = 10800000L - (60 * 1000 + randomCoolDownTime);
                        PrefStore.putLong("key_ad_request_time", System.currentTimeMillis() - interval);
                    } else if (response != null && response.isSuccess() && response.getAdConfigData() != null && response.getAdConfigData().getPlacements() != null && !response.getAdConfigData().getPlacements().isEmpty()) {
                        AdLog.d("framework", "加载远程配置成功");
                        adConfig = new PlacementConfig(response, false);
                        // Saving the response and time lets loadCachedConfig and
                        // shouldRefreshConfig use them after a restart.
                        PrefStore.putObject("key_ad_request_data", response);
                        PrefStore.putLong("key_ad_request_time", System.currentTimeMillis());
                        Context context = AppContext.getInstance().getContext();
                        AdLoadHelper.clearStaleAdRecords(context, adConfig);
                        // Ties the saved config to this app version; a later version mismatch
                        // makes shouldRefreshConfig true.
                        PrefStore.putString("key_config_loaded_app_version", AdUtils.getAppVersion(context));
                        EventReporter.reportEvent(new AppOpenEvent());
                        OptLoaderHelper.resetAllAutoLoader();
                        // Test devices install the config but register no new networks.
                        if (!AdConfig.getInstance().isTestDevice) {
                            syncAdPlatforms(AdRuleManager.this);
                        }
                    }
                    if (onComplete != null) {
                        onComplete.run();
                    }
                    // Cleared before the drain, so no request counts as in flight while listeners
                    // run.
                    loadingFlag.set(false);
                    drainPendingCallbacks();
                }

                @Override
                public void onError(ApiException e) {
                    AdLog.d("framework", "加载远程配置失败：" + e.toString());
                    if (onComplete != null) {
                        onComplete.run();
                    }
                    loadingFlag.set(false);
                    drainPendingCallbacks();
                }
            });
        }
    }

    /**
     * Tells every queued listener the outcome. Any loaded config gives onReady, including an older
     * saved one after a failed fetch, and no config gives onFailure.
     */
    private void drainPendingCallbacks() {
        synchronized (pendingCallbacks) {
            boolean ready = adConfig != null;
            LoadListener listener;
            while ((listener = pendingCallbacks.poll()) != null) {
                if (ready) {
                    listener.onReady();
                } else {
                    listener.onFailure();
                }
            }
        }
    }


    /**
     * Registers each network that is keyed in both adnDataMap and adnStatusMap and is unknown to
     * AdPlatformManager. It creates the platform from the network's id and SDK key, adds it, and
     * initializes its provider. Networks already registered are left as they are. When the global
     * config lists test-mode ids, logging turns verbose and every registered platform not listed
     * is removed.
     */
    public static void syncAdPlatforms(AdRuleManager adRuleDataManager) {
        PlacementConfig adConfig = adRuleDataManager.adConfig;
        if (adConfig != null) {
            HashMap<Integer, AdnData> adnDataMap = adConfig.adnDataMap;
            HashMap<Integer, Boolean> adnStatusMap = adConfig.adnStatusMap;
            if (adnDataMap != null && adnStatusMap != null) {
                Iterator<Map.Entry<Integer, AdnData>> iterator = adnDataMap.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<Integer, AdnData> enrty = iterator.next();
                    Integer adnId = enrty.getKey();
                    // Only the presence of the key is tested, so a network mapped to false in
                    // adnStatusMap still passes.
                    if (!adnStatusMap.containsKey(adnId)) {
                        continue;
                    }
                    AdnData adnData = enrty.getValue();
                    if (adnData == null) {
                        continue;
                    }

                    String sdkKey = adnData.getSdkKey();
                    AdPlatformManager manager = AdPlatformManager.getInstance();
                    AdPlatform adPlatform = manager.getAdPlatform(adnId);
                    if (adPlatform == null) {
                        adPlatform = AdSessionHelpersKt.createPlatform(adnId, sdkKey);
                        if (adPlatform == null) {
                            continue;
                        }

                        // adPlatforms is null until AdPlatformManager.init runs, so an empty
                        // config is created to hold the platform.
                        if (manager.adPlatforms == null) {
                            manager.adPlatforms = new OptAdPlatformConfig();
                        }
                        manager.adPlatforms.addAdPlatform(adPlatform);
                        AdProviderBase adProvider = PlatformAdRegistry.getProvider(adPlatform.getAdPlatformId());
                        if (adProvider != null) {
                            adProvider.init(AppContext.getInstance().getApplication());
                        }
                    }
                }

                GlobalConfig globalData = AdRuleManager.getInstance().getGlobalConfig();
                if (globalData != null && globalData.getTestModeAdnId() != null) {
                    List<Integer> testAdnIds = globalData.getTestModeAdnId();
                    if (!testAdnIds.isEmpty()) {
                        AdLog.setLoggingLevel(AdLog.LOG_LEVEL.verbose);
                    }
                    AdPlatformManager manager = AdPlatformManager.getInstance();
                    List<Integer> testModeAdnId = testAdnIds;
                    OptAdPlatformConfig adPlatformManager = manager.adPlatforms;
                    if (adPlatformManager != null && adPlatformManager.getAdPlatforms() != null) {
                        if (testModeAdnId != null) {
                            if (!testModeAdnId.isEmpty()) {
                                // Ids are collected first and removed afterwards, so removals
                                // don't shift the keyAt indices mid-loop. For example, platforms
                                // 1, 2 and 3 with test ids [2] leave only platform 2.
                                ArrayList<Integer> removeList = new ArrayList<>();

                                for (int i = 0; i < adPlatformManager.getAdPlatforms().size(); i++) {
                                    int id = adPlatformManager.getAdPlatforms().keyAt(i);
                                    if (!testModeAdnId.contains(id)) {
                                        removeList.add(id);
                                    }
                                }

                                Iterator<Integer> removeIterator = removeList.iterator();

                                while (removeIterator.hasNext()) {
                                    int id = removeIterator.next();
                                    adPlatformManager.removeAdPlatform(id);
                                }
                            }
                        }
                    }
                }


            }
        }
    }

    /**
     * True when the app version differs from the one stored with the last loaded config, or more
     * than 10800000 ms (three hours) passed since key_ad_request_time. For example, a last request
     * at T checked at T + 3 h + 1 ms gives true.
     */
    public boolean shouldRefreshConfig(Context context) {
        String currentAppVersion = AdUtils.getAppVersion(context);
        String lastAppVersion = PrefStore.getString("key_config_loaded_app_version");
        boolean isVersionChanged = !lastAppVersion.equals(currentAppVersion);
        long lastRequestTime = PrefStore.getLong("key_ad_request_time");
        boolean isTimeExpired = (System.currentTimeMillis() - lastRequestTime) > 3 * 60 * 60 * 1000;
        return isVersionChanged || isTimeExpired;
    }

    /** The rule of a placement, as getPlacementRule (ads/manager MixBannerLoadManager's name). */
    public AdPlacementData.AdPlacementRule getRule(Context context, String placementId) {
        return getPlacementRule(context, placementId);
    }

    /** Waits for a config, as loadAdConfig (ads/manager2 AdLoadController's name). */
    public void loadRules(Context context, LoadListener loadListener) {
        loadAdConfig(context, loadListener);
    }

    /** Waits for a config, as loadAdConfig (ads/manager MixBannerLoadManager's name). */
    public void fetchRules(Context context, LoadListener loadListener) {
        loadAdConfig(context, loadListener);
    }

    /** Waits for a config, as loadAdConfig (app/report EventReporter's name and callback). */
    public void load(Context context, final Callback callback) {
        loadAdConfig(context, new LoadListener() {
            @Override
            public void onReady() {
                callback.onLoaded();
            }

            @Override
            public void onFailure() {
                callback.onFailed();
            }
        });
    }

    /** What load tells: a config is there, or none could be had. */
    public interface Callback {
        void onLoaded();

        void onFailed();
    }

    /**
     * Each listener is removed from the queue as it is called, so one drain gives it exactly one
     * of these two calls.
     */
    public interface LoadListener {
        void onReady();

        void onFailure();
    }
}
