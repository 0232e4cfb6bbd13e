/*
 * Keeps the lists of blocked user ids and media ids, answers whether a news item or user is
 * blocked, and drives the block and unblock flows. Both lists start from PrefStore and can be
 * replaced from the server by reloadBlockLists. They change only after a successful request, and
 * each change is written back to PrefStore and announced through the event view model. UI entry
 * points open an action sheet, then either unblock at once if the target is already blocked or ask
 * for confirmation before blocking. Small function classes bundle analytics logging with report or
 * block actions for use as click callbacks.
 */
package app.util

import app.storage.PrefStore
import app.util.AppDispatchers.ioScope as appScope
import app.network.api.UserServiceProvider
import app.network.api.UserCenter
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleCoroutineScope
import app.bus.AppViewModelHolder
import app.bus.EventViewModel
import com.telrenia.android.localnews.core.eventbus.BlockMediaEvent
import com.telrenia.android.localnews.core.eventbus.BlockUserEvent
import com.telrenia.android.localnews.core.eventbus.UnBlockMediaEvent
import com.telrenia.android.localnews.core.eventbus.UnBlockUserEvent
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import dialog.ActionSheetDialog
import app.ui.dialog.AppealViewModel
import app.ui.dialog.CommonTitleBtnDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util.Analytics as EventTracker

object BlockUserHelper {
    /**
     * Loaded once when the object is first touched. The request methods and reloadBlockLists
     * mutate this same list, so readers always see the current in-memory state.
     */
    val blockedUserIds = ArrayList<Long>().apply {
        addAll(PrefStore.getArray("KEY_BLOCK_USER_ID_LIST", Long::class.javaObjectType))
    }
    /**
     * Int ids for media, filled the same way from their own PrefStore key; isMediaBlocked treats 0
     * as no media.
     */
    val blockedMediaIds = ArrayList<Int>().apply {
        addAll(PrefStore.getArray("KEY_BLOCK_MEDIA_ID_LIST", Int::class.javaObjectType))
    }
    /**
     * A single dialog instance, created on first use and shared by showBlockDialog and
     * dismissBlockDialog, so their isShowing checks refer to the same dialog.
     */
    private val blockDialog: AppealViewModel by lazy {
        AppealViewModel()
    }

    /**
     * Fetches both lists in two independent coroutines, so one can succeed while the other fails.
     * A failed call, null body or non-zero code leaves that list as it was. Replacement happens on
     * the main thread, and the result stays in memory only until the next block or unblock call
     * writes the whole list to PrefStore.
     */
    fun reloadBlockLists() {
        appScope.launch {
            val result = UserServiceProvider.request(
                task = BlockUserListApiTask()
            )
            val rsp = result.data
            if (result.error == null && rsp != null && rsp.code == 0) {
                withContext(Dispatchers.Main) {
                    blockedUserIds.clear()
                    blockedUserIds.addAll(rsp.blockedUsers)
                }
            }
        }
        appScope.launch {
            val result = UserServiceProvider.request(
                task = BlockMediaListApiTask()
            )
            val rsp = result.data
            if (result.error == null && rsp != null && rsp.code == 0) {
                withContext(Dispatchers.Main) {
                    blockedMediaIds.clear()
                    blockedMediaIds.addAll(rsp.blockedMedia)
                }
            }
        }
    }

    /**
     * Empties only the in-memory lists and leaves the PrefStore copies as they are.
     */
    fun clearBlockLists() {
        blockedUserIds.clear()
        blockedMediaIds.clear()
    }

    /**
     * Picks the id to check the same way the block requests pick the id to send. For example, a
     * post whose realPostContent is null maps to user id 0 and is therefore never reported as
     * blocked.
     */
    fun isNewsBlocked(news: News): Boolean {
        // Called before objType is read, as the confirm path in blockNewsChange also does.
        news.resetNewsId()
        val objType = news.objType
        return if (objType == ObjTypeEnum.Post.type) {
            isUserBlocked(userId = news.realPostContent?.userId ?: 0)
        } else if (objType == ObjTypeEnum.Discuss.type) {
            isUserBlocked(userId = news.realElectionContent?.userId ?: 0)
        } else {
            isMediaBlocked(mediaId = news.mediaId)
        }
    }

