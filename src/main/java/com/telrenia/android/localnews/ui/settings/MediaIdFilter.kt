/*
 * A predicate that is true only for blacklist media entries whose mediaId equals the given ID.
 * User entries never match.
 */
package com.telrenia.android.localnews.ui.settings

class MediaIdFilter(private val mediaId: Int) :
    kotlin.jvm.functions.Function1<BlackListActivity.ListItem, Boolean> {
    override fun invoke(entry: BlackListActivity.ListItem): Boolean {
        return (entry is BlackListActivity.ListItem.MediaItem) && (entry.media.mediaId == mediaId)
    }
}
