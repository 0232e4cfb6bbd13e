// Stand-in for the floating-window library (FloatingX; not served here): the builder the app's
// TTS mini player fills. Only the members it sets.
package floatbuilder

import android.app.Application
import com.petterp.bravilin.assist.FxAdsorbDirection
import com.petterp.bravilin.assist.FxDisplayMode
import com.petterp.bravilin.assist.FxGravity
import com.petterp.bravilin.assist.FxScopeType
import floatpadding.PaddingConfig

class FloatingBuilder(
    val tag: String,
    val application: Application,
    /** Activities the window never shows over. */
    var blackList: ArrayList<Class<*>>,
    /** Activities the window shows over when enableAllInstall is off. */
    var filterList: ArrayList<Class<*>>,
    var enableAllInstall: Boolean,
    val scope: FxScopeType,
) {
    @JvmField var enableLog = false
    @JvmField var scopeTag = ""
    var layoutRes = 0
    var gravity = FxGravity.LEFT_OR_BOTTOM
    var displayMode = FxDisplayMode.Normal
    var offsetX = 0f
    var offsetY = 0f
    var padding = PaddingConfig()
    var adsorbDirection = FxAdsorbDirection.LEFT_OR_RIGHT
    var isDraggable = false
    var isAdsorbable = false
    var isAutoAdsorb = false
    var isSystemWindow = false
    var remark = ""

    fun setEnableLog(enable: Boolean) {
        enableLog = enable
    }

    fun setScopeTag(tag: String) {
        scopeTag = tag
    }
}
