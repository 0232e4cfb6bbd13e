package listener

import android.view.View
import app.ui.binding.SearchPanelBinding

/** Clicks on the subject search panel; kind 2 empties the search field. */
class SearchClickListener(
    private val binding: SearchPanelBinding,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (kind == 2) {
            binding.editSearch.setText("")
        }
    }
}
