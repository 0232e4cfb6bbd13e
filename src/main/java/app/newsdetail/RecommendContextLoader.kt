/*
 * Inserts cached recommended news for the fragment's city into the paragraph list near the reading
 * position, then submits the list with duplicate recommendations removed. It does nothing unless
 * the fragment is attached and its activity is alive, the cache has news and a row is visible.
 */
package app.newsdetail

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.NewsCacheStore
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.ui.news.detail.BaseNewsContentFragment
import androidx.viewbinding.ViewBinding

// 第一个参数是 BaseNewsContentFragment 类型，且必须满足 v4.ViewBinding 类型约束
suspend fun <VB : ViewBinding> loadRecommendContextNews(
    fragment: BaseNewsContentFragment<VB>,
    recyclerView: RecyclerView
) {
    val cityOrLocalId = fragment.getCityOrLocalId()
    val newsId = fragment.newsIdFromIntent

    // isAdded is checked first, so requireActivity is never reached on a detached fragment.
    if (fragment.isAdded && !fragment.requireActivity().isFinishing && !fragment.requireActivity().isDestroyed) {
        val news = NewsCacheStore.newsByCity[cityOrLocalId]?.toList().orEmpty()
        val newsList = news.map { ParagraphModel.RecommendCommonNews(it) }

        if (newsList.isNotEmpty()) {
            val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
            // A value of -1 covers both the case of no visible row and a layout manager that is
            // not linear.
            val lastVisibleItemPosition = layoutManager?.findLastVisibleItemPosition() ?: -1

            if (lastVisibleItemPosition != -1) {
                // 从 fragment 中获取 paragraphAdapter
                val currentData = fragment.paragraphAdapter?.currentList.orEmpty().toMutableList()
                val itemPositionData = currentData.getOrNull(lastVisibleItemPosition)
                // If the last visible row is already news, the block goes right after it.
                // Otherwise it goes before the first news row in the list, and nothing is inserted
                // when the list has no news row.
                if (itemPositionData is ParagraphModel.NorPostItem || itemPositionData is ParagraphModel.RecommendCommonNews) {
                    currentData.addAll(lastVisibleItemPosition + 1, newsList)
                } else {
                    val lastNewsItemIndex = currentData.indexOfFirst {
                        it is ParagraphModel.NorPostItem || it is ParagraphModel.RecommendCommonNews
                    }
                    if (lastNewsItemIndex != -1) {
                        currentData.addAll(lastNewsItemIndex, newsList)
                    }
                }

                // 过滤重复数据
                val existingIds = mutableSetOf<Long>()
                // Set.add returns false for a repeated id, so only the first recommendation per
                // news id survives, while every other row passes. For example, [Nor, Rec5] with
                // [Rec5, Rec7] inserted at index 1 gives [Nor, Rec5, Rec7, Rec5], which filters to
                // [Nor, Rec5, Rec7].
                val filteredData = currentData.filter { item ->
                    if (item is ParagraphModel.RecommendCommonNews) {
                        existingIds.add(item.news.newsId)
                    } else {
                        true
                    }
                }

                // 更新数据
                fragment.paragraphAdapter?.submitList(filteredData)
            }
        }
    }
}
