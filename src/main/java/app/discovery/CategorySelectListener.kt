/*
 * Handles a tap on a top category in the fragment's category list. It marks the new row selected
 * and sends payload-only change notices to the rows around the new and the old selection. It then
 * makes the fragment load that category's media.
 */
package app.discovery

import app.city.CategoryAdapter
import app.ui.binding.ExpandableListBinding
import com.telrenia.android.localnews.network.rsp.NewsTopCategory

class CategorySelectListener(private val binding: ExpandableListBinding, private val fragment: DiscoveryFragment) :
    (Int, NewsTopCategory) -> Unit {

    override fun invoke(position: Int, item: NewsTopCategory) {
        (binding.list.adapter as CategoryAdapter).also {
            it.selectedIndex = position
            it.notifyItemChanged(position, 0)

            val lastPosition = position - 1
            if (lastPosition >= 0) {
                it.notifyItemChanged(lastPosition, it.PAYLOAD_SELECTED_OFF)
            }

            val nextPosition = position + 1
            // The next row is notified only when it exists, so tapping the last row skips it.
            if (nextPosition <= it.categories.size - 1) {
                it.notifyItemChanged(nextPosition, it.PAYLOAD_BOLD_ON)
            }

            // scrollOffset still holds the previously selected position here, and rows around it
            // lose bold unless they were just notified. Example: old 4, new 5 sends BOLD_OFF only
            // to row 3, since row 5 is the new row and row 4 is lastPosition.
            val lastScrollPosition = it.scrollOffset - 1
            if (lastScrollPosition >= 0
                && lastScrollPosition != nextPosition
                && lastScrollPosition != position) {
                it.notifyItemChanged(lastScrollPosition, it.PAYLOAD_BOLD_OFF)
            }

            if (it.scrollOffset + 1 <= it.categories.size - 1
                && it.scrollOffset + 1 != lastPosition
                && it.scrollOffset + 1 != position) {
                it.notifyItemChanged(it.scrollOffset + 1, it.PAYLOAD_BOLD_OFF)
            }

            if (it.scrollOffset != position && it.scrollOffset != nextPosition && it.scrollOffset != lastPosition) {
                it.notifyItemChanged(it.scrollOffset, it.PAYLOAD_BOLD_OFF)
            }

            // Recorded so that the next tap knows which rows to clear.
            it.scrollOffset = position
        }

        // refreshCategory reads selectedTopCategory, so it must be set before the call.
        fragment.selectedTopCategory = item
        fragment.refreshCategory()
    }

}
