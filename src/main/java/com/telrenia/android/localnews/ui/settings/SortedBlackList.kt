/*
 * Merges the blocked users and blocked media held in the two references into one list, newest
 * update first, and along the way replaces the BlockUserHelper id sets with the fetched ids and
 * saves them to PrefStore.
 */
package com.telrenia.android.localnews.ui.settings

import com.telrenia.android.localnews.network.rsp.BlockMediaListRsp
import com.telrenia.android.localnews.network.rsp.BlockUserListRsp
import com.telrenia.android.localnews.ui.settings.BlackListActivity.ListItem
import com.telrenia.android.localnews.ui.settings.BlackListActivity.ListItem.MediaItem
import com.telrenia.android.localnews.ui.settings.BlackListActivity.ListItem.UserItem
import app.util.BlockUserHelper
import app.storage.PrefStore
import kotlin.jvm.internal.Ref

// Caches the blocked ids and returns all entries, newest first
internal fun sortedBlackList(
    users: Ref.ObjectRef<List<BlockUserListRsp>?>,
    medias: Ref.ObjectRef<List<BlockMediaListRsp>?>
): List<ListItem> {
    val blackUserIdList = users.element?.mapNotNull { it.userId }
    // Runs only when the user list was loaded; a null list keeps the cached ids, while an empty
    // list clears them.
    blackUserIdList?.also {
        BlockUserHelper.blockedUserIds.clear()
        BlockUserHelper.blockedUserIds.addAll(it)
        PrefStore.put("KEY_BLOCK_USER_ID_LIST", BlockUserHelper.blockedUserIds)
    }
    val blackMediaIdList = medias.element?.mapNotNull { it.mediaId }
    blackMediaIdList?.also {
        BlockUserHelper.blockedMediaIds.clear()
        BlockUserHelper.blockedMediaIds.addAll(it)
        PrefStore.put(
            "KEY_BLOCK_MEDIA_ID_LIST", BlockUserHelper.blockedMediaIds
        )
    }
    val itemList = mutableListOf<ListItem>()
    // A missing updateTime counts as 0, so such entries sort after every dated one.
    users.element?.also { itemList.addAll(it.map { rsp -> UserItem(rsp, rsp.updateTime ?: 0L) }) }
    medias.element?.also { itemList.addAll(it.map { rsp -> MediaItem(rsp, rsp.updateTime ?: 0L) }) }
    // The sort is stable, so on equal times users stay ahead of media.
    return itemList.sortedByDescending { it.time }
}
