/*
 * Adapts a no-argument action into a click callback that ignores the view.
 */
package app.home.jobs

import android.view.View

class ViewClickAdapter(private val onClick: () -> Unit) : (View) -> Unit {
    override fun invoke(view: View) = onClick()
}