    /**
     * Id 0 stands for no author, and the signed-in user never counts as blocked, so both cases
     * return false before the list lookup.
     */
    fun isUserBlocked(userId: Long): Boolean {
        if (userId == 0L) {
            return false
        }
        if (UserCenter.getUser()?.id == userId) {
            return false
        }
        return blockedUserIds.contains(userId)
    }

    /**
     * Same zero guard as isUserBlocked, but without the signed-in user check.
     */
    fun isMediaBlocked(mediaId: Int): Boolean {
        if (mediaId == 0) {
            return false
        }
        return blockedMediaIds.contains(mediaId)
    }

    /** The blocked user ids, comma-separated, as sent with a news view. */
    fun getBlockedUsersReadableString(): String = blockedUserIds.joinToString(",")

    /**
     * Toggles the block state of a news item's author or media. An already blocked target is
     * unblocked at once without a prompt. Otherwise a confirmation dialog is shown, and blocking
     * starts only when its button callback runs.
     */
    fun blockNewsChange(
        fragmentManager: FragmentManager,
        lifecycleScope: LifecycleCoroutineScope,
        news: News,
        eventFrom: String,
    ) {
        if (isNewsBlocked(news)) {
            lifecycleScope.launch {
                // BlockNewsChangeCoroutine is itself a suspend (CoroutineScope) -> Unit, so it
                // serves directly as the withContext block and performs the unblock on the IO
                // dispatcher.
                withContext(Dispatchers.IO, BlockNewsChangeCoroutine(news))
            }
        } else {
            CommonTitleBtnDialog(
                R.string.App_SecordSure,
                R.string.App_BlockUserPop_Tips,
                R.string.App_BlockUser,
                {
                    // Launched in the caller's lifecycle scope, so the request is cancelled if
                    // that lifecycle ends before the request completes.
                    lifecycleScope.launch {
                        news.resetNewsId()
                        val objType = news.objType
                        if (objType == ObjTypeEnum.Post.type) {
                            blockUserRequest(news.realPostContent?.userId ?: 0)
                        } else if (objType == ObjTypeEnum.Discuss.type) {
                            blockUserRequest(news.realElectionContent?.userId ?: 0)
                        } else {
                            blockMediaRequest(news.mediaId)
                        }
                    }
                }
            ).showDialog(fragmentManager)
        }
    }

    /**
     * Same toggle as blockNewsChange, but for a bare user id: unblock at once when isUserBlocked
     * says so, otherwise confirm first. Because isUserBlocked returns false for id 0 and for the
     * signed-in user, those ids always take the confirmation path.
     */
    fun blockUser(
        fragmentManager: FragmentManager,
        lifecycleScope: LifecycleCoroutineScope,
        userId: Long,
        eventFrom: String,
    ) {
        if (isUserBlocked(userId)) {
            lifecycleScope.launch {
                unblockUserRequest(userId)
            }
        } else {
            CommonTitleBtnDialog(
                R.string.App_SecordSure,
                R.string.App_BlockUserPop_Tips,
                R.string.App_BlockUser,
                {
                    lifecycleScope.launch {
                        blockUserRequest(userId)
                    }
                }
            ).showDialog(fragmentManager)
        }
    }

    /**
     * Shows an action sheet whose first action runs blockUser; its second action does nothing.
     */
    fun showBlockUserDialog(
        fragmentManager: FragmentManager,
        lifecycleScope: LifecycleCoroutineScope,
        userId: Long,
        fromEvent: String,
    ) {
        ActionSheetDialog.show(
            fragmentManager,
            {
                blockUser(fragmentManager, lifecycleScope, userId, fromEvent)
            },
            {
            }
        )
    }

    /**
     * Same action sheet as showBlockUserDialog, with the first action routed to blockNewsChange
     * for the news item.
     */
    fun showBlockNewsDialog(
        fragmentManager: FragmentManager,
        lifecycleScope: LifecycleCoroutineScope,
        news: News,
        fromEvent: String,
    ) {
        ActionSheetDialog.show(
            fragmentManager,
            {
                blockNewsChange(fragmentManager, lifecycleScope, news, fromEvent)
            },
            {
            }
        )
    }

