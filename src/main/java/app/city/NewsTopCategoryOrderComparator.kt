/*
 * Orders top news categories by orderNum, highest first.
 */
package app.city

import com.telrenia.android.localnews.network.rsp.NewsTopCategory
import java.util.Comparator

class NewsTopCategoryOrderComparator : Comparator<NewsTopCategory> {
    // descending by order number
    override fun compare(o1: NewsTopCategory, o2: NewsTopCategory): Int {
        // The swapped arguments invert the natural order, so orderNum 5 sorts before 2.
        return compareValues(o2.orderNum, o1.orderNum)
    }
}
