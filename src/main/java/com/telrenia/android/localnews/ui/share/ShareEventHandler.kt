/*
 * Forwards each clicked share item to the activity's onShareItemClick.
 */
package com.telrenia.android.localnews.ui.share

import app.share.ShareItem

class ShareEventHandler(private val activity: ShareAppActivity) : (ShareItem) -> Unit {

    override fun invoke(item: ShareItem) {
        activity.onShareItemClick(item)
    }
}
