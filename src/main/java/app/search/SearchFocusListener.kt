/*
 * Focus listener that, on gaining focus, swaps the top-news area for the history panel; losing
 * focus changes nothing.
 */
package app.search

import android.view.View
import app.ui.binding.FragmentNewsTabsBinding
import com.telrenia.android.localnews.ui.news.search.SearchActivity

class SearchFocusListener(val activity: SearchActivity) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            (activity.binding as FragmentNewsTabsBinding).clyHistory.setVisibility(View.VISIBLE)
            (activity.binding as FragmentNewsTabsBinding).topNewsLl.setVisibility(View.GONE)
            // Removes queued top-news messages so that none of them is delivered after the panel
            // is hidden.
            activity.topNewsHandler.removeMessages(activity.topNewsMessageWhat)
        }
    }
}
