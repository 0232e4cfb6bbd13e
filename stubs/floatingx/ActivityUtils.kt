// Stand-in for the floating-window library (FloatingX; not served here): the activity the window
// shows in and its content frame.
package util

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.floating.ActivityTracker

object FxActivityUtils {
    /** The activity last created or resumed. */
    @JvmStatic
    fun currentActivity(): Activity? = ActivityTracker.topActivity?.get()

    @JvmStatic
    fun containerOf(activity: Activity): FrameLayout? =
        activity.findViewById(android.R.id.content)

    /** Adds the view to the container, with its own layout params when none are given. */
    @JvmStatic
    fun attachToContainer(container: ViewGroup, view: View, params: ViewGroup.LayoutParams?) {
        (view.parent as? ViewGroup)?.removeView(view)
        if (params != null) container.addView(view, params) else container.addView(view)
    }
}
