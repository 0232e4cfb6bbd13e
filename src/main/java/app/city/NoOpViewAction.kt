/*
 * A shared view callback that ignores the view and does nothing.
 */
package app.city

import android.view.View

object NoOpViewAction : (View) -> Unit {
    override fun invoke(view: View) {
    }
}
