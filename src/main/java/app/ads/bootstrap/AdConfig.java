package app.ads.bootstrap;

import android.app.Application;
import android.content.Context;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.jalvator.ads.optAdApi.OptAdSdk;
import com.jalvator.ads.optAdApi.config.OptAdPlatformConfig;
import com.jalvator.ads.optAdApi.config.OptAdSdkConfig;

import ad.platform.AdPlatform;
import init.InitError;
import init.InitListener;

/**
 * The ad SDK's state: the settings and platforms the app started it with, whether the start has
 * run, and each platform's init result.
 */
public final class AdConfig {
    private static final AdConfig INSTANCE = new AdConfig();

    public OptAdSdkConfig sdkConfig;
    public OptAdPlatformConfig platformConfig;
    public boolean initCalled;
    public boolean mute;
    /** The user id of the SDK start (adcore.InitIdCallback) and its kind: "gaid", "uuid" or the app's. */
    public String userId;
    public String userIdType;
    /** A test device (the server's is_test, set with each server config): AdRuleManager then registers no ad networks. */
    public boolean isTestDevice;
    private volatile boolean initialized;

    public static AdConfig getInstance() {
        return INSTANCE;
    }

    public void initialize(Application application, OptAdSdkConfig config) {
        OptAdSdk.initialize(application, config, platformConfig);
    }

    /** Marks the start done (ReportFlags.start, once the SDK's init task ran). */
    public void initialize() {
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public boolean isMute() {
        return mute;
    }

    /** Fills in empty settings, so the start can read them. */
    public void applyConfig() {
        if (sdkConfig == null) {
            sdkConfig = new OptAdSdkConfig();
        }
        if (platformConfig == null) {
            platformConfig = new OptAdPlatformConfig();
        }
    }

    /** Starts each platform's init; isPlatformInit tells the result. */
    public void prepareAdPlatforms() {
        SparseArray<AdPlatform> platforms = platformConfig.getAdPlatforms();
        for (int i = 0; i < platforms.size(); i++) {
            final AdPlatform platform = platforms.valueAt(i);
            platform.init(new InitListener() {
                @Override
                public void onInitSuccess(int platformId) {
                    platform.setInitSucceed();
                }

                @Override
                public void onInitFailure(int platformId, @NonNull InitError initError) {
                }
            });
        }
    }

    public void start(Context context) {
        ReportFlags.getInstance().initSdk(context, sdkConfig.isDebug(), !initialized);
    }

    /** A new channel, campaign or media source: the ad config is asked for again. */
    public void onAttributionChanged() {
        AdRuleManager.getInstance().fetchRemoteConfig(null);
    }

    public boolean isPlatformInit(int platformId) {
        AdPlatform platform = platformConfig == null ? null : platformConfig.getAdPlatforms().get(platformId);
        return platform != null && platform.isInitSucceed();
    }

    /** The show wrappers ask under this name whether the ad's platform finished its start. */
    public boolean isPlatformInitialized(int platformId) {
        return isPlatformInit(platformId);
    }
}
