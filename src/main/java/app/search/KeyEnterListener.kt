/*
 * Handles key events from the search field of two screens, chosen by viewId: 0 means the news
 * SearchActivity and any other value means CitySearchActivity. The instance passed in must match
 * viewId, because each branch casts it and its binding, and a mismatch throws ClassCastException.
 */
package app.search

import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.news.list.BaseNotifyActivity
import app.ui.binding.FragmentNewsTabsBinding
import app.ui.binding.SearchPanelBinding2
import app.util.isRapidTap
import com.telrenia.android.localnews.ui.news.search.SearchActivity
import com.telrenia.android.localnews.ui.settings.CitySearchActivity

class KeyEnterListener(private val instance: BaseNotifyActivity<*>, private val viewId: Int) : View.OnKeyListener {

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the event; false lets the view handle it as usual.
        return when (viewId) {
            0 -> {
                val activity = instance as SearchActivity
                val binding = activity.binding as FragmentNewsTabsBinding
                // 66 = KEYCODE_ENTER: hide the soft keyboard
                if (keyCode == 66) {
                    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    if (imm.isActive) {
                        imm.hideSoftInputFromWindow(binding.searchInput.getWindowToken(), 0)
                    }
                    true
                } else false
            }
            else -> {
                val activity = instance as CitySearchActivity
                val binding = activity.binding as SearchPanelBinding2
                val text = binding.searchInput.getText().toString()
                // Trimming means input made only of spaces gives an empty key and no search.
                val key = text.trim().toString()
                // 66 = KEYCODE_ENTER: search the city, the key event is not consumed
                if (keyCode == 66 && key.isNotEmpty() && !isRapidTap()) {
                    activity.startSearchCity(key)
                    false
                } else false
            }
        }
    }
}
