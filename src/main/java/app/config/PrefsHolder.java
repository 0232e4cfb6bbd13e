/*
 * Holds the default shared preferences and their editor, created lazily from appContext by
 * ensurePrefs or by AppConfig2.init.
 */
package app.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class PrefsHolder {
    public static final PrefsHolder INSTANCE = new PrefsHolder();
    public static Context appContext;
    public SharedPreferences.Editor editor;
    public SharedPreferences preferences;

    public final void ensurePrefs() {
        try {
            // Created only once. A failure, such as appContext still being null, is printed and
            // leaves both fields null.
            if (this.preferences == null) {
                this.preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
                this.editor = this.preferences.edit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
