/*
 * Handles a click in one of two modes chosen by type. Type 1 passes the clicked view to a stored
 * function, and any other type clears a search field.
 */
package app.newslist

import android.view.View
import app.ui.binding.SearchPanelBinding

class ActionClickListener(
    private val response: Any,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            1 -> {
                (response as (View) -> Unit).invoke(v)
            }
            else -> {
                val it = response as SearchPanelBinding
                // The text is reset only when it is non-empty; an empty field is left as it is.
                if (it.editSearch.text.toString().length > 0) {
                    it.editSearch.setText(null)
                }
            }
        }
    }
}
