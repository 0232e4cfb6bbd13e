// Stand-in for the floating-window library (FloatingX; not served here): the frame that holds the
// window's layout.
package com.petterp.bravilin.view

import android.content.Context
import android.widget.FrameLayout

open class FxBasicContainerView(context: Context) : FrameLayout(context) {
    /** Before the window goes away: stop what moves it. */
    open fun preCancelAction() {
        animate().cancel()
        clearAnimation()
    }
}
