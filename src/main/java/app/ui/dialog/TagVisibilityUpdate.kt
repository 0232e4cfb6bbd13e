/*
 * Suspending block that applies a fetched tag list to a NewsReportDialogFragment. A non-empty list
 * replaces the fragment's tagBeans and makes the tag line and tag action visible. An empty list
 * hides both views and leaves tagBeans as they were.
 */
package app.ui.dialog

import android.view.View
import app.city.TagItem
import app.ui.binding.DialogNewsReportBinding
import kotlinx.coroutines.CoroutineScope

class TagVisibilityUpdate(
    private val result: ArrayList<TagItem>,
    private val reportFragment: NewsReportDialogFragment,
    private val view: DialogNewsReportBinding
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (result.isNotEmpty()) {
            reportFragment.tagBeans.clear()
            reportFragment.tagBeans.addAll(result)
            view.tagLine.visibility = View.VISIBLE
            view.actionTag.visibility = View.VISIBLE
        } else {
            view.tagLine.visibility = View.GONE
            view.actionTag.visibility = View.GONE
        }
    }
}
