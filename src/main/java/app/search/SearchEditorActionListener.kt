/*
 * Starts a news search on the keyboard's search action: with non-empty input it shows the right
 * panel, hides the footer and search containers, and passes the text to the view model.
 */
package app.search

import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import app.ui.binding.FragmentNewsTabsBinding
import com.telrenia.android.localnews.ui.news.search.SearchActivity

class SearchEditorActionListener(private val activity: SearchActivity) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        val instance = activity
        // 3 = EditorInfo.IME_ACTION_SEARCH
        if (actionId == 3) {
            val binding = instance.binding as FragmentNewsTabsBinding
            val key = binding.searchInput.getText().toString()
            // The text is not trimmed, so input made only of spaces still starts a search.
            if (key.isNotEmpty()) {
                binding.rightPanel.setVisibility(View.VISIBLE)
                binding.footerContainer.setVisibility(View.GONE)
                binding.searchContainer.setVisibility(View.GONE)
                instance.viewModel.setSearchKey(key, false)
            }
        }
        // Always false, so the action is never consumed and default handling still runs.
        return false
    }
}
