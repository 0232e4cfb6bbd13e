/*
 * Refreshes the fragment's item decoration on each browser mode change event, without reading the
 * event.
 */
package app.localnews

import com.telrenia.android.localnews.core.eventbus.BrowserModeChangeEvent

class BrowserModeChangeHandler(
    private val fragment: LocalFragment,
) : (BrowserModeChangeEvent) -> Unit {
    override fun invoke(event: BrowserModeChangeEvent) {
        fragment.updateItemDecoration()
    }

}
