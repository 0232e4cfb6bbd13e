/*
 * Asks the activity to show the detail whose id it currently holds.
 */
package com.telrenia.android.localnews.ui.news.detail

internal fun delayedSetId(activity: NewsDetailActivity) {
    activity.run {
        showDetail(detailId)
    }
}
