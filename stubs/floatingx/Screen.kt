// Stand-in for the floating-window library (FloatingX; not served here): screen measures.
package com.petterp.bravilin.util

import android.app.Activity

object _FxScreenExt {
    /** The navigation bar's height in px, or null when the system has none to tell. */
    @JvmStatic
    fun a(activity: Activity): Int? {
        val res = activity.resources
        val id = res.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (id > 0) res.getDimensionPixelSize(id) else null
    }
}
