/*
 * Clicking clears the search input of the given CitySearchActivity by setting its text to null.
 */
package com.telrenia.android.localnews.ui.settings

import android.view.View

/**
 * 搜索内容清空
 */
internal class ClearSearchClickListener(
    private val activity: CitySearchActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.binding.searchInput.text = null
    }
}
