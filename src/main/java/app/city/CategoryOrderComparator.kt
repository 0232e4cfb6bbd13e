package app.city

import com.telrenia.android.localnews.network.rsp.NewsCategory

/** Categories by descending orderNum, like NewsTopCategoryOrderComparator for their groups. */
class CategoryOrderComparator : Comparator<NewsCategory> {
    override fun compare(o1: NewsCategory, o2: NewsCategory): Int = compareValues(o2.orderNum, o1.orderNum)
}
