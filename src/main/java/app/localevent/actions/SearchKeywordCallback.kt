/*
 * Passes a keyword from a view callback to the activity's searchKeyword with true, ignoring the
 * view.
 */
package app.localevent.actions

import android.view.View
import com.telrenia.android.localnews.ui.localevent.SearchEventActivity

class SearchKeywordCallback(
    private val activity: SearchEventActivity
) : (View, String) -> Unit {
  override fun invoke(
      parent: View,
      keyword: String
  ) {
    activity.searchKeyword(keyword, true)
  }
}
