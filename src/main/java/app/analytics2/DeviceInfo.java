/*
 * Gathers device, locale, network, memory, storage and app identity values into public fields when
 * constructed, and renders them in toString as key=value pairs with no separators. Model and brand
 * are cached lowercased in static Log2 fields, memory and storage text in PrefStore, and app
 * language and channel in AnalyticsState, so later instances reuse earlier results. SignedRequest
 * builds one instance per request, copies the fields into its JSON property object and hashes the
 * toString output into the signature.
 */
package app.analytics2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import java.io.File;
import java.util.Locale;

import strings.StringUtils;

import app.dispatch.ScreenUtils;

import app.analytics.AnalyticsState;

import hardware.Log2;

import ads.session.AdSessionHelpersKt;

import app.storage.PrefStore;

import device.LocaleHelper;
import app.device.DeviceIdManager;

public final class DeviceInfo {
    public String model = "";
    public String networkType;
    public String brand;
    public String sysVersion;
    public String storage;
    public String channel;
    /**
     * The constructor sets this to null in every case, so toString prints "carrier=null".
     */
    public String carrier = "";
    public int screenWidth;
    public int screenHeight;
    public String guid;
    public String userId;
    public String appVersion;
    public String sysLang;
    public String memory;
    public String appLang;
    public String deviceId;

