/*
 * Creates the app-scoped floating TTS window the first time it is needed, then shows it and
 * updates it. A call that creates the window also reaches the update block in the same pass,
 * because that block checks the SDK state again afterwards.
 */
package app.tts

import app.floating.BaseFloatingController
import com.telrenia.android.localnews.AppConfig2
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.jp.R
import com.petterp.bravilin.assist.FxAdsorbDirection
import com.petterp.bravilin.assist.FxDisplayMode
import com.petterp.bravilin.assist.FxGravity
import com.petterp.bravilin.assist.FxScopeType
import floatbuilder.FloatingBuilder
import floatpadding.PaddingConfig
import floatwindow.SdkManager

fun updateFloatViewCoroutine(expand: Boolean, notification: Boolean) {
    // Without a top activity, nothing is created or updated.
    if (AppConfig2.topActivity == null) return
    // When both flags are false and no window exists yet, creation is skipped, and the update
    // block then finds nothing to act on.
    if (!SdkManager.isInitialized() && (expand || notification)) {
        val mineDockConfig = PaddingConfig().apply {
            left = 20f; top = 20f; right = 20f; bottom = 20f
        }
        FloatingBuilder("TTS", NewsApplication.INSTANCE, ArrayList(0), ArrayList(), true, FxScopeType.APP).apply {
            setEnableLog(false)
            layoutRes = R.layout.view_float_tts
            gravity = FxGravity.LEFT_OR_BOTTOM
            displayMode = FxDisplayMode.Normal
            offsetX = 20f; offsetY = -200f
            padding = mineDockConfig
            adsorbDirection = FxAdsorbDirection.LEFT_OR_RIGHT
            isDraggable = true; isAdsorbable = true; isAutoAdsorb = true
            isSystemWindow = false; remark = ""
            filterList = ArrayList()
        }.apply {
            setEnableLog(false)
            // APP is compared with SYSTEM, so the scope tag here is always "app".
            if (FxScopeType.APP == FxScopeType.SYSTEM) setScopeTag("system") else setScopeTag("app")
            (SdkManager.createFloating(this) as BaseFloatingController<*, *>).show()
        }
    }
    if (SdkManager.isInitialized()) {
        val floatingView = SdkManager.getController()
        // A hidden window is shown again before the expand flag is sent through FlagHolder; the
        // notification flag affects only creation.
        if (!floatingView.isShowing) floatingView.show()
        floatingView.update(FlagHolder(expand))
    }
}
