// Stand-in for the floating-window library (FloatingX; not served here): the window's settings
// as the app's copy (bravilin) reads them. Only the members it calls.
package assist

import android.app.Activity
import android.app.Application
import app.floating.FloatingHelper
import com.petterp.bravilin.assist.FxAdsorbDirection
import com.petterp.bravilin.assist.FxDisplayMode
import com.petterp.bravilin.assist.FxGravity
import com.petterp.bravilin.assist.FxScopeType
import floatbuilder.FloatingBuilder
import floatpadding.PaddingConfig

/** The settings a builder hands to the window. */
abstract class BaseFxHelper(builder: FloatingBuilder) : FloatingHelper() {
    val tag: String = builder.tag
    val layoutRes: Int = builder.layoutRes
    val gravity: FxGravity = builder.gravity
    val displayMode: FxDisplayMode = builder.displayMode
    val offsetX: Float = builder.offsetX
    val offsetY: Float = builder.offsetY
    val padding: PaddingConfig = builder.padding
    val adsorbDirection: FxAdsorbDirection = builder.adsorbDirection
    val isDraggable: Boolean = builder.isDraggable
    val scope: FxScopeType = builder.scope
    override val logTag: String get() = "FloatingX-$tag"

    init {
        enableLog = builder.enableLog
    }
}

/** An app-scoped window: shown over the app's own activities. */
class FxHelper(private val builder: FloatingBuilder) : BaseFxHelper(builder) {
    val application: Application = builder.application
    /** The window follows the app's activities through lifecycle callbacks. */
    val lifecycleEnabled: Boolean = true
    var navigationBarHeight: Int = 0
    var statusBarHeight: Int = 0

    /** With install-everywhere on, every activity not blocked; else only the listed ones. */
    fun isActivityAllowed(activity: Activity): Boolean =
        if (builder.enableAllInstall) activity.javaClass !in builder.blackList
        else activity.javaClass in builder.filterList
}
