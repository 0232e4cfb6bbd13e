/*
 * Fetches the blocked media list from the network, merges its non-null media ids into
 * BlockUserHelper.blockedMediaIds without duplicates, and saves the whole list to PrefStore. When
 * the response or its data is missing, it retries in a new IO-scope coroutine after three seconds.
 */
package app.util

import app.storage.PrefStore
import app.network.api.UserServiceProvider
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.BlockMediaListRsp
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun loadBlockMediaListFromNet(reloadCount: Int) {
    val ret = UserServiceProvider.request { getBlackMediaList() }
    // A null value, data or list takes the retry branch. An empty list is not null, so it skips
    // the retry and the current ids are saved unchanged.
    val mediaIds =
        (ret.value as BaseResponse<PageResponse<BlockMediaListRsp>>?)?.data?.list?.mapNotNull { it.mediaId } ?: run {
            // Starting from 0, the calls with counts 0, 1 and 2 each schedule a retry, so there
            // are at most four requests. This call suspends for the delay before launching and
            // then returns without saving.
            if (reloadCount < 3) {
                delay(3000)
                AppDispatchers.ioScope.launch {
                    loadBlockMediaListFromNet(reloadCount+1)
                }
            }
            return
        }

    mediaIds.forEach {
        if(!BlockUserHelper.blockedMediaIds.contains(it)) {
            BlockUserHelper.blockedMediaIds.add(it)
        }
    }
    PrefStore.put("KEY_BLOCK_MEDIA_ID_LIST", BlockUserHelper.blockedMediaIds)
}
