/*
 * Hides the stats panel of the listening page when clicked. It logs the click, then slides the
 * panel down.
 */
package app.localnews

import android.view.View
import app.util.Analytics

class ListenPageHideListener(private val listenPage: ListenNewsPlayDialog) : (View) -> Unit {
    override fun invoke(view: View) {
        Analytics.logEvent("ListeningPage_Hide_Click")
        // The click is logged before this check, so a missing binding or container still records
        // the event but skips the animation.
        val height = listenPage.binding?.statsContainer?.height?.toFloat() ?: return
        // Moving down by its own height over 300 ms carries the panel just out of its visible area
        // before the end action runs.
        listenPage.binding?.statsContainer?.animate()?.translationY(height)?.setDuration(300)?.withEndAction(com.appsflyer.b_2(listenPage, 2))?.start()
    }
}
