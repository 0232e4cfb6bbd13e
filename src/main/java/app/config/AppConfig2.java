/*
 * Process-wide app settings held in the INSTANCE singleton. init stores the application context
 * and the version code, and hands the same context to PrefsHolder, opening the default shared
 * preferences once. The id, secret, signKey and deviceInfoProvider fields are not set here;
 * SignInterceptor reads them.
 */
package app.config;

import android.content.Context;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

public final class AppConfig2 {
    public String appId;
    public String appName;
    public String appSecret;
    public String appVersion;
    public Context context;
    public DeviceInfoProvider deviceInfoProvider;
    public long launchTime;
    public String signKey;
    public static final AppConfig2 INSTANCE = new AppConfig2();

    public final void init(Context context2) {
        // The application context is preferred, so a passed Activity is not kept; the passed
        // context is used only when getApplicationContext returns null.
        Context applicationContext = context2.getApplicationContext();
        if (applicationContext != null) {
            context2 = applicationContext;
        }
        context = context2;
        int i = 0;
        try {
            int versionCode = context2.getPackageManager().getPackageInfo(context2.getPackageName(), 0).versionCode;
            // A failed lookup or a zero version code both leave appVersion as "0".
            if (versionCode != 0) {
                i = versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Throwable th) {
            th.printStackTrace();
        }
        appVersion = String.valueOf(i);
        PrefsHolder prefsHolder = PrefsHolder.INSTANCE;
        PrefsHolder.appContext = context2;
        // Only the first init opens the preferences; later calls just update appContext.
        if (prefsHolder.preferences == null) {
            prefsHolder.preferences = PreferenceManager.getDefaultSharedPreferences(context2);
            prefsHolder.editor = prefsHolder.preferences.edit();
        }
    }
}
