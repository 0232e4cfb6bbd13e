/*
 * Registers a mediation platform adapter that starts the Mobile Ads SDK and hands display to
 * AdMobProvider. initPlatform runs its work on TaskScheduler: it initializes the SDK, queues a
 * delayed mute on the main thread, sets test device ids in test mode, and then reports success.
 * Any Throwable on that path is logged and reported to the listener as a failure instead. Success
 * is reported before the queued mute runs.
 */
package com.jalvator.ads.adapter.a4g;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.admanager.log.ThrowableLogHelper;

import app.AppContext;

import util.AdUtils;

import provider.AdProviderBase;

import ad.platform.AbstractAdPlatform;

import java.util.Arrays;

import init.InitError;
import init.InitListener;

import obvenor.AdMobProvider;
import obvenor.AdHelper;

import scheduler.TaskScheduler;

@Keep
public class A4GAdPlatform extends AbstractAdPlatform {

    /**
     * Fixed id passed to both listener callbacks and to AdUtils.isTestPlatform.
     */
    @Override
    public int getAdPlatformId() {
        return 28;
    }

    @Override
    public Class<? extends AdProviderBase> getShowAdapterClass() {
        return AdMobProvider.class;
    }

    @Override
    public void initPlatform(@NonNull InitListener listener) {
        Context context = AppContext.getInstance().getContext();
        // Listener callbacks fire on whatever thread TaskScheduler runs this on, not on the
        // caller's thread by design of this method.
        TaskScheduler.execute(new Runnable() {
            @Override
            public final void run() {
                try {
                    MobileAds.initialize(context);
                    initAppMuted();
                    initializeExtras(context);
                    listener.onInitSuccess(getAdPlatformId());
                } catch (Throwable e) {
                    AdLog.e(ThrowableLogHelper.exception(e));
                    listener.onInitFailure(getAdPlatformId(),
                            InitError.create(getAdPlatformId() + " init fail:" + e.getMessage()));
                }
            }
        });
    }

    private void initAppMuted() {
        // Posted to the main looper 100 ms later, so the mute runs after onInitSuccess, and its
        // errors stay out of the init try block.
        new Handler(Looper.getMainLooper()).postDelayed(new MuteRunnable(), 100L);
    }

    private void initializeExtras(Context context) {
        // Test device ids are set only in test mode or when this platform is marked for testing;
        // otherwise the SDK request configuration is left untouched.
        if (AdUtils.isTestMode() || AdUtils.isTestPlatform(getAdPlatformId())) {
            RequestConfiguration.Builder builder = new RequestConfiguration.Builder();
            String[] deviceIds = new String[1];

            try {
                // The upper-cased md5 of ANDROID_ID is computed once and cached in the static
                // AdHelper.sharedTag for later calls.
                if (TextUtils.isEmpty(AdHelper.sharedTag)) {
                    String androidId = Settings.Secure.getString(context.getContentResolver(),
                            Settings.Secure.ANDROID_ID);
                    AdHelper.sharedTag = AdHelper.md5(androidId).toUpperCase();
                }
            } catch (Throwable e) {
                // A failed read or hash is only printed, and the step goes on with whatever
                // sharedTag already holds.
                e.printStackTrace();
            }

            deviceIds[0] = AdHelper.sharedTag;
            // The configuration comes from a fresh builder, so the one-element test device list is
            // the only setting in it.
            MobileAds.setRequestConfiguration(builder.setTestDeviceIds(Arrays.asList(deviceIds)).build());
        }
    }

}
