package app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.jalvator.ads.optAdApi.config.OptAdSdkConfig;

import java.lang.ref.SoftReference;

/**
 * The ad SDK's hold on the app: the Application it was started with, the activity in front, and
 * the app's id, name and logo that ad requests carry.
 */
public final class AppContext {
    private static final AppContext INSTANCE = new AppContext();

    public SoftReference<Application> applicationRef;
    public Activity currentActivity;
    public String appId;
    public String appSecret;
    public String appName;
    public int appLogo = -1;

    public static AppContext getInstance() {
        return INSTANCE;
    }

    public void init(Application application, OptAdSdkConfig config) {
        applicationRef = new SoftReference<>(application);
        appId = config.getAppId();
        ApplicationInfo info = application.getApplicationInfo();
        appLogo = info.icon;
        appName = String.valueOf(application.getPackageManager().getApplicationLabel(info));
    }

    public Application getApplication() {
        return applicationRef == null ? null : applicationRef.get();
    }

    /** Whether the platform is one the app registered with the SDK (its ads' load events are reported). */
    public boolean isPlatformEnabled(int platformId) {
        return app.ads.bootstrap.AdPlatformManager.getInstance().getAdPlatform(platformId) != null;
    }

    /** The AdMob dynamic-floor test group (1: the higher unit is the dynamic one); nothing assigns one yet. */
    public int dynamicFloorGroup;

    public int getDynamicFloorGroup() {
        return dynamicFloorGroup;
    }

    public Context getContext() {
        Application application = getApplication();
        return application == null ? null : application.getApplicationContext();
    }
}
