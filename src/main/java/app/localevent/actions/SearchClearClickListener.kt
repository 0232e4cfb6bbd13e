/*
 * When the search icon is selected, clears the search box, reruns an empty search for the same
 * admin and city, and shows the history and tag panels again in place of results.
 */
package app.localevent.actions

import android.view.View
import com.telrenia.android.localnews.ui.localevent.SearchEventActivity

class SearchClearClickListener(
    private val activity: SearchEventActivity
) : View.OnClickListener {
  override fun onClick(v: View?) {
    if (activity.binding.ivSearch.isSelected) {
      activity.binding.etKey.setText("")
      activity.viewModel.searchEvents("",
          activity.adminName, activity.cityId, false)
      activity.binding.clyHistory.visibility = View.VISIBLE
      activity.binding.clyTag.visibility = View.VISIBLE
      activity.binding.llyResult.visibility = View.GONE
    }
  }
}
