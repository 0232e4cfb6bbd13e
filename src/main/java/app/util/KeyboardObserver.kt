/*
 * Registers a global layout listener on contentView at construction and relays keyboard height and
 * visibility to onLayoutChanged on each layout change.
 */
package app.util

import android.view.View

class KeyboardObserver(
    val contentView: View
) {

    var onLayoutChanged: ((keyboardHeight: Int, isKeyboardVisible: Boolean) -> Unit)? = null
    val layoutListener = KeyboardVisibilityListener(this)

    init {
        contentView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }
}
