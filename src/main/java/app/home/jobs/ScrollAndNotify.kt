/*
 * Clears the inputs of the last row in the fragment's list, schedules a keyboard dismissal and
 * shows the common success string.
 */
package app.home.jobs

import app.city.CityAdapter as SearchReportAdapter
import app.ui.binding.CommentInputBinding
import app.util.showLoadingView as showToast
import com.telrenia.android.localnews.jp.R

class ScrollAndNotify(private val holder: CitySearchFragment) : Function0<Unit> {
    override fun invoke() {
        val binding = this.holder.binding as CommentInputBinding?
        val lastPosition = binding?.recyclerView?.adapter?.let { it.itemCount - 1 }
        val viewHolder = binding?.recyclerView?.findViewHolderForAdapterPosition(lastPosition ?: 0)
        if (viewHolder is SearchReportAdapter.SearchReportViewHolder) {
            viewHolder.clearInputs()
        }
        (this.holder.binding as CommentInputBinding?)?.rootLayout?.postDelayed(DismissKeyboardRunnable(this.holder), 300)
        showToast(R.string.App_Common_Action_Success)
    }
}
