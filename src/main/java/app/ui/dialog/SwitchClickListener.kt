/*
 * Routes three kinds of clicks by caseIndex, casting target to the type each branch needs. Case 0
 * forwards the click to a dialog's listener and then closes the dialog. Case 1 clears the event
 * search history in the view model scope. Any other index empties the search box.
 */
package app.ui.dialog

import android.view.View
import androidx.lifecycle.viewModelScope
import com.telrenia.android.localnews.ui.localevent.SearchEventActivity
import com.telrenia.android.localnews.ui.news.search.SearchActivity
import app.localevent.actions.ClearSearchHistoryCoroutine
import kotlinx.coroutines.launch
import app.util.isRapidTap

class SwitchClickListener(val target: Any, val caseIndex: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when(caseIndex) {
            0 -> {
                val u1 = target as CommonDialog
                // If the forwarded listener is null, the dialog still dismisses.
                u1.clickListener?.onClick(v)
                u1.dismissDialog()
            }
            1 -> {
                val u1 = target as SearchEventActivity
                if (!isRapidTap()) {
                    val i =  u1.viewModel
                    i.viewModelScope.launch {
                        ClearSearchHistoryCoroutine(i).run()
                    }
                }
            }
            else -> {
                val u1 = target as SearchActivity
                // Clears only while the close icon is selected, resetting both the text field and
                // the view model's key.
                if (u1.getBinding().closeIcon.isSelected) {
                    u1.getBinding().searchInput.setText("")
                    u1.viewModel.setSearchKey("", false)
                }
            }
        }
    }
}

private fun SearchActivity.getBinding() = binding
