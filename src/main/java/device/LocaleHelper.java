package device;

import android.content.res.Resources;

import java.util.Locale;

/** The device's locale (the system's first one), whatever language the app shows. */
public final class LocaleHelper {
    private LocaleHelper() {
    }

    public static Locale getLocale() {
        try {
            return Resources.getSystem().getConfiguration().getLocales().get(0);
        } catch (Exception e) {
            return Locale.getDefault();
        }
    }
}
