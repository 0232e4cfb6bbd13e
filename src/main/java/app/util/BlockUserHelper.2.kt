package app.util

import app.util.Analytics as EventTracker
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleCoroutineScope
import app.ui.dialog.AppealViewModel
import com.telrenia.android.localnews.model.News
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Click handlers run tracking synchronously and then launch their work in the given lifecycle
 * scope, so that work is cancelled with the lifecycle.
 */
object BlockUserHelper {

    /**
     * Suspends the caller until the news change finishes on the IO dispatcher, keeping it off the
     * main thread.
     */
    suspend fun blockNewsChange(news: News) {
        withContext(Dispatchers.IO) {
            news.blockNewsChange()
        }
    }

    /**
     * Suspends until the request for userId finishes on the IO dispatcher.
     */
    suspend fun blockUserChange(userId: Long) {
        withContext(Dispatchers.IO) {
            userId.unblockUserRequest()
        }
    }

    /**
     * Every invoke builds a fresh AppealViewModel; no instance is shared between calls.
     */
    object ReportFragmentFactory : () -> AppealViewModel {
        override fun invoke(): AppealViewModel {
            return AppealViewModel()
        }
    }

    /**
     * Both events are logged before launch, so they are recorded even if the scope is already
     * cancelled and the launched work never runs.
     */
    class ReportAvatarClick(private val from: String, private val manager: FragmentManager, private val scope: LifecycleCoroutineScope, private val news: News) : () -> Unit {
        override fun invoke() {
            EventTracker.logSubEvent("ReportAva_Click", "From", from)
            EventTracker.logEvent("UserProfile_More_ReportAva_Click")
            scope.launch {
                app.util.ReportHeaderHandler(manager)
            }
        }
    }

    class ReportNameClick(private val from: String, private val manager: FragmentManager, private val scope: LifecycleCoroutineScope, private val news: News) : () -> Unit {
        override fun invoke() {
            EventTracker.logSubEvent("ReportName_Click", "From", from)
            EventTracker.logEvent("UserProfile_More_ReportName_Click")
            scope.launch {
                news.ReportNameHandler(manager)
            }
        }
    }

    /**
     * Logs only the sub-event; no UserProfile_More event is sent, unlike ReportAvatarClick.
     */
    class ReportAvatarUserClick(private val from: String, private val manager: FragmentManager, private val scope: LifecycleCoroutineScope, private val userId: Long) : () -> Unit {
        override fun invoke() {
            EventTracker.logSubEvent("ReportAva_Click", "From", from)
            scope.launch {
                app.util.ReportUserHeader(manager)
            }
        }
    }

    class ReportNameUserClick(private val from: String, private val manager: FragmentManager, private val scope: LifecycleCoroutineScope, private val userId: Long) : () -> Unit {
        override fun invoke() {
            EventTracker.logSubEvent("ReportName_Click", "From", from)
            scope.launch {
                app.util.ReportUserNameCoroutine(manager)
            }
        }
    }

    /**
     * Uses the same event name as BlockUserConfirmClick; only the From value distinguishes the two
     * confirmations.
     */
    class BlockNewsConfirmClick(private val from: String, private val scope: LifecycleCoroutineScope, private val news: News) : () -> Unit {
        override fun invoke() {
            EventTracker.logSubEvent("BlockPop_Yes_Click", "From", from)
            scope.launch {
                app.util.BlockNewsChangeCoroutine()
            }
        }
    }

    class BlockUserConfirmClick(private val from: String, private val scope: LifecycleCoroutineScope, private val userId: Long) : () -> Unit {
        override fun invoke() {
            EventTracker.logSubEvent("BlockPop_Yes_Click", "From", from)
            scope.launch {
                app.util.BlockUserChangeCoroutine()
            }
        }
    }
}
