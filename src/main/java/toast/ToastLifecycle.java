/*
 * Keeps the activity that is currently resumed so toast code can read foregroundActivity to find a
 * window; it is set on resume, cleared on pause or destroy, and null between a pause and the next
 * resume.
 */
package toast;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Follows the resumed activity, whose window the toasts are shown in. */
public final class ToastLifecycle implements Application.ActivityLifecycleCallbacks {
    public Activity foregroundActivity;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        foregroundActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // The identity check leaves the field alone when some other activity is paused.
        if (foregroundActivity == activity) foregroundActivity = null;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (foregroundActivity == activity) foregroundActivity = null;
    }
}
