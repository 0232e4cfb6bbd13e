/*
 * Follows the activity's current search key as a one-item tag list, passing true.
 */
package com.telrenia.android.localnews.ui.news.search

import hotkey.NewsTagRepository

internal suspend fun saveSearchTag(activity: SearchActivity) {
    val tags = listOf(activity.searchKey)
    NewsTagRepository.followTag(tags, true)
}
