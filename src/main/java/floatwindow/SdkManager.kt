// The floating-window library's (FloatingX; not served here) entry point: creates the app's
// floating windows (the tree's copy, bravilin.FxControl, with the stand-in pieces in
// stubs/floatingx) and keeps them by tag.
package floatwindow

import app.floating.ActivityTracker
import assist.FxHelper
import bravilin.FxControl
import controller.FloatingControl
import floatbuilder.FloatingBuilder
import com.telrenia.android.localnews.AppConfig2

object SdkManager {
    private val controls = LinkedHashMap<String, FloatingControl>()
    private var lastTag: String? = null
    private var tracking = false

    /** A window has been created. */
    @get:JvmName("initialized")
    val isInitialized: Boolean get() = controls.isNotEmpty()

    @JvmStatic
    fun isInitialized(): Boolean = controls.isNotEmpty()

    @JvmStatic
    fun getInstance(): SdkManager = this

    /**
     * An activity the app does not track came to the front; the windows' lifecycle callbacks
     * already move a shown window, so there is nothing more to do.
     */
    fun onForeground() {}

    @JvmStatic
    fun createFloating(builder: FloatingBuilder): FloatingControl {
        if (!tracking) {
            builder.application.registerActivityLifecycleCallbacks(ActivityTracker())
            tracking = true
            // The activity in front now, until the tracker sees the next one.
            ActivityTracker.updateTopActivity(AppConfig2.VISIBLE_ACTIVITY)
        }
        controls[builder.tag]?.cancel()
        val control = FxControl(FxHelper(builder))
        register(builder.tag, control)
        return control
    }

    @JvmStatic
    fun register(tag: String, control: FloatingControl) {
        controls[tag] = control
        lastTag = tag
    }

    /** A cancelled window is forgotten; the next update creates a new one. */
    @JvmStatic
    fun unregister(tag: String) {
        controls.remove(tag)
    }

    /** The window created last. */
    @JvmStatic
    fun getController(): FloatingControl = controls[lastTag] ?: error("no floating window created")

    @JvmStatic
    fun hide() {
        controls[lastTag]?.hide()
    }
}
