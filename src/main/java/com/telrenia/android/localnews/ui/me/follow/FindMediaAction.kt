/*
 * Click action for the empty followed list: it logs an analytics event, opens media discovery and
 * closes the followed-media screen.
 */
package com.telrenia.android.localnews.ui.me.follow

import com.telrenia.android.localnews.ui.settings.discovery.DiscoveryMediaActivity
import app.util.Analytics

class FindMediaAction(private val activity: FollowedMediaActivity) : () -> Unit {
    override fun invoke() {
        Analytics.onEvent("Me_Followed_Find_Click")
        DiscoveryMediaActivity.start(activity)
        activity.finish()
    }
}
