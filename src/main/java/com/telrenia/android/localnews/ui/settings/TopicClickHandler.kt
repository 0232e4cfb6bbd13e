/*
 * Reacts only to DETAIL_CLICK_TAG events whose payload is a String, opening SearchActivity with 3
 * and that string. Other event types and non-string payloads are ignored.
 */
package com.telrenia.android.localnews.ui.settings

import android.view.View
import com.telrenia.android.localnews.ui.news.search.SearchActivity
import app.news.list.NewsFeedTrackEvent

class TopicClickHandler(private val activity: TopicsManagerActivity) : (View, Any, NewsFeedTrackEvent) -> Unit {
    override fun invoke(v: View, any: Any, newsClickEnum: NewsFeedTrackEvent) {
        when (newsClickEnum) {
            NewsFeedTrackEvent.DETAIL_CLICK_TAG -> {
                if (any is String) {
                    SearchActivity.start(activity, 3, any)
                }
            }
            else -> {
            }
        }
    }
}
