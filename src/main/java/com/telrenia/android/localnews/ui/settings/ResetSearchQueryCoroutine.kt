/*
 * Clears the adapter's search keyword and submits empty paging data, leaving the result list
 * blank.
 */
package com.telrenia.android.localnews.ui.settings

import androidx.paging.PagingData

/**
 * 重置搜索关键字
 */
class ResetSearchQueryCoroutine(
    private val activity: CitySearchActivity
) {

    suspend fun execute() {
        // With the keyword cleared, the non-empty match in SearchCityCoroutine rejects incoming
        // pages until a keyword is set again.
        activity.searchAdapter.searchKeyword = ""
        // 更新适配器数据
        activity.searchAdapter.submitData(PagingData.empty())
    }
}
