// Stand-in for the floating-window library (FloatingX; not served here): moves a shown window into
// each activity of the app that comes to the front.
package bravilin

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.floating.ActivityTracker
import app.floating.FloatingController
import assist.FxHelper

internal class FxLifecycleCallback(
    private val helper: FxHelper,
    private val control: FloatingController,
) : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        ActivityTracker.updateTopActivity(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        ActivityTracker.updateTopActivity(activity)
        if (!helper.isShown() || !helper.isActivityAllowed(activity)) return
        val view = control.getContainerView()
        if (view != null && view.rootView === activity.window.decorView && control.isShowing()) return
        // Hide then show re-attaches the view to this activity's content frame; hide clears the
        // shown flag, so it is kept through the swap.
        control.hide()
        control.show()
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
