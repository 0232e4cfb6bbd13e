/*
 * Static entry point to the ad SDK that forwards calls to shared singletons and static helpers,
 * chiefly AdConfig, whose sdkConfig and platformConfig fields hold the state the other methods
 * read. The three-argument initialize wires the pieces in a fixed order: config fields, logging,
 * preference storage, app context, advertising ID, local rules, install time, platforms, then
 * start. The setters change fields on the live sdkConfig and do nothing until it exists, and
 * channel changes also trigger a remote rule fetch. Status queries read AdConfig, and activeMax is
 * a standalone path that loads a platform adapter by reflection.
 */
package com.jalvator.ads.optAdApi;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import app.storage.PrefStore;

import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.optAdApi.config.OptAdPlatformConfig;
import com.jalvator.ads.optAdApi.config.OptAdSdkConfig;
import com.jalvator.ads.optUtils.AdIdUtil;

import ad.platform.AdPlatform;

import app.ads.bootstrap.AdConfig;
import app.ads.bootstrap.AdRuleManager;
import adcore.InitIdCallback;
import adcore.InitIdFallback;
import app.ads.bootstrap.ReportFlags;
import app.ads.bootstrap.AdPlatformManager;

import app.AppContext;
import install.InstallTimeUtil;

import java.lang.ref.SoftReference;

import init.InitError;
import init.InitListener;

import app.report.AdEventReporter;



public class OptAdSdk {

    public static void initialize(Application application, OptAdSdkConfig config) {
        AdConfig.getInstance().initialize(application, config);
    }

    /**
     * Fields are assigned before applyConfig runs. sdkConfig must be non-null because isEnableLog
     * and the later reads dereference it.
     */
    public static void initialize(Application application, OptAdSdkConfig sdkConfig, OptAdPlatformConfig platformConfig) {
        AdConfig adConfig = AdConfig.getInstance();
        adConfig.platformConfig = platformConfig;
        adConfig.initCalled = true;
        adConfig.sdkConfig = sdkConfig;
        adConfig.applyConfig();
        Context applicationContext = application.getApplicationContext();
        if (adConfig.sdkConfig.isEnableLog()) {
            AdLog.setLoggingLevel(AdLog.LOG_LEVEL.verbose);
        }
        // PrefStore is initialised here, before the install-time write below uses it.
        PrefStore.init(applicationContext);
        AppContext.getInstance().init(application, adConfig.sdkConfig);
        // An app-supplied ID callback takes precedence; without one, AdIdUtil is used instead, and
        // both paths receive AdConfig and the application context.
        if (adConfig.sdkConfig.getIdCallback() != null) {
            adConfig.sdkConfig.getIdCallback().getId(new InitIdCallback(adConfig, applicationContext));
        } else {
            AdIdUtil.init(application.getApplicationContext(), new InitIdFallback(adConfig, applicationContext));
        }
        // The asset file name is set before loadAdConfig runs, so the load starts with it in
        // place.
        AdRuleManager.getInstance().assetFileName = adConfig.sdkConfig.getLocalConfig();
        AdRuleManager.getInstance().loadAdConfig(applicationContext, null);
        // remember the first launch time
        if (0L == InstallTimeUtil.getInstallTime()) {
            // The current time in milliseconds is stored only when InstallTimeUtil reports 0; a
            // non-zero value leaves the preference untouched.
            PrefStore.putLong("key_install_interval", System.currentTimeMillis());
        }
        // Platforms are prepared before AdPlatformManager receives platformConfig, and start runs
        // last, after everything else is set up.
        adConfig.prepareAdPlatforms();
        AdPlatformManager.getInstance().init(application, adConfig.platformConfig);
        adConfig.start(applicationContext);
    }

    /**
     * Runs the two-argument initialize only when isInitialized is false, so a second call after a
     * successful initialization does nothing.
     */
    public static void initializeForcibly(Application application, OptAdSdkConfig config) {
        boolean isInit = checkInitialize();
        if (!isInit) {
            AdConfig.getInstance().initialize(application, config);
        }
    }

    /**
     * Does nothing while platformConfig is still null, so a platform added at that point is
     * dropped.
     */
    public static void addAdPlatform(@NonNull AdPlatform adPlatform) {
        OptAdPlatformConfig adPlatformConfig = AdConfig.getInstance().platformConfig;
        if (adPlatformConfig != null) {
            adPlatformConfig.addAdPlatform(adPlatform);
        }
    }

    /**
     * Reports immediately only when the registered flag is set and a context is given; otherwise
     * it just persists key_need_report_register as true.
     */
    public static void reportRegister(Context context) {
        if (ReportFlags.getInstance().registered && context != null) {
            AdEventReporter.reportRegisterOnce(context.getApplicationContext());
        } else {
            PrefStore.putBoolean("key_need_report_register", true);
        }
    }