    /**
     * Sends the block call and updates state only on full success: no error, a body, and code 0.
     * On success the id is added only once even on repeated calls, the whole list is saved to
     * PrefStore, a message is shown, and a BlockUserEvent is posted keyed by its class name. On
     * any failure only the failure message appears and the list is untouched.
     */
    internal suspend fun blockUserRequest(userId: Long) {
        val result = UserServiceProvider.request(
            task = BlockUserCall(userId = userId)
        )
        val rsp = result.data
        if (result.error == null && rsp != null && rsp.code == 0) {
            if (!blockedUserIds.contains(userId)) {
                blockedUserIds.add(userId)
            }
            PrefStore.put("KEY_BLOCK_USER_ID_LIST", blockedUserIds)

            showLoadingView(R.string.App_Blocknow)
            val event = BlockUserEvent(userId = userId)
            (AppViewModelHolder.eventViewModel as EventViewModel?)?.post(
                false,
                BlockUserEvent::class.java.name,
                event
            )
        } else {
            showLoadingView(R.string.App_BlockFailed)
        }
    }

    /**
     * Media counterpart of blockUserRequest, with the same success rule, duplicate guard, save and
     * event posting.
     */
    internal suspend fun blockMediaRequest(mediaId: Int) {
        val result = UserServiceProvider.request(
            task = BlockMediaApiTask(mediaId = mediaId)
        )
        val rsp = result.data
        if (result.error == null && rsp != null && rsp.code == 0) {
            if (!blockedMediaIds.contains(mediaId)) {
                blockedMediaIds.add(mediaId)
            }
            PrefStore.put("KEY_BLOCK_MEDIA_ID_LIST", blockedMediaIds)
            showLoadingView(R.string.App_Blocknow)
            val event = BlockMediaEvent(mediaId = mediaId)
            (AppViewModelHolder.eventViewModel as EventViewModel?)?.post(
                false,
                BlockMediaEvent::class.java.name,
                event
            )
        } else {
            showLoadingView(R.string.App_BlockFailed)
        }
    }

    /**
     * Removes the id only after a successful unblock call. If the id was not in the list, the list
     * stays unchanged, but it is still saved and the success message and UnBlockUserEvent still go
     * out.
     */
    internal suspend fun unblockUserRequest(userId: Long) {
        val result = UserServiceProvider.request(
            task = UnBlockUserCall(userId = userId)
        )
        val rsp = result.data
        if (result.error == null && rsp != null && rsp.code == 0) {
            blockedUserIds.remove(userId)
            PrefStore.put("KEY_BLOCK_USER_ID_LIST", blockedUserIds)

            showLoadingView(R.string.App_Report_Submit_Success)
            val event = UnBlockUserEvent(userId = userId)
            (AppViewModelHolder.eventViewModel as EventViewModel?)?.post(
                false,
                UnBlockUserEvent::class.java.name,
                event
            )
        } else {
            showLoadingView(R.string.App_Report_Submit_Fail)
        }
    }

    /**
     * Same flow as unblockUserRequest, for media. The request task is a lambda that builds
     * UnBlockMediaCall with the value handed in by UserServiceProvider and calls it.
     */
    internal suspend fun unblockMediaRequest(mediaId: Int) {
        val result = UserServiceProvider.request(
            task = { UnBlockMediaCall(it, mediaId).call() }
        )
        val rsp = result.data
        if (result.error == null && rsp != null && rsp.code == 0) {
            blockedMediaIds.remove(mediaId)
            PrefStore.put("KEY_BLOCK_MEDIA_ID_LIST", blockedMediaIds)
            showLoadingView(R.string.App_Report_Submit_Success)
            val event = UnBlockMediaEvent(mediaId = mediaId)
            (AppViewModelHolder.eventViewModel as EventViewModel?)?.post(
                false,
                UnBlockMediaEvent::class.java.name,
                event
            )
        } else {
            showLoadingView(R.string.App_Report_Submit_Fail)
        }
    }

    /**
     * Dismisses the shared dialog only when it is showing, so calling this while the dialog is
     * hidden does nothing.
     */
    @JvmStatic
    fun dismissBlockDialog() {
        if (blockDialog.isShowing) {
            blockDialog.dismiss()
        }
    }

