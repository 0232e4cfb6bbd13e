/*
 * Shows the soft keyboard for the View held in target through the InputMethodManager. kind has no
 * effect because the when has only an else branch.
 */
package app.callback2

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

class KeyboardShowTask(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            else -> {
                target as View
                val system = target.context.getSystemService(Context.INPUT_METHOD_SERVICE)
                if (system is InputMethodManager) {
                    system.showSoftInput(target, 0)
                }
            }
        }
    }
}
