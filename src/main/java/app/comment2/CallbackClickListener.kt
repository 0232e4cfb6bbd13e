/*
 * Adapts a no-argument action into a click handler that ignores the view.
 */
package app.comment2

import android.view.View

class CallbackClickListener(val action: () -> Unit) : (View) -> Unit {
    override fun invoke(view: View) = action()
}
