/*
 * Applies a page of search results to the adapter only while the trimmed input still equals the
 * adapter's keyword. Before that check it always resets the activity's pageLoadedFlag and
 * searchingFlag to false.
 */
package com.telrenia.android.localnews.ui.settings

import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter

/**
 * 搜索内容
 */
class SearchCityCoroutine(
    private val activity: CitySearchActivity
) {

    suspend fun execute(item: PagingData<Any>) {
        val text = activity.binding.searchInput.text.toString().trim()
        activity.pageLoadedFlag.set(false)
        activity.searchingFlag.set(false)

        // E.g. input " abc " trims to "abc": with keyword "abc" the page is submitted; with
        // keyword "ab" it is dropped as stale. The cast lets the adapter take PagingData<Any>.
        if (text.isNotEmpty() && text == activity.searchAdapter.searchKeyword) {
            // 更新适配器数据
            @Suppress("UNCHECKED_CAST")
            (activity.searchAdapter as PagingDataAdapter<Any, *>).submitData(item)
        }
    }
}
