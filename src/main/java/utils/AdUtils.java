package utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.os.Build;

import java.io.Closeable;
import java.util.concurrent.Callable;
import java.security.SecureRandom;

import app.ads.gam.AdValueUtil;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.optLib.net.ApiException;

import bolts.Task;
import callback.ApiCallback;

/** Small helpers of the ad SDK's reporting and config requests. */
public final class AdUtils {
    private static final String ALPHANUM = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static String sdkInfo;
    private static String buildInfo;

    private AdUtils() {
    }

    /** A random nonce of length letters and digits. */
    public static String randomString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(ALPHANUM.charAt(RANDOM.nextInt(ALPHANUM.length())));
        }
        return sb.toString();
    }

    public static boolean isLogEnabled() {
        return AdLog.isShowDLog();
    }

    /** Debug mode of the ad SDK: on while its debug log is on. */
    public static boolean isDebug() {
        return isLogEnabled();
    }

    /** The OS part of the device info ("Android" and its release), read once. */
    public static String initSdkInfo() {
        if (sdkInfo == null) {
            sdkInfo = "Android " + Build.VERSION.RELEASE;
        }
        return sdkInfo;
    }

    /** The build part of the device info (maker and model), read once. */
    public static String initBuildInfo() {
        if (buildInfo == null) {
            buildInfo = Build.MANUFACTURER + " " + Build.MODEL;
        }
        return buildInfo;
    }

    /** The app's version name, "" when it cannot be read. */
    public static String getAppVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName != null ? info.versionName : "";
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAppVersion(Context context) {
        return getAppVersionName(context);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /** The MD5 of the text as lowercase hex. */
    public static String digest(String text) {
        return AdValueUtil.md5(text);
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }

    /**
     * Runs a call of the ad SDK's server off the main thread and hands its result to the callback
     * on the main thread; a failure reaches onError as an ApiException.
     */
    public static void enqueue(Callable<Object> call, final ApiCallback callback) {
        Task.call(call, Task.BACKGROUND_EXECUTOR).continueWith(task -> {
            if (task.isFaulted()) {
                Exception error = task.getError();
                callback.onError(error instanceof ApiException ? (ApiException) error : new ApiException(-1, String.valueOf(error.getMessage())));
            } else {
                callback.onSuccess(task.getResult());
            }
            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }
}
