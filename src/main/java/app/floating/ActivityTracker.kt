/*
 * Keeps a weak reference to the most recently created or resumed activity, fed by the app's
 * activity lifecycle callbacks; the other callbacks do nothing.
 */
package app.floating

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

internal class ActivityTracker : Application.ActivityLifecycleCallbacks {
    companion object {
        var topActivity: WeakReference<Activity>? = null
            private set

        fun updateTopActivity(activity: Activity?) {
            // Null and the activity already held are skipped, so the reference is only replaced
            // when a different activity arrives; being weak, it does not keep that activity from
            // being collected.
            if (activity != null && topActivity?.get() != activity)
                topActivity = WeakReference(activity)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        updateTopActivity(activity)
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        updateTopActivity(activity)
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
