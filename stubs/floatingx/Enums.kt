// Stand-in for the floating-window library (FloatingX; not served here): the settings' values the
// app's TTS mini player picks.
package com.petterp.bravilin.assist

import android.view.Gravity

enum class FxGravity(val value: Int) {
    LEFT_OR_BOTTOM(Gravity.START or Gravity.BOTTOM),
}

enum class FxDisplayMode {
    Normal,
}

enum class FxAdsorbDirection {
    LEFT_OR_RIGHT,
}

enum class FxScopeType {
    APP,
    SYSTEM,
}
