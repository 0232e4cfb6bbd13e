/*
 * Registers onEvent under HtmlImageLoadEvent's class name on the bus that mode selects, secondary
 * or main and sticky or not; with no event view model, nothing is registered.
 */
package app.news.viewholder

import app.bus.AppViewModelHolder
import app.util.IntAppendHelper
import com.telrenia.android.localnews.core.eventbus.HtmlImageLoadEvent

suspend inline fun observeHtmlImageEvent(mode: Int, noinline onEvent: (Any?) -> Unit) {
    AppViewModelHolder.getEventViewModel()?.let {
        if (IntAppendHelper.isSecondary(mode)) {
            it.selectSecondaryBus(IntAppendHelper.isSticky(mode)).observe(HtmlImageLoadEvent::class.java.name, onEvent)
        } else {
            it.selectBus(IntAppendHelper.isSticky(mode)).observe(HtmlImageLoadEvent::class.java.name, onEvent)
        }
    }
}