    public DeviceInfo(Context context, int version) {
        String pkg = Log2.brand;
        this.deviceId = DeviceIdManager.getDeviceId(context);
        this.guid = DeviceIdManager.getGuid(context);
        this.userId = AnalyticsState.INSTANCE.getUserId();
        this.appVersion = String.valueOf(version);
        // The model is computed once and kept in Log2.model. The brand is prefixed unless the
        // model already contains it, ignoring case, so MODEL "Pixel 7" with BRAND "google" gives
        // "google pixel 7", while "Samsung SM-X" with "samsung" gives "samsung sm-x".
        if (TextUtils.isEmpty(Log2.model)) {
            String model = Build.MODEL;
            if (!TextUtils.isEmpty(model)) {
                String brand = Build.BRAND;
                if (!model.toLowerCase().contains(brand.toLowerCase())) {
                    model = brand + " " + model;
                }
            } else {
                model = "";
            }
            model = model.toLowerCase();
            Log2.model = model;
        }
        this.model = Log2.model;

        // A null Build.BRAND leaves Log2.brand as it was, so brand can remain empty.
        if (TextUtils.isEmpty(Log2.brand)) {
            String brand = Build.BRAND;
            if (brand != null) {
                brand = brand.toLowerCase();
                Log2.brand = brand;
            }
        }
        this.brand = Log2.brand;

        // Carrier is not collected
        this.carrier = null;

        // Language
        Locale locale = LocaleHelper.getLocale();
        String language = "";
        // Chinese is split by the script suffix of Locale.toString(), such as "zh_TW_#Hant" or
        // "zh_#Hans", into lang joined with "_TW" or "_CN". Every other case goes through
        // mapLocaleCode. A null locale or a null mapping leaves sysLang empty.
        if (locale != null) {
            String lang = locale.getLanguage();
            String country = LocaleHelper.getLocale().getCountry();
            if ("zh".equals(lang)) {
                if (locale.toString().endsWith("_#Hant")) {
                    language = StringUtils.join(lang, "_TW");
                } else if (locale.toString().endsWith("_#Hans")) {
                    language = StringUtils.join(lang, "_CN");
                } else {
                    language = AdSessionHelpersKt.mapLocaleCode(lang, country);
                }
            } else {
                language = AdSessionHelpersKt.mapLocaleCode(lang, country);
            }
            if (language == null) language = "";
        }
        this.sysLang = language;

        // Network type
        NetworkInfo[] networkInfo;
        ConnectivityManager connectivityManager = null;
        String networkType = null;
        if (context != null) {
            connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        // Each CONNECTED entry overwrites networkType, so when several are connected the last one
        // in the array wins. With no context, no service or nothing connected, the field stays
        // null.
        if (connectivityManager != null && (networkInfo = connectivityManager.getAllNetworkInfo()) != null) {
            int i = 0;
            while (i < networkInfo.length) {
                if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                    networkType = networkInfo[i].getTypeName();
                }
                i++;
            }
        }
        this.networkType = networkType;

        // Both appLang here and channel below are loaded from preferences only while the
        // AnalyticsState field is still null.
        if (AnalyticsState.INSTANCE.sdkVersion == null) {
            AnalyticsState.INSTANCE.sdkVersion = PrefStore.getString("ana.language", "");
        }
        this.appLang = AnalyticsState.INSTANCE.sdkVersion;
        this.sysVersion = String.valueOf(Build.VERSION.SDK_INT);
        this.screenWidth = ScreenUtils.screenWidth();
        this.screenHeight = ScreenUtils.screenHeight();
        // Memory text is cached under "ana.memory.s" only when Log2.totalMemory() is nonzero. A
        // zero or an exception leaves the preference value in place, and the lookup repeats on the
        // next construction.
        String memory = PrefStore.getString("ana.memory.s");
        long time = 0;
        if (TextUtils.isEmpty(memory)) {
            try {
                time = Log2.totalMemory();
                if (time != 0) {
                    memory = AnalyticsState.formatGigabytes(time);
                    PrefStore.putString("ana.memory.s", memory);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.memory = memory;

        String storage = PrefStore.getString("ana.storage.s");
        // The value -1 remains when storage is not mounted or StatFs throws, and then nothing is
        // cached.
        long storageTime = -1L;
        if (TextUtils.isEmpty(storage)) {
            try {
                String brand = Log2.brand;
                try {
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        File file = Environment.getExternalStorageDirectory();
                        StatFs statFs = new StatFs(file.getPath());
                        long blockSize = statFs.getBlockSizeLong();
                        long blockCounts = statFs.getBlockCountLong();
                        // This is total capacity in bytes, e.g. 4096-byte blocks × 30,000,000
                        // blocks = 122,880,000,000.
                        storageTime = blockSize * blockCounts;
                    }
                } catch (Exception ignored) {
                }
                if (storageTime > 0) {
                    storage = AnalyticsState.formatGigabytes(storageTime);
                    PrefStore.putString("ana.storage.s", storage);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.storage = storage;

        if (AnalyticsState.INSTANCE.deviceId == null) {
            AnalyticsState.INSTANCE.deviceId = PrefStore.getString("ana.channel", "");
        }
        this.channel = AnalyticsState.INSTANCE.deviceId;
    }

    /**
     * This exact text is hashed into the signature, so changing keys, order or formatting changes
     * every sign value. Keys and order mirror the property object in SignedRequest; os is fixed at
     * 1 and ip is empty, giving "...ip=device_model=...".
     */
    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("os=");
        stringBuilder.append(1);
        stringBuilder.append("device_id=");
        stringBuilder.append(this.deviceId);
        stringBuilder.append("guid=");
        stringBuilder.append(this.guid);
        stringBuilder.append("user_id=");
        stringBuilder.append(this.userId);
        stringBuilder.append("ip=");
        stringBuilder.append("");
        stringBuilder.append("device_model=");
        stringBuilder.append(this.model);
        stringBuilder.append("brand=");
        stringBuilder.append(this.brand);
        stringBuilder.append("carrier=");
        stringBuilder.append(this.carrier);
        stringBuilder.append("sys_lang=");
        stringBuilder.append(this.sysLang);
        stringBuilder.append("network_type=");
        stringBuilder.append(this.networkType);
        stringBuilder.append("app_lang=");
        stringBuilder.append(this.appLang);
        stringBuilder.append("sys_version=");
        stringBuilder.append(this.sysVersion);
        stringBuilder.append("app_version=");
        stringBuilder.append(this.appVersion);
        stringBuilder.append("screen_width=");
        stringBuilder.append(this.screenWidth);
        stringBuilder.append("screen_height=");
        stringBuilder.append(this.screenHeight);
        stringBuilder.append("memory=");
        stringBuilder.append(this.memory);
        stringBuilder.append("storage=");
        stringBuilder.append(this.storage);
        stringBuilder.append("channel=");
        stringBuilder.append(this.channel);
        return stringBuilder.toString();
    }
}
