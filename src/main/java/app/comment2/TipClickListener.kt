/*
 * Wraps a no-argument action as a click handler that ignores the view.
 */
package app.comment2

import android.view.View

internal class TipClickListener(
    val action: () -> Unit
) : (View) -> Unit {
    override fun invoke(view: View) = action()
}
