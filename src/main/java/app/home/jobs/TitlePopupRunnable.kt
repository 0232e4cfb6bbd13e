/*
 * Fills the host fragment's popup window with a news item's display title and shows it as a
 * dropdown under an anchor text view.
 */
package app.home.jobs

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.telrenia.android.localnews.model.News

internal class TitlePopupRunnable(
    private val view: View,
    private val host: HomeFragment,
    private val news: News,
    private val anchorView: AppCompatTextView
) : Runnable {
    override fun run() {
        // Does nothing when the host has no popup.
        val popup = host.popupWindow ?: return
        val title = news.showTitle
        val anchor = anchorView
        kotlin.runCatching {
            // Skips showing while the popup's activity is finishing or destroyed; any other
            // failure is caught and printed.
            if (popup.activity.isFinishing || popup.activity.isDestroyed) return@runCatching
            popup.binding.titleView.text = title
            popup.showAsDropDown(anchor)
        }.onFailure { it.printStackTrace() }
    }
}
