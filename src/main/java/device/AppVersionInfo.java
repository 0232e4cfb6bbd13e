package device;

import android.content.Context;

import androidx.core.content.pm.PackageInfoCompat;

/** The app's version code, read once from the package manager; 0 until load runs. */
public final class AppVersionInfo {
    public static int versionCode;

    public static void load(Context context) {
        try {
            versionCode = (int) PackageInfoCompat.getLongVersionCode(
                    context.getPackageManager().getPackageInfo(context.getPackageName(), 0));
        } catch (Exception ignored) {
        }
    }
}
