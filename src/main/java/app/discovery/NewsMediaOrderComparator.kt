/*
 * Sorts news media by orderNum, highest first, by swapping the compared arguments.
 */
package app.discovery

import com.telrenia.android.localnews.model.NewsMedia
import java.util.Comparator

class NewsMediaOrderComparator : Comparator<NewsMedia> {
    override fun compare(o1: NewsMedia, o2: NewsMedia) = compareValues(o2.orderNum, o1.orderNum)
}
