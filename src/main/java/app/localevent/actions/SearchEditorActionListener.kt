package app.localevent.actions

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.telrenia.android.localnews.ui.localevent.SearchEventActivity

class SearchEditorActionListener(
    private val activity: SearchEventActivity
) : TextView.OnEditorActionListener {
  override fun onEditorAction(
      v: TextView?,
      actionId: Int,
      event: KeyEvent?
  ): Boolean {
    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
      val query = activity.binding.etKey.text.toString()
      // An empty query is ignored and the result panel stays as it is.
      if (query.length > 0) {
        activity.binding.llyResult.visibility = View.VISIBLE
        // The keyword is stored before searching because the search call reads it from
        // activity.searchKey; a typed key word starts a new search from the first page.
        activity.searchKey = query
        activity.viewModel.searchEvents(activity.searchKey,
            activity.adminName, activity.cityId, true)
      }
    }
    // Returning false lets the default editor action handling still run.
    return false
  }
}
