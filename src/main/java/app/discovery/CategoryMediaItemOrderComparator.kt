/*
 * Orders category media groups by orderNum, highest first, because the arguments are compared in
 * swapped order.
 */
package app.discovery

import com.telrenia.android.localnews.model.CategoryMediaItem
import java.util.Comparator

class CategoryMediaItemOrderComparator : Comparator<CategoryMediaItem> {
    override fun compare(o1: CategoryMediaItem, o2: CategoryMediaItem) = compareValues(o2.orderNum, o1.orderNum)
}
