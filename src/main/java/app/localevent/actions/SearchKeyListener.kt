/*
 * Handles the Enter key on the search field by hiding the soft keyboard, and leaves every other
 * key to default handling.
 */
package app.localevent.actions

import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.telrenia.android.localnews.ui.localevent.SearchEventActivity

class SearchKeyListener(
    private val activity: SearchEventActivity
) : View.OnKeyListener {
  override fun onKey(
      v: View?,
      keyCode: Int,
      event: KeyEvent?
  ): Boolean {
    if (keyCode == KeyEvent.KEYCODE_ENTER) {
      val searchView = activity.binding.etKey
      val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
      if (imm.isActive) {
        imm.hideSoftInputFromWindow(
            searchView.windowToken, 0)
      }
      // Returning true marks the event as handled, so Enter is consumed for both down and up
      // events even when no keyboard was shown.
      return true
    }
    return false
  }
}
