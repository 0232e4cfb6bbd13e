/*
 * Sorts top categories by orderNum, highest first; equal values compare as zero.
 */
package app.discovery

import com.telrenia.android.localnews.network.rsp.NewsTopCategory
import java.util.Comparator

class TopCategoryOrderComparator : Comparator<NewsTopCategory> {
    override fun compare(
        o1: NewsTopCategory,
        o2: NewsTopCategory
    ) = compareValues(o2.orderNum, o1.orderNum)
}
