package com.telrenia.android.localnews.ui.news.search

import android.view.View
import com.telrenia.android.localnews.core.eventbus.FollowTagEvent
import com.telrenia.android.localnews.jp.R
import app.util.showLoadingMessage

// Hides the hot key panel once the current search key has been followed.
internal fun handleFollowTag(
    activity: SearchActivity,
    event: FollowTagEvent
) {
    // All three must hold: panel shown, current key in the event's list, and a follow rather than
    // an unfollow.
    if (activity.binding.flyHotKey.visibility == View.VISIBLE && event.strList.contains(
            activity.searchKey
        ) && event.isFollow
    ) {
        activity.binding.flyHotKey.visibility = View.GONE
        showLoadingMessage(activity.binding.root.context.getString(R.string.App_Me_Followed_Media))
    }
}
