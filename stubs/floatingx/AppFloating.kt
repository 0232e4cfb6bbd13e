// Stand-in for the floating-window library (FloatingX) the app's TTS mini player uses (not served
// here); the tree holds part of it (app/floating, bravilin). This file: the base types that part
// names in app.floating. Only the members the app's copy calls.
package app.floating

import android.util.Log
import android.widget.FrameLayout
import app.tts.FlagHolder
import widget.FloatingView

/** Something a controller resets when the window is cancelled. */
interface Resettable {
    fun reset()
}

/** The shown state and switches of one floating window. */
abstract class FloatingHelper {
    private var shown = false
    /** Set to keep the shown state through the next cancel. */
    var skipHide = false
    var enableAnimation = false
    var enableLog = false
    open val logTag: String = "FloatingX"
    private val log by lazy { FxLog(this) }

    fun isShown(): Boolean = shown

    fun setShown(shown: Boolean) {
        this.shown = shown
    }

    /** The window's logger. */
    fun refresh(): FxLog = log
    fun logger(): FxLog = log
}

/** Logs to the Android log while the helper's log switch is on. */
class FxLog(private val helper: FloatingHelper) {
    fun d(msg: String) = debug(msg)
    fun debug(msg: String) { if (helper.enableLog) Log.d(helper.logTag, msg) }
    fun info(msg: String) { if (helper.enableLog) Log.i(helper.logTag, msg) }
    fun warn(msg: String) { if (helper.enableLog) Log.w(helper.logTag, msg) }
}

/** Puts the window's view on screen and takes it away. */
interface PlatformProvider<out F : FloatingHelper> : Resettable {
    fun getView(): FloatingView?
    /** null when the provider can't tell; the controller then looks at the view. */
    fun isVisible(): Boolean?
    /** Prepares the view; false when the window may not show now. */
    fun canShow(): Boolean
    fun show()
    fun hide()
}

/** A helper with its provider, as the controller hands them on. */
interface FloatingProvider

interface FloatingController {
    fun getContainerView(): FrameLayout?
    fun isShowing(): Boolean
    fun show()
    fun hide()
    fun cancel()
    fun bindViews(provider: FlagHolder)
}
