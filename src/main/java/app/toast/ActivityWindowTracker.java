/*
 * Hides a toast when one tracked activity pauses or is destroyed, and supplies the WindowManager
 * the toast is drawn into. The tracker is built from either an Activity or an Application, and
 * only the activity form registers lifecycle callbacks. attach stores the ToastController that
 * pause and destroy events act on, and detach clears it. When the activity is destroyed, the
 * tracker unregisters itself and drops its activity, so getWindowManager returns null from then
 * on.
 */
package app.toast;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

public final class ActivityWindowTracker implements Application.ActivityLifecycleCallbacks {

    public Activity activity;

    public Application application;

    public ToastController callbacks;

    public ActivityWindowTracker(Activity activity) {
        this.activity = activity;
    }
    public ActivityWindowTracker(Application application) {
        this.application = application;
    }

    /**
     * Returns null while the tracked activity is destroyed, or when neither source is set; the
     * application form asks the system for its window service.
     */
    public WindowManager getWindowManager() {
        if (activity != null){
            if (activity.isDestroyed()) {
                return null;
            }else {
                return activity.getWindowManager();
            }
        }else if (application != null){
            return (WindowManager) application.getSystemService(Context.WINDOW_SERVICE);
        }else {
            return null;
        }
    }

    /**
     * An application-built tracker only stores the controller here, so no lifecycle event will
     * ever hide its toast.
     */
    public void attach(ToastController callbacks) {
        this.callbacks = callbacks;
        if (activity == null) return;
        // From API 29 the activity reports only its own events; older levels register on the
        // Application, which reports every activity, so the callbacks below must filter by
        // identity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            activity.registerActivityLifecycleCallbacks(this);
        } else {
            activity.getApplication().registerActivityLifecycleCallbacks(this);
        }
    }

    /**
     * Unregisters from the same target that attach chose, based on the same API level test.
     */
    public void detach() {
        this.callbacks = null;
        if (activity == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            activity.unregisterActivityLifecycleCallbacks(this);
        } else {
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Ignores events from other activities, which reach this tracker on pre-Q devices through
        // application-wide registration.
        if (this.activity != activity) return;
        if (callbacks == null) return;
        callbacks.hide();
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (this.activity != activity) return;
        if (callbacks != null) {
            callbacks.hide();
        }
        detach();
        // Cleared after detach, because detach needs the activity to reach the registration
        // target.
        this.activity = null;
    }
}