    /**
     * Shows the shared dialog unless it is already visible; a null fragment manager turns the call
     * into a no-op.
     */
    @JvmStatic
    fun showBlockDialog(fragmentManager: FragmentManager?) {
        if (!blockDialog.isShowing && fragmentManager != null) {
            blockDialog.showDialog(fragmentManager)
        }
    }


    /**
     * Blocks the news item's target on the IO dispatcher through the top-level
     * blockNewsChangeCoroutine. Unlike the UI overload, it asks for no confirmation and does not
     * check the current state.
     */
    suspend fun blockNewsChange(news: News) {
        withContext(Dispatchers.IO) {
            blockNewsChangeCoroutine(news)
        }
    }

    /**
     * Sends the unblock request for the user on the IO dispatcher, with no prompt and no check of
     * the current state.
     */
    suspend fun blockUserChange(userId: Long) {
        withContext(Dispatchers.IO) {
            unblockUserRequest(userId)
        }
    }

    /**
     * Builds a new AppealViewModel on each call, unlike blockDialog, which is shared.
     */
    object ReportFragmentFactory : () -> AppealViewModel {
        override fun invoke(): AppealViewModel {
            return AppealViewModel()
        }
    }

    /**
     * Click callback that logs two analytics events, then launches the header report for the news
     * item in the given scope.
     */
    class ReportAvatarClick(private val from: String, private val manager: FragmentManager, private val scope: LifecycleCoroutineScope, private val news: News) : () -> Unit {
        override fun invoke() {
            EventTracker.logSubEvent("ReportAva_Click", "From", from)
            EventTracker.logEvent("UserProfile_More_ReportAva_Click")
            scope.launch {
                app.util.ReportHeaderHandler(manager, news).reportHeader()
            }
        }
    }

    /**
     * Same as ReportAvatarClick, but it logs the name events and passes type = 3 to
     * ReportHeaderHandler.
     */
    class ReportNameClick(private val from: String, private val manager: FragmentManager, private val scope: LifecycleCoroutineScope, private val news: News) : () -> Unit {
        override fun invoke() {
            EventTracker.logSubEvent("ReportName_Click", "From", from)
            EventTracker.logEvent("UserProfile_More_ReportName_Click")
            scope.launch {
                app.util.ReportHeaderHandler(manager, news, type = 3).reportHeader()
            }
        }
    }

    /**
     * User-id variant of ReportAvatarClick that logs only the sub-event before reporting through
     * ReportUserHeader.
     */
    class ReportAvatarUserClick(private val from: String, private val manager: FragmentManager, private val scope: LifecycleCoroutineScope, private val userId: Long) : () -> Unit {
        override fun invoke() {
            EventTracker.logSubEvent("ReportAva_Click", "From", from)
            scope.launch {
                app.util.ReportUserHeader.reportUserHeader(manager, userId)
            }
        }
    }

    /**
     * Passes type = 3 where ReportAvatarUserClick uses the default.
     */
    class ReportNameUserClick(private val from: String, private val manager: FragmentManager, private val scope: LifecycleCoroutineScope, private val userId: Long) : () -> Unit {
        override fun invoke() {
            EventTracker.logSubEvent("ReportName_Click", "From", from)
            scope.launch {
                app.util.ReportUserHeader.reportUserHeader(manager, userId, type = 3)
            }
        }
    }

    /**
     * Logs the confirmation click, then blocks the news item's target in the given scope through
     * the top-level blockNewsChangeCoroutine.
     */
    class BlockNewsConfirmClick(private val from: String, private val scope: LifecycleCoroutineScope, private val news: News) : () -> Unit {
        override fun invoke() {
            EventTracker.logSubEvent("BlockPop_Yes_Click", "From", from)
            scope.launch {
                app.util.blockNewsChangeCoroutine(news)
            }
        }
    }

    /**
     * Logs the same confirmation event as BlockNewsConfirmClick, then launches
     * app.util.blockUserChange for the user id.
     */
    class BlockUserConfirmClick(private val from: String, private val scope: LifecycleCoroutineScope, private val userId: Long) : () -> Unit {
        override fun invoke() {
            EventTracker.logSubEvent("BlockPop_Yes_Click", "From", from)
            scope.launch {
                app.util.blockUserChange(userId)
            }
        }
    }
}
