/*
 * Shows the no-data message and no_video image on an empty-state view.
 */
package app.search

import com.telrenia.android.localnews.jp.R
import app.comment2.EmptyStateView

object NoDataAction : (EmptyStateView) -> Unit {
    override fun invoke(eView: EmptyStateView) {
        eView.show(R.string.App_NoData, R.drawable.no_video, 0)
    }
}
