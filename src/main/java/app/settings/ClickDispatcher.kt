/*
 * Handles a view click by type: type 0 closes the LocationActivity target, and any other type
 * submits the SearchEmptyView's input text to its submit listener.
 */
package app.settings

import android.view.View
import app.comment2.SearchEmptyView
import app.util.isRapidTap
import com.telrenia.android.localnews.ui.settings.LocationActivity

// Shared click listener; type selects which target's action runs.
class ClickDispatcher(
    private val target: Any,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            // The cast throws ClassCastException unless type 0 is paired with a LocationActivity
            // target.
            0 -> { (target as LocationActivity).finish() }
            else -> {
                val searchView = target as SearchEmptyView
                // Taps that isRapidTap reports as rapid are ignored; with no listener set, nothing
                // is submitted.
                if (!isRapidTap()) {
                    searchView.submitListener?.onSubmit(searchView.binding.input.text.toString())
                }
            }
        }
    }
}
