/*
 * Click handler whose kind picks the action: 0 forwards to SearchActivity.onActionClick, and any
 * other value finishes the owner.
 */
package app.search

import android.view.View
import app.news.list.BaseNotifyActivity
import com.telrenia.android.localnews.ui.news.search.SearchActivity
import com.telrenia.android.localnews.ui.settings.CitySearchActivity

class ClickActionListener(
    val owner: BaseNotifyActivity<*>, val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The owner's real type must match kind, or the cast throws ClassCastException.
        when (kind) {
            0 -> SearchActivity.onActionClick(owner as SearchActivity)
            else -> {
                (owner as CitySearchActivity).finish()
            }
        }
    }
}
