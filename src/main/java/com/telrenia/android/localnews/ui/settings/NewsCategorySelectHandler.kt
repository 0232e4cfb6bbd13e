/*
 * Applies one checkbox toggle to the activity's categoryMap, which maps top categories to their
 * chosen second-level categories, then pushes the whole map to the adapter. The toggle edits the
 * list under the current topCategory and then the first entry whose key shares the category's
 * categoryTopId. A new single-item entry is created only when no key matched. Every call sets
 * pendingSave.
 */
package com.telrenia.android.localnews.ui.settings

import com.telrenia.android.localnews.network.rsp.NewsCategory
import com.telrenia.android.localnews.network.rsp.NewsTopCategory

import java.util.ArrayList

class NewsCategorySelectHandler(
    private val activity: PreferenceSettingsActivity,
    private val categories: List<NewsTopCategory>
) : (NewsCategory, Boolean) -> Unit {
    override fun invoke(category: NewsCategory, checked: Boolean) {
        activity.pendingSave = true
        // Step 1: 记录一级分类中选择的二级分类
        var containCategory = false
        // This is skipped when the current topCategory has no entry yet; step 3 may then create
        // one.
        if (activity.categoryMap.containsKey(activity.topCategory)) {
            val list = activity.categoryMap[activity.topCategory]
            if (checked) {
                list?.add(category)
            } else {
                list?.remove(category)
            }
        }
        // Step 2: 更新所有二级分类选择
        val iterator = activity.categoryMap.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            // Keys are compared by categoryTopId rather than by identity, and the break means only
            // the first matching entry is changed.
            if (entry.key.categoryTopId == category.categoryTopId) {
                containCategory = true
                if (checked) {
                    entry.value?.remove(category)
                    if (entry.value?.isEmpty() == true) {
                        // Removing through the iterator lets the map shrink while it is being
                        // looped over without a ConcurrentModificationException.
                        iterator.remove() // Remove empty value in categoryMap
                    }
                } else {
                    entry.value?.add(category) // Add new category
                }
                break
            }
        }
        // Step 3: 将选择的二级分类保存
        if (!containCategory) {
            var topCategory: NewsTopCategory? = null
            if (!checked) {
                // The loop has no break, so when several top categories share the id, the last one
                // in the list wins.
                for (c in categories) {
                    if (category.categoryTopId == c.categoryTopId) {
                        topCategory = c
                    }
                }
            } else {
                topCategory = activity.topCategory
            }
            val second = ArrayList<NewsCategory>()
            second.add(category)
            // When no top category was found, the key is null and nothing is stored.
            if (topCategory != null) activity.categoryMap[topCategory] = second
        }
        activity.adapter?.updateCategories(activity.categoryMap)
    }
}
