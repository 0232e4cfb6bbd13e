package com.jalvator.ads.optUtils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.jalvator.ads.optAdApi.helper.OnIdGotCallback;

import java.util.UUID;

/**
 * The ids the ad requests carry: the advertising id and its limit-ad-tracking flag (read off the
 * main thread), a random id kept for this install, and the device's Android id.
 */
public final class AdIdUtil {
    private static final String PREFS = "opt_ad_id";
    private static final String KEY_UUID = "uuid";

    private static volatile String adId = "";
    private static volatile int lmt;
    private static volatile String uuid = "";
    private static volatile String deviceId = "";

    private AdIdUtil() {
    }

    /** Reads the ids, then tells the callback the advertising id ("gaid"), or the install id ("uuid") without one. */
    public static void init(Context context, OnIdGotCallback callback) {
        Context app = context.getApplicationContext();
        SharedPreferences prefs = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String saved = prefs.getString(KEY_UUID, null);
        if (saved == null) {
            saved = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_UUID, saved).apply();
        }
        uuid = saved;
        String androidId = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
        deviceId = androidId == null ? "" : androidId;
        new Thread(() -> {
            try {
                AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(app);
                adId = info.getId() == null ? "" : info.getId();
                lmt = info.isLimitAdTrackingEnabled() ? 1 : 0;
            } catch (Exception | LinkageError e) {
                adId = "";
            }
            if (callback != null) {
                if (adId.isEmpty()) {
                    callback.onIdGot(uuid, "uuid");
                } else {
                    callback.onIdGot(adId, "gaid");
                }
            }
        }, "ad-id").start();
    }

    public static String getAdId() {
        return adId;
    }

    public static int getLmt() {
        return lmt;
    }

    public static String getUuIdForAdId() {
        return uuid;
    }

    public static String getDeviceId() {
        return deviceId;
    }
}
