/*
 * Fetches the blocked-user ids from the network, adds any not yet held to
 * BlockUserHelper.blockedUserIds and stores that collection in PrefStore. If the list is missing,
 * it waits three seconds and launches a new loader with a higher retry count in a separate
 * coroutine, then returns.
 */
package app.util

import app.storage.PrefStore
import app.network.api.UserServiceProvider
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BlockUserListLoader(private val retryCount: Int) {
    suspend fun loadBlockUserListFromNet() {
        val response = UserServiceProvider.request {
            getBlackUserList()
        }
        val idList = response.response?.data?.list?.mapNotNull { it.userId }

        idList?.let {
            for (id in idList) {
                if (!BlockUserHelper.blockedUserIds.contains(id)) {
                    BlockUserHelper.blockedUserIds.add(id)
                }
            }
            PrefStore.put("KEY_BLOCK_USER_ID_LIST", BlockUserHelper.blockedUserIds)
        } ?: run {
            // Only counts 0 to 2 relaunch, so a loader started at 0 tries at most four times in
            // all.
            if (retryCount < 3) {
                delay(3000)
                AppDispatchers.scope.launch {
                    BlockUserListLoader(retryCount + 1).loadBlockUserListFromNet()
                }
            }
        }
    }
}