    /**
     * Ignored until sdkConfig exists; otherwise the new source is stored and AdConfig is told that
     * attribution changed. setCampaign follows the same pattern.
     */
    public static void setMediaSource(String mediaSource) {
        AdConfig adConfig = AdConfig.getInstance();
        OptAdSdkConfig sdkConfig = adConfig.sdkConfig;
        if (sdkConfig != null) {
            sdkConfig.setMediaSource(mediaSource);
            adConfig.onAttributionChanged();
        }
    }

    public static void setCampaign(String campaign) {
        AdConfig adConfig = AdConfig.getInstance();
        OptAdSdkConfig sdkConfig = adConfig.sdkConfig;
        if (sdkConfig != null) {
            sdkConfig.setCampaign(campaign);
            adConfig.onAttributionChanged();
        }
    }

    /**
     * Unlike the attribution setters, this only stores the value and notifies nothing;
     * setBusinessConsumeAmount behaves the same way.
     */
    public static void setBusinessLevel(int businessLevel) {
        OptAdSdkConfig sdkConfig = AdConfig.getInstance().sdkConfig;
        if (sdkConfig != null) {
            sdkConfig.setBusinessLevel(businessLevel);
        }
    }

    public static void setBusinessConsumeAmount(double businessConsumeAmount) {
        OptAdSdkConfig sdkConfig = AdConfig.getInstance().sdkConfig;
        if (sdkConfig != null) {
            sdkConfig.setBusinessConsumeAmount(businessConsumeAmount);
        }
    }

    /**
     * Null becomes an empty string, and the remote rules are refetched only on a real change. With
     * a current channel of "a", setChannel("a") fetches nothing, while setChannel(null) stores ""
     * and fetches because "" differs from "a". setSubChannel applies the same rule to the
     * sub-channel.
     */
    public static void setChannel(String channel) {
        AdConfig adConfig = AdConfig.getInstance();
        String targetChannel = channel == null ? "" : channel;
        OptAdSdkConfig sdkConfig = adConfig.sdkConfig;
        if (sdkConfig != null) {
            boolean reload = !targetChannel.equals(sdkConfig.getChannel());
            adConfig.sdkConfig.setChannel(targetChannel);
            if (reload) {
                AdRuleManager.getInstance().fetchRemoteConfig(null);
            }
        }
    }

    public static void setSubChannel(String subChannel) {
        AdConfig adConfig = AdConfig.getInstance();
        String targetSubChannel = subChannel == null ? "" : subChannel;
        OptAdSdkConfig sdkConfig = adConfig.sdkConfig;
        if (sdkConfig != null) {
            boolean reload = !targetSubChannel.equals(sdkConfig.getSubChannel());
            adConfig.sdkConfig.setSubChannel(targetSubChannel);
            if (reload) {
                AdRuleManager.getInstance().fetchRemoteConfig(null);
            }
        }
    }

    /**
     * activity must be non-null. Its application is kept only through a SoftReference, while the
     * activity itself is stored as a strong reference.
     */
    public static void setBaseActivity(Activity activity) {
        Application application = activity.getApplication();
        AppContext appContext = AppContext.getInstance();
        appContext.applicationRef = new SoftReference<>(application);
        AppContext.getInstance().currentActivity = activity;
    }

    public static boolean isInitialize() {
        return checkInitialize();
    }

    public static boolean checkInitialize() {
        return AdConfig.getInstance().isInitialized();
    }

    public static boolean isMute() {
        return AdConfig.getInstance().isMute();
    }

    /**
     * Reads sdkConfig directly, so a config must already have been set.
     */
    public static boolean isDebug() {
        return AdConfig.getInstance().sdkConfig.isDebug();
    }

    /**
     * Turns on verbose logging, replaces sdkConfig with a default OptAdSdkConfig, then
     * instantiates MaxPlatform by reflection and initialises it, logging success or failure. Any
     * Throwable, such as a missing class, is caught and logged.
     */
    public static void activeMax() {
        try {
            AdLog.setLoggingLevel(AdLog.LOG_LEVEL.verbose);
            AdConfig.getInstance().sdkConfig = new OptAdSdkConfig();
            Class<?> classMax = Class.forName("com.jalvator.ads.adapter.max.MaxPlatform");
            Object object = classMax.newInstance();
            // An object that is not an AdPlatform is skipped without any log.
            if (object instanceof AdPlatform) {
                ((AdPlatform) object).init(new InitListener() {
                    @Override
                    public void onInitSuccess(int platformId) {
                        AdLog.d("framework", "激活Max成功");
                    }

                    @Override
                    public void onInitFailure(int platformId, @NonNull InitError initError) {
                        AdLog.d("framework", "激活Max失败");
                    }
                });
            }
        } catch (Throwable e) {
            AdLog.d("framework", "激活Max失败");
            e.printStackTrace();
        }
    }
}
