/*
 * Places a FloatingXView inside the current activity's container. attach creates the view once,
 * stores the status and navigation bar heights in the helper, and adds the view to the container,
 * which is held only weakly. show re-adds a detached view to the current activity's container, and
 * detach hides and removes it. reset also drops the view and unregisters the activity lifecycle
 * callback, which construction and each attach register only while none is held.
 */
package bravilin

import androidx.core.view.ViewCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.petterp.bravilin.util._FxScreenExt
import java.lang.ref.WeakReference
import android.view.View
import android.view.ViewGroup
import assist.FxHelper
import handler.ViewHandler
import util.FxActivityUtils
import widget.FloatingView
import widget.FloatingXView

internal class FxViewController(
    private val helper: FxHelper,
    private val control: FxControl
) : ViewHandler<FxHelper> {

    private var fxView: FloatingXView? = null

    /**
     * Weak so the controller does not keep an activity's view hierarchy alive; getContainer yields
     * null once it is cleared or collected.
     */
    private var containerRef: WeakReference<ViewGroup>? = null

    private var lifecycleCallback: FxLifecycleCallback? = null

    init {
        registerLifecycleCallback()
    }

    override fun getView(): FloatingView? {
        return fxView
    }

    private val insetsListener = OnApplyWindowInsetsListener { _, insets ->
        // Keeps the bars' heights as the window's insets tell them.
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        helper.statusBarHeight = bars.top
        helper.navigationBarHeight = bars.bottom
        insets
    }

    override fun isActive(): Boolean? {
        return null
    }

    private fun getContainer(): ViewGroup? {
        return containerRef?.get()
    }

    override fun detach() {
        fxView?.visibility = View.GONE
        getContainer()?.removeView(fxView)
        containerRef?.clear()
        containerRef = null
    }

    override fun attach(): Boolean {
        registerLifecycleCallback()
        // With no current activity, attach reports success without creating a view, and show then
        // returns early because fxView is still null.
        val activity = FxActivityUtils.currentActivity() ?: return true
        if (!helper.isActivityAllowed(activity)) {
            helper.logger().warn("fx not show,This ${activity.javaClass.simpleName} is not in the list of allowed inserts!")
            return false
        }
        if (fxView == null) {
            fxView?.run {
                ViewCompat.setOnApplyWindowInsetsListener(this, insetsListener)
                requestApplyInsets()
            }
            helper.run {
                // A null result from the call keeps the helper's previous navigation bar height.
                navigationBarHeight = _FxScreenExt.a(activity) ?: navigationBarHeight
                logger().info("system-> navigationBar-${navigationBarHeight}")
            }
            helper.run {
                var height = 0
                try {
                    // In multi-window mode the status bar dimension is not read and the height is
                    // recorded as 0; a missing resource id makes the lookup throw, which also
                    // leaves 0.
                    if (!activity.isInMultiWindowMode) {
                        val identifier = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
                        height = activity.resources.getDimensionPixelSize(identifier)
                    }
                } catch (e: Exception) {
                    // the height stays 0 when it cannot be read
                }
                statusBarHeight = height
                logger().info("system-> statusBarHeight-${statusBarHeight}")
            }
            fxView = FloatingXView(helper, helper.application).apply { initView() }
            fxView?.run {
                //add floating window
                val container = FxActivityUtils.containerOf(activity)
                // When no container is found or the same one is already held, the newly created
                // view stays unattached and attach still returns true.
                if (container == null || getContainer() == container) {
                    return true
                }
                // If the view is still attached, remove it from the previous container.
                if (ViewCompat.isAttachedToWindow(this)) {
                    getContainer()?.removeView(this)
                }
                containerRef = WeakReference(container)
                FxActivityUtils.attachToContainer(container, this, null)
            }
        }
        return true
    }


    private fun registerLifecycleCallback() {
        // The null check stops repeated attach calls from registering a second callback with the
        // application.
        if (helper.lifecycleEnabled && lifecycleCallback == null) {
            lifecycleCallback = FxLifecycleCallback(helper, control)
            helper.application.registerActivityLifecycleCallbacks(lifecycleCallback)
        }
    }

    override fun reset() {
        detach()
        fxView?.run { ViewCompat.setOnApplyWindowInsetsListener(this, null) }
        fxView = null
        containerRef?.clear()
        containerRef = null
        helper.application.unregisterActivityLifecycleCallbacks(lifecycleCallback)
        lifecycleCallback = null
    }


    override fun show() {
        val mFloatingView = fxView ?: return
        // A view already in a window only needs its visibility restored; otherwise the container
        // is resolved again from the current activity, so the view follows the user into another
        // activity.
        if (!ViewCompat.isAttachedToWindow(mFloatingView)) {
            mFloatingView.visibility = View.VISIBLE
            val container = getContainer()
            // Compares by identity, so a container from an earlier activity is replaced even while
            // its weak reference is still alive.
            if (container == null || container !== FxActivityUtils.currentActivity()?.let { FxActivityUtils.containerOf(it) }) {
                containerRef = WeakReference<ViewGroup>(FxActivityUtils.currentActivity()?.let { FxActivityUtils.containerOf(it) })
                helper.logger().debug("view-----> reinitialize the fx container")
            }
            getContainer()?.run { FxActivityUtils.attachToContainer(this, mFloatingView, null) }
            return
        }
        if (mFloatingView.visibility != View.VISIBLE) {
            mFloatingView.visibility = View.VISIBLE
        }
    }
}
