/*
 * When the search box gains focus, hides the results and shows the hot tags, and shows the history
 * panel only if the history adapter has items.
 */
package app.localevent.actions

import android.view.View
import com.telrenia.android.localnews.ui.localevent.SearchEventActivity

class SearchFocusChangeListener(
    private val activity: SearchEventActivity
) : View.OnFocusChangeListener {
  override fun onFocusChange(
      v: View?,
      hasFocus: Boolean
  ) {
    if (hasFocus) {
      if (activity.mSearchHistoryAdapter.itemCount > 0) {
        activity.binding.clyHistory.visibility = View.VISIBLE
      } else {
        activity.binding.clyHistory.visibility = View.GONE
      }
      activity.binding.rvHotTag.visibility = View.VISIBLE
      activity.binding.llyResult.visibility = View.GONE
      // Cancels any pending delayMessage on the activity's handler once focus returns.
      activity.handler.removeMessages(activity.delayMessage)
    }
  }
}
