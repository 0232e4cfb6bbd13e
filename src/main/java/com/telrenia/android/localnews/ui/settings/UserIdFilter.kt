/*
 * A predicate that is true only for blacklist user entries whose userId equals the given ID. Media
 * entries never match.
 */
package com.telrenia.android.localnews.ui.settings

class UserIdFilter(private val userId: Long) :
    kotlin.jvm.functions.Function1<BlackListActivity.ListItem, Boolean> {
    override fun invoke(entry: BlackListActivity.ListItem): Boolean {
        return (entry is BlackListActivity.ListItem.UserItem) && (entry.user.userId == userId)
    }
}
