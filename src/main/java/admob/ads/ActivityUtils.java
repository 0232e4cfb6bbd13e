package admob.ads;

import android.app.Activity;

/**
 * Tells whether an activity belongs to an ad network, by the start of its class name.
 */
public final class ActivityUtils {
    private ActivityUtils() {
    }

    public static boolean matchesClassName(Activity activity, String classNamePrefix) {
        return activity.getClass().getName().startsWith(classNamePrefix);
    }
}
